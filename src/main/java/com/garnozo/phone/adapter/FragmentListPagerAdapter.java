package com.garnozo.phone.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import java.util.List;

public class FragmentListPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;

    /**
     * Leaves fragments null. It is private with no setter, so getItem and getCount then throw
     * NullPointerException.
     */
    public FragmentListPagerAdapter(FragmentManager fm) {
         super(fm);
    }

    public FragmentListPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
         super(fm);
         // Keeps the caller's list, so later changes to it show through getItem and getCount.
         this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
         return fragments.get(position);
    }

    @Override
    public int getCount() {
         return fragments.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
         return super.instantiateItem(container, position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }

}
