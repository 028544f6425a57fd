/*
 * One question of an exam: id, type, number, trunk text, its option and point lists, a ratio and
 * an analysis count. Numeric values such as ratio and analysisTotalNum stay strings as received,
 * so callers parse them before any arithmetic, and either list may be null. WorkAnalysisQuestion
 * repeats most of these fields but has a resource and the student's answer instead of points.
 */
package com.ixbevan.student.entity.response;

import java.util.List;

public class ExamQuestions {
    private String id;
    private String type;
    private String question_no;
    private String trunkName;
    private List<QuestionOptions> questionOptions;
    private List<QuestionPoints> questionPoints;
    private String ratio;
    private String analysisTotalNum;

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getQuestion_no() {
        return question_no;
    }

    public String getTrunkName() {
        return trunkName;
    }

    public List<QuestionOptions> getQuestionOptions() {
        return questionOptions;
    }

    public List<QuestionPoints> getQuestionPoints() {
        return questionPoints;
    }

    public String getRatio() {
        return ratio;
    }

    public String getAnalysisTotalNum() {
        return analysisTotalNum;
    }
}
