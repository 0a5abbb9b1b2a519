/*
 * A list row that lays its children side by side, as wide as the first child, so the remaining
 * children sit off its right edge; dragging left scrolls the view to reveal them.
 * onInterceptTouchEvent decides from the slop and direction whether a gesture is a horizontal
 * drag, onTouchEvent scrolls between closed and fully open, and release snaps to one end. The
 * scroll position is the only open or closed state, so quickClose just resets it.
 */
package com.mirelor.chaoqijiaoyu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * A list row whose first child is the content and whose other children are menu buttons laid
 * out to its right; swiping the row left reveals them.
 */
public class SwipeMenuLayout extends ViewGroup {

    /**
     * Distance a finger must move before a move can count as a drag, scaled for the screen.
     */
    private final int touchSlop;
    private float downX;
    private float downY;
    private float lastX;
    /**
     * Set once a horizontal drag is recognised; while true the row takes the gesture from its
     * children.
     */
    private boolean dragging;

    public SwipeMenuLayout(Context context) {
        this(context, null);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * Closes the menu at once, without animation.
     */
    public void quickClose() {
        scrollTo(0, 0);
    }

    /**
     * Sum of the widths of every child after the first. This is the furthest the row can scroll,
     * and it is 0 when there is only content.
     */
    private int menuWidth() {
        int width = 0;
        for (int i = 1; i < getChildCount(); i++) {
            width += getChildAt(i).getMeasuredWidth();
        }
        return width;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            height = Math.max(height, child.getMeasuredHeight());
        }
        // The row is as wide as the content child, so the menu children extend past it and show
        // only when scrolled.
        int width = getChildCount() > 0 ? getChildAt(0).getMeasuredWidth() : 0;
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
        // Children that ask for the parent's height take the row's height.
        int exactHeight = MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY);
        // The second pass needs getMeasuredHeight from setMeasuredDimension above, so it cannot be
        // merged into the first loop.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getLayoutParams().height == LayoutParams.MATCH_PARENT) {
                measureChild(child, widthMeasureSpec, exactHeight);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Children are laid out left to right from x 0, so at scrollX 0 only the first is
            // visible and each button sits right after the previous one.
            child.layout(left, 0, left + child.getMeasuredWidth(), child.getMeasuredHeight());
            left += child.getMeasuredWidth();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // lastX starts at the down point, so the first move in onTouchEvent scrolls by the
                // distance from it.
                downX = lastX = ev.getX();
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - downX);
                // Only moves beyond the slop that are more horizontal than vertical start a drag,
                // which leaves vertical scrolls to the parent list.
                if (dx > touchSlop && dx > Math.abs(ev.getY() - downY)) {
                    dragging = true;
                    // Stops the parent list from taking the gesture once the row has claimed it.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
        }
        // Returning true takes the rest of the gesture from the child, and onTouchEvent then
        // receives the following events.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                downY = ev.getY();
                // Claims the gesture when no child consumed the down, so later moves arrive here.
                return true;
            case MotionEvent.ACTION_MOVE:
                // A finger moving left raises scrollX: a move from x 300 to 280 adds 20 px.
                int x = getScrollX() + (int) (lastX - ev.getX());
                // Clamped to 0 through menuWidth, so with 200 px of buttons a scroll of 230 stops
                // at 200.
                scrollTo(Math.max(0, Math.min(x, menuWidth())), 0);
                lastX = ev.getX();
                return true;
            // With a 200 px menu, a release at scrollX 120 opens to 200, and a release at 100
            // closes to 0.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Past half the menu it snaps open, otherwise closed.
                scrollTo(getScrollX() > menuWidth() / 2 ? menuWidth() : 0, 0);
                // Clears the drag flag so the next gesture starts undecided.
                dragging = false;
                return true;
        }
        return super.onTouchEvent(ev);
    }
}
