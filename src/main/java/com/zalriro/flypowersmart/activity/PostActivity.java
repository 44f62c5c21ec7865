/*
 * Lets the user write a post with a title, a body and up to nine images, then hands the upload to
 * PostPhotoUploadTask. The images come from three pieces of application-wide state on
 * MyApplication: imageList, selectedImages and selectedImage. onResume rebuilds the local
 * imageList from them each time the screen comes back, and the back paths and onDestroy clear
 * them. Photos returned through onActivityResult are decoded at half size, turned upright from
 * their EXIF tag and kept in photoBitmap. The grid listener and the upload task reach the
 * activity's fields and helpers through the static accessors at the end.
 */
package com.zalriro.flypowersmart.activity;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.app.MyApplication;
import com.zalriro.flypowersmart.model.ImageItem;
import com.zalriro.flypowersmart.views.loadingview.LoadingView;
import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.util.LogUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import unnamed.AddImageGridAdapter;
import unnamed.DensityUtil;
import unnamed.ResourceUtils;
import unnamed.Logger;
import unnamed.AppConstants;
import unnamed.PhotoGridItemClickListener;
import unnamed.PostActivityNoOpTouchListener;
import unnamed.PostPhotoUploadTask;
import unnamed.ProtocolUtils;

/**
 * 发帖
 */
@SuppressWarnings("deprecation")
public class PostActivity extends Activity implements View.OnClickListener {

    /**
     * Fixed cache file path built from AppConstants.CACHE_DIR, so every instance shares the same
     * file name.
     */
    private static final String tempImagePath = AppConstants.CACHE_DIR + "MyImgcache.jpg";
    private Gson gson;
    private TextView titleView;
    private ImageButton backButton;
    private TextView publishButton;
    private HttpUtils httpUtils;
    private String[] pickerOptions;
    private EditText contentEditText;
    private LoadingView loadingView;
    private PopupWindow popupWindow;
    private EditText titleEditText;
    private RequestParams requestParams;
    private AddImageGridAdapter imageAdapter;

    /**
     * Set from the "title" extra in onCreate and so may become null when that extra is absent,
     * which initViews checks before using it as the body hint.
     */
    private String topic = "";
    private Context context;
    private Bitmap photoBitmap;
    private MyApplication app;
    /**
     * Passed to the grid adapter at creation; onResume clears and refills it in place instead of
     * assigning a new list, and refreshAdapter then redraws the grid.
     */
    public List<ImageItem> imageList;
    private RelativeLayout headerLayout;
    private GridView imageGrid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_post);
        context = this;
        pickerOptions = new String[]{ResourceUtils.getString(context, R.string.logout),
                ResourceUtils.getString(context, R.string.take_photo_or_picture)};
        // -1 means the extra was absent, which is the only case where the shared selection left
        // from an earlier session is cleared; a caller that passes a count keeps the current
        // selection.
        int canAddImageSize = getIntent().getIntExtra("can_add_image_size", -1);
        topic = getIntent().getStringExtra("title");
        app = (MyApplication) getApplication();
        if (canAddImageSize == -1) {
            if (app.selectedImages != null) {
                app.selectedImages.clear();
            }
        }
        // Created empty here; onResume, which runs after onCreate, fills it from application
        // state.
        imageList = new ArrayList<ImageItem>();
        initViews();
    }

    private void initViews() {
        headerLayout = (RelativeLayout) findViewById(R.id.headerLayout);
        headerLayout.setBackgroundColor(getResources().getColor(R.color.status_bar));
        titleView = (TextView) findViewById(R.id.txt_title);
        backButton = (ImageButton) findViewById(R.id.ibt_back);
        backButton.setImageResource(R.drawable.sl_back);
        publishButton = (TextView) findViewById(R.id.txt_right);
        contentEditText = (EditText) findViewById(R.id.et_content);
        if (topic != null && !"".equalsIgnoreCase(topic)) {
            contentEditText.setHint("#" + topic + "#");
        }
        titleEditText = (EditText) findViewById(R.id.et_edit_title);
        titleEditText.setText(com.zalriro.flypowersmart.app.MyApplication.postTitle);

        imageGrid = (GridView) findViewById(R.id.gv_image);
        imageGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
        WindowManager wm = (WindowManager) this.getSystemService(PostActivity.this.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        // Four cells per row after a 40-dp allowance. With a 1080-pixel display and dip2px(40)
        // returning 120, each cell is (1080-120)/4 = 240, and the adapter is given 240 minus
        // dip2px(5).
        int imgwidth = (width - DensityUtil.dip2px(this, 40.0f)) / 4;
        imageAdapter = new AddImageGridAdapter(this, imageList, imgwidth - DensityUtil.dip2px(this, 5.0f));
        imageGrid.setAdapter(imageAdapter);
        imageGrid.setOnItemClickListener(new PhotoGridItemClickListener(PostActivity.this));

        publishButton.setOnClickListener(this);
        backButton.setOnClickListener(this);

        httpUtils = new HttpUtils();
        gson = new Gson();
        requestParams = new RequestParams();
    }

    private void refreshAdapter() {
        imageAdapter.notifyDataSetChanged();
    }

    private void openImageChooser() {
        Intent intent = new Intent(this, ImageChooseActivity.class);
        // Passes the free-slot count under can_add_image_size, the same extra onCreate checks.
        intent.putExtra("can_add_image_size", remainingImageSlots());
        startActivity(intent);
    }

    private int getImageCount() {
        // Reports zero when the list is null instead of throwing.
        return imageList == null ? 0 : imageList.size();
    }

    private void showLoadingPopup() {
        View contentView = View.inflate(getApplicationContext(), R.layout.layout_loading, null);
        loadingView = (LoadingView) contentView.findViewById(R.id.LoadingView);
        // -1 for width and height fills the window, and true makes the popup focusable so it takes
        // input while the upload runs.
        popupWindow = new PopupWindow(contentView, -1, -1, true);
        popupWindow.setTouchable(true);
        popupWindow.setTouchInterceptor(new PostActivityNoOpTouchListener(this));
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.showAsDropDown(titleView);
        loadingView.setVisibility(View.VISIBLE);
    }

    private void submitPost() {
        // A new task is built on each submission and given this activity, whose state it can reach
        // through the static accessors at the end.
        PostPhotoUploadTask task = new PostPhotoUploadTask(this);
        task.execute();
    }

    private int remainingImageSlots() {
        // The limit is nine images: 3 images leave 6 slots, and a list already holding 11 gives 0
        // instead of -2.
        int remaining = 9 - imageList.size();
        return remaining < 0 ? 0 : remaining;
    }

    /**
     * Returns the clockwise angle needed to show the image upright, taken from the file's EXIF
     * orientation tag.
     */
    private int readExifRotation(String filepath) {
        ExifInterface exif = null;
        int rotationAngle = 0;
        try {
            // If the file cannot be read, exif stays null and the method falls back to 0 degrees.
            exif = new ExifInterface(filepath);
        } catch (IOException e) {

        }
        if (exif != null) {
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, -1);
            if (orientation != -1) {
                // Only the three pure rotation values map to an angle; normal, flipped or
                // transposed orientations and unknown values all give 0.
                switch (orientation) {
                    case ExifInterface.ORIENTATION_ROTATE_90:
                        rotationAngle = 90;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_180:
                        rotationAngle = 180;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_270:
                        rotationAngle = 270;
                        break;
                }
            }
        }
        return rotationAngle;
    }

    /**
     * Encodes the bitmap as JPEG, lowering quality until it fits in 500 KB, writes the bytes to f
     * and returns f.
     */
    public File saveCompressed(Bitmap bmp, File f) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int options = 90;
        bmp.compress(Bitmap.CompressFormat.JPEG, 90, baos);
        // The check uses whole kilobytes, so up to 513,023 bytes counts as 500 and passes.
        while (baos.toByteArray().length / 1024 > 500) {
            if (options > 0) {
                LogUtils.e("小明--compressBmpToFile   baos.toByteArray().length="
                        + baos.toByteArray().length / 1024);
                baos.reset();
                bmp.compress(Bitmap.CompressFormat.JPEG, options, baos);
                // Trace for a large photo: qualities 90, 80, ... 10 are tried in turn; once
                // options reaches 0 the loop breaks and the quality-10 bytes are written even if
                // still over the limit.
                options -= 10;
                LogUtils.e("小明--compressBmpToFile   :" + baos.toByteArray().length / 1024);
            } else {
                break;
            }
        }
        FileOutputStream fos = null;
        try {
            // On a write failure the exception is printed and f is still returned, so callers
            // cannot tell from the return value whether the file holds the data.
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

    /**
     * Decodes the image at uri into photoBitmap, downsampled and rotated upright, for the upload
     * task to read later.
     */
    public void loadPhotoFromUri(Uri uri) {
        Logger.log("小明--startPhotoZoom", "uri=" + uri);
        ContentResolver cr = getContentResolver();
        try {
            // The EXIF angle is read from the URI's path as if it were a file path; when that path
            // does not name a readable file the angle is 0 and no rotation is applied.
            int rotation = readExifRotation(uri.getPath());
            InputStream in = cr.openInputStream(uri);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.RGB_565;
            options.inPurgeable = true;
            options.inInputShareable = true;
            options.inJustDecodeBounds = false;
            // inSampleSize 2 halves each side, so a 4000x3000 photo decodes to 2000x1500, and
            // RGB_565 uses 2 bytes per pixel: 6,000,000 bytes instead of 12,000,000 with
            // ARGB_8888.
            options.inSampleSize = 2;
            photoBitmap = BitmapFactory.decodeStream(in, null, options);
            if (rotation != 0) {
                Matrix matrix = new Matrix();
                matrix.postRotate(rotation);
                // The rotated copy replaces photoBitmap, and a 90 or 270 degree turn swaps its
                // width and height.
                photoBitmap = Bitmap.createBitmap(photoBitmap, 0, 0,
                        photoBitmap.getWidth(), photoBitmap.getHeight(), matrix, true);
            }
            try {
                in.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (FileNotFoundException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Same decode steps as loadPhotoFromUri, taking the URI from the result intent's data.
     */
    private void loadImageFromIntent(Intent intent) {
        Uri selectedImageUri = intent.getData();
        ContentResolver resolver = getContentResolver();
        try {
            int rotation = readExifRotation(selectedImageUri.getPath());
            InputStream in = resolver.openInputStream(selectedImageUri);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.RGB_565;
            options.inPurgeable = true;
            options.inInputShareable = true;
            options.inJustDecodeBounds = false;
            options.inSampleSize = 2;
            photoBitmap = BitmapFactory.decodeStream(in, null, options);
            if (rotation != 0) {
                Matrix matrix = new Matrix();
                matrix.postRotate(rotation);
                photoBitmap = Bitmap.createBitmap(photoBitmap, 0, 0,
                        photoBitmap.getWidth(), photoBitmap.getHeight(), matrix, true);
            }
            try {
                in.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (FileNotFoundException ex) {
            ex.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results are ignored; request 0 decodes the returned URI, and request 2 decodes
        // only when the result intent is non-null.
        if (resultCode != RESULT_CANCELED) {
            switch (requestCode) {
                case 0:
                    loadPhotoFromUri(data.getData());
                    break;
                case 2:
                    if (data != null) {
                        loadImageFromIntent(data);
                    }
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txt_right:
                // Publishing needs at least one image; otherwise only a hint toast is shown.
                if (imageList.size() > 0) {
                    // Disabled before the task starts so a second tap cannot start another upload.
                    publishButton.setClickable(false);
                    submitPost();
                    // Result code 100 is set as soon as the upload is started, before it finishes,
                    // and reaches the caller only when this activity finishes.
                    setResult(100);
                    break;
                } else {
                    Toast.makeText(context, getString(R.string.publish_tip), Toast.LENGTH_LONG).show();
                    break;
                }
            case R.id.ibt_back:
                // Leaving by the header button clears all three shared selections, so the next
                // post screen starts empty.
                setResult(RESULT_CANCELED);
                if (app.selectedImages != null) {
                    app.selectedImages.clear();
                }
                if (app.imageList != null) {
                    app.imageList.clear();
                }
                app.selectedImage = null;
                finish();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // For the back key this runs before the default handling, so the shared selection is
        // reset before back finishes the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(RESULT_CANCELED);
            if (app.selectedImages != null) {
                app.selectedImages.clear();
            }
            if (app.imageList != null) {
                app.imageList.clear();
            }
            app.selectedImage = null;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Logger.log("photo", "onDestroy+application.selectImgList.size="
                + app.selectedImages.size());
        // Only selectedImages is cleared here; MyApplication's imageList and selectedImage are
        // left as they are.
        if (app.selectedImages != null) {
            app.selectedImages.clear();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Umeng analytics session pause, paired with the resume call in onResume.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // Rebuilt on each resume in a fixed order: saved images first, then the current
        // multi-selection, then the single selected image.
        if (app.imageList != null) {
            imageList.clear();
            imageList.addAll(app.imageList);
        }
        if (app.selectedImages != null) {
            imageList.addAll(app.selectedImages);
        }
        if (app.selectedImage != null) {
            imageList.add(app.selectedImage);
        }
        refreshAdapter();
    }

    /**
     * Accessors for the upload task, its callback and the grid listener.
     */
    public static MyApplication getApp(PostActivity activity) {
        return activity.app;
    }

    public static Context getContext(PostActivity activity) {
        return activity.context;
    }

    public static RequestParams getRequestParams(PostActivity activity) {
        return activity.requestParams;
    }

    public static HttpUtils getHttpUtils(PostActivity activity) {
        return activity.httpUtils;
    }

    public static PopupWindow getPopupWindow(PostActivity activity) {
        return activity.popupWindow;
    }

    public static LoadingView getLoadingView(PostActivity activity) {
        return activity.loadingView;
    }

    /**
     * Null until a result from request 0 or 2 has been decoded.
     */
    public static Bitmap getPhotoBitmap(PostActivity activity) {
        return activity.photoBitmap;
    }

    public static String getTopic(PostActivity activity) {
        return activity.topic;
    }

    public static void setTopic(PostActivity activity, String topic) {
        activity.topic = topic;
    }

    public static EditText getTitleEditText(PostActivity activity) {
        return activity.titleEditText;
    }

    public static EditText getContentEditText(PostActivity activity) {
        return activity.contentEditText;
    }

    public static TextView getPublishButton(PostActivity activity) {
        return activity.publishButton;
    }

    /**
     * Lets the task show the loading popup; popupWindow and loadingView stay null until this has
     * run once.
     */
    public static void showLoadingPopupFor(PostActivity activity) {
        activity.showLoadingPopup();
    }

    public static int imageCountOf(PostActivity activity) {
        return activity.getImageCount();
    }

    public static void openChooserFor(PostActivity activity) {
        activity.openImageChooser();
    }

}
