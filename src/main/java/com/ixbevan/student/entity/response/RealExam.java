/*
 * A past exam: exam and course ids, the exam's name, the course name and a time. TrueQueryActivity
 * shows the name followed by the course name in full-width brackets and hands both ids on to the
 * analysis screen.
 */
package com.ixbevan.student.entity.response;

public class RealExam {
    private String exam_id;
    private String course_id;
    private String name;
    private String course_name;
    private String time;

    public String getExam_id() {
        return exam_id;
    }

    public String getCourse_id() {
        return course_id;
    }

    public String getName() {
        return name;
    }

    public String getCourse_name() {
        return course_name;
    }

    public String getTime() {
        return time;
    }
}
