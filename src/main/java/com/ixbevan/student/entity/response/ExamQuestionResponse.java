/*
 * Carries a list of ExamQuestions; the list is null when absent.
 */
package com.ixbevan.student.entity.response;

import com.zenmevan.entity.IResponse;
import java.util.List;

public class ExamQuestionResponse implements IResponse {
    private List<ExamQuestions> questions;

    public List<ExamQuestions> getQuestions() {
        return questions;
    }
}
