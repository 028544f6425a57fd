/*
 * One option of a question: the option label in answerOption and its content text.
 */
package com.ixbevan.student.entity.response;

public class QuestionOptions {
    private String answerOption;
    private String content;

    public String getAnswerOption() {
        return answerOption;
    }

    public String getContent() {
        return content;
    }
}
