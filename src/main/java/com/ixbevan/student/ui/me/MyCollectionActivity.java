package com.ixbevan.student.ui.me;

import android.view.View;

import com.ixbevan.student.R;
import com.ixbevan.student.base.BaseActionBarActivity;

public class MyCollectionActivity extends BaseActionBarActivity {

    @Override
    protected View setMyContentView() {
        return getLayoutInflater().inflate(R.layout.activity_my_collection, null);
    }
}
