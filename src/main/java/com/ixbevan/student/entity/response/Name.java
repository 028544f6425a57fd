package com.ixbevan.student.entity.response;

/**
 * A search term of the invitation history.
 */
public class Name {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
