/*
 * Runnable that moves the fragment's banner pager forward one page and posts itself again on the
 * fragment's handler every three seconds.
 */
package unnamed;

import com.zalriro.flypowersmart.fragment.PushedFragment0608;

public class BannerAutoScroller2 implements Runnable {

    final PushedFragment0608 fragment;

    public BannerAutoScroller2(PushedFragment0608 fragment) {
        this.fragment = fragment;
    }

    public void run() {
        // The index is wrapped first: with 3 banners, a stored 3 becomes 0, so the pager cycles.
        PushedFragment0608.setBannerIndex(fragment, PushedFragment0608.getBannerIndex(fragment) % PushedFragment0608.getBannerList(fragment).size());
        fragment.handler.postDelayed(this, 3000L);
        PushedFragment0608.getBannerPager(fragment).setCurrentItem(PushedFragment0608.getBannerIndex(fragment));
        PushedFragment0608.setBannerIndex(fragment, PushedFragment0608.getBannerIndex(fragment) + 1);
    }
}
