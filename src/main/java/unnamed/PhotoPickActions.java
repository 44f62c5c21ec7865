package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.zalriro.flypowersmart.activity.ImageChooseActivity_new;
import com.zalriro.flypowersmart.activity.PersonaldataActivity;

import java.io.File;

/**
 * Handles the two choices of the photo dialog on the personal data screen: the album opens the
 * app's image chooser, and the camera opens the system capture intent. Request codes 0 and 1 let
 * the activity's result handling tell the two apart.
 */
public class PhotoPickActions implements ConfirmCallback {
    final PersonaldataActivity activity;

    public PhotoPickActions(PersonaldataActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {// first choice of ConfirmDialog3: the album
        Intent intent = new Intent(activity, ImageChooseActivity_new.class);
        intent.putExtra("classtype", "PersonaldataActivity");
        activity.startActivityForResult(intent, 0);
    }

    @Override
    public void onCancel() {// second choice: the camera
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // 判断存储卡是否可以用，可用进行存储
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {

            File PHOTO_DIR = Environment
                    .getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
            // Each capture writes to the same file name, so a new photo replaces the last one.
            File tempfile = new File(PHOTO_DIR, "image.jpg");// 直接存储到公共目录
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempfile));
        }
        activity.startActivityForResult(intent, 1);
    }
}
