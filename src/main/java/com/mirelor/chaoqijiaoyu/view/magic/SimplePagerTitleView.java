/*
 * A centred text title with 10 dp of side padding that switches between two colours as its
 * selection fraction changes.
 */
package com.mirelor.chaoqijiaoyu.view.magic;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * A text title in the normal colour, or the selected colour while its page is selected.
 */
public class SimplePagerTitleView extends TextView implements IPagerTitleView {

    protected int normalColor;
    protected int selectedColor;

    public SimplePagerTitleView(Context context) {
        this(context, null);
    }

    public SimplePagerTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        // 10 dp is converted to pixels and truncated: at density 2.75 the padding is 27 px.
        int pad = (int) (10 * context.getResources().getDisplayMetrics().density);
        setPadding(pad, 0, pad, 0);
    }

    public void setNormalColor(int normalColor) {
        this.normalColor = normalColor;
        // The normal colour is applied at once, so the title starts out looking unselected.
        // selectedColor is only stored until a fraction arrives.
        setTextColor(normalColor);
    }

    public void setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
    }

    @Override
    public void onSelectedFraction(float fraction) {
        // This is a hard switch at the halfway mark with no blending: 0.49 keeps normalColor, and
        // 0.5 shows selectedColor.
        setTextColor(fraction >= 0.5f ? selectedColor : normalColor);
    }
}
