/*
 * Stand-in for the player library's TickSeekBar: a SeekBar that also draws chapter ticks on its
 * track. Written from the app's callers (videoview/AfterExchangeActivity).
 */
package com.mirelor.bilibili.biliplayer.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.widget.SeekBar;

import java.util.List;

public class TickSeekBar extends SeekBar {

    /** Tick positions run from 0 to 500 along the track (the caller maps node times as times * 500 / time). */
    private static final float TICK_SCALE = 500f;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<TickData> mTicks;

    public TickSeekBar(Context context) {
        super(context);
    }

    /** The bar's progress range, e.g. the lesson length in seconds. */
    public void setmMaxProgress(int max) {
        setMax(max);
    }

    public void setTicks(List<TickData> ticks) {
        mTicks = ticks;
        invalidate();
    }

    /** Replaces the ticks with the given list; the callers pass null to clear them. */
    public void setNullTicks(List<TickData> ticks) {
        setTicks(ticks);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mTicks == null) {
            return;
        }
        float left = getPaddingLeft();
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float radius = 3 * getResources().getDisplayMetrics().density;
        for (TickData tick : mTicks) {
            mPaint.setColor(ContextCompat.getColor(getContext(), tick.color));
            canvas.drawCircle(left + width * tick.progress / TICK_SCALE, getHeight() / 2f, radius, mPaint);
        }
    }

    /** One tick: its position on the 0-500 tick scale and a colour resource. */
    public static class TickData {
        private final float progress;
        private final int color;

        public TickData(float progress, int color) {
            this.progress = progress;
            this.color = color;
        }
    }
}
