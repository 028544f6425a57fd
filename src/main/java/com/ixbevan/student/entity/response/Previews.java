/*
 * One preview row: id, name, base course name, a preformatted show time and a state. The state
 * stays the raw code string and is not mapped to an enum here, so comparisons use string equality.
 */
package com.ixbevan.student.entity.response;

public class Previews {
    private String id;
    private String name;
    private String baseCourseName;
    private String showTimeStr;
    private String state;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getBaseCourseName() {
        return baseCourseName;
    }

    public String getShowTimeStr() {
        return showTimeStr;
    }

    public String getState() {
        return state;
    }
}
