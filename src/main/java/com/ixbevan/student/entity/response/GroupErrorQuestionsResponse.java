/*
 * Response for one error-question group, carrying its group id string and the GroupErrorResources
 * list under it.
 */
package com.ixbevan.student.entity.response;

import com.zenmevan.entity.IResponse;

import java.util.List;

public class GroupErrorQuestionsResponse implements IResponse {
    private String question_error_group_id;
    /**
     * Held by reference, so the caller's later changes to the list show through; null until
     * setResources runs.
     */
    private List<GroupErrorResources> resources;

    public String getQuestion_error_group_id() {
        return question_error_group_id;
    }

    public void setQuestion_error_group_id(String question_error_group_id) {
        this.question_error_group_id = question_error_group_id;
    }

    public List<GroupErrorResources> getResources() {
        return resources;
    }

    public void setResources(List<GroupErrorResources> resources) {
        this.resources = resources;
    }
}
