package com.tmall.ultraviewpager;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * Stand-in for the UltraViewPager banner pager library (not served): a ViewPager that, once given an interval,
 * turns to the next page on a timer, and with the infinite loop on goes from the last page back to the first.
 */
public class UltraViewPager extends ViewPager {

    private boolean infiniteLoop;
    private int interval;

    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = getAdapter();
            if (adapter == null || adapter.getCount() == 0) {
                return;
            }
            int next = getCurrentItem() + 1;
            if (next >= adapter.getCount()) {
                if (!infiniteLoop) {
                    return;
                }
                next = 0;
            }
            setCurrentItem(next, next != 0);
            postDelayed(this, interval);
        }
    };

    public UltraViewPager(Context context) {
        super(context);
    }

    public UltraViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setInfiniteLoop(boolean infiniteLoop) {
        this.infiniteLoop = infiniteLoop;
    }

    public void setAutoScroll(int intervalInMillis) {
        interval = intervalInMillis;
        removeCallbacks(turn);
        postDelayed(turn, interval);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(turn);
        super.onDetachedFromWindow();
    }
}
