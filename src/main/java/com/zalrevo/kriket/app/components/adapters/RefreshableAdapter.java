/*
 * Pager adapter base on FragmentStatePagerAdapter that can also hold a second PagerAdapter through
 * a getter and setter. Each subclass supplies its own refresh().
 */
package com.zalrevo.kriket.app.components.adapters;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;

public abstract class RefreshableAdapter extends FragmentStatePagerAdapter  {
	
	private PagerAdapter pageAdapter;

	public RefreshableAdapter(FragmentManager fm) {
		super(fm);
	}
	
	public PagerAdapter getPageAdapter() {
		return pageAdapter;
	}

	public void setPageAdapter(PagerAdapter pageAdapter) {
		this.pageAdapter = pageAdapter;
	}

	public abstract void refresh();
	
}
