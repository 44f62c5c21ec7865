/*
 * Posting screen for one photo plus text, uploaded by PostNewUploadTask. Tapping the add button
 * stores a capture of rootLayout in MyApplication's screenshot field and opens
 * SelectPictureActivity. The screen takes its photo from app.defaultAvatar, which onResume copies
 * into photoBitmap and uses to switch between the preview and the add button. onDestroy clears
 * that shared bitmap, so the next instance starts without a photo.
 */
package com.zalriro.flypowersmart.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.app.MyApplication;
import com.zalriro.flypowersmart.views.loadingview.LoadingView;
import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.umeng.analytics.MobclickAgent;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

import unnamed.AppConstants;
import unnamed.ProtocolUtils;
import unnamed.ResourceUtils;
import unnamed.PostNewTouchDismissListener;
import unnamed.PostNewNoOpTouchListener;
import unnamed.PostNewUploadTask;

/**
 * 发帖的界面2
 */
@SuppressWarnings("deprecation")
public class PostActivity_new extends Activity implements View.OnClickListener {

    /**
     * Exposed through getTempImagePath; its file name differs from the one PostActivity uses, so
     * the two screens write separate cache files.
     */
    private static final String tempImagePath = AppConstants.CACHE_DIR + "MyImgcache" + "img.jpg";
    private Gson gson;
    private TextView titleView;
    private ImageView backButton;
    private TextView submitButton;
    private HttpUtils httpUtils;
    private EditText contentEditText;
    private ImageView addPhotoButton;
    private LoadingView loadingView;
    private ImageView photoPreview;
    private PopupWindow popupWindow;
    private RequestParams requestParams;

    private String topic = "";
    private Bitmap photoBitmap;
    private TextView topicView;
    private MyApplication app;
    private LinearLayout rootLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_post2);
        app = (MyApplication) getApplication();
        // May be null when the extra is absent, which initViews checks before setting the body
        // hint.
        topic = getIntent().getStringExtra("title");
        httpUtils = new HttpUtils();
        gson = new Gson();
        requestParams = new RequestParams();
        initViews();
    }

    private void initViews() {
        rootLayout = (LinearLayout) findViewById(R.id.ll_root);
        backButton = (ImageView) findViewById(R.id.iv_back);
        // Start state before any photo is chosen: add button shown, preview hidden; onResume then
        // resets both from app.defaultAvatar.
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(this);
        titleView = (TextView) findViewById(R.id.txt_left);
        submitButton = (TextView) findViewById(R.id.tv_submit);
        topicView = (TextView) findViewById(R.id.et_edit_title);
        topicView.setText(MyApplication.postTitle);
        titleView.setText(ResourceUtils.getString(this, R.string.add_post));
        submitButton.setText(ResourceUtils.getString(this, R.string.submit));
        submitButton.setOnClickListener(this);
        contentEditText = (EditText) findViewById(R.id.et_content);
        if (topic != null && !"".equalsIgnoreCase(topic)) {
            contentEditText.setHint("#" + topic + "#");
        }
        addPhotoButton = (ImageView) findViewById(R.id.iv_add_photo);
        addPhotoButton.setOnClickListener(this);
        addPhotoButton.setVisibility(View.VISIBLE);
        photoPreview = (ImageView) findViewById(R.id.iv_photo_preview);
        photoPreview.setOnClickListener(this);
        photoPreview.setVisibility(View.GONE);
    }

    private void showLoadingPopup() {
        View contentView = View.inflate(getApplicationContext(), R.layout.layout_loading, null);
        loadingView = (LoadingView) contentView.findViewById(R.id.LoadingView);
        // The content view and the popup each get their own touch listener, both built with this
        // activity.
        contentView.setOnTouchListener(new PostNewTouchDismissListener(this));
        // -1 for width and height fills the window, and true makes the popup focusable while the
        // upload runs.
        popupWindow = new PopupWindow(contentView, -1, -1, true);
        popupWindow.setTouchable(true);
        popupWindow.setTouchInterceptor(new PostNewNoOpTouchListener(this));
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.showAsDropDown(titleView);
        loadingView.setVisibility(View.VISIBLE);
    }

    private void submitPost() {
        PostNewUploadTask task = new PostNewUploadTask(this);
        task.execute();
    }


    /**
     * Writes the bitmap to f, keeping lossless PNG bytes when they fit in 500 KB (so the file then
     * holds PNG data) and otherwise switching to JPEG; returns f even when writing fails.
     */
    public File saveCompressed(Bitmap bmp, File f) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, baos);
        // Re-encode as JPEG with falling quality until the result is at most 500 KB
        for (int options = 100; baos.toByteArray().length / 1024 > 500 && options > 0; options -= 10) {
            baos.reset();
            bmp.compress(Bitmap.CompressFormat.JPEG, options, baos);
        }
        FileOutputStream fos = null;
        try {
            // A write failure is printed and swallowed; the stream is closed in every case.
            fos = new FileOutputStream(f);
            fos.write(baos.toByteArray());
            fos.flush();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            ProtocolUtils.close(fos);
        }
        return f;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_add_photo:
                // The capture is stored before the picker starts, so it shows the form as it was
                // when the add button was tapped.
                MyApplication.getInstance().screenshot = ProtocolUtils.captureView(rootLayout);
                Intent intent = new Intent(this, SelectPictureActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_submit:
                // Submit checks neither text nor photo, and result code 100 is set as soon as the
                // task starts.
                submitPost();
                setResult(100);
                break;
            case R.id.iv_back:
                // Back only finishes; app.defaultAvatar is cleared later in onDestroy.
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this, a photo chosen for one post would reappear when the screen is next opened,
        // because onResume reads this field.
        app.defaultAvatar = null;
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // Copied on every resume, so a photo set while the picker was open appears as soon as this
        // screen returns.
        photoBitmap = app.defaultAvatar;
        if (photoBitmap != null) {
            photoPreview.setVisibility(View.VISIBLE);
            addPhotoButton.setVisibility(View.GONE);
            photoPreview.setImageBitmap(photoBitmap);
        } else {
            photoPreview.setVisibility(View.GONE);
            addPhotoButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Accessors for the upload task, its callback and the popup's touch listener.
     */
    public static String getTempImagePath() {
        return tempImagePath;
    }

    /**
     * Null until onResume has found a photo in app.defaultAvatar.
     */
    public static Bitmap getPhotoBitmap(PostActivity_new activity) {
        return activity.photoBitmap;
    }

    public static RequestParams getRequestParams(PostActivity_new activity) {
        return activity.requestParams;
    }

    public static HttpUtils getHttpUtils(PostActivity_new activity) {
        return activity.httpUtils;
    }

    public static EditText getContentEditText(PostActivity_new activity) {
        return activity.contentEditText;
    }

    public static String getTopic(PostActivity_new activity) {
        return activity.topic;
    }

    public static void setTopic(PostActivity_new activity, String topic) {
        activity.topic = topic;
    }

    public static TextView getTopicView(PostActivity_new activity) {
        return activity.topicView;
    }

    public static PopupWindow getPopupWindow(PostActivity_new activity) {
        return activity.popupWindow;
    }

    public static LoadingView getLoadingView(PostActivity_new activity) {
        return activity.loadingView;
    }

    /**
     * Lets the task show the loading popup; popupWindow and loadingView stay null until this has
     * run once.
     */
    public static void showPopupFor(PostActivity_new activity) {
        activity.showLoadingPopup();
    }

}
