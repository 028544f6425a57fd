package com.ixbevan.student.ui.home;

import android.view.View;

import com.ixbevan.student.R;
import com.ixbevan.student.base.BaseActionBarActivity;

public class TrueQueryActivity extends BaseActionBarActivity {

    @Override
    protected View setMyContentView() {
        return getLayoutInflater().inflate(R.layout.activity_true_query, null);
    }
}
