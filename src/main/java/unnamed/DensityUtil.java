/*
 * Converts dp and sp sizes to whole pixels from the display's density factors; the three dp
 * methods give identical results through dip2px.
 */
package unnamed;

import android.content.Context;

/**
 * dp / px 换算，四舍五入到整数像素。
 */
public class DensityUtil {

	public static int dip2px(Context context, float dp) {
		float density = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before the cast rounds positive values to nearest: 3 dp at density 1.5 is 4.5
		// + 0.5, cast to 5.
		return (int) (dp * density + 0.5f);
	}

	public static int dpToPx(Context context, float dp) {
		return dip2px(context, dp);
	}

	public static int toPixels(Context context, float dp) {
		return dip2px(context, dp);
	}

	/** 按字体缩放比例（scaledDensity）换算 */
	public static int toScaledSize(Context context, float sp) {
		float scaled = context.getResources().getDisplayMetrics().scaledDensity;
		return (int) (sp * scaled + 0.5f);
	}
}
