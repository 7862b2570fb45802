/*
 * Provides ViewPager pages from a fixed fragment list, with tab titles from a parallel string
 * array. getCount follows the array, so the list needs at least as many fragments as there are
 * titles, and getItem hands each fragment its title as the "arg" string argument.
 */
package com.raldazo.yishibang.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import java.util.List;

public class ServiceVP_Adapter extends FragmentPagerAdapter {

    private FragmentManager mFm;
    private String[] mStrings;
    private List<Fragment> mFragmentList;

    public ServiceVP_Adapter(FragmentManager fm, String[] strings, List<Fragment> fragmentList) {
        super(fm);
        mFm = fm;
        mStrings = strings;
        mFragmentList = fragmentList;
    }

    @Override
    public Fragment getItem(int position) {
        Bundle bundle = new Bundle();
        // A new Bundle is built on each call, so the fragment's arguments hold only the title for
        // its position.
        bundle.putString("arg", mStrings[position]);
        mFragmentList.get(position).setArguments(bundle);
        return mFragmentList.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Detached like any FragmentPagerAdapter page, so instantiateItem's attach shows it again.
        super.destroyItem(container, position, object);
    }

    @Override
    public int getCount() {
        // Both branches give the array length, so an empty array yields 0 pages.
        return mStrings.length != 0 ? mStrings.length : 0;
    }


    @Override
    public CharSequence getPageTitle(int position) {
        // The modulo wraps positions past the array end, e.g. position 4 with 3 titles gives title
        // 1.
        return mStrings[position % mStrings.length];
    }

}
