/*
 * A question of a work analysis or practice result. Like ExamQuestions it has an id, type, number,
 * trunk text, options, a ratio and an analysis count, and it adds an attached resource (type and
 * url) plus the student's answer. Every value is a string as received, and the option list and the
 * nested answer may be null.
 */
package com.ixbevan.student.entity.response;

import java.util.List;

public class WorkAnalysisQuestion {
    private String id;
    private String type;
    private String question_no;
    private String trunkName;
    private String resource_type;
    private String resource_url;
    private List<QuestionOptions> questionOptions;
    private String ratio;
    private String analysisTotalNum;
    /**
     * This object can itself be null when the answer omits it, so check it before reading its id
     * or result.
     */
    private MyAnswer my_answer;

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

    public String getResource_type() {
        return resource_type;
    }

    public String getResource_url() {
        return resource_url;
    }

    public List<QuestionOptions> getQuestionOptions() {
        return questionOptions;
    }

    public String getRatio() {
        return ratio;
    }

    public String getAnalysisTotalNum() {
        return analysisTotalNum;
    }

    public MyAnswer getMy_answer() {
        return my_answer;
    }

    /**
     * The student's answer; its id is null while the question is unanswered. result is "1" for
     * right and "2" for wrong.
     */
    public static class MyAnswer {
        private String id;
        private String result;
        /**
         * point and solution are returned as received, with no parsing or checks in this class.
         */
        private String point;
        private String solution;

        public String getId() {
            return id;
        }

        public String getResult() {
            return result;
        }

        public String getPoint() {
            return point;
        }

        public String getSolution() {
            return solution;
        }
    }
}
