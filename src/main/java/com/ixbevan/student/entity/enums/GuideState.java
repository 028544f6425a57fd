package com.ixbevan.student.entity.enums;

/**
 * States of a preview (guided study), with the code the server uses and the label shown.
 */
public enum GuideState {
    STATE_DOING("1", "进行中"),
    STATE_FINISH("2", "已结束");

    private final String state;
    private final String name;

    GuideState(String state, String name) {
        this.state = state;
        this.name = name;
    }

    public String getState() {
        return state;
    }

    public String getName() {
        return name;
    }
}
