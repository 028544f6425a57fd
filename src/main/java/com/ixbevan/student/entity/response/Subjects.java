/*
 * A subject as an id and name pair, both strings.
 */
package com.ixbevan.student.entity.response;

public class Subjects {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
