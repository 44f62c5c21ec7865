/*
 * Opens a detail screen for one banner entry when it is clicked. The entry is looked up by the
 * position fixed at construction, in the list the adapter exposes through its static accessors.
 * Its URL, title, description, icon and ID go into an Intent with the sign "PUSH", and the
 * adapter's context starts the newsShareActivity class.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.activity.newsShareActivity;
import com.zalriro.flypowersmart.adapter.PushBunnerAdapter;

public class BannerClickListener2  implements View.OnClickListener{
    private final int position;
    final PushBunnerAdapter adapter;

    public BannerClickListener2(PushBunnerAdapter bunnerAdapter, int position) {
        adapter = bunnerAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Each field re-reads the adapter's list at click time, so the list must still hold an
        // entry at this position when the click happens.
        String title=PushBunnerAdapter.getBannerList(adapter).get(position).getTitle();
        String url = PushBunnerAdapter.getBannerList(adapter).get(position).getUrl();
        Intent intent = new Intent(PushBunnerAdapter.getContext(adapter), newsShareActivity.class);
        intent.putExtra("url",url);
        intent.putExtra("sign", "PUSH");
        // The screen title comes from a string resource; the banner's own title goes in
        // "sharetitle" instead.
        intent.putExtra("title", PushBunnerAdapter.getContext(adapter).getString(R.string.push_tittle));
        intent.putExtra("sharetitle", title);
        intent.putExtra("sharedescribeS", PushBunnerAdapter.getBannerList(adapter).get(position).getDescribe());
        intent.putExtra("file",PushBunnerAdapter.getBannerList(adapter).get(position).getIcon());
        intent.putExtra("newsId",PushBunnerAdapter.getBannerList(adapter).get(position).getID());

        PushBunnerAdapter.getContext(adapter).startActivity(intent);

    }
}
