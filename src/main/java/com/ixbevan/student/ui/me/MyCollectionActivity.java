/*
 * Lists the questions returned by GET_COLLECTIONS. initView attaches an adapter over mCollections
 * and posts the request. The answer is parsed as BaseResponse of CollectionsResponse through the
 * TypeToken, and on success its collections are appended to the shared list before the adapter is
 * told to redraw. Rows show the question text, its source and a time, and they have no click
 * handler.
 */
package com.ixbevan.student.ui.me;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.ixbevan.student.R;
import com.ixbevan.student.base.BaseActionBarActivity;
import com.ixbevan.student.commons.BizInterface;
import com.ixbevan.student.entity.response.CollectionQuestion;
import com.ixbevan.student.entity.response.CollectionsResponse;
import com.zenmevan.base.AdapterBase;
import com.zenmevan.base.RequestCallBack;
import com.zenmevan.entity.BaseResponse;

import org.apache.http.Header;

import java.util.ArrayList;
import java.util.List;

/**
 * The questions the student collected.
 */
public class MyCollectionActivity extends BaseActionBarActivity {

    private final List<CollectionQuestion> mCollections = new ArrayList<>();
    private CollectionAdapter mAdapter;

    @Override
    protected View setMyContentView() {
        return getLayoutInflater().inflate(R.layout.activity_my_collection, null);
    }

    @Override
    protected void initView() {
        super.initView();
        setMyActionBarTitle("我的收藏");
        ListView list = (ListView) findViewById(R.id.swipelist);
        mAdapter = new CollectionAdapter(mCollections, this);
        list.setAdapter(mAdapter);
        // The anonymous TypeToken subclass keeps the full generic type
        // BaseResponse<CollectionsResponse>, which a plain class object would lose. That lets the
        // callback read attributes as CollectionsResponse.
        httpPost(BizInterface.GET_COLLECTIONS, null, new RequestCallBack<CollectionsResponse>(this, new TypeToken<BaseResponse<CollectionsResponse>>() {
        }.getType()) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                super.onSuccess(statusCode, headers, responseBody);
                // The collections sit under attributes, unlike the analyses screen, whose rows sit
                // on the response itself. A success other than "true" or a null collection list
                // leaves the rows unchanged.
                if ("true".equals(getResponse().getSuccess()) && getResponse().getAttributes().getCollections() != null) {
                    mCollections.addAll(getResponse().getAttributes().getCollections());
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    private class CollectionAdapter extends AdapterBase<CollectionQuestion> {

        protected CollectionAdapter(List<CollectionQuestion> dataList, Context context) {
            super(dataList, context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row is reused as it is. The three text views are then found through the
            // holder kept on its tag, so each lookup happens once per row view.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.item_my_collection_new, parent, false);
            }
            TextView question = obtainViewFromViewHolder(convertView, R.id.tv_question);
            TextView from = obtainViewFromViewHolder(convertView, R.id.tv_collection_from);
            TextView time = obtainViewFromViewHolder(convertView, R.id.tv_collection_time);
            question.setText(getItem(position).getTrunkName());
            from.setText(getItem(position).getFromName());
            time.setText(getItem(position).getTime());
            return convertView;
        }
    }
}
