package com.zalriro.flypowersmart.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

public class NewAthleticsFragment$MyPagerAdapter extends FragmentStatePagerAdapter
{
    final NewAthleticsFragment owner;
    
    public NewAthleticsFragment$MyPagerAdapter(NewAthleticsFragment newathleticsfragment, FragmentManager fragmentmanager)
    {
        super(fragmentmanager);
        owner = newathleticsfragment;
    }

    public int getCount()
    {
        return 2;
    }

    /**
     * Fragments are cached on the owner, so every call for a position returns the same instance.
     * Positions other than 0 and 1 return null, which getCount never allows.
     */
    public Fragment getItem(int i)
    {
        BaseFragment obj = null;
        switch (i)
        {
            case 0:
                if (owner.killPkFragment == null)
                	owner.killPkFragment = new KillPkFragment();
                obj = owner.killPkFragment;
                break;
            case 1:
                if (owner.rankingFragment == null)
                	owner.rankingFragment = new RankingFragment();
                obj = owner.rankingFragment;
                break;
            default:
                break;
        }
        return obj;
    }
}
