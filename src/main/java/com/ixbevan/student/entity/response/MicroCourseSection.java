/*
 * A section of a micro course: a video url and a first frame url. Being Serializable, it can be
 * put into an Intent or Bundle extra.
 */
package com.ixbevan.student.entity.response;

import java.io.Serializable;

public class MicroCourseSection implements Serializable {
    private String url;
    private String firstFrameUrl;

    public String getUrl() {
        return url;
    }

    public String getFirstFrameUrl() {
        return firstFrameUrl;
    }
}
