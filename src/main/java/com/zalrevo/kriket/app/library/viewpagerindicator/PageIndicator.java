/*
 * Page-change listener contract for an indicator bound to a ViewPager, optionally at a start
 * position, that selects pages, forwards page events and refreshes.
 */
package com.zalrevo.kriket.app.library.viewpagerindicator;

import android.support.v4.view.ViewPager;

public interface PageIndicator extends ViewPager.OnPageChangeListener {
    
    void setViewPager(ViewPager view);
    
    void setViewPager(ViewPager view, int initialPosition);
    
    void setCurrentItem(int item);
    
    void setOnPageChangeListener(ViewPager.OnPageChangeListener listener);
    
    void notifyDataSetChanged();
    
}
