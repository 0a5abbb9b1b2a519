/*
 * Binds MineFragment's views, looked up by id under the given root, into the fragment's fields,
 * and hooks ten of them to the single handler OnViewClicked. Each clickable view is also kept in a
 * private field here so unbind can detach its listener. unbind clears every bound field and those
 * listeners. It runs once, and a second call throws. A view added to the constructor needs a
 * matching null in unbind, and a new clickable one also needs a holder field and a detach line.
 */
package com.mirelor.chaoqijiaoyu.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.coorchice.library.SuperTextView;
import com.mirelor.chaoqijiaoyu.R;
import com.mirelor.chaoqijiaoyu.view.StripTypePurpleProgressBar;

public class MineFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which also makes it the check that stops a second unbind.
     */
    private MineFragment target;

    /**
     * These ten hold the clickable views separately from the fragment's fields, because unbind
     * nulls the fragment's fields before it detaches the listeners.
     */
    private View ll1Click;
    private View ll2Click;
    private View ll3Click;
    private View ll4Click;
    private View ll5Click;
    private View rlNewclickClick;
    private View tvUserNameClick;
    private View tvViptagClick;
    private View llUnknownClick;
    private View rlShowsClick;

    /**
     * The only constructor. A fragment has no window to take a decor view from, so the caller
     * passes the root view to search.
     */
    @UiThread
    public MineFragment_ViewBinding(final MineFragment target, View source) {
        this.target = target;

        View view;
        target.imgIcon = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'imgIcon'", ImageView.class);
        // The description names both the field and the handler, and appears only in the exception
        // thrown when the id is missing.
        view = Utils.findRequiredView(source, R.id.tv_user_name, "field 'tvUserName' and method 'OnViewClicked'");
        target.tvUserName = Utils.castView(view, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
        tvUserNameClick = view;
        // All ten clickable views share OnViewClicked, which receives the tapped view and so can
        // branch on its id. The debouncing wrapper ignores a repeat tap made before the first has
        // been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.OnViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_viptag, "field 'tvViptag' and method 'OnViewClicked'");
        target.tvViptag = Utils.castView(view, R.id.tv_viptag, "field 'tvViptag'", TextView.class);
        tvViptagClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.OnViewClicked(clicked);
            }
        });
        // The ids ll_1 to ll_5 bind, in order, to llUnpaid, llDelivery, llSign, llEvaluation and
        // llRefund, each cast to RelativeLayout. A layout where one of them is another class
        // throws here.
        view = Utils.findRequiredView(source, R.id.ll_1, "field 'llUnpaid' and method 'OnViewClicked'");
        target.llUnpaid = Utils.castView(view, R.id.ll_1, "field 'llUnpaid'", RelativeLayout.class);
        ll1Click = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.OnViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_2, "field 'llDelivery' and method 'OnViewClicked'");
        target.llDelivery = Utils.castView(view, R.id.ll_2, "field 'llDelivery'", RelativeLayout.class);
        ll2Click = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.OnViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_3, "field 'llSign' and method 'OnViewClicked'");
        target.llSign = Utils.castView(view, R.id.ll_3, "field 'llSign'", RelativeLayout.class);
        ll3Click = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.OnViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_4, "field 'llEvaluation' and method 'OnViewClicked'");
        target.llEvaluation = Utils.castView(view, R.id.ll_4, "field 'llEvaluation'", RelativeLayout.class);
        ll4Click = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.OnViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_5, "field 'llRefund' and method 'OnViewClicked'");
        target.llRefund = Utils.castView(view, R.id.ll_5, "field 'llRefund'", RelativeLayout.class);
        ll5Click = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.OnViewClicked(clicked);
            }
        });
        // llUnknown is cast to LinearLayout, unlike ll_1 to ll_5.
        view = Utils.findRequiredView(source, R.id.ll_unknown, "field 'llUnknown' and method 'OnViewClicked'");
        target.llUnknown = Utils.castView(view, R.id.ll_unknown, "field 'llUnknown'", LinearLayout.class);
        llUnknownClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.OnViewClicked(clicked);
            }
        });
        // From here on, views are bound without listeners, except rl_shows and rl_newclick below.
        target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", ScrollView.class);
        target.swift = Utils.findRequiredViewAsType(source, R.id.swift, "field 'swift'", SwipeRefreshLayout.class);
        target.tvTop = Utils.findRequiredViewAsType(source, R.id.tv_top, "field 'tvTop'", TextView.class);
        target.imgVip4 = Utils.findRequiredViewAsType(source, R.id.img_vip4, "field 'imgVip4'", ImageView.class);
        target.stvPt = Utils.findRequiredViewAsType(source, R.id.stv_pt, "field 'stvPt'", SuperTextView.class);
        target.stvVisp = Utils.findRequiredViewAsType(source, R.id.stv_visp, "field 'stvVisp'", SuperTextView.class);
        // Throws here unless the layout's progress view is a StripTypePurpleProgressBar or a
        // subclass of it.
        target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", StripTypePurpleProgressBar.class);
        target.tvJfk = Utils.findRequiredViewAsType(source, R.id.tv_jfk, "field 'tvJfk'", TextView.class);
        target.llVps = Utils.findRequiredViewAsType(source, R.id.ll_vps, "field 'llVps'", LinearLayout.class);
        target.tvNums = Utils.findRequiredViewAsType(source, R.id.tv_nums, "field 'tvNums'", TextView.class);
        target.codes = Utils.findRequiredViewAsType(source, R.id.codes, "field 'codes'", TextView.class);
        target.imgMpbck = Utils.findRequiredViewAsType(source, R.id.img_mpbck, "field 'imgMpbck'", ImageView.class);
        target.gyMiner = Utils.findRequiredViewAsType(source, R.id.gy_miner, "field 'gyMiner'", RelativeLayout.class);
        target.igC = Utils.findRequiredViewAsType(source, R.id.ig_c, "field 'igC'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rl_shows, "field 'rlShows' and method 'OnViewClicked'");
        target.rlShows = Utils.castView(view, R.id.rl_shows, "field 'rlShows'", RelativeLayout.class);
        rlShowsClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.OnViewClicked(clicked);
            }
        });
        // sp_1 to sp_5 follow the same order as ll_1 to ll_5: spUnpaid, spDelivery, spSign,
        // spEvaluation, spRefund.
        target.spUnpaid = Utils.findRequiredViewAsType(source, R.id.sp_1, "field 'spUnpaid'", SuperTextView.class);
        target.spDelivery = Utils.findRequiredViewAsType(source, R.id.sp_2, "field 'spDelivery'", SuperTextView.class);
        target.spSign = Utils.findRequiredViewAsType(source, R.id.sp_3, "field 'spSign'", SuperTextView.class);
        target.spEvaluation = Utils.findRequiredViewAsType(source, R.id.sp_4, "field 'spEvaluation'", SuperTextView.class);
        target.spRefund = Utils.findRequiredViewAsType(source, R.id.sp_5, "field 'spRefund'", SuperTextView.class);
        view = Utils.findRequiredView(source, R.id.rl_newclick, "field 'rlNewclick' and method 'OnViewClicked'");
        target.rlNewclick = Utils.castView(view, R.id.rl_newclick, "field 'rlNewclick'", RelativeLayout.class);
        rlNewclickClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.OnViewClicked(clicked);
            }
        });
        // These are the last fields bound. If a view is missing, binding stops at the throw:
        // earlier fields are already set and later ones stay null.
        target.recMine = Utils.findRequiredViewAsType(source, R.id.rec_mine, "field 'recMine'", RecyclerView.class);
        target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'mSeekBar'", SeekBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MineFragment target = this.target;
        // target is nulled before any view is touched, so a second call throws instead of reaching
        // holders that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field set in the constructor is nulled, so after unbind the fragment holds no
        // references to its old views.
        target.imgIcon = null;
        target.tvUserName = null;
        target.tvViptag = null;
        target.llUnpaid = null;
        target.llDelivery = null;
        target.llSign = null;
        target.llEvaluation = null;
        target.llRefund = null;
        target.llUnknown = null;
        target.scroll = null;
        target.swift = null;
        target.tvTop = null;
        target.imgVip4 = null;
        target.stvPt = null;
        target.stvVisp = null;
        target.progress = null;
        target.tvJfk = null;
        target.llVps = null;
        target.tvNums = null;
        target.codes = null;
        target.imgMpbck = null;
        target.gyMiner = null;
        target.igC = null;
        target.rlShows = null;
        target.spUnpaid = null;
        target.spDelivery = null;
        target.spSign = null;
        target.spEvaluation = null;
        target.spRefund = null;
        target.rlNewclick = null;
        target.recMine = null;
        target.mSeekBar = null;

        // The order of removal does not matter. Removing each listener stops taps from reaching
        // the fragment and drops the reference to the fragment that the listener held.
        ll1Click.setOnClickListener(null);
        ll1Click = null;
        ll2Click.setOnClickListener(null);
        ll2Click = null;
        ll3Click.setOnClickListener(null);
        ll3Click = null;
        ll4Click.setOnClickListener(null);
        ll4Click = null;
        ll5Click.setOnClickListener(null);
        ll5Click = null;
        rlNewclickClick.setOnClickListener(null);
        rlNewclickClick = null;
        tvUserNameClick.setOnClickListener(null);
        tvUserNameClick = null;
        tvViptagClick.setOnClickListener(null);
        tvViptagClick = null;
        llUnknownClick.setOnClickListener(null);
        llUnknownClick = null;
        // This is the last holder. A new clickable view needs its own pair of lines here, or its
        // listener would keep calling into the fragment after unbind.
        rlShowsClick.setOnClickListener(null);
        rlShowsClick = null;
    }
}
