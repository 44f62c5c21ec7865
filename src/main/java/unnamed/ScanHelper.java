package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.zalriro.flypowersmart.R;

/**
 * Scans a member's QR code to add the friend: hands over to a barcode scanner app (ZXing's, opened
 * as an app rather than by its scan intent, which would hand the code back to a caller that cannot
 * take it), which shows the code and opens its link itself.
 */
public class ScanHelper {

	public static void openScanner(Context context) {
		Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_LAUNCHER);
		intent.setPackage("com.google.zxing.client.android");
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		try {
			context.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(context, R.string.scan_no_scanner, Toast.LENGTH_SHORT).show();
		}
	}
}
