package unnamed;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;

/**
 * Text with one part standing out: that part of the whole text is set bold at the given size (px).
 */
public class SpanUtil {

	public static SpannableString buildSpan(String part, String whole, int sizePx) {
		SpannableString span = new SpannableString(whole);
		int start = whole.indexOf(part);
		if (start >= 0 && part.length() > 0) {
			int end = start + part.length();
			span.setSpan(new AbsoluteSizeSpan(sizePx), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
			span.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		}
		return span;
	}
}
