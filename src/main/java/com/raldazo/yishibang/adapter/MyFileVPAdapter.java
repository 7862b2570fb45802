/*
 * Backs a pager whose pages are a fixed fragment list, titled from a parallel array of tab names.
 * getItem stores the tab name under "arg" in a new Bundle set on that fragment before returning
 * it. destroyItem hides the page's fragment with a committed transaction rather than removing it.
 * mTabs and mFragmentList are indexed together, so they must match in length and order.
 */
package com.raldazo.yishibang.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import java.util.List;

public class MyFileVPAdapter extends FragmentPagerAdapter {
	private String[] mTabs;
	private List<Fragment> mFragmentList;
	private FragmentManager mfm;

	public MyFileVPAdapter(FragmentManager fm,String[] strings,List<Fragment> aList) {
		super(fm);
		mfm = fm;
		mTabs = strings;
		mFragmentList = aList;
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
		Fragment f = mFragmentList.get(position);
		mfm.beginTransaction().hide(f).commit();
	}

	@Override
	public int getCount() {
		return mTabs.length!=0?mTabs.length:0;
		
	}
	
	@Override
	public CharSequence getPageTitle(int position) {
		// The modulo keeps the index inside the array; position 4 with three tabs returns the
		// title at index 1.
		return mTabs[position % mTabs.length];
	}

}
