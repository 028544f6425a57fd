package com.zenmevan.base;

import android.content.Context;

import com.zenmevan.entity.BaseResponse;

import java.lang.reflect.Type;

/**
 * Handler for answers of the form BaseResponse&lt;T&gt;. With a context the loading dialog shows
 * while getIsShowLoading() says so.
 */
public class RequestCallBack<T> extends BaseRequestHandler<BaseResponse<T>> {

    public RequestCallBack(Context context, Type type) {
        super(type, context);
    }

    public RequestCallBack(Type type) {
        super(type);
    }

    @Override
    public void onStart() {
        if (getIsShowLoading()) {
            super.onStart();
        }
    }

    public boolean getIsShowLoading() {
        return true;
    }
}
