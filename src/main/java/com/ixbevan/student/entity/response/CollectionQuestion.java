/*
 * One collected question: id, trunk name, a from name and a time, all strings with getters only.
 * ChallengingQuestion extends it and adds nothing.
 */
package com.ixbevan.student.entity.response;

public class CollectionQuestion {
    private String id;
    private String trunkName;
    private String fromName;
    private String time;

    public String getId() {
        return id;
    }

    public String getTrunkName() {
        return trunkName;
    }

    public String getFromName() {
        return fromName;
    }

    public String getTime() {
        return time;
    }
}
