/*
 * Exposes one method to page JavaScript through the JavascriptInterface annotation: jumpClientLive
 * logs the call and starts VedioDrecitActivity with the given URL under the URL extra, launched
 * from the seeding fragment.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.webkit.JavascriptInterface;

import com.zalriro.flypowersmart.activity.VedioDrecitActivity;
import com.zalriro.flypowersmart.fragment.NewExchange_DrecitSeeding;

public class VideoJsInterface {

    final NewExchange_DrecitSeeding seeding;
    private Context context;
    
    public VideoJsInterface(NewExchange_DrecitSeeding seeding, Context context) {

        this.seeding = seeding;
        this.context = context;
    }
    @JavascriptInterface
    public void jumpClientLive(String url) {
        Logger.info( "========================", "调用成功jumpClientLive");
        Intent jumpIntent = new Intent(seeding.getContext(), VedioDrecitActivity.class);
        jumpIntent.putExtra("URL", url);
        seeding.startActivity(jumpIntent);

    }
}
