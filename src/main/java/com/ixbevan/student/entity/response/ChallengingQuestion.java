package com.ixbevan.student.entity.response;

/**
 * A question the student is asked to analyse: the question and who asked.
 */
public class ChallengingQuestion extends CollectionQuestion {
}
