/*
 * Holds the Assignment list inside an attributes wrapper, reached as
 * getAttributes().getHomework(); either step returns null if unset.
 */
package com.ixbevan.student.entity.response;

import com.zenmevan.params.BaseResponseParams;

import java.util.List;

public class AssignmentsResponse extends BaseResponseParams {
    private Inner attributes;

    public Inner getAttributes() {
        return attributes;
    }

    public void setAttributes(Inner attributes) {
        this.attributes = attributes;
    }

    /**
     * Non-static inner class, so each Inner needs an enclosing AssignmentsResponse and is created
     * as outer.new Inner().
     */
    public class Inner {
        private List<Assignment> homework;

        public List<Assignment> getHomework() {
            return homework;
        }

        public void setHomework(List<Assignment> homework) {
            this.homework = homework;
        }
    }

}
