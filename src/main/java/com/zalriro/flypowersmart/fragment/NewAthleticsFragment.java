/*
 * Hosts two pages, kill PK and ranking, in a pager that is switched by two tab headers. Tapping a
 * header restyles both labels and indicators through updateTabs, moves the pager to the matching
 * page and logs an analytics event; onResume logs another event each time the screen is shown. The
 * adapter creates each child fragment once and keeps it on this fragment, so later requests for
 * the same position get the same instance.
 */
package com.zalriro.flypowersmart.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.activity.MainActivity;
import com.zalriro.flypowersmart.views.NoChangeViewPager;
import com.umeng.analytics.MobclickAgent;

/**
 * 新的杀手、排行界面
 *
 */
public class NewAthleticsFragment extends BaseFragment implements View.OnClickListener {

    public MainActivity mainActivity;
    private View rootView;
    private RelativeLayout killPkTab, rankingTab;
    private View killPkIndicator, rankingIndicator;
    private TextView killPkLabel, rankingLabel;
    private NoChangeViewPager viewPager;
    public NewAthleticsFragment.MyPagerAdapter pagerAdapter;
    RankingFragment rankingFragment;
    KillPkFragment killPkFragment;

    private void initPager() {
        this.viewPager = (NoChangeViewPager) rootView.findViewById(R.id.page_ranking);
        // Uses the child fragment manager, so the pages' lifecycle follows this fragment rather
        // than the activity.
        pagerAdapter = new NewAthleticsFragment.MyPagerAdapter(this, getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(0);
    }

    /**
     * Index 1 highlights the first header and 2 the second: the chosen label gets the selected
     * color at size 19, and the other gets the normal color at 17. The indicator fields are bound
     * crosswise to their views (rankingIndicator holds the nearby tab's indicator), so case 1
     * shows rankingIndicator to mark the first header. Any other index changes nothing.
     */
    private void updateTabs(int index) {
        switch (index) {
            case 1:
                this.killPkLabel.setTextColor(getResources().getColor(R.color.text_color_selected));
                this.killPkLabel.setTextSize(19);
                this.rankingIndicator.setVisibility(View.VISIBLE);
                this.rankingLabel.setTextColor(getResources().getColor(R.color.text_color_normal));
                this.rankingLabel.setTextSize(17);
                this.killPkIndicator.setVisibility(View.INVISIBLE);
                break;
            case 2:
                this.killPkLabel.setTextColor(getResources().getColor(R.color.text_color_normal));
                this.killPkLabel.setTextSize(17);
                this.rankingIndicator.setVisibility(View.INVISIBLE);
                this.rankingLabel.setTextColor(getResources().getColor(R.color.text_color_selected));
                this.rankingLabel.setTextSize(19);
                this.killPkIndicator.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    private void initTabs() {
        // The header with id nearby_course_tab opens the kill-PK page and worldwide_kourse_tab
        // opens the ranking page; when editing the layout, go by these ids rather than the field
        // names.
        this.killPkTab = (RelativeLayout) rootView.findViewById(R.id.nearby_course_tab);
        this.rankingTab = (RelativeLayout) rootView.findViewById(R.id.worldwide_kourse_tab);
        this.killPkIndicator = rootView.findViewById(R.id.worldwide_kourse_tab_view_indicator);
        this.rankingIndicator = rootView.findViewById(R.id.nearby_course_tab_view_indicator);
        this.rankingLabel = (TextView) rootView.findViewById(R.id.worldwide_kourse_tab_lbl);
        this.killPkLabel = (TextView) rootView.findViewById(R.id.nearby_course_tab_lbl);
        this.killPkTab.setOnClickListener(this);
        this.rankingTab.setOnClickListener(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mainActivity = (MainActivity) getActivity();
        // Both helpers read from rootView, which onCreateView has already set before this
        // callback.
        this.initTabs();
        this.initPager();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.nearby_course_tab:
                updateTabs(1);
                viewPager.setCurrentItem(0);
                //看板页面的排行榜杀手PK
                MobclickAgent.onEvent(getContext(), "SmashPK");
                break;
            case R.id.worldwide_kourse_tab:
                updateTabs(2);
                viewPager.setCurrentItem(1);
                // 看板页面的排行榜
                MobclickAgent.onEvent(getContext(), "Ranking");
                break;
            default:
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = View.inflate(getActivity(), R.layout.fragment_new_athletics, null);
        return rootView;
    }

    @Override
    public void onResume() {
        MobclickAgent.onEvent(getContext(), "RankingPage");//看板--排行榜
        super.onResume();
    }


public static class MyPagerAdapter extends FragmentStatePagerAdapter
{
    /**
     * The adapter is a static nested class, so it reaches the parent only through this reference,
     * and it caches the two page fragments there.
     */
    final NewAthleticsFragment owner;
    
    public MyPagerAdapter(NewAthleticsFragment newathleticsfragment, FragmentManager fragmentmanager)
    {
        super(fragmentmanager);
        owner = newathleticsfragment;
    }

    public int getCount()
    {
        // Position 0 is kill PK and position 1 is ranking.
        return 2;
    }

    public Fragment getItem(int i)
    {
        BaseFragment fragment = null;
        switch (i)
        {
            case 0:
                // If the pager asks again for a page it dropped earlier, the cached instance is
                // returned instead of a new one.
                if (owner.killPkFragment == null)
                	owner.killPkFragment = new KillPkFragment();
                fragment = owner.killPkFragment;
                break;
            case 1:
                if (owner.rankingFragment == null)
                	owner.rankingFragment = new RankingFragment();
                fragment = owner.rankingFragment;
                break;
            default:
                break;
        }
        // Positions other than 0 and 1 yield null; getCount keeps the pager from asking for them.
        return fragment;
    }
}
}
