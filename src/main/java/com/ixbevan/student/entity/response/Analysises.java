/*
 * Holds one analysis record as a plain mutable bean: an id, the CollectionQuestion it refers to,
 * catagory and content text, a group of anlytic* details (time, name, portrait path, id, school
 * name, teacher subject, student class name) and a comment count. Each getter returns the value
 * exactly as its setter stored it, and null before that setter runs.
 */
package com.ixbevan.student.entity.response;

public class Analysises {
    private String id;
    /**
     * Held by reference, so setQuestion keeps the caller's instance and later edits to that object
     * show through this record.
     */
    private CollectionQuestion question;
    private String catagory;
    private String content;
    /**
     * Kept as a String, so nothing here parses it or handles time zones, and any comparison must
     * parse it first.
     */
    private String anlyticTime;
    private String anlyticName;
    private String anlyticPortraitPath;
    private String anlyticId;
    private String anlyticSchoolName;
    private String anlyticTeacherSubject;
    private String anlyticStudentClassName;
    /**
     * Kept as text, so adding to it or sorting by it needs parsing first; string order puts "10"
     * before "9".
     */
    private String commentTotal;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public CollectionQuestion getQuestion() {
        return question;
    }

    public void setQuestion(CollectionQuestion question) {
        this.question = question;
    }

    public String getCatagory() {
        return catagory;
    }

    public void setCatagory(String catagory) {
        this.catagory = catagory;
    }


    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAnlyticName() {
        return anlyticName;
    }

    public void setAnlyticName(String anlyticName) {
        this.anlyticName = anlyticName;
    }

    public String getAnlyticId() {
        return anlyticId;
    }

    public void setAnlyticId(String anlyticId) {
        this.anlyticId = anlyticId;
    }

    public String getAnlyticTime() {
        return anlyticTime;
    }

    public void setAnlyticTime(String anlyticTime) {
        this.anlyticTime = anlyticTime;
    }

    public String getAnlyticPortraitPath() {
        return anlyticPortraitPath;
    }

    public void setAnlyticPortraitPath(String anlyticPortraitPath) {
        this.anlyticPortraitPath = anlyticPortraitPath;
    }


    public String getAnlyticSchoolName() {
        return anlyticSchoolName;
    }

    public void setAnlyticSchoolName(String anlyticSchoolName) {
        this.anlyticSchoolName = anlyticSchoolName;
    }

    public String getAnlyticTeacherSubject() {
        return anlyticTeacherSubject;
    }

    public void setAnlyticTeacherSubject(String anlyticTeacherSubject) {
        this.anlyticTeacherSubject = anlyticTeacherSubject;
    }

    public String getAnlyticStudentClassName() {
        return anlyticStudentClassName;
    }

    public void setAnlyticStudentClassName(String anlyticStudentClassName) {
        this.anlyticStudentClassName = anlyticStudentClassName;
    }

    public String getCommentTotal() {
        return commentTotal;
    }

    public void setCommentTotal(String commentTotal) {
        this.commentTotal = commentTotal;
    }
}
