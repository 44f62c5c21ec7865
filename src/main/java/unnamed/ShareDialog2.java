/*
 * Bottom-sheet share dialog. Choosing a radio option shares the url, title, text and image url
 * given to the constructor on one platform, then closes the dialog. The WeChat options go through
 * shareWithSdk, which calls the platform's share directly, while QZone and QQ go through
 * shareByOneKey, which opens the one-key share UI in dialog mode. The cancel view only dismisses.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.zalriro.flypowersmart.R;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

public class ShareDialog2 extends Dialog implements
	View.OnClickListener, RadioGroup.OnCheckedChangeListener {
    private RadioGroup shareGroup;
    private TextView cancelView;

    private Context context;
	private String url;
	private String title;
	private String text;
	String imageUrl;
    
    public ShareDialog2(Context context, String url, String title, String text, String imageUrl) {
	super(context);
	this.context = context;
	this.url = url;
	this.title = title;
	this.text = text;
	this.imageUrl = imageUrl;
    }

    /**
     * The same url fills the title, page and site links, and the image comes from the imageUrl
     * field rather than a parameter.
     */
    private void shareByOneKey(String platformName, String url, String title,
	    String text) {
	OnekeyShare oks = new OnekeyShare();
	// 关闭sso授权
	oks.disableSSOWhenAuthorize();

	oks.setTitle(title);
	oks.setTitleUrl(url);
	oks.setUrl(url);
	oks.setSiteUrl(url);
	oks.setText(text);

	oks.setImageUrl(this.imageUrl);

	oks.setDialogMode();
	oks.setPlatform(platformName);
	oks.show(context);

	ShareHelper.afterShare();
    }

    /**
     * Uses WechatMoments.ShareParams for both WeChat platforms; shareType is fixed at 4, and which
     * picks the platform by name.
     */
    private void shareWithSdk(String which, String url, String title, String text, Context context)
    {
	// 1、设置分享的内容
	WechatMoments.ShareParams sp = new WechatMoments.ShareParams();
	sp.imageUrl = this.imageUrl;
	sp.shareType = 4;
	sp.text = text;
	sp.title = title;
	sp.url = url;
	
	// 2、获取平台并分享
	Platform platform = ShareSDK.getPlatform(context, which);
	platform.share(sp);
    }
    
    @Override
	public void onCheckedChanged(RadioGroup arg0, int checkedId) {
	// Unlisted ids share nothing but still run afterShare and dismiss.
	switch (checkedId) {
	case R.id.radio0:
	    shareWithSdk(Wechat.NAME, url, title, text, context);
	    break;
	case R.id.radio1:
	    shareByOneKey(QZone.NAME, url, title, text);
	    break;
	case R.id.radio2:
	    shareWithSdk(WechatMoments.NAME, url, text, text, context);
	    break;
	case R.id.radio3:
	    shareByOneKey(QQ.NAME, url, title, text);
	    break;
	}

	ShareHelper.afterShare();
	dismiss();
    }

    @Override
    public void onClick(View arg0) {
	switch (arg0.getId()) {
	case R.id.share_cancel_view:
	    this.dismiss();
	    break;
	}
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
	// The listeners are attached here because the views exist only after setContentView.
	super.onCreate(savedInstanceState);
	setContentView(R.layout.share_dialog);

	shareGroup = (RadioGroup) findViewById(R.id.share_group);
	cancelView = (TextView) findViewById(R.id.share_cancel_view);

	shareGroup.setOnCheckedChangeListener(this);
	cancelView.setOnClickListener(this);
    }

    @Override
    public void show() {
	// Window attributes are set before super.show(): full width, content height, pinned to the
	// bottom, with BottomDialogStyle animations.
	Window wind = this.getWindow();
	wind.getDecorView().setPadding(0, 0, 0, 0);
	WindowManager.LayoutParams lp = wind.getAttributes();
	lp.width = WindowManager.LayoutParams.MATCH_PARENT;
	lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
	wind.setAttributes(lp);
	wind.setWindowAnimations(R.style.BottomDialogStyle);
	wind.setGravity(Gravity.BOTTOM);
	super.show();
    }
}
