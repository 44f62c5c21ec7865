/*
 * Shows up to nine local photos in a grid, plus an add-button cell while fewer than nine are
 * chosen. Each getView call inflates a new cell sized imageSize. It decodes the photo file at half
 * width and height in RGB_565 and rotates it according to its EXIF orientation. setPaths replaces
 * both the list and the cell size, then refreshes the grid.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.zalriro.flypowersmart.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class PhotoGridAdapter2 extends BaseAdapter {
    private List<String> paths=new ArrayList<String>();
    private int imageSize;
    private Context context;

    public PhotoGridAdapter2(Context context, List<String> paths, int itemWidth) {
        this.imageSize = itemWidth;
        this.context = context;
        this.paths=paths;
    }

    /**
     * The add button takes the slot just after the last photo; with nine photos getCount is nine,
     * so that slot never appears.
     */
    private boolean isAddButton(int position) {
        return position == (paths == null ? 0 : paths.size());
    }
    @Override
    public int getCount() {
        // With three photos the count is 4 and cell 3 is the add button. With exactly nine the
        // count is 9, and a null list gives only the button.
        if (paths == null) {
            return 1;
        } else if (paths.size() == 9) {
            return 9;
        } else {
            return paths.size() + 1;
        }
    }

    @Override
    public Object getItem(int position) {
        // With nine paths, position maps directly to its path. Otherwise positions 1 to size map
        // to index position - 1, and position 0 or any position out of range gives null.
        if (paths != null && paths.size() == 9) {
            return paths.get(position);
        } else if (paths != null && position - 1 >= 0 && position <= paths.size()) {
            return paths.get(position - 1);
        } else {
            return null;
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint({"NewApi", "ViewHolder"})
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is ignored, so every bind inflates a new cell and decodes the bitmap again
        // on the UI thread.
        convertView = View.inflate(context, R.layout.adapter_create_image, null);
        ImageView iv = (ImageView) convertView.findViewById(R.id.iv_course);
        ViewGroup.LayoutParams params = iv.getLayoutParams();
        params.width = imageSize;
        params.height = imageSize;

        if (isAddButton(position)) {
            Logger.log("tester0608", "position=" + position);
            iv.setImageResource(R.drawable.add_btn);
        } else {
            Uri uri = Uri.fromFile(new File(paths.get(position)));
            Bitmap bitmap = decodeBitmap(uri);
            iv.setImageBitmap(bitmap);
        }

        return convertView;
    }


    /**
     * Returns 90, 180 or 270 only for the matching rotate tags. It returns 0 for every other tag
     * value, a missing tag, or a file whose EXIF data cannot be read.
     */
    private int readExifRotation(String realPath) {
        ExifInterface exif = null;
        try {
            exif = new ExifInterface(realPath);
        } catch (IOException e1) {
        }
        if (exif != null) {
            int orientation = exif.getAttributeInt(
                    ExifInterface.TAG_ORIENTATION, -1);
            if (orientation != -1) {
                // We only recognize a subset of orientation tag values.
                switch (orientation) {
                    case ExifInterface.ORIENTATION_ROTATE_90:
                        return 90;
                    case ExifInterface.ORIENTATION_ROTATE_180:
                        return 180;
                    case ExifInterface.ORIENTATION_ROTATE_270:
                        return 270;
                }
            }
        }
        return 0;
    }

    public Bitmap decodeBitmap(Uri theUri){
        Bitmap bitmap = null;
        // For a file URI, getPath gives back the filesystem path that ExifInterface needs.
        int degree = readExifRotation(theUri.getPath());
        ContentResolver resolver = context.getContentResolver();
        InputStream inputStream = null;
        try {
            inputStream = resolver.openInputStream(theUri);
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inPreferredConfig = Bitmap.Config.RGB_565;//选择解码格式
            opts.inPurgeable = true;//系统内存不足时，可回收Bitmap占用的空间
            opts.inInputShareable = true;//配合inPurgeable，以便Bitmap的内存可以被系统回收
            opts.inJustDecodeBounds = false;// 这个参数设置为true时不加载图片内容，仅返回一些解码边界和尺寸信息
            opts.inSampleSize = 2;//图片宽高的1/2
            bitmap = BitmapFactory.decodeStream(inputStream, null, opts);
            if (degree != 0) {// 根据图片方向旋转图片
                Matrix matrix = new Matrix();
                matrix.postRotate(degree);
                // The rotation is applied after downsampling. A 2000×1500 photo is decoded at
                // 1000×750, and a 90-degree rotation makes that 750×1000.
                Bitmap rotateMap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                bitmap = rotateMap;
            }
            try {
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

        } catch (FileNotFoundException e) {
            // A missing file leaves bitmap null, and setImageBitmap(null) then shows an empty
            // cell.
            e.printStackTrace();
        }
        return bitmap;
    }


    /**
     * Every cell is inflated again on the next bind, so the new width applies to all of them.
     */
    public void setPaths(List<String> paths, int width) {
        this.imageSize = width;
        this.paths = paths;
        notifyDataSetChanged();
    }
}
