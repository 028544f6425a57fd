package com.ixbevan.student.entity.response;

public class ChallengingQuestion {
}
