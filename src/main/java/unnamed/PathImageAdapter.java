/*
 * Shows a list of image paths or URLs as square cells, each loaded through the shared Universal
 * Image Loader instance. Cells are reused through ImageHolder tags. The public touchListener is an
 * ImageTouchListener bound to this adapter, and it darkens or restores a cell through
 * setBrightness. getView does not attach it, so callers must attach it to the views themselves.
 */
package unnamed;

import com.nostra13.universalimageloader.core.ImageLoader;

import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.zalriro.flypowersmart.R;

import java.util.List;

public class PathImageAdapter extends BaseAdapter {
    /**
     * May be null; getCount then reports no cells, but getPath would throw if it were called.
     */
    List<String> paths;
    private LayoutInflater inflater;
    private int imageSize;

    public PathImageAdapter(List<String> paths, Context context, int imageSize) {
        this.paths = paths;
        inflater = LayoutInflater.from(context);
        this.imageSize = imageSize;
    }

    public String getPath(int position) {
        return paths.get(position);
    }

    /**
     * This is a field initializer, so it runs before the constructor body, with this adapter as
     * the owner.
     */
    public View.OnTouchListener touchListener = new ImageTouchListener(this);

    /**
     * The fifth column of each row adds brightness to red, green and blue while alpha stays as it
     * is. For example, -80 turns a channel value of 200 into 120, and results below 0 are clamped
     * to 0.
     */
    public void setBrightness(ImageView imageView, int brightness) {
        ColorMatrix matrix = new ColorMatrix();
        // 将数组中的值复制到矩阵中
        matrix.set(new float[]{1, 0, 0, 0, brightness,
                        0, 1, 0, 0, brightness,
                        0, 0, 1, 0, brightness,
                        0, 0, 0, 1, 0});
        // 把矩阵中的20个值弄到colorFilter中
        imageView.setColorFilter(new ColorMatrixColorFilter(matrix));
    }

    @Override
    public int getCount() {
        return paths == null ? 0 : paths.size();
    }

    @Override
    public Object getItem(int position) {
        return getPath(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageHolder holder = null;
        if (convertView == null) {
            holder = new ImageHolder();
            convertView = inflater.inflate(R.layout.item_image, parent, false);
            holder.image = (ImageView) convertView.findViewById(R.id.iv_course);
            ViewGroup.LayoutParams params = holder.image.getLayoutParams();
            // The size is applied only when a cell is first inflated, so a later change to
            // imageSize would not reach cells that are reused.
            params.width = imageSize;
            params.height = imageSize;
            convertView.setTag(holder);
        } else {
            holder = (ImageHolder) convertView.getTag();
        }

        String pathUrl = getPath(position);
        // The image is requested again on every bind, including binds of reused cells.
        ImageLoader.getInstance().displayImage(pathUrl,  holder.image);
        return convertView;
    }
}
