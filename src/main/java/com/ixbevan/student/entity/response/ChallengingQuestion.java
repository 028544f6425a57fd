package com.ixbevan.student.entity.response;

public class ChallengingQuestion {
    private String id;
    private String trunkName;
    private String fromName;

    public String getId() {
        return id;
    }

    public String getTrunkName() {
        return trunkName;
    }

    public String getFromName() {
        return fromName;
    }
}
