/*
 * Holds the Previews list behind the IResponse type, stored by reference and null until set.
 */
package com.ixbevan.student.entity.response;

import com.zenmevan.entity.IResponse;

import java.util.List;

/**
 * 课前异步作业Response
 *
 */
public class PreviewsResponse implements IResponse {
    private List<Previews> previews;

    public List<Previews> getPreviews() {
        return previews;
    }

    public void setPreviews(List<Previews> previews) {
        this.previews = previews;
    }
}
