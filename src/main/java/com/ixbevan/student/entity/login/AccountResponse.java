/*
 * Holds the log in answer as nested objects: attributes, then account, then organisation and
 * tenant, which carry only an id each. No field has an initializer or setter, so any level the
 * answer leaves out stays null and callers must check each step of the chain.
 */
package com.ixbevan.student.entity.login;

import com.zenmevan.params.BaseResponseParams;

/**
 * The log in answer: the account with its organisation (school) and tenant.
 */
public class AccountResponse extends BaseResponseParams {
    private Attributes attributes;

    public Attributes getAttributes() {
        return attributes;
    }

    public static class Attributes {
        private Account account;

        public Account getAccount() {
            return account;
        }
    }

    /**
     * The account's own id, student id and portrait path are kept as plain strings, exactly as
     * received.
     */
    public static class Account {
        private String id;
        private String studentid;
        private String portraitPath;
        private IdHolder organization;
        private IdHolder tenant;

        public String getId() {
            return id;
        }

        public String getStudentid() {
            return studentid;
        }

        public String getPortraitPath() {
            return portraitPath;
        }

        public IdHolder getOrganization() {
            return organization;
        }

        public IdHolder getTenant() {
            return tenant;
        }
    }

    /**
     * The shared shape of organisation and tenant: an object whose only content is its id.
     */
    public static class IdHolder {
        private String id;

        public String getId() {
            return id;
        }
    }
}
