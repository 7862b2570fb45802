/*
 * Pages a fixed list of fragments, with tab titles taken from a parallel string array. getItem
 * gives the fragment at a position a Bundle whose "arg" entry holds that page's title. destroyItem
 * only hides the fragment through the FragmentManager instead of removing it. Titles and fragments
 * are read at the same index, so both must have the same length and order.
 */
package com.raldazo.yishibang.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import java.util.List;

public class MyFavorableTabAdapter extends FragmentPagerAdapter {
	private String[] mStrings;
	private List<Fragment> mFragmentList;
	private FragmentManager fm;
	public MyFavorableTabAdapter(FragmentManager fm,String[] strings,List<Fragment> lists) {
		super(fm);
		this.fm = fm;
		mStrings = strings;
		mFragmentList = lists;
	}

	@Override
	public Fragment getItem(int position) {
		Bundle b = new Bundle();
		b.putString("arg", mStrings[position]);
		mFragmentList.get(position).setArguments(b);
		return mFragmentList.get(position);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		Fragment fg = mFragmentList.get(position);
		fm.beginTransaction().hide(fg).commit();
	}

	@Override
	public int getCount() {
		return mStrings.length != 0?mStrings.length:0;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		// The modulo folds any position back into the array; position 5 with three titles returns
		// the title at index 2.
		return mStrings[position % mStrings.length];
	}

}
