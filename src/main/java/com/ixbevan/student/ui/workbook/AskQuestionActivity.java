/*
 * Screen for writing a question with an optional picture and posting it, either as a new problem
 * tied to a preview id or as an edit of an existing problem. initParam reads the intent extras and
 * picks the mode through from_alter, and initView relies on those values to fill the form. The
 * pick dialog starts the camera or gallery, onActivityResult uploads the chosen file to OSS, and
 * mHandler carries the resulting object key into uri or uri_alter. The right action-bar button
 * then posts the text plus that key, while the delete button empties the key and restores the
 * add-picture row.
 */
package com.ixbevan.student.ui.workbook;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.zenmevan.base.BaseApplication;
import com.zenmevan.base.RequestCallBack;
import com.zenmevan.entity.BaseResponse;
import com.zenmevan.oss.OSSHelper;
import com.zenmevan.util.CommonFileUtils;
import com.zenmevan.util.ImageLoaderUtil;
import com.zenmevan.util.PrefUtils;
import com.zenmevan.util.UriConvertUtil;
import com.ixbevan.student.R;
import com.ixbevan.student.base.BaseActionBarActivity;
import com.ixbevan.student.commons.BizInterface;
import com.ixbevan.student.entity.Empty;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.orhanobut.logger.Logger;
import com.soundcloud.android.crop.Crop;

import java.io.File;
import java.util.ArrayList;

import org.apache.http.Header;

public class AskQuestionActivity extends BaseActionBarActivity {


    /**
     * Intent extra key whose value switches to edit mode only when it equals "true". Any other
     * non-empty value is still copied into from_alter and skips reading ARG_PREVIEW_ID.
     */
    public static final String ARG_FROM_ALTER = "flase";
    public static final String ARG_PROBLEM_ID = "problem_Id";
    public static final String ARG_TEXT_CONTENT = "text_Content";
    public static final String ARG_PICTURE_URL = "picture_Url";
    public static final String ARG_PREVIEW_ID = "preview_id";

    /**
     * Request code sent with the camera intent and matched in onActivityResult; gallery picks come
     * back under Crop.REQUEST_PICK instead.
     */
    private static final int REQUEST_CHOOSE_PHOTO_FROM_CAMERA = 0;
    private static final int REQUEST_CHOOSE_PHOTO_FROM_ALBUM = 1;

    @Bind(R.id.linearLayout_add_pic)
    LinearLayout addPicture;

    @Bind(R.id.linearLayout_readd_pic)
    LinearLayout reAddPicture;

    @Bind(R.id.et_question)
    EditText et_question;

    @Bind(R.id.iv_pic)
    ImageView picture;

    @OnClick(R.id.bt_add)
    void clickAddPicture() {
        showImagePickDialog();
    }

    @OnClick(R.id.bt_readd)
    void clickReAddPicture() {
        showImagePickDialog();
    }

    /**
     * Clears the key for the current mode and the picture flag, then swaps the image and re-add
     * row for the add row. An already empty key is left alone, but the view swap happens either
     * way.
     */
    @OnClick(R.id.im_delete)
    void clickDelete() {
        // from_alter is never null: it starts as "" and initParam only overwrites it with a
        // non-empty extra.
        if (from_alter.equals("true")) {
            if (!TextUtils.isEmpty(uri_alter)) {
                uri_alter = "";
                mCameraCropUri = "";
            }
        } else {
            if (!TextUtils.isEmpty(uri)) {
                uri = "";
                mCameraCropUri = "";
            }
        }
        picture.setVisibility(View.GONE);
        reAddPicture.setVisibility(View.GONE);
        addPicture.setVisibility(View.VISIBLE);
    }

    /**
     * OSS
     * SDK对象
     */
    private OSS oss;
    private OSSHelper mOssHelper;
    /**
     * OSS上传任务
     */
    private OSSAsyncTask mOSSTask;
    /**
     * 素材图片路径
     */
    private ArrayList<String> mSelectImagePaths;
    /**
     * 从相机选择图片路径
     */
    private File mCameraOutFile;

    private View mRootView;


    /**
     * Acts as a has-picture flag. Empty means no picture; any other text, set after an upload or
     * when an edit opens with an existing picture, lets submission pass with empty text.
     */
    private String mCameraCropUri = "";

    private String preview_id;
    private String problem_Id;
    private String text_Content;
    private String picture_Url;
    private String from_alter = "";

    @Override
    public void clickMyRightTextView() {
        super.clickMyRightTextView();
        // Submission is refused only when both the text and the picture flag are empty. For
        // example, empty text after a successful upload still passes because mCameraCropUri is
        // non-empty.
        if (TextUtils.isEmpty(et_question.getText().toString()) && TextUtils.isEmpty(mCameraCropUri)) {
            showToast("问题不能为空");
        } else {
            // Edit mode sends uri_alter with problem_Id; create mode sends uri with preview_id.
            if (from_alter.equals("true")) {
                updateProblem(et_question.getText().toString(), uri_alter);
            } else {
                addProblem(et_question.getText().toString(), uri);
            }

        }
    }

    @Override
    protected View setMyContentView() {
        mRootView = this.getLayoutInflater().inflate(
                R.layout.activity_ask_question, null);
        // Binding here fills the view fields before initView touches them.
        ButterKnife.bind(this, mRootView);
        return mRootView;
    }

    @Override
    protected void initView() {
        super.initView();
        this.setMyActionBarTitle("提问");
        this.setMyRightTextView("确定");
        picture.setVisibility(View.GONE);
        reAddPicture.setVisibility(View.GONE);
        // In edit mode the form is prefilled from the extras read in initParam.
        if (from_alter.equals("true")) {
            this.setMyActionBarTitle("修改问题");
            this.setMyRightTextView("确定");
            if (!TextUtils.isEmpty(text_Content)) {
                et_question.setText(text_Content);
            }
            if (!TextUtils.isEmpty(picture_Url)) {
                addPicture.setVisibility(View.GONE);
                picture.setVisibility(View.VISIBLE);
                reAddPicture.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(ImageLoaderUtil.getServerImagePath(picture_Url), picture,
                        ImageLoaderUtil.getDefaultImageOptions());
                // Marks the existing picture as present so an edit with cleared text can still be
                // submitted.
                mCameraCropUri = "true";
            }
        }
    }

    @Override
    protected void initParam() {
        super.initParam();
        // 初始化阿里云服务
        mOssHelper = new OSSHelper(getApplicationContext());
        if (!TextUtils.isEmpty(getIntent().getStringExtra(ARG_FROM_ALTER))) {
            from_alter = getIntent().getStringExtra(ARG_FROM_ALTER);
            problem_Id = getIntent().getStringExtra(ARG_PROBLEM_ID);
            text_Content = getIntent().getStringExtra(ARG_TEXT_CONTENT);
            picture_Url = getIntent().getStringExtra(ARG_PICTURE_URL);
            // uri_alter starts as the existing picture url, so an edit that never touches the
            // picture sends the same url back.
            uri_alter = picture_Url;
        } else {
            preview_id = getIntent().getStringExtra(ARG_PREVIEW_ID);
        }
    }

    private void showImagePickDialog() {
        String title = "获取图片方式";
        String[] choices = new String[]{"拍照", "从手机中选择"};
        new AlertDialog.Builder(this)
                .setTitle(title)
                .setItems(choices,
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                switch (which) {
                                    case 0:
                                        // The target file is created before the camera starts, so
                                        // createCameraIntent can pass its Uri as EXTRA_OUTPUT and
                                        // onActivityResult can read the photo from it.
                                        mCameraOutFile = CommonFileUtils
                                                .generateExternalImageCacheFileName(
                                                        AskQuestionActivity.this,
                                                        "_img_", ".jpg");
                                        try {
                                            startActivityForResult(
                                                    createCameraIntent(),
                                                    REQUEST_CHOOSE_PHOTO_FROM_CAMERA);
                                        } catch (ActivityNotFoundException e) {
                                            showToast("打开设备出错！");
                                        }
                                        break;
                                    case 1:
                                        // Starts the gallery picker; its result arrives in
                                        // onActivityResult with Crop.REQUEST_PICK as the request
                                        // code.
                                        Crop.pickImage(AskQuestionActivity.this);
                                        break;
                                    default:
                                        break;
                                }
                            }
                        }).setNegativeButton("返回", null).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks are ignored, so any earlier picture and its key stay as they
        // were.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CHOOSE_PHOTO_FROM_CAMERA: // 拍照选择照片
                    // The camera writes into mCameraOutFile, so the returned intent is not read on
                    // this path.
                    asyncPutObjectWithMD5Verify(new File(UriConvertUtil.
                            getImageAbsolutePath(AskQuestionActivity.this, Uri
                                    .fromFile(mCameraOutFile))));
                    break;
                case Crop.REQUEST_PICK:// 从图库选择照片
                    // The gallery result carries the picked image as a content Uri, which is
                    // converted to a file path before upload.
                    File f = new File(UriConvertUtil.getImageAbsolutePath(
                            AskQuestionActivity.this, data.getData()));
                    // 异步上传
                    asyncPutObjectWithMD5Verify(f);
                    break;
                default:
                    break;
            }
        }
    }

    private Intent createCameraIntent() {
        Intent cameraIntent = new Intent(
                MediaStore.ACTION_IMAGE_CAPTURE);
        cameraIntent
                .putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mCameraOutFile));
        return cameraIntent;
    }


    /**
     * Posts a new problem under preview_id. Only success is handled here: it shows a toast,
     * returns RESULT_OK to the caller and closes the screen.
     */
    private void addProblem(String textContent, String pictureUrl) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("previewId", preview_id);
        requestParams.put("textContent", textContent);
        requestParams.put("pictureUrl", pictureUrl);

        httpPost(BizInterface.ADD_PROBLEM, requestParams, new RequestCallBack<Empty>(
                new TypeToken<BaseResponse<Empty>>() {
                }.getType()
        ) {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                super.onSuccess(i, headers, bytes);
                showToast("提问成功");
                AskQuestionActivity.this.setResult(RESULT_OK);
                AskQuestionActivity.this.finish();
            }
        });
    }

    /**
     * Same flow as addProblem, but keyed by problemId, so the server edits the existing problem
     * instead of creating one.
     */
    private void updateProblem(String textContent, String pictureUrl) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("problemId", problem_Id);
        requestParams.put("textContent", textContent);
        requestParams.put("pictureUrl", pictureUrl);

        httpPost(BizInterface.UPDATE_PROBLEM, requestParams, new RequestCallBack<Empty>(
                new TypeToken<BaseResponse<Empty>>() {
                }.getType()
        ) {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                super.onSuccess(i, headers, bytes);
                showToast("修改成功");
                AskQuestionActivity.this.setResult(RESULT_OK);
                AskQuestionActivity.this.finish();
            }
        });
    }

    /**
     * 异步直传上传
     */
    private void asyncPutObjectWithMD5Verify(final File file) {
        // Without an OSS client nothing is uploaded and no loading indicator is shown.
        if (mOssHelper.getOss() == null) {
            showToast("上传控件初始化失败，请稍后再试！");
            return;
        }
        oss = mOssHelper.getOss();
        // 构造上传请求
        PutObjectRequest put = new PutObjectRequest(
                PrefUtils.getString(BaseApplication.getInstance(), "oss_bucket_name"),
                PrefUtils.getString(BaseApplication.getInstance(), "oss_start_with")
                        + "/" + file.getName(), file.getAbsolutePath());
        // Every outcome of the upload reaches mHandler, and both of its cases hide this loading
        // indicator.
        showLoading();
        mOSSTask = oss.asyncPutObject(put,
                new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                    @Override
                    public void onSuccess(PutObjectRequest request,
                                          PutObjectResult result) {
                        Logger.d("UploadSuccess");
                        Logger.d(result.getETag());
                        Logger.d(result.getRequestId());
                        // Rebuilds the same key used in the request; that key, not a full url, is
                        // what gets stored and later posted.
                        String objectKey = PrefUtils.getString(BaseApplication.getInstance(),
                                "oss_start_with")
                                + "/" + file.getName();
                        // The callback does not touch views; it hands the key to mHandler, which
                        // updates the screen on the thread that created it.
                        Message message = mHandler.obtainMessage();
                        message.obj = objectKey;
                        // Only emptiness of this flag is ever checked, so any non-empty text marks
                        // a picture as present.
                        mCameraCropUri = "ture";
                        message.what = 0;
                        mHandler.sendMessage(message);
                    }

                    @Override
                    public void onFailure(PutObjectRequest request,
                                          ClientException clientException,
                                          ServiceException serviceException) {
                        // 请求异常
                        if (clientException != null) {
                            // 本地异常如网络异常等
                            clientException.printStackTrace();
                        }
                        if (serviceException != null) {
                            // 服务异常
                            Logger.e("ErrorCode" + serviceException.getErrorCode());
                            Logger.e("RequestId" + serviceException.getRequestId());
                            Logger.e("HostId" + serviceException.getHostId());
                            Logger.e("RawMessage" + serviceException.getRawMessage());
                        }
                        // Message 1 tells the handler to hide loading and report the failure; the
                        // previous key is kept.
                        mHandler.sendEmptyMessage(1);
                    }
                });
    }

    /**
     * uri holds the uploaded key in create mode and uri_alter in edit mode; each is posted as
     * pictureUrl.
     */
    private String uri, uri_alter;
    /**
     * Created without a Looper while the activity is constructed, so it is bound to the main
     * thread and handleMessage may update views.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Stores the new key in the field for the current mode and shows the image through
                // its server path in place of the add row.
                case 0:
                    if (from_alter.equals("true")) {
                        uri_alter = (String) msg.obj;
                        picture.setVisibility(View.VISIBLE);
                        addPicture.setVisibility(View.GONE);
                        reAddPicture.setVisibility(View.VISIBLE);
                        ImageLoader.getInstance().displayImage(ImageLoaderUtil.getServerImagePath(uri_alter), picture,
                                ImageLoaderUtil.getDefaultImageOptions());
                    } else {
                        uri = (String) msg.obj;
                        picture.setVisibility(View.VISIBLE);
                        addPicture.setVisibility(View.GONE);
                        reAddPicture.setVisibility(View.VISIBLE);
                        ImageLoader.getInstance().displayImage(ImageLoaderUtil.getServerImagePath(uri), picture,
                                ImageLoaderUtil.getDefaultImageOptions());
                    }
                    hideLoading();
                    break;
                case 1:
                    hideLoading();
                    showToast("图片上传失败，请重试");
                    break;
                default:
                    break;
            }
        }
    };
}
