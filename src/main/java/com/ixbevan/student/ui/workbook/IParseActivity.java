package com.ixbevan.student.ui.workbook;

import android.view.View;

import com.ixbevan.student.R;
import com.ixbevan.student.base.BaseActionBarActivity;

public class IParseActivity extends BaseActionBarActivity {

    @Override
    protected View setMyContentView() {
        return getLayoutInflater().inflate(R.layout.activity_i_parse, null);
    }
}
