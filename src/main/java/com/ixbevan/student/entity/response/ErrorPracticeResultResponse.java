/*
 * Carries the WorkAnalysisQuestion list of a practice result; null when the answer lacks it.
 */
package com.ixbevan.student.entity.response;

import com.zenmevan.entity.IResponse;
import java.util.List;

public class ErrorPracticeResultResponse implements IResponse {
    private List<WorkAnalysisQuestion> questions;

    public List<WorkAnalysisQuestion> getQuestions() {
        return questions;
    }
}
