/*
 * Has no fields or methods, so an instance carries no data.
 */
package com.ixbevan.student.entity.response;

public class ReplyList {
}
