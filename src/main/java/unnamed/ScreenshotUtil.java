/*
 * Renders a ScrollView's full content into a bitmap and writes bitmaps as PNG files on external
 * storage. captureScrollView sums the children's heights so the bitmap covers the scrolled-off
 * part too, and saveBitmap returns the saved file's path, or null when the file cannot be opened
 * for writing.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Environment;
import android.widget.ScrollView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ScreenshotUtil {


    public static Bitmap captureScrollView(ScrollView scrollView) {
        int h = 0;
        Bitmap bitmap = null;
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            h += scrollView.getChildAt(i).getHeight();
            // This recolours every child permanently, not just in the capture, so the on-screen
            // view keeps the new background afterwards.
            scrollView.getChildAt(i).setBackgroundColor(Color.parseColor("#2E5D65"));
        }

        // If the children's total height or the view's width is 0, the Bitmap.createBitmap call
        // below throws IllegalArgumentException. RGB_565 stores no alpha channel.
        Logger.debug("ContuineToTrainActivity", scrollView.getChildCount() + "");

        // 创建对应大小的bitmap
        bitmap = Bitmap.createBitmap(scrollView.getWidth(), h,
                Bitmap.Config.RGB_565);
        final Canvas canvas = new Canvas(bitmap);
        scrollView.draw(canvas);
        return bitmap;
    }

    /**
     * 创建所需文件夹并将图片保存为png文件，返回文件路径
     */
    public static String saveBitmap(String name, Bitmap bitmap) {
        String savePath = Environment.getExternalStorageDirectory()
                + File.separator + "kulangxiaoyu" + File.separator;
        // 转存为png格式图片
        File file = new File(savePath + name + ".png");
        File path = new File(savePath);
        // Failures from mkdirs or createNewFile are swallowed; only the FileOutputStream open
        // below decides between returning null and carrying on.
        try {
            if (!path.exists()) {
                path.mkdirs();
            }
            file.createNewFile();
        } catch (IOException e) {
        }
        FileOutputStream out = null;
        try {
            // Opening the stream truncates any existing file with the same name, so a repeated
            // name overwrites the earlier image.
            out = new FileOutputStream(file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        }

        // PNG is lossless, so the quality value 100 has no effect on the output.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        try {
            out.flush();
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file.getAbsolutePath();
    }
}
