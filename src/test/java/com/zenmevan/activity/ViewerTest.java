/*
 * Robolectric tests that build ImagePreviewActivity and PlayVideoActivity straight from Intents,
 * with no login or server rule, and check what each loads, how it closes and how it refuses an
 * empty path or URL. picture() and video() put the extras on the Intents, and loading() reads back
 * the address the image loader was given for the PhotoView.
 */
package com.zenmevan.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.VideoView;

import com.android.tedcoder.wkvideoplayer.view.SuperVideoPlayer;
import com.belmeria.common.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zenmevan.base.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import uk.co.senab.photoview.PhotoView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The common library's picture and video screens. */
@RunWith(RobolectricTestRunner.class)
public class ViewerTest {

    private static ImagePreviewActivity picture(String path, boolean fromWeb) {
        Intent intent = new Intent(BaseApplication.getInstance(), ImagePreviewActivity.class)
                .putExtra(ImagePreviewActivity.ARG_IMAGE_PATH, path)
                .putExtra(ImagePreviewActivity.IMG_FROM_WEB, fromWeb);
        return Robolectric.buildActivity(ImagePreviewActivity.class, intent).setup().get();
    }

    private static String loading(ImagePreviewActivity preview) {
        // the loader names a load by its address and the size it decodes to
        String load = ImageLoader.getInstance().getLoadingUriForView((PhotoView) preview.findViewById(R.id.pv_image));
        // Cutting at the last underscore drops the size suffix and keeps any underscores earlier
        // in the address.
        return load.substring(0, load.lastIndexOf('_'));
    }

    @Test
    public void picturesLoadFromTheStorageOrTheWeb() {
        // A path not marked as from the web gets the server base put in front of it.
        assertEquals("http://127.0.0.1:18081/student/resource/p1-1.png", loading(picture("resource/p1-1.png", false)));
        // A path marked as from the web is loaded unchanged.
        assertEquals("http://share.example/rolesapp/a.png", loading(picture("http://share.example/rolesapp/a.png", true)));
        ImagePreviewActivity preview = picture("resource/p1-1.png", false);
        preview.findViewById(R.id.iv_back).performClick();
        assertTrue(preview.isFinishing());
    }

    @Test
    public void anEmptyPicturePathIsRefused() {
        // An empty path shows a toast and finishes the screen inside setup(), before anything
        // loads.
        ImagePreviewActivity preview = picture("", false);
        assertEquals("图片路径错误！", ShadowToast.getTextOfLatestToast());
        assertTrue(preview.isFinishing());
    }

    private static PlayVideoActivity video(String url) {
        Intent intent = new Intent(BaseApplication.getInstance(), PlayVideoActivity.class).putExtra(PlayVideoActivity.ARG_VIDEO_URL, url);
        return Robolectric.buildActivity(PlayVideoActivity.class, intent).setup().get();
    }

    @Test
    public void aVideoPlaysAndEndsWithOk() {
        PlayVideoActivity player = video("http://127.0.0.1:18081/student/video/p1.mp4");
        // The VideoView is taken as the player's first child, so this depends on
        // SuperVideoPlayer's layout.
        VideoView view = (VideoView) ((SuperVideoPlayer) player.findViewById(R.id.video_player)).getChildAt(0);
        assertEquals("http://127.0.0.1:18081/student/video/p1.mp4", shadowOf(view).getVideoURIString());
        assertFalse(player.isFinishing());
        // Firing the completion listener by hand stands for the video reaching its end; the screen
        // then closes with RESULT_OK.
        shadowOf(view).getOnCompletionListener().onCompletion(null);
        assertTrue(player.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(player).getResultCode());
    }

    @Test
    public void anEmptyVideoUrlIsRefused() {
        // A null URL is refused the same way an empty one would be, and the screen still finishes
        // with RESULT_OK rather than a cancel code.
        PlayVideoActivity player = video(null);
        assertEquals("视频链接错误", ShadowToast.getTextOfLatestToast());
        assertTrue(player.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(player).getResultCode());
    }
}
