package com.ixbevan.student.ui.login;

import android.view.View;

import com.ixbevan.student.R;
import com.ixbevan.student.base.BaseActionBarActivity;

public class StudentRegisterActivity extends BaseActionBarActivity {

    @Override
    protected View setMyContentView() {
        return getLayoutInflater().inflate(R.layout.activity_student_register, null);
    }
}
