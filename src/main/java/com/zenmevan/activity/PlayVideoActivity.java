/*
 * Plays one video in a SuperVideoPlayer, taking its address from the ARG_VIDEO_URL extra, and
 * resizes the player when the screen turns. Closing the player, finishing playback, an empty
 * address and the back key each set RESULT_OK before the activity ends, so the caller sees the
 * same result in every case. In landscape the window goes full screen and the player fills the
 * display. In portrait it spans the screen width at a fixed 200 dp height.
 */
package com.zenmevan.activity;

import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;

import com.android.tedcoder.wkvideoplayer.util.DensityUtil;
import com.android.tedcoder.wkvideoplayer.view.SuperVideoPlayer;
import com.zenmevan.base.BaseActivity;
import com.belmeria.common.R;

public class PlayVideoActivity extends BaseActivity {
    public static final String ARG_VIDEO_URL = "video_url";
    private String mVideoUrl;
    private SuperVideoPlayer video_player;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_video);

        init();
    }

    /**
     * Android calls this only for changes the activity declares it handles itself; otherwise the
     * activity is recreated and this method does not run.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The null check covers a configuration change that arrives before init has found the
        // player view.
        if (video_player != null) {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                //land
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                // Invalidating the decor view makes it redraw with the new full-screen flag
                // applied.
                getWindow().getDecorView()
                        .invalidate();
                // The player takes the whole screen.
                float width = DensityUtil.getWidthInPx(this);
                float height = DensityUtil.getHeightInPx(this);
                //设置为横屏
                video_player.getLayoutParams().height = (int) height;
                video_player.getLayoutParams().width = (int) width;
            } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                //portrait

                WindowManager.LayoutParams attrs = getWindow().getAttributes();
                // Clears only the full-screen bit and keeps every other window flag as it was.
                attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getWindow().setAttributes(attrs);
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
                float width = DensityUtil.getWidthInPx(this);
                // Converts 200 dp to pixels so the portrait player keeps the same physical height
                // on screens of any density.
                float height = DensityUtil.dip2px(this, 200.f);
                video_player.getLayoutParams().height = (int) height;
                video_player.getLayoutParams().width = (int) width;

            }
        }
    }

    private void init() {
        video_player = (SuperVideoPlayer) findViewById(R.id.video_player);
        video_player.setAutoHideController(true);
        video_player.setVideoPlayCallback(new SuperVideoPlayer.VideoPlayCallbackImpl() {
            @Override
            public void onCloseVideo() {
                setResult(RESULT_OK);
                finish();
            }


            // Left empty, so the player's page-type switch causes no change in this activity.
            @Override
            public void onSwitchPageType() {
            }

            @Override
            public void onPlayFinish() {
                setResult(RESULT_OK);
                finish();
            }
        });
        mVideoUrl = getIntent().getStringExtra(ARG_VIDEO_URL);
        // showToast comes from BaseActivity and reuses its single Toast.
        if (TextUtils.isEmpty(mVideoUrl)) {
            showToast("视频链接错误");
            setResult(RESULT_OK);
            finish();
        } else {
            video_player.loadLocalVideo(mVideoUrl);
        }

    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_OK);
        super.onBackPressed();
    }
}
