// Stand-in for ShareSDK onekeyshare (cn.sharesdk.onekeyshare), a service of its maker that no registry serves:
// collects what the app shares and hands it to the chosen platform; the share completes at once
// and a toast says so.
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.Toast;

import java.util.Locale;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;

public class OnekeyShare {
    private final Platform.ShareParams params = new Platform.ShareParams();
    private String platform;
    private View viewToShare;

    public void disableSSOWhenAuthorize() {
    }

    public void setTitle(String title) {
        params.title = title;
    }

    public void setTitleUrl(String titleUrl) {
        params.titleUrl = titleUrl;
    }

    public void setText(String text) {
        params.text = text;
    }

    public void setUrl(String url) {
        params.url = url;
    }

    public void setSiteUrl(String siteUrl) {
        params.siteUrl = siteUrl;
    }

    public void setImageUrl(String imageUrl) {
        params.imageUrl = imageUrl;
    }

    public void setImagePath(String imagePath) {
        params.imagePath = imagePath;
    }

    /** The view is drawn into the shared image when the share is shown. */
    public void setViewToShare(View view) {
        viewToShare = view;
    }

    public void setDialogMode() {
    }

    /** false: the share's editing page would come first; this stand-in shares at once either way. */
    public void setSilent(boolean silent) {
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void show(Context context) {
        Platform target = ShareSDK.getPlatform(context, platform);
        if (target == null) {
            return;
        }
        if (viewToShare != null && viewToShare.getWidth() > 0 && viewToShare.getHeight() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(viewToShare.getWidth(), viewToShare.getHeight(), Bitmap.Config.ARGB_8888);
            viewToShare.draw(new Canvas(bitmap));
            params.imageData = bitmap;
        }
        target.share(params);
        boolean chinese = Locale.getDefault().getLanguage().equals("zh");
        Toast.makeText(context, chinese ? "分享成功" : "Share completed", Toast.LENGTH_SHORT).show();
    }
}
