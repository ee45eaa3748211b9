package com.ixlavio.scolarit.coba.utils;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager adapter over a list of fragments, each with a tab title and an analytics title.
 */
public class ViewPagerAdapter extends FragmentPagerAdapter {

    private final List<Fragment> mFragmentList = new ArrayList<>();
    private final List<String> mTitleList = new ArrayList<>();
    private final List<String> mTrackTitleList = new ArrayList<>();
    private final List<Long> mIdList = new ArrayList<>();
    /**
     * Id of the next added page. It keeps counting after reset(), so new pages never reuse the
     * fragments of the removed ones.
     */
    private long mNextId = 0;

    public ViewPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    /**
     * Adds a page whose analytics title is its tab title.
     */
    public void addFragment(Fragment fragment, String title) {
        addFragment(fragment, title, title);
    }

    public void addFragment(Fragment fragment, String title, String trackTitle) {
        mFragmentList.add(fragment);
        mTitleList.add(title);
        mTrackTitleList.add(trackTitle);
        mIdList.add(mNextId++);
    }

    /**
     * Removes every page; call notifyDataSetChanged after adding the new ones.
     */
    public void reset() {
        mFragmentList.clear();
        mTitleList.clear();
        mTrackTitleList.clear();
        mIdList.clear();
    }

    public String getTrackTitle(int position) {
        return mTrackTitleList.get(position);
    }

    @Override
    public Fragment getItem(int position) {
        return mFragmentList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return mIdList.get(position);
    }

    @Override
    public int getItemPosition(Object object) {
        // Pages no longer in the list are removed from the pager.
        int position = mFragmentList.indexOf(object);
        return (position >= 0) ? position : POSITION_NONE;
    }

    @Override
    public int getCount() {
        return mFragmentList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitleList.get(position);
    }
}
