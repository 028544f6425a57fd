/*
 * A preview resource given only by its url; Serializable, so it fits in an Intent extra.
 */
package com.ixbevan.student.entity.response;

import java.io.Serializable;

public class PreviewResource implements Serializable {
    private String url;

    public String getUrl() {
        return url;
    }
}
