/*
 * Holds the practiceResources list inside an attributes wrapper, read as
 * getAttributes().getPracticeResources(); either step returns null if unset.
 */
package com.ixbevan.student.entity.response;

import com.zenmevan.params.BaseResponseParams;

import java.util.List;

public class PracticeResourcesResponse extends BaseResponseParams {
    private Inner attributes;

    public Inner getAttributes() {
        return attributes;
    }

    public void setAttributes(Inner attributes) {
        this.attributes = attributes;
    }

    /**
     * Inner is not static, so it can only exist with an enclosing PracticeResourcesResponse
     * instance.
     */
    public class Inner{
        private List<PracticeResources> practiceResources;

        public List<PracticeResources> getPracticeResources() {
            return practiceResources;
        }

        public void setPracticeResources(List<PracticeResources> practiceResources) {
            this.practiceResources = practiceResources;
        }
    }
}
