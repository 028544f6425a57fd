/*
 * Holds five user identifiers, set once by the constructor and only read through getters.
 */
package com.zenmevan.entity;

/**
 * The user's parameters that the web pages take.
 */
public class UserInfoToWeb {
    private String id;
    private String studentid;
    private String orgid;
    private String tenantid;
    private String roletype;

    /**
     * Arguments go in the order id, studentid, orgid, tenantid, roletype; all are strings and are
     * stored without any check.
     */
    public UserInfoToWeb(String id, String studentid, String orgid, String tenantid, String roletype) {
        this.id = id;
        this.studentid = studentid;
        this.orgid = orgid;
        this.tenantid = tenantid;
        this.roletype = roletype;
    }

    public String getId() {
        return id;
    }

    public String getStudentid() {
        return studentid;
    }

    public String getOrgid() {
        return orgid;
    }

    public String getTenantid() {
        return tenantid;
    }

    public String getRoletype() {
        return roletype;
    }
}
