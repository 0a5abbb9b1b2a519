/*
 * Tab strip. setAdapter fills a horizontal LinearLayout with one title view per position, lays the
 * adapter's indicator over it in the same frame, and selects page 0. The pager's callbacks are to
 * be forwarded to onPageScrolled and onPageSelected, which give each title a selected fraction and
 * move the indicator. setAdapter must run first, since both methods use the indicator it sets.
 */
package com.mirelor.chaoqijiaoyu.view.magic;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * Lays out one title per adapter item in a horizontal row with the indicator drawn over it,
 * and passes page changes on to them.
 */
public class CommonNavigator extends FrameLayout {

    private final LinearLayout titleContainer;
    /**
     * Null until setAdapter runs; onPageScrolled dereferences it.
     */
    private IPagerIndicator indicator;

    public CommonNavigator(Context context) {
        this(context, null);
    }

    public CommonNavigator(Context context, AttributeSet attrs) {
        super(context, attrs);
        titleContainer = new LinearLayout(context);
        titleContainer.setOrientation(LinearLayout.HORIZONTAL);
        titleContainer.setGravity(Gravity.CENTER);
        addView(titleContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Calling this again appends more titles and a second indicator rather than replacing them.
     */
    public void setAdapter(CommonNavigatorAdapter adapter) {
        for (int i = 0; i < adapter.getCount(); i++) {
            // The title and indicator objects are cast to View, so the adapter must return views
            // that also implement the interfaces.
            View title = (View) adapter.getTitleView(getContext(), i);
            // Titles wrap their content and are centred by the container's gravity.
            titleContainer.addView(title, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        indicator = adapter.getIndicator(getContext());
        indicator.setTitleContainer(titleContainer);
        // Added after the container, so the indicator is drawn over the titles.
        addView((View) indicator, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Starts with the first title fully selected.
        onPageSelected(0);
    }

    public LinearLayout getTitleContainer() {
        return titleContainer;
    }

    public void onPageSelected(int position) {
        // Selection is treated as a scroll with no offset.
        onPageScrolled(position, 0f, 0);
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        for (int i = 0; i < titleContainer.getChildCount(); i++) {
            // During a scroll from position toward position + 1, the two titles share the
            // selection: at offset 0.3 the current title gets 0.7, the next gets 0.3, and all
            // others get 0.
            float fraction = i == position ? 1 - positionOffset : i == position + 1 ? positionOffset : 0f;
            ((IPagerTitleView) titleContainer.getChildAt(i)).onSelectedFraction(fraction);
        }
        indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }
}
