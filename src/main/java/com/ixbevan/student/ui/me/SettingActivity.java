package com.ixbevan.student.ui.me;

import android.view.View;

import com.ixbevan.student.R;
import com.ixbevan.student.base.BaseActionBarActivity;

public class SettingActivity extends BaseActionBarActivity {

    @Override
    protected View setMyContentView() {
        return getLayoutInflater().inflate(R.layout.activity_setting, null);
    }
}
