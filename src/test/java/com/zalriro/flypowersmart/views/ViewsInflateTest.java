/*
 * Inflates every layout file in the module's res/layout directory into a fresh frame inside a
 * Robolectric activity, then measures, lays it out and draws it on one shared 1080x1920 canvas,
 * collecting failures so one run reports every broken layout.
 */
package com.zalriro.flypowersmart.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ViewsInflateTest {
	/**
	 * Every layout under src/main/res/layout (the app's code uses each of them) inflates with its
	 * custom views, measures, lays out and draws on a phone-sized screen.
	 */
	@Test
	public void everyAppLayoutInflatesMeasuresAndDraws() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// The relative path resolves against the working directory, so the test must run from the
		// module root.
		String[] files = new File("src/main/res/layout").list();
		assertTrue("no layouts found", files != null && files.length > 0);
		Arrays.sort(files);
		StringBuilder failed = new StringBuilder();
		Canvas canvas = new Canvas(Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888));
		for (String file : files) {
			String name = file.replaceFirst("\\.xml$", "");
			// An unknown name yields id 0, which makes inflate throw and lands in the failure
			// list.
			int id = activity.getResources().getIdentifier(name, "layout", activity.getPackageName());
			try {
				FrameLayout root = new FrameLayout(activity);
				LayoutInflater.from(activity).inflate(id, root, true);
				root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
						View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
				root.layout(0, 0, 1080, 1920);
				root.draw(canvas);
			} catch (Throwable e) {
				Throwable cause = e;
				// The deepest cause names the real error rather than its wrapping exception.
				while (cause.getCause() != null) {
					cause = cause.getCause();
				}
				failed.append(name).append(": ").append(cause).append('\n');
			}
		}
		// Comparing against "" puts every failing layout in the assertion message.
		assertEquals("layouts that failed:\n" + failed, "", failed.toString());
	}
}
