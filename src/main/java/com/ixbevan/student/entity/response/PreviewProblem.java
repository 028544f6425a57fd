/*
 * A problem of a preview: its id, text content and a picture url, each null when the answer leaves
 * it out.
 */
package com.ixbevan.student.entity.response;

public class PreviewProblem {
    private String id;
    private String textContent;
    private String pictureUrl;

    public String getId() {
        return id;
    }

    public String getTextContent() {
        return textContent;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }
}
