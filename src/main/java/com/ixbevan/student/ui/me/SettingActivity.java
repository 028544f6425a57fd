/*
 * Shows the name passed as ARG_NAME, a picture-loading switch and a logout row. The switch starts
 * from ImageLoaderUtil.getIsLoadPicture and writes each change through Config.setIsloadPicture.
 * The logout row opens a confirm dialog: confirming logs out through LoginHelper, sets
 * RESULT_LOGOUT and finishes, while cancelling only closes the dialog.
 */
package com.ixbevan.student.ui.me;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.ixbevan.student.R;
import com.ixbevan.student.base.BaseActionBarActivity;
import com.ixbevan.student.commons.Config;
import com.zenmevan.base.PromptDialogFragment;
import com.zenmevan.util.ImageLoaderUtil;
import com.zenmevan.util.LoginHelper;

/**
 * Settings: the user's name, whether pictures are loaded, and logging out, which returns
 * RESULT_LOGOUT to the personal centre.
 */
public class SettingActivity extends BaseActionBarActivity {

    /**
     * Extra key for the displayed name. When the extra is absent, getStringExtra returns null.
     */
    public static final String ARG_NAME = "arg_name";
    public static final int RESULT_LOGOUT = 32;

    @Override
    protected View setMyContentView() {
        return getLayoutInflater().inflate(R.layout.activity_setting, null);
    }

    @Override
    protected void initView() {
        super.initView();
        setMyActionBarTitle("设置");
        ((TextView) findViewById(R.id.tv_name)).setText(getIntent().getStringExtra(ARG_NAME));
        CheckBox loadPicture = (CheckBox) findViewById(R.id.tb_picture);
        // The stored value is set before the listener is attached, so showing it does not write it
        // back through Config.
        loadPicture.setChecked(ImageLoaderUtil.getIsLoadPicture());
        loadPicture.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Config.setIsloadPicture(isChecked);
            }
        });
        findViewById(R.id.ll_exit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final PromptDialogFragment dialog = PromptDialogFragment.newInstance("提示", "确定退出登录吗？", "确认", "取消");
                dialog.setOnPositiveClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        // Logout happens before the result is set and the screen finishes, so the
                        // caller that receives RESULT_LOGOUT in onActivityResult finds the user
                        // already logged out.
                        LoginHelper.logout(SettingActivity.this);
                        setResult(RESULT_LOGOUT);
                        finish();
                    }
                });
                dialog.setOnNegativeClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.show(getSupportFragmentManager(), "logout");
            }
        });
    }
}
