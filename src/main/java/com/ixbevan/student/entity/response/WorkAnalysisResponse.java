/*
 * IResponse wrapping a list of WorkAnalysisQuestion items.
 */
package com.ixbevan.student.entity.response;

import com.zenmevan.entity.IResponse;

import java.util.List;

public class WorkAnalysisResponse implements IResponse {
    /**
     * Stored in the field questions but exposed as the property workAnalysisQuestions, so binding
     * by field uses the former name.
     */
    private List<WorkAnalysisQuestion> questions;

    public List<WorkAnalysisQuestion> getWorkAnalysisQuestions() {
        return questions;
    }

    public void setWorkAnalysisQuestions(List<WorkAnalysisQuestion> workAnalysisQuestions) {
        this.questions = workAnalysisQuestions;
    }

}
