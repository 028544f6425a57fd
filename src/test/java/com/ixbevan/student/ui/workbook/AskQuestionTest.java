/*
 * Exercises asking and changing a question for a logged-in user. The screen opens either with a
 * preview id or with the alter extras of an existing problem, and submit taps the right-hand title
 * action. Text is posted to the backend's problems array. A picture is chosen in a two-item
 * dialog, from the camera or the album, uploaded to the rule's storage server, and sent with the
 * question as a relative path.
 */
package com.ixbevan.student.ui.workbook;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ixbevan.student.BackendRule;
import com.ixbevan.student.R;
import com.zenmevan.base.BaseApplication;
import com.zenmevan.util.ImageLoaderUtil;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AskQuestionTest {

    /**
     * Bytes written to each picked or captured file and compared with what the storage server
     * received.
     */
    private static final byte[] PICTURE = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3};

    @Rule
    public BackendRule server = new BackendRule();

    @Before
    public void logIn() {
        BackendRule.logIn();
    }

    private static AskQuestionActivity open(Intent extras) {
        Intent intent = new Intent(BaseApplication.getInstance(), AskQuestionActivity.class).putExtras(extras);
        return Robolectric.buildActivity(AskQuestionActivity.class, intent).setup().get();
    }

    private static AskQuestionActivity askFor(String previewId) {
        return open(new Intent().putExtra(AskQuestionActivity.ARG_PREVIEW_ID, previewId));
    }

    /**
     * Before each test the backend holds one problem, Q1 at index 0, so index 1 is the one a test
     * adds.
     */
    private JsonArray problems() {
        return server.backend().getData().getAsJsonArray("problems");
    }

    private static void submit(AskQuestionActivity ask) {
        BackendRule.click(ask.findViewById(R.id.text_right));
    }

    @Test
    public void nothingEnteredIsRefused() {
        AskQuestionActivity ask = askFor("P1");
        submit(ask);
        assertEquals("问题不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(ask.isFinishing());
        // The size stays at one, so the refused submit added nothing.
        assertEquals(1, problems().size());
    }

    @Test
    public void aTextQuestionIsAdded() {
        AskQuestionActivity ask = askFor("P1");
        ((EditText) ask.findViewById(R.id.et_question)).setText("为什么要配方？");
        submit(ask);
        BackendRule.waitFor(ask::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(ask).getResultCode());
        JsonObject added = problems().get(1).getAsJsonObject();
        assertEquals("为什么要配方？", added.get("textContent").getAsString());
        // accountId 1001 is the logged-in user; the screen fills it in, not the form.
        assertEquals("1001", added.get("accountId").getAsString());
    }

    @Test
    public void aPictureFromTheAlbumIsUploadedAndAdded() throws IOException {
        File picked = new File(BaseApplication.getInstance().getCacheDir(), "album.png");
        write(picked);
        AskQuestionActivity ask = askFor("P1");
        BackendRule.click(ask.findViewById(R.id.bt_add));
        AlertDialog choose = ShadowAlertDialog.getLatestAlertDialog();
        // Item 1 is the album; item 0, used in the camera test, takes a photo.
        shadowOf(choose).clickOnItem(1);
        Intent pick = shadowOf(ask).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // Returns a file URI as the picker's result, which starts the upload of that file.
        shadowOf(ask).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        BackendRule.waitFor(() -> ask.findViewById(R.id.iv_pic).getVisibility() == View.VISIBLE);
        // The file is stored under /student/problem/ with its own name, the same path the loader
        // builds below from the relative one.
        assertArrayEquals(PICTURE, server.storage().get("/student/problem/album.png"));
        assertEquals(View.GONE, ask.findViewById(R.id.linearLayout_add_pic).getVisibility());

        submit(ask);
        BackendRule.waitFor(ask::isFinishing);
        JsonObject added = problems().get(1).getAsJsonObject();
        // Only the relative path is stored with the question; getServerImagePath prefixes the
        // storage address and the student folder.
        assertEquals("problem/album.png", added.get("pictureUrl").getAsString());
        assertEquals("http://127.0.0.1:18081/student/problem/album.png", ImageLoaderUtil.getServerImagePath("problem/album.png"));
    }

    @Test
    public void aPictureThatCannotBeUploadedIsReported() throws IOException {
        // Stopping storage before the pick makes the upload fail.
        server.storage().stop();
        File picked = new File(BaseApplication.getInstance().getCacheDir(), "album.png");
        write(picked);
        AskQuestionActivity ask = askFor("P1");
        BackendRule.click(ask.findViewById(R.id.bt_add));
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Intent pick = shadowOf(ask).getNextStartedActivityForResult().intent;
        shadowOf(ask).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        BackendRule.waitFor(() -> "图片上传失败，请重试".equals(ShadowToast.getTextOfLatestToast()));
        // On failure the progress dialog is dismissed and the add-picture area stays visible.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(View.VISIBLE, ask.findViewById(R.id.linearLayout_add_pic).getVisibility());
    }

    @Test
    public void aPhotoFromTheCameraIsUploaded() throws IOException {
        AskQuestionActivity ask = askFor("P1");
        BackendRule.click(ask.findViewById(R.id.bt_add));
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent camera = shadowOf(ask).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The camera intent names its output file through EXTRA_OUTPUT; the test writes the
        // picture there itself and returns a null data intent.
        File photo = new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        write(photo);
        shadowOf(ask).receiveResult(camera, Activity.RESULT_OK, null);
        BackendRule.waitFor(() -> ask.findViewById(R.id.iv_pic).getVisibility() == View.VISIBLE);
        assertArrayEquals(PICTURE, server.storage().get("/student/problem/" + photo.getName()));

        // Deleting the picture brings back the add area, and with no text the submit is refused as
        // if nothing had been entered.
        BackendRule.click(ask.findViewById(R.id.im_delete));
        assertEquals(View.VISIBLE, ask.findViewById(R.id.linearLayout_add_pic).getVisibility());
        submit(ask);
        assertEquals("问题不能为空", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aQuestionIsChanged() {
        // ARG_FROM_ALTER is passed as the string "true", and an empty picture URL marks a problem
        // without a picture.
        AskQuestionActivity ask = open(new Intent()
                .putExtra(AskQuestionActivity.ARG_FROM_ALTER, "true")
                .putExtra(AskQuestionActivity.ARG_PROBLEM_ID, "Q1")
                .putExtra(AskQuestionActivity.ARG_TEXT_CONTENT, "判别式小于零时怎么办？")
                .putExtra(AskQuestionActivity.ARG_PICTURE_URL, ""));
        EditText text = (EditText) ask.findViewById(R.id.et_question);
        assertEquals("判别式小于零时怎么办？", text.getText().toString());
        text.setText("判别式等于零时呢？");
        submit(ask);
        BackendRule.waitFor(ask::isFinishing);
        // The new text is found on the existing problem at index 0.
        assertEquals("判别式等于零时呢？", problems().get(0).getAsJsonObject().get("textContent").getAsString());
    }

    private static void write(File file) throws IOException {
        // mkdirs covers the camera path, whose folder may not exist yet; try-with-resources closes
        // the stream even if the write fails.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(PICTURE);
        }
    }
}
