package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;

/**
 * Makes a light copy of a picture for showing in an image view: JPEG at the given quality, decoded
 * at the largest power-of-two reduction that still covers the view.
 */
public class ImageCompressor {

	public Bitmap compress(Bitmap source, int quality, ImageView target) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		source.compress(Bitmap.CompressFormat.JPEG, quality, out);
		byte[] data = out.toByteArray();
		int sample = 1;
		int w = target.getWidth(), h = target.getHeight();
		if (w > 0 && h > 0) {
			while (source.getWidth() / (sample * 2) >= w && source.getHeight() / (sample * 2) >= h) {
				sample *= 2;
			}
		}
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inSampleSize = sample;
		return BitmapFactory.decodeByteArray(data, 0, data.length, options);
	}
}
