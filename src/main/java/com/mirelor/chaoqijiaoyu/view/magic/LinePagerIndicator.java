/*
 * Draws the bar of a tab strip under the title views held in titleContainer. The bar is placed by
 * interpolating between the current title and the next one by positionOffset. onPageScrolled only
 * stores the position and offset and asks for a redraw. onDraw reads the children's bounds on
 * every pass, so the bar follows layout changes. lineLeft and lineRight turn a title into the
 * bar's two ends.
 */
package com.mirelor.chaoqijiaoyu.view.magic;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.Arrays;
import java.util.List;

/**
 * A line along the bottom under the selected title. In MODE_EXACTLY it is lineWidth long and
 * centred under the title; in any other mode it spans the title's width. With several colours,
 * the line under title i takes colour i (repeating).
 */
public class LinePagerIndicator extends View implements IPagerIndicator {

    public static final int MODE_EXACTLY = 2;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The bar is 3 dp high, converted to pixels by screen density; at density 3 it is 9 px.
     */
    private final float lineHeight;
    private int mode;
    /**
     * The bar's length in pixels, used only in MODE_EXACTLY.
     */
    private float lineWidth;
    private List<Integer> colors;
    private LinearLayout titleContainer;
    private int position;
    private float positionOffset;

    public LinePagerIndicator(Context context) {
        this(context, null);
    }

    public LinePagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        lineHeight = 3 * context.getResources().getDisplayMetrics().density;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    public void setColors(Integer... colors) {
        this.colors = Arrays.asList(colors);
    }

    @Override
    public void setTitleContainer(LinearLayout titleContainer) {
        this.titleContainer = titleContainer;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        this.position = position;
        this.positionOffset = positionOffset;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (titleContainer == null || titleContainer.getChildCount() == 0) {
            return;
        }
        int count = titleContainer.getChildCount();
        // Both indices are clamped to 0..count-1. On the last title, next is the same view as
        // current, so the bar stops there. A negative position clamps to 0.
        View current = titleContainer.getChildAt(Math.max(0, Math.min(position, count - 1)));
        View next = titleContainer.getChildAt(Math.max(0, Math.min(position + 1, count - 1)));
        // This is a linear blend. With the current left at 0, the next left at 100 and an offset
        // of 0.25, the left edge is at 25. The right edge moves the same way, so the bar stretches
        // or shrinks when titles differ in width.
        float left = lineLeft(current) + (lineLeft(next) - lineLeft(current)) * positionOffset;
        float right = lineRight(current) + (lineRight(next) - lineRight(current)) * positionOffset;
        if (colors != null && !colors.isEmpty()) {
            // The colour follows the whole position, not the offset, so it switches in one step.
            // With 3 colours, title 4 takes the colour at index 1.
            paint.setColor(colors.get(Math.max(0, position) % colors.size()));
        }
        // The bar sits on the view's bottom edge, lineHeight tall.
        canvas.drawRect(left, getHeight() - lineHeight, right, getHeight(), paint);
    }

    private float lineLeft(View title) {
        // Title bounds are relative to the container, so the container's own left is added. In
        // MODE_EXACTLY the bar is centred: a 100 px title with lineWidth 40 starts 30 px in.
        float left = titleContainer.getLeft() + title.getLeft();
        return mode == MODE_EXACTLY ? left + (title.getWidth() - lineWidth) / 2 : left;
    }

    private float lineRight(View title) {
        // This mirrors lineLeft: the same 100 px title with lineWidth 40 ends 30 px before its
        // right edge.
        float right = titleContainer.getLeft() + title.getRight();
        return mode == MODE_EXACTLY ? right - (title.getWidth() - lineWidth) / 2 : right;
    }
}
