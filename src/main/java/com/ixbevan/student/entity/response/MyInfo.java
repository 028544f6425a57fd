/*
 * The student's own profile: account id and name, school and class names, and the totals
 * analysisTotal and gainAgreeTotal. Every value is a string as received, so a caller parses the
 * totals before doing any arithmetic on them.
 */
package com.ixbevan.student.entity.response;

public class MyInfo {
    private String accountId;
    private String accountName;
    private String schoolName;
    private String className;
    private String analysisTotal;
    private String gainAgreeTotal;

    public String getAccountId() {
        return accountId;
    }

    public String getAccountName() {
        return accountName;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public String getClassName() {
        return className;
    }

    public String getAnalysisTotal() {
        return analysisTotal;
    }

    public String getGainAgreeTotal() {
        return gainAgreeTotal;
    }
}
