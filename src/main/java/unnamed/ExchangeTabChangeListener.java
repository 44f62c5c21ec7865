/*
 * Tracks which tab the exchange pager shows: on each page selection it records an analytics event
 * named for that tab and makes the fragment's post button visible. The scroll callbacks are empty,
 * so only final selections have any effect.
 */
package unnamed;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.zalriro.flypowersmart.fragment.NewExchangeFragment;
import com.umeng.analytics.MobclickAgent;

public class ExchangeTabChangeListener implements ViewPager.OnPageChangeListener {

    final NewExchangeFragment fragment;

    public ExchangeTabChangeListener(NewExchangeFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Pages 0, 1 and 2 each send a different event name; any other page sends nothing and
        // leaves the post button as it was.
        switch (position) {
            case 0:
                MobclickAgent.onEvent(fragment.getContext(), "Moments");
                NewExchangeFragment.getPostButton(fragment).setVisibility(View.VISIBLE);
                break;
            case 1:
//                    资讯
                MobclickAgent.onEvent(fragment.getContext(), "News");
                NewExchangeFragment.getPostButton(fragment).setVisibility(View.VISIBLE);
                break;
            case 2:
//                    八卦
                MobclickAgent.onEvent(fragment.getContext(), "Gossip");
                NewExchangeFragment.getPostButton(fragment).setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
