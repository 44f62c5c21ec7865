/*
 * Bottom sheet that shares a link, title, text and image URL through ShareSDK. The platform number
 * given to the constructor picks the target: onCreate labels the share text with it, and clicking
 * share sends to QZone (1), WeChat (2), WeChat Moments (3) or QQ (4), then dismisses. QQ and QZone
 * go through the OnekeyShare UI, while the WeChat targets share directly with ShareParams.
 * onCheckedChanged maps radio ids to the same targets.
 */
package unnamed;

import com.zalriro.flypowersmart.R;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

public class ShareDialog extends Dialog implements
		android.view.View.OnClickListener, RadioGroup.OnCheckedChangeListener {

	private Context context;
	private String url;
	private String title;
	private String text;
	private TextView cancelButton;

	private TextView shareLabel;
	/**
	 * Replaced by the constructor argument; a value outside 1–4 leaves the default label and makes
	 * share only dismiss.
	 */
	private int platform = 100;

	public ShareDialog(Context context, String url, String title, String text,
			String imageurl, int platform) {
		super(context);
		this.context = context;
		this.url = url;
		this.title = title;
		this.text = text;
		this.imageUrl = imageurl;
		this.platform = platform;
	}

	/**
	 * Sets up OnekeyShare in dialog mode, locked to one platform, with the same url as title, link
	 * and site link. ShareHelper.onShareDone is called right after show(context) returns.
	 */
	private void shareViaOneKey(String platform, String url, String title,
			String text) {
		OnekeyShare oks = new OnekeyShare();
		// 关闭sso授权
		oks.disableSSOWhenAuthorize();

		oks.setTitle(title);
		oks.setTitleUrl(url);
		oks.setImageUrl(imageUrl);
		oks.setDialogMode();

		oks.setUrl(url);
		oks.setSiteUrl(url);
		oks.setText(text);
		oks.setPlatform(platform);

		oks.show(context);

		ShareHelper.onShareDone();
	}

	/**
	 * Set in the constructor and read by both share paths for the image.
	 */
	String imageUrl;

	/**
	 * Both WeChat targets use WechatMoments.ShareParams, look up the platform by name, and call
	 * share on it directly.
	 */
	private void shareViaPlatform(String platform, String url,	String title, String text,Context context) {
		 WechatMoments.ShareParams sp = new WechatMoments.ShareParams();
		 sp.imageUrl = imageUrl;
		 sp.shareType = 4;
         sp.text = text;
         sp.title = title;
         sp.url = url;
        
         
         Platform shareWay = ShareSDK.getPlatform(context, platform);
         shareWay.share(sp);
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {

		switch (checkedId) {
		case R.id.rb_weChart_moments:
			// Moments is passed text as both title and text, the same as option 3 in onClick.
			shareViaPlatform(WechatMoments.NAME, url, text, text,context);
			break;
		case R.id.rb_weChart:
			shareViaPlatform(Wechat.NAME, url, title, text,context);
			break;
		case R.id.rb_qq:
			shareViaOneKey(QQ.NAME, url, title, text);
			break;
		case R.id.rb_qzone:
			shareViaOneKey(QZone.NAME, url, title, text);
			break;
		default:
			break;
		}

		// QQ and QZone already call onShareDone inside shareViaOneKey, so skipping them here means
		// any checked id triggers it exactly once.
		if (checkedId != R.id.rb_qq && checkedId != R.id.rb_qzone) {
			ShareHelper.onShareDone();
		}
		dismiss();

	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.tv_cancel:
			dismiss();
			break;
		case R.id.tv_share:
			// Sends to the single target fixed at construction; the number matches the label
			// chosen in onCreate.
			switch (platform) {
			case 1: // qq空间分享
				shareViaOneKey(QZone.NAME, url, title, text);
				break;
			case 2: // 微信分享
				shareViaPlatform(Wechat.NAME, url, title, text,context);
				break;
			case 3: // 朋友圈分享
				shareViaPlatform(WechatMoments.NAME, url, text, text,context);
				break;
			case 4: // qq好友分享
				shareViaOneKey(QQ.NAME, url, title, text);
				break;

			default:
				break;
			}
			dismiss();

			break;

		default:
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_share);

		cancelButton = (TextView) findViewById(R.id.tv_cancel);
		shareLabel = (TextView) findViewById(R.id.tv_share);
		cancelButton.setOnClickListener(this);
		shareLabel.setOnClickListener(this);

		// The label is the share string, a space, and the platform's name string.
		switch (platform) {
		case 1: // qq空间分享
			shareLabel.setText(context.getString(R.string.share) + " "
					+ context.getString(R.string.qzone));
			break;
		case 2: // 微信分享
			shareLabel.setText(context.getString(R.string.share) + " "
					+ context.getString(R.string.weixin_share));
			break;
		case 3: // 朋友圈分享
			shareLabel.setText(context.getString(R.string.share) + " "
					+ context.getString(R.string.weixin_monent));
			break;
		case 4: // qq好友分享
			shareLabel.setText(context.getString(R.string.share) + " "
					+ context.getString(R.string.qqhaoyou));
			break;

		default:
			break;
		}

	}

	@Override
	public void show() {
		// Full width with wrap-content height and bottom gravity, set before super.show(), so the
		// dialog appears as a sheet anchored to the bottom of the screen.
		Window window = getWindow();
		window.getDecorView().setPadding(0, 0, 0, 0);
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		window.setAttributes(lp);

		window.setWindowAnimations(R.style.DialogAnim);
		window.setGravity(Gravity.BOTTOM);
		super.show();
	}
}
