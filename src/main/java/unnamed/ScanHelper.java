package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.zalriro.flypowersmart.R;

/**
 * Scans a member's QR code to add the friend: hands over to a barcode scanner app (the ZXing scan
 * intent), which opens the code's link itself.
 */
public class ScanHelper {

	public static void openScanner(Context context) {
		Intent intent = new Intent("com.google.zxing.client.android.SCAN");
		intent.putExtra("SCAN_MODE", "QR_CODE_MODE");
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		try {
			context.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(context, R.string.scan_no_scanner, Toast.LENGTH_SHORT).show();
		}
	}
}
