/*
 * One message: id, title, content and a read flag, all strings. GradeCommentListActivity shows its
 * title and content.
 */
package com.ixbevan.student.entity.response;

public class MessageList {
    private String id;
    private String title;
    private String content;
    private String isRead;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getIsRead() {
        return isRead;
    }
}
