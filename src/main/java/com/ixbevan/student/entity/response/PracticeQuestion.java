/*
 * One practice question as a mutable bean whose snake_case property names match its accessors;
 * every value is a string returned exactly as set.
 */
package com.ixbevan.student.entity.response;

public class PracticeQuestion {
    /**
     * question_id
     * question_no
     * sort
     * trunk_name
     * type
     */
    private String question_id;
    /**
     * Sort is text, so ordering by it lexically puts "10" before "2"; parse it first if a numeric
     * order is needed.
     */
    private String sort;
    private String question_no;
    private String trunk_name;
    /**
     * Type is free text, and nothing here limits it to a fixed set of values.
     */
    private String type;

    public String getQuestion_id() {
        return question_id;
    }

    public void setQuestion_id(String question_id) {
        this.question_id = question_id;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public String getQuestion_no() {
        return question_no;
    }

    public void setQuestion_no(String question_no) {
        this.question_no = question_no;
    }

    public String getTrunk_name() {
        return trunk_name;
    }

    public void setTrunk_name(String trunk_name) {
        this.trunk_name = trunk_name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
