/*
 * Lists teachers' comments on grades. initView() binds the list to an adapter over mMessages, then
 * posts the stored account id with category "1"; a successful answer that has rows appends them
 * and refreshes the list. Each row shows a message's title and content.
 */
package com.ixbevan.student.ui.me;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.ixbevan.student.R;
import com.ixbevan.student.base.BaseActionBarActivity;
import com.ixbevan.student.commons.BizInterface;
import com.ixbevan.student.entity.response.MessageList;
import com.ixbevan.student.entity.response.MessageListResponse;
import com.loopj.android.http.RequestParams;
import com.zenmevan.base.AdapterBase;
import com.zenmevan.base.BaseApplication;
import com.zenmevan.base.BaseRequestHandler;
import com.zenmevan.util.PrefUtils;

import org.apache.http.Header;

import java.util.ArrayList;
import java.util.List;

/**
 * The teachers' comments on the student's grades, from the message centre.
 */
public class GradeCommentListActivity extends BaseActionBarActivity {

    /**
     * Shared with the adapter, so appending rows and calling notifyDataSetChanged() updates the
     * list.
     */
    private final List<MessageList> mMessages = new ArrayList<>();
    private CommentAdapter mAdapter;

    @Override
    protected View setMyContentView() {
        return getLayoutInflater().inflate(R.layout.activity_grade_comment_list, null);
    }

    @Override
    protected void initView() {
        super.initView();
        setMyActionBarTitle("成绩点评");
        ListView list = (ListView) findViewById(R.id.lv_grade_comment);
        mAdapter = new CommentAdapter(mMessages, this);
        list.setAdapter(mAdapter);
        RequestParams params = new RequestParams();
        // Read from preferences under account_id; if nothing was stored, the request goes out with
        // an empty user id.
        params.put("userid", PrefUtils.getString(BaseApplication.getInstance(), "account_id", ""));
        params.put("category", "1");
        // Unlike the other screens, the response type is given as a class to BaseRequestHandler
        // rather than as a TypeToken.
        httpPostNotPersistentCookie(BizInterface.QUERY_MESSAGE_LIST, params, new BaseRequestHandler<MessageListResponse>(MessageListResponse.class, this) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                super.onSuccess(statusCode, headers, responseBody);
                // Rows are added only when a response exists, success is the string "true" and
                // rows is non-null; otherwise the list stays empty.
                if (getResponse() != null && "true".equals(getResponse().getSuccess()) && getResponse().getRows() != null) {
                    mMessages.addAll(getResponse().getRows());
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    private class CommentAdapter extends AdapterBase<MessageList> {

        protected CommentAdapter(List<MessageList> dataList, Context context) {
            super(dataList, context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row view is reused and only its texts are set again.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.item_grade_comment_list, parent, false);
            }
            TextView title = obtainViewFromViewHolder(convertView, R.id.tv_comment_exam);
            TextView content = obtainViewFromViewHolder(convertView, R.id.tv_detail_content);
            title.setText(getItem(position).getTitle());
            content.setText(getItem(position).getContent());
            return convertView;
        }
    }
}
