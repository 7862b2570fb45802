/*
 * Serves a fixed fragment list to a pager, with page titles from a matching string array. Each
 * getItem call sets a fresh Bundle on the fragment at that position, carrying its title under
 * "arg". destroyItem hides the fragment through mFm instead of removing it. Both collections are
 * read at the same position, so their lengths and order must agree.
 */
package com.raldazo.yishibang.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import java.util.List;

public class MyIntend_Adapter extends FragmentPagerAdapter {
	private String[] mTabs;
	private FragmentManager mFm;
	private List<Fragment> mFragmentList;

	public MyIntend_Adapter(FragmentManager fm,String[] strings,List<Fragment> lists) {
		super(fm);
		mFm = fm;
		mTabs = strings;
		mFragmentList = lists;
	}

	@Override
	public Fragment getItem(int position) {
		Bundle b = new Bundle();
		b.putString("arg", mTabs[position]);
		mFragmentList.get(position).setArguments(b);
		return mFragmentList.get(position);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		Fragment fg = mFragmentList.get(position);
		mFm.beginTransaction().hide(fg).commit();
	}

	@Override
	public int getCount() {
		return mTabs.length != 0?mTabs.length:0;
	}
	
	@Override
	public CharSequence getPageTitle(int position) {
		// The modulo wraps positions past the end; position 3 with two tabs returns the title at
		// index 1.
		return mTabs[position % mTabs.length];
	}

}
