/*
 * Connects a ClassroomFragment to the views of its inflated layout. The constructor looks up each
 * required view by resource id, casts it to its widget type and stores it in a field of the
 * fragment. It gives nine of those views a debounced click listener that forwards to the
 * fragment's single onViewClicked handler, and keeps its own reference to each of those nine.
 * unbind must be called once, after construction: it nulls every fragment field, detaches every
 * listener, and a second call throws.
 */
package com.mirelor.chaoqijiaoyu.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.ms.banner.Banner;
import com.mirelor.chaoqijiaoyu.R;

public class ClassroomFragment_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; a null value is how unbind detects that
     * bindings were already released.
     */
    private ClassroomFragment target;

    /**
     * The nine clickable views are held here separately, so unbind can still reach them to remove
     * listeners after the fragment's own fields have been nulled.
     */
    private View llCqszClick;
    private View llCqxbClick;
    private View llYezsClick;
    private View llGdkcClick;
    private View tvNewMoreClick;
    private View tvHotMoreClick;
    private View rlTsClick;
    private View tvSearchesClick;
    private View imgSysClick;

    /**
     * Every id below must exist under source. Utils.findRequiredView and castView throw when a
     * view is absent or has a different type, and the quoted field description is used in that
     * error message.
     */
    @UiThread
    public ClassroomFragment_ViewBinding(final ClassroomFragment target, View source) {
        this.target = target;

        // This variable is reused as a scratch slot for each clickable view in turn.
        View view;
        view = Utils.findRequiredView(source, R.id.ll_cqsz, "field 'llCqsz' and method 'onViewClicked'");
        target.llCqsz = Utils.castView(view, R.id.ll_cqsz, "field 'llCqsz'", LinearLayout.class);
        llCqszClick = view;
        // ButterKnife's DebouncingOnClickListener ignores a click that arrives before the previous
        // click's posted reset has run. That state is shared across listeners, so two fast taps on
        // different views deliver only the first.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // Each of the nine listeners calls the same method and passes the clicked view,
                // leaving the fragment to tell the sources apart.
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_cqxb, "field 'llCqxb' and method 'onViewClicked'");
        target.llCqxb = Utils.castView(view, R.id.ll_cqxb, "field 'llCqxb'", LinearLayout.class);
        llCqxbClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_yezs, "field 'llYezs' and method 'onViewClicked'");
        target.llYezs = Utils.castView(view, R.id.ll_yezs, "field 'llYezs'", LinearLayout.class);
        llYezsClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_gdkc, "field 'llGdkc' and method 'onViewClicked'");
        target.llGdkc = Utils.castView(view, R.id.ll_gdkc, "field 'llGdkc'", LinearLayout.class);
        llGdkcClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_new_more, "field 'tvNewMore' and method 'onViewClicked'");
        target.tvNewMore = Utils.castView(view, R.id.tv_new_more, "field 'tvNewMore'", TextView.class);
        tvNewMoreClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // Views without a click handler use findRequiredViewAsType, which does lookup and cast in
        // one call. No extra reference is kept for them because there is no listener to remove
        // later.
        target.recNew = Utils.findRequiredViewAsType(source, R.id.rec_new, "field 'recNew'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_hot_more, "field 'tvHotMore' and method 'onViewClicked'");
        target.tvHotMore = Utils.castView(view, R.id.tv_hot_more, "field 'tvHotMore'", TextView.class);
        tvHotMoreClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.recHot = Utils.findRequiredViewAsType(source, R.id.rec_hot, "field 'recHot'", RecyclerView.class);
        target.msgMark = Utils.findRequiredViewAsType(source, R.id.msg_mark, "field 'msgMark'", RoundedImageView.class);
        view = Utils.findRequiredView(source, R.id.rl_ts, "field 'rlTs' and method 'onViewClicked'");
        target.rlTs = Utils.castView(view, R.id.rl_ts, "field 'rlTs'", RelativeLayout.class);
        rlTsClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_searches, "field 'tvSearches' and method 'onViewClicked'");
        // Although tvSearches is an EditText, it is bound as a click source like the buttons, so
        // taps on it reach onViewClicked.
        target.tvSearches = Utils.castView(view, R.id.tv_searches, "field 'tvSearches'", EditText.class);
        tvSearchesClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.swit = Utils.findRequiredViewAsType(source, R.id.swit, "field 'swit'", SwipeRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.img_sys, "field 'imgSys' and method 'onViewClicked'");
        target.imgSys = Utils.castView(view, R.id.img_sys, "field 'imgSys'", ImageView.class);
        imgSysClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.recLaber = Utils.findRequiredViewAsType(source, R.id.rec_laber, "field 'recLaber'", RecyclerView.class);
        target.tvMsgN = Utils.findRequiredViewAsType(source, R.id.tv_msgN, "field 'tvMsgN'", TextView.class);
        target.mainview = Utils.findRequiredViewAsType(source, R.id.mainview, "field 'mainview'", NestedScrollView.class);
        // The layout id Shop_Home_Banner does not match the field name banners; renaming either
        // side requires changing this line.
        target.banners = Utils.findRequiredViewAsType(source, R.id.Shop_Home_Banner, "field 'banners'", Banner.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ClassroomFragment target = this.target;
        // Guards against a double unbind, because the click-view fields below would already be
        // null and the calls on them would fail.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so any later call to unbind hits the guard above.
        this.target = null;

        target.llCqsz = null;
        target.llCqxb = null;
        target.llYezs = null;
        target.llGdkc = null;
        target.tvNewMore = null;
        target.recNew = null;
        target.tvHotMore = null;
        target.recHot = null;
        target.msgMark = null;
        target.rlTs = null;
        target.tvSearches = null;
        target.swit = null;
        target.imgSys = null;
        target.recLaber = null;
        target.tvMsgN = null;
        target.mainview = null;
        target.banners = null;

        // Each anonymous listener captures the fragment, so removing them drops that reference
        // from the views as well as stopping further clicks.
        llCqszClick.setOnClickListener(null);
        llCqszClick = null;
        llCqxbClick.setOnClickListener(null);
        llCqxbClick = null;
        llYezsClick.setOnClickListener(null);
        llYezsClick = null;
        llGdkcClick.setOnClickListener(null);
        llGdkcClick = null;
        tvNewMoreClick.setOnClickListener(null);
        tvNewMoreClick = null;
        tvHotMoreClick.setOnClickListener(null);
        tvHotMoreClick = null;
        rlTsClick.setOnClickListener(null);
        rlTsClick = null;
        tvSearchesClick.setOnClickListener(null);
        tvSearchesClick = null;
        imgSysClick.setOnClickListener(null);
        imgSysClick = null;
    }
}
