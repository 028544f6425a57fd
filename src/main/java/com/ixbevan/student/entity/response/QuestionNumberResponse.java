/*
 * Holds a single error_no string inside an attributes wrapper, read as
 * getAttributes().getError_no().
 */
package com.ixbevan.student.entity.response;

import com.zenmevan.params.BaseResponseParams;

public class QuestionNumberResponse extends BaseResponseParams {
    private Inner attributes;

    public Inner getAttributes() {
        return attributes;
    }

    public void setAttributes(Inner attributes) {
        this.attributes = attributes;
    }

    /**
     * Non-static inner class, so an Inner can only be built from an existing
     * QuestionNumberResponse instance.
     */
    public class Inner{
        private String error_no;

        public String getError_no() {
            return error_no;
        }

        public void setError_no(String error_no) {
            this.error_no = error_no;
        }
    }

}
