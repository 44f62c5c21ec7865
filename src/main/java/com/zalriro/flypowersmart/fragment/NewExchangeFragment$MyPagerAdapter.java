package com.zalriro.flypowersmart.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.zalriro.flypowersmart.app.MyApplication;

public class NewExchangeFragment$MyPagerAdapter extends FragmentStatePagerAdapter {

    final NewExchangeFragment fragment;
    private final String[] titles;

    public NewExchangeFragment$MyPagerAdapter(NewExchangeFragment exchangeFragment, FragmentManager fm) {
        super(fm);
        fragment = exchangeFragment;
        titles = (new String[] {
                exchangeFragment.getString(0x7f0706d0), exchangeFragment.getString(0x7f0706d1), exchangeFragment.getString(0x7f07044c)
        });
    }

    @Override
    public CharSequence getPageTitle(int i)
    {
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
