/*
 * Rounds and formats decimals and reduces lists of numeric strings; average and max parse each
 * entry with toFloat, so null or non-numeric entries count as 0.
 */
package unnamed;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;
import java.util.Locale;

/**
 * 小数的取舍、格式化，以及数字字符串列表的平均值和最大值。
 */
public class FloatUtils {

	/** 四舍五入到 scale 位小数，例如 round(0.3333f, 2) = 0.33 */
	public static Float round(float value, int scale) {
		// NaN and infinity have no BigDecimal form, so they come back as 0.
		if (Float.isNaN(value) || Float.isInfinite(value)) {
			return 0f;
		}
		// Going through Float.toString keeps the float's short decimal form, so 2.675f rounds to
		// 2.68 instead of following its binary value.
		return new BigDecimal(Float.toString(value)).setScale(scale, RoundingMode.HALF_UP).floatValue();
	}

	/** 保留一位小数的文字，例如 12.345 -> "12.3" */
	public static String format(double value) {
		return String.format(Locale.US, "%.1f", value);
	}

	/** 字符串转 float，不是数字时为 0 */
	public static float toFloat(String value) {
		if (value == null) {
			return 0f;
		}
		try {
			return Float.parseFloat(value.trim());
		} catch (NumberFormatException e) {
			return 0f;
		}
	}

	public static float toFloat(double value) {
		return (float) value;
	}

	/** 数字字符串列表的平均值（取整）；空列表为 0 */
	public static int average(List<String> values) {
		if (values == null || values.isEmpty()) {
			return 0;
		}
		float sum = 0;
		for (String v : values) {
			sum += toFloat(v);
		}
		// Example: ["1", "2", "x"] sums to 3 over 3 entries, giving 1.
		return Math.round(sum / values.size());
	}

	/** 数字字符串列表的最大值（取整）；空列表为 0 */
	public static int max(List<String> values) {
		// Starting from 0 means an all-negative list gives 0, as a null or empty one does.
		float max = 0;
		if (values != null) {
			for (String v : values) {
				max = Math.max(max, toFloat(v));
			}
		}
		return Math.round(max);
	}
}
