/*
 * A person with an id, name and type, all strings; PersonsResponse carries a list of them.
 */
package com.ixbevan.student.entity.response;

public class Person {
    private String id;
    private String name;
    private String type;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }
}
