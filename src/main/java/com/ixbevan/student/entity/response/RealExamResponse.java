/*
 * Carries the RealExam list; TrueQueryActivity adds nothing when it is null.
 */
package com.ixbevan.student.entity.response;

import com.zenmevan.entity.IResponse;
import java.util.List;

public class RealExamResponse implements IResponse {
    private List<RealExam> exams;

    public List<RealExam> getExams() {
        return exams;
    }
}
