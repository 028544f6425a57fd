package com.zenmevan.params;

/**
 * The fields every server answer has: success is "true" or "false", msg the server's message and
 * total the row count of a paged list, all as text.
 */
public class BaseResponseParams {
    private String success;
    private String msg;
    private String total;

    public String getSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }

    public String getTotal() {
        return total;
    }
}
