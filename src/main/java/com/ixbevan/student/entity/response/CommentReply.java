/*
 * Pairs a name with one ReplyList object; both are stored by reference, read back unchanged, and
 * null until set.
 */
package com.ixbevan.student.entity.response;

public class CommentReply {
    private String name;
    private ReplyList replyList;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ReplyList getReplyList() {
        return replyList;
    }

    public void setReplyList(ReplyList replyList) {
        this.replyList = replyList;
    }
}
