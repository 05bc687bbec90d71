/*
 * Custom View that draws one circle per page of the attached ViewPager, sizing itself from the
 * adapter's page count and a radius of 4dp. It registers itself as the pager's page-change
 * listener, updates currentPage and redraws on each selection, and passes all three callbacks on
 * to an optional listener. setViewPager must run before setCurrentItem, which calls the pager
 * directly.
 */
package com.zalrevo.kriket.app.library.viewpagerindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import com.zalrevo.kriket.R;

/**
 * A row of circles under a ViewPager, one per page; the current page's circle is filled, the
 * others are outlined.
 */
public class CirclePageIndicator extends View implements PageIndicator {
    private final Paint filled = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint outlined = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener listener;
    private int currentPage;

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Dip to pixels: at density 2.0 the radius is 8px and the outline stroke is 8/3, about
        // 2.67px.
        radius = 4 * getResources().getDisplayMetrics().density;
        filled.setColor(ContextCompat.getColor(context, R.color.baseThemeBlue));
        outlined.setColor(ContextCompat.getColor(context, R.color.light_grey));
        outlined.setStyle(Paint.Style.STROKE);
        outlined.setStrokeWidth(radius / 3);
    }

    @Override
    public void setViewPager(ViewPager view) {
        viewPager = view;
        // This replaces any listener already on the pager, so other code that needs page events
        // must register through this indicator's setOnPageChangeListener.
        viewPager.setOnPageChangeListener(this);
        currentPage = viewPager.getCurrentItem();
        invalidate();
    }

    @Override
    public void setViewPager(ViewPager view, int initialPosition) {
        setViewPager(view);
        setCurrentItem(initialPosition);
    }

    @Override
    public void setCurrentItem(int item) {
        viewPager.setCurrentItem(item);
        currentPage = item;
        invalidate();
    }

    @Override
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void notifyDataSetChanged() {
        invalidate();
    }

    private int pageCount() {
        // With no pager or no adapter the count is 0, so the view measures to its padding and
        // draws no circles.
        return viewPager != null && viewPager.getAdapter() != null ? viewPager.getAdapter().getCount() : 0;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Each page takes 3 radii of width. For example, 5 pages at 8px need 120px plus padding,
        // and the height is 2*8+1 = 17px plus padding.
        int width = getPaddingLeft() + getPaddingRight() + (int) Math.ceil(pageCount() * 3 * radius);
        int height = getPaddingTop() + getPaddingBottom() + (int) Math.ceil(2 * radius + 1);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = pageCount();
        // Circles 2 radii wide with 1 radius between them, centred in the view.
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - (count * 3 - 1) * radius) / 2;
        float centreY = getPaddingTop() + radius;
        for (int i = 0; i < count; i++) {
            // The drawn radius is shrunk by half the stroke, so the outlined ring's outer edge
            // stays within the radius; at 8px it is about 6.67px. Filled circles use the same
            // radius, so the current page's circle matches the others in size.
            canvas.drawCircle(left + radius + i * 3 * radius, centreY, radius - outlined.getStrokeWidth() / 2,
                    i == currentPage ? filled : outlined);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (listener != null) {
            listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Updating currentPage before forwarding means the next onDraw fills the newly selected
        // page's circle.
        currentPage = position;
        invalidate();
        if (listener != null) {
            listener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (listener != null) {
            listener.onPageScrollStateChanged(state);
        }
    }
}
