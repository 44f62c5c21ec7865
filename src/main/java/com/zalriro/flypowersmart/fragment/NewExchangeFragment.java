/*
 * Shows the community section as a tabbed pager whose pages come from the nested MyPagerAdapter,
 * with a button that opens the post screen. onCreateView must run before onActivityCreated,
 * because the second one looks up the pager, tab strip and post button inside rootView, which the
 * first one sets. The adapter caches each page fragment in a field of this outer fragment, so
 * every request for the same index returns the same instance. After a post returns with data,
 * onActivityResult posts the string "PostActivity" on the EventBus, which NewExchange_Trends
 * handles by reloading its first page. It then switches to tab 1 and can open a share dialog.
 */
package com.zalriro.flypowersmart.fragment;

import de.greenrobot.event.EventBus;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.activity.MainActivity;
import com.zalriro.flypowersmart.activity.newactivity.PostActivity0608;
import com.zalriro.flypowersmart.app.MyApplication;
import com.zalriro.flypowersmart.views.PagerSlidingTabStrip;
import com.umeng.analytics.MobclickAgent;

import unnamed.ExchangeTabChangeListener;
import unnamed.ShareDialog;

/**
 * 交流模块主Fragment
 *
 */
public class NewExchangeFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Assigned in onCreateView and read in onActivityCreated; it is null before the view is
     * inflated.
     */
    private View rootView;

    public NewExchangeFragment() {
    }

    public MainActivity mainActivity;
    /**
     * The field is static, so it holds the pager of whichever instance ran onActivityCreated most
     * recently, and onActivityResult uses that pager.
     */
    public static ViewPager viewPager;

    private DisplayMetrics displayMetrics;
    private PagerSlidingTabStrip tabStrip;
    public NewExchangeFragment.MyPagerAdapter pagerAdapter;

    private ImageView postButton;

    /**
     * Must match the case 10 label in onActivityResult; if only one of them changes, results from
     * the post screen are ignored.
     */
    private static int postRequestCode = 10;

    /**
     * Sizes are converted from dp or sp to pixels with displayMetrics, so displayMetrics must be
     * assigned before this runs. At a density and scale of 2.0, the 3dp indicator becomes 6 px,
     * the 17sp text becomes 34 px, and the 0dp underline stays 0 px.
     */
    private void configureTabStrip() {


        if (MyApplication.getInstance().isChinaCountry) {
            tabStrip.setShouldExpand(false);
        } else {

            tabStrip.setShouldExpand(true);
        }


        tabStrip.setDividerColor(Color.TRANSPARENT);
        tabStrip.setUnderlineHeight((int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 0f, displayMetrics));
        tabStrip.setUnderlineColorResource(R.color.gray_ebe8e8);
        tabStrip.setIndicatorHeight((int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 3f, displayMetrics));
        tabStrip.setTextSize((int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP, 17f, displayMetrics));
        tabStrip.setIndicatorColor(Color.parseColor("#ff6900"));
        tabStrip.setSelectedTextColor(Color.parseColor("#ff6900"));
        tabStrip.setTextColor(getResources().getColor(R.color.gray_646363));
        tabStrip.setTabBackground(0);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The cast assumes the host activity is a MainActivity; any other host throws
        // ClassCastException here.
        mainActivity = (MainActivity) getActivity();


        displayMetrics = getResources().getDisplayMetrics();

        viewPager = (ViewPager) rootView.findViewById(R.id.pairs_viewPager);
        tabStrip = (PagerSlidingTabStrip) rootView
                .findViewById(R.id.pairs_tabStrip);
        postButton = (ImageView) rootView.findViewById(R.id.post_button);

        // The adapter uses the child fragment manager, so the pages are nested inside this
        // fragment. It also receives this fragment so it can cache the page instances in its
        // fields.
        pagerAdapter = new NewExchangeFragment.MyPagerAdapter(this,
                getChildFragmentManager());
        viewPager.setCurrentItem(0);
        viewPager.setAdapter(pagerAdapter);
        tabStrip.setViewPager(viewPager);
        tabStrip.setOnPageChangeListener(new ExchangeTabChangeListener(this));

        configureTabStrip();
        postButton.setOnClickListener(this);

    }

    /**
     * The adapter creates these lazily in getItem. They live as long as this fragment instance, so
     * each tab keeps one page object.
     */
    PushedFragment0608 pushedFragment;
    NewExchange_Trends trendsFragment;
    NewExchange_information_0608 informationFragment;

    /**
     * A static accessor for the private postButton; it returns null until onActivityCreated has
     * run.
     */
    public static ImageView getPostButton(NewExchangeFragment newExchangeFragment) {
        return newExchangeFragment.postButton;
    }

    /**
     * Only request code 10 is handled and resultCode is not checked, so any non-null Intent counts
     * as a finished post. A missing SHAREID extra defaults to 100, which suppresses the share
     * dialog. For example, SHAREID 3 opens ShareDialog with the URL, TITLE and PICURL extras.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        String url;
        String iconUrl;
        String text;
        int shareID;

        switch (requestCode) {

            case 10:
                if (data != null) {
                    // NewExchange_Trends matches this exact string in onEventMainThread(String),
                    // resets its page to 1 and reloads.
                    EventBus.getDefault().post("PostActivity");
                    viewPager.setCurrentItem(1);

                    url = data.getStringExtra("URL");
                    text = data.getStringExtra("TITLE");
                    iconUrl = data.getStringExtra("PICURL");
                    shareID = data.getIntExtra("SHAREID", 100);

                    String siteName;

                    // The site name passed to the share dialog depends only on the application's
                    // country flag.
                    if (MyApplication.getInstance().isChinaCountry) {
                        siteName = "明波运动";
                    } else {
                        siteName = "Brightwave";
                    }

                    if (shareID != 100) {
                        ShareDialog shareDialog = new unnamed.ShareDialog(getActivity(), url, text, siteName, iconUrl, shareID);
                        shareDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        shareDialog.show();
                    }

                }
                break;

            default:
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates with no parent and attach set to false, so the root view does not take layout
        // parameters from the container.
        rootView = inflater.inflate(R.layout.activity_main_exchange, null, false);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Records the analytics event on every resume, not only on the first display.
        MobclickAgent.onEvent(getContext(), "CommunicationPage");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.post_button:
                startActivityForResult(new Intent(getActivity(), PostActivity0608.class),
                        postRequestCode);
                break;
        }
    }


/**
 * getCount limits the pager to the first two titles when the country flag is false, so the
 * information page is reachable only when the flag is true. getItem maps index 0 to the pushed
 * page, 1 to trends and 2 to information.
 */
public static class MyPagerAdapter extends FragmentStatePagerAdapter {

    final NewExchangeFragment fragment;
    private final String[] titles;

    public MyPagerAdapter(NewExchangeFragment exchangeFragment, FragmentManager fm) {
        super(fm);
        fragment = exchangeFragment;
        // Titles are read once from string resources at construction, which requires the fragment
        // to be attached; here it is built in onActivityCreated.
        titles = (new String[] {
                exchangeFragment.getString(R.string.exchange_tab_recommended), exchangeFragment.getString(R.string.exchange_tab_trends), exchangeFragment.getString(R.string.exchange_tab_info)
        });
    }

    @Override
    public CharSequence getPageTitle(int i)
    {
        // i stays below 3 because getCount never returns more than titles.length.
        return titles[i];
    }

    @Override
    public int getCount()
    {
        if (!MyApplication.getInstance().isChinaCountry)
        {
            return 2;
        } else
        {
            return titles.length;
        }
    }

    @Override
    public Fragment getItem(int i)
    {
        BaseFragment basefragment;
        basefragment = null;
        // Index 2 breaks out of the switch to the information-page code after it. Any index other
        // than 0, 1 or 2 takes the default branch and returns null.
        switch (i)
        {
        default:
            return basefragment;

        case 0:
            if (fragment.pushedFragment == null)
            {
                fragment.pushedFragment = new PushedFragment0608();
            }
            return fragment.pushedFragment;

        case 1:
            if (fragment.trendsFragment == null)
            {
                fragment.trendsFragment = new NewExchange_Trends();
            }
            return fragment.trendsFragment;

        case 2:
            break;
        }
        if (fragment.informationFragment == null)
        {
            fragment.informationFragment = new NewExchange_information_0608();
        }
        return fragment.informationFragment;
    }
}
}
