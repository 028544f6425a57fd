/*
 * Holds a banner's path and url as read from an answer.
 */
package com.zenmevan.entity;

public class Banner {
    private String path;
    private String url;

    public String getPath() {
        return path;
    }

    public String getUrl() {
        return url;
    }
}
