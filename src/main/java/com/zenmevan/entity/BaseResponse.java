package com.zenmevan.entity;

import com.zenmevan.params.BaseResponseParams;

/**
 * A server answer whose attributes are read into T.
 */
public class BaseResponse<T> extends BaseResponseParams {
    private T attributes;

    public T getAttributes() {
        return attributes;
    }
}
