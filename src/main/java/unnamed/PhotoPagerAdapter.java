/*
 * Installs itself as the ImageView's touch listener and feeds every event to a scale detector and
 * a gesture detector, both of which call back into this object. The drawn matrix is always
 * baseMatrix (the fit-centre of the drawable) followed by zoomMatrix (user zoom and pan), combined
 * in apply(). scale mirrors the zoom factor held in zoomMatrix.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

/**
 * Makes one photo page zoomable: pinch to zoom (1x to 3x), drag when zoomed, double tap to switch
 * between 1x and 2x. update() fits the photo to the view again after its image changed.
 */
public class PhotoPagerAdapter extends GestureDetector.SimpleOnGestureListener
		implements View.OnTouchListener, ScaleGestureDetector.OnScaleGestureListener {

	private static final float MAX_SCALE = 3f;
	private final ImageView imageView;
	private final Matrix baseMatrix = new Matrix();
	private final Matrix zoomMatrix = new Matrix();
	private final Matrix drawMatrix = new Matrix();
	private final GestureDetector gestureDetector;
	private final ScaleGestureDetector scaleDetector;
	/**
	 * Current zoom factor, kept between 1 and MAX_SCALE. zoomTo scales by target/scale so that
	 * zoomMatrix's factor stays equal to this value.
	 */
	private float scale = 1f;

	public PhotoPagerAdapter(ImageView imageView) {
		this.imageView = imageView;
		imageView.setScaleType(ImageView.ScaleType.MATRIX);
		imageView.setOnTouchListener(this);
		gestureDetector = new GestureDetector(imageView.getContext(), this);
		scaleDetector = new ScaleGestureDetector(imageView.getContext(), this);
		update();
	}

	/** Fits the drawable into the view (centre inside) and resets the zoom. */
	public void update() {
		Drawable d = imageView.getDrawable();
		int w = imageView.getWidth(), h = imageView.getHeight();
		if (w == 0 || h == 0) {
			// not laid out yet: fit once it is
			imageView.post(new Runnable() {
				public void run() {
					// The size is checked again after the post because the view may still be
					// unmeasured; if it is, the fit is skipped.
					if (imageView.getWidth() > 0) {
						update();
					}
				}
			});
			return;
		}
		baseMatrix.reset();
		// A drawable without an intrinsic size, such as a plain colour, leaves baseMatrix as the
		// identity.
		if (d != null && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0) {
			baseMatrix.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()),
					new RectF(0, 0, w, h), Matrix.ScaleToFit.CENTER);
		}
		zoomMatrix.reset();
		scale = 1f;
		apply();
	}

	private void apply() {
		drawMatrix.set(baseMatrix);
		drawMatrix.postConcat(zoomMatrix);
		imageView.setImageMatrix(drawMatrix);
	}

	private void zoomTo(float target, float focusX, float focusY) {
		target = Math.max(1f, Math.min(MAX_SCALE, target));
		// Posts a relative step: going from 2x to 3x posts a factor of 1.5 about the focus point.
		// The clamp just before keeps every pinch inside 1 to 3.
		zoomMatrix.postScale(target / scale, target / scale, focusX, focusY);
		scale = target;
		// At 1x any pan left from earlier drags is dropped, so the photo snaps back to its fitted
		// position.
		if (scale == 1f) {
			zoomMatrix.reset();
		}
		apply();
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// while zoomed the pager must not take the drag away
		if (v.getParent() != null) {
			v.getParent().requestDisallowInterceptTouchEvent(scale > 1f);
		}
		scaleDetector.onTouchEvent(event);
		gestureDetector.onTouchEvent(event);
		// Returning true for every event lets both detectors receive the rest of each gesture.
		return true;
	}

	@Override
	public boolean onScale(ScaleGestureDetector detector) {
		zoomTo(scale * detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
		return true;
	}

	@Override
	public boolean onScaleBegin(ScaleGestureDetector detector) {
		return true;
	}

	@Override
	public void onScaleEnd(ScaleGestureDetector detector) {
	}

	@Override
	public boolean onDown(MotionEvent e) {
		return true;
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
		// Dragging pans only while zoomed. At 1x, onTouch does not block interception, so the
		// parent can take the drag.
		if (scale > 1f) {
			zoomMatrix.postTranslate(-dx, -dy);
			apply();
		}
		return true;
	}

	@Override
	public boolean onDoubleTap(MotionEvent e) {
		// A double tap toggles: any zoom above 1 returns to 1x, and otherwise the view zooms to 2x
		// about the tap point.
		zoomTo(scale > 1f ? 1f : 2f, e.getX(), e.getY());
		return true;
	}

	@Override
	public boolean onSingleTapConfirmed(MotionEvent e) {
		// A confirmed single tap is forwarded as a normal click, so an OnClickListener on the
		// image still fires even with this touch listener in place.
		return imageView.performClick();
	}
}
