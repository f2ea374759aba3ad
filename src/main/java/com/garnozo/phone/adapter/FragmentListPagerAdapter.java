package com.garnozo.phone.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.p;
import android.support.v4.app.x;
import android.view.ViewGroup;

import java.util.List;

public class FragmentListPagerAdapter extends x {
    private List<Fragment> fragments;

    /**
     * Leaves fragments null. It is private with no setter, so a(int) and b() then throw
     * NullPointerException.
     */
    public FragmentListPagerAdapter(p fm) {
         super(fm);
    }

    public FragmentListPagerAdapter(p fm, List<Fragment> fragments) {
         super(fm);
         // Keeps the caller's list, so later changes to it show through a(int) and b().
         this.fragments = fragments;
    }

    @Override
    public Fragment a(int position) {
         return fragments.get(position);
    }

    @Override
    public int b() {
         return fragments.size();
    }

    @Override
    public Object a(ViewGroup container, int position) {
         return super.a(container, position);
    }

    @Override
    public void a(ViewGroup container, int position, Object object) {
    }

}
