package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.Toast;

import com.zalriro.flypowersmart.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import cn.sharesdk.onekeyshare.OnekeyShare;
import de.greenrobot.event.EventBus;

/**
 * 分享助手. The share screens draw their card (the member's data, QR code ...) in a view; this
 * captures the view as it is on screen, saves it as the JPEG at AppConstants.shareImagePath and
 * hands that image to OnekeyShare for the chosen platform (the screens' callers name this one
 * action shareView, shareWithView, shareCapturedView, shareViewImage or share).
 * After a share went out, or its follow-up screen came back, the callers report it (onShareDone,
 * and the other no-argument names): the points pages are told to reload the tasks and prizes
 * (EventBus ListItem flags 21, index 1), since a share counts for the share task.
 */
public class ShareHelper {

	/** Captures view, saves it and opens the share of that image on platform (a toast if it could not be saved). */
	public static void shareView(Context context, String platform, OnekeyShare oks, View view) {
		File file = new File(AppConstants.shareImagePath);
		file.getParentFile().mkdirs();
		if (file.exists()) {
			file.delete();
		}
		try {
			Bitmap bitmap = ProtocolUtils.captureView(view);
			FileOutputStream out = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
			out.close();
		} catch (IOException e) {
			Logger.info("ShareHelper", "capture not saved: " + e.getMessage());
		}
		if (!file.exists()) {
			Toast.makeText(context, R.string.screenshot_failed, Toast.LENGTH_SHORT).show();
			return;
		}
		oks.setImagePath(file.getAbsolutePath());
		oks.setDialogMode();
		oks.setPlatform(platform);
		oks.show(context);
		onShareDone();
	}

	public static void shareWithView(Context context, String platform, OnekeyShare oks, View view) {
		shareView(context, platform, oks, view);
	}

	public static void shareCapturedView(Context context, String platform, OnekeyShare oks, View view) {
		shareView(context, platform, oks, view);
	}

	public static void shareViewImage(Context context, String platform, OnekeyShare oks, View view) {
		shareView(context, platform, oks, view);
	}

	public static void share(Context context, String platform, OnekeyShare oks, View view) {
		shareView(context, platform, oks, view);
	}

	/** A share went out: the points pages reload their tasks and prizes. */
	public static void onShareDone() {
		EventBus.getDefault().post(new ListItem("", 1, 21));
	}

	public static void clearCache() {
		onShareDone();
	}

	public static void reset() {
		onShareDone();
	}

	public static void resetShareState() {
		onShareDone();
	}

	public static void finishShare() {
		onShareDone();
	}

	public static void afterShare() {
		onShareDone();
	}

	public static void share() {
		onShareDone();
	}

	public static void initialize() {
		onShareDone();
	}
}
