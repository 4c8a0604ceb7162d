/*
 * Feeds a pager with a fixed list of fragments and their tab titles, which come from either a
 * String array or a String list depending on the constructor used. getItem and getCount read
 * straight from the fragment list, and getPageTitle looks in whichever title source was set.
 */
package com.bellanix.huaxia.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * 文件描述：默认的Fragment的适配器
 */

public class DefultTablayoutAdapter extends FragmentPagerAdapter{
    private ArrayList<? extends Fragment> mFragmentList;
    private String[] mTabTxts;
    ArrayList<String> mTabTxtList;

    public DefultTablayoutAdapter(FragmentManager fm, ArrayList<? extends Fragment> mFragmentList, String[] mTabTxts) {
        super(fm);
        this.mFragmentList = mFragmentList;
        this.mTabTxts = mTabTxts;
    }

    public DefultTablayoutAdapter(FragmentManager fm, ArrayList<Fragment> mFragmentList,ArrayList<String> mTabTxtList) {
        super(fm);
        this.mFragmentList = mFragmentList;
        this.mTabTxtList = mTabTxtList;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragmentList.get(position);
    }


    @Override
    public int getCount() {
        return mFragmentList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Only the second constructor sets mTabTxtList, so null here means the titles come from
        // the array. Whichever source is used must have at least as many entries as the fragment
        // list, or a position past its end throws.
        if (mTabTxtList == null){
            return mTabTxts[position];
        }
        return mTabTxtList.get(position);

    }

}
