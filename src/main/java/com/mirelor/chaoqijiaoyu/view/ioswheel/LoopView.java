/*
 * A wheel picker drawn on a canvas. onDraw paints the items around the selected index, shifted by
 * the drag offset. onTouchEvent turns finger movement into offset, and on release converts that
 * offset into a new selected index and resets the offset to 0. selected and offset are the only
 * scroll state, and setItems resets both. With looping on, indices wrap modulo the item count;
 * with it off, the drag is clamped to the ends of the list.
 */
package com.mirelor.chaoqijiaoyu.view.ioswheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Wheel picker: the items stand in a column with the selected one between two divider lines in
 * the middle. Dragging moves the column; on release it settles on the nearest item and the
 * listener is told its index. The column wraps round unless setNotLoop was called. The first
 * item starts selected.
 */
public class LoopView extends View {

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Row height, 40 dp in pixels; the offset is turned into rows by dividing by it.
     */
    private final float itemHeight;

    private List<String> items = new ArrayList<>();
    /**
     * Number of rows the view asks height for; 7 rows at 40 dp ask for 280 dp.
     */
    private int visibleCount = 7;
    private boolean loop = true;
    private OnItemSelectedListener listener;

    /** Index of the selected item. */
    private int selected;
    /** How far the column has been dragged from the selected item, in pixels. */
    private float offset;
    private float lastY;

    public LoopView(Context context) {
        this(context, null);
    }

    public LoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        textPaint.setTextSize(18 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
        dividerPaint.setColor(Color.LTGRAY);
        dividerPaint.setStrokeWidth(density);
        itemHeight = 40 * density;
    }

    public void setNotLoop() {
        loop = false;
    }

    public void setItems(List<String> items) {
        // The list is kept by reference, not copied.
        this.items = items;
        selected = 0;
        offset = 0;
        requestLayout();
        invalidate();
    }

    public void setItemsVisibleCount(int count) {
        visibleCount = count;
        requestLayout();
    }

    public void setDividerColor(int color) {
        dividerPaint.setColor(color);
        invalidate();
    }

    public void setListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height asks for visibleCount rows; width takes whatever the parent offers.
        int height = resolveSize((int) (itemHeight * visibleCount), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (items.isEmpty()) {
            return;
        }
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        // One extra row on each side, so rows partly dragged in at the edges are drawn; with 7
        // visible rows, i runs from -4 to 4.
        int half = visibleCount / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = selected + i;
            if (loop) {
                // The double modulo keeps negative indices in range: with 5 items, -2 becomes 3.
                index = ((index % items.size()) + items.size()) % items.size();
            } else if (index < 0 || index >= items.size()) {
                continue;
            }
            // A positive offset, from a finger moving up, shifts every row up.
            float y = centerY + i * itemHeight - offset;
            // Only the centred row at rest is black; during a drag all rows are grey.
            textPaint.setColor(i == 0 && offset == 0 ? Color.BLACK : Color.GRAY);
            // Subtracting the average of descent and ascent centres the text vertically on y.
            canvas.drawText(items.get(index), centerX, y - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
        }
        canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, dividerPaint);
        canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, dividerPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                // Keeps a scrolling parent from taking the vertical drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                offset += lastY - event.getY();
                lastY = event.getY();
                if (!loop) {
                    // A non-looping drag is clamped so the centre cannot pass the first or last
                    // item: at selected 2 with 5 items, the offset stays between -2 and 2 rows.
                    offset = Math.max(-selected * itemHeight, Math.min(offset, (items.size() - 1 - selected) * itemHeight));
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (items.isEmpty()) {
                    return true;
                }
                // Rounds to the nearest row: an offset of 1.6 rows from selected 3 gives 5, which
                // wraps to 0 with 5 items.
                int index = selected + Math.round(offset / itemHeight);
                selected = ((index % items.size()) + items.size()) % items.size();
                offset = 0;
                invalidate();
                // The listener hears every release, even when the index is unchanged.
                if (listener != null) {
                    listener.onItemSelected(selected);
                }
                return true;
        }
        return super.onTouchEvent(event);
    }
}
