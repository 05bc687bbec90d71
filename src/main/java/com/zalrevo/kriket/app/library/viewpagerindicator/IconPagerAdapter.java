package com.zalrevo.kriket.app.library.viewpagerindicator;

/**
 * Supplies a drawable resource id for each page index; getCount gives how many indices exist.
 */
public interface IconPagerAdapter {
    /**
     * Get icon representing the page at {@code index} in the adapter.
     */
    int getIconResId(int index);

    int getCount();
}
