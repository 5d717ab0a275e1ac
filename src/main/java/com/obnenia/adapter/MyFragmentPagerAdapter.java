/*
 * Serves fragments to a pager from the list given at construction, in list order. The list is kept
 * by reference, so its size at each getCount call sets the page count. Every element must be a
 * Fragment.
 */
package com.obnenia.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class MyFragmentPagerAdapter extends FragmentPagerAdapter {

	private ArrayList fragments; 
		 
	@Override
	public int getCount() {
		return fragments.size();
	}

	@Override
	public Fragment getItem(int position) {
		return (Fragment) fragments.get(position);
	}

	public MyFragmentPagerAdapter(FragmentManager fm, ArrayList fragments) {
		super(fm);
		this.fragments = fragments;
	}

}
