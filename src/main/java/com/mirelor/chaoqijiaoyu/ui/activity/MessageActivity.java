/*
 * Shows a message screen with three MessageFragment pages in a ViewPager and a MagicIndicator tab
 * strip above it. Tab titles come from the mes_list string array; tapping a title moves the pager,
 * and each page selection is passed to FragmentContainerHelper, which animates the indicator. The
 * page count comes from the fragments list and the tab count from the array, and the two match
 * only when mes_list has three entries. Title bar text, back handling and margin are set in
 * initData.
 */
package com.mirelor.chaoqijiaoyu.ui.activity;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mirelor.chaoqijiaoyu.R;
import com.mirelor.chaoqijiaoyu.base.BaseActivity;
import com.mirelor.chaoqijiaoyu.ui.activity.msg.MessageFragment;
import com.mirelor.chaoqijiaoyu.util.SpannableUtil;
import com.mirelor.chaoqijiaoyu.util.UIUtil;
import com.mirelor.chaoqijiaoyu.view.magic.ColorTransitionPagerTitleView;
import com.mirelor.chaoqijiaoyu.view.magic.CommonNavigator;
import com.mirelor.chaoqijiaoyu.view.magic.CommonNavigatorAdapter;
import com.mirelor.chaoqijiaoyu.view.magic.FragmentContainerHelper;
import com.mirelor.chaoqijiaoyu.view.magic.IPagerIndicator;
import com.mirelor.chaoqijiaoyu.view.magic.IPagerTitleView;
import com.mirelor.chaoqijiaoyu.view.magic.LinePagerIndicator;
import com.mirelor.chaoqijiaoyu.view.magic.MagicIndicator;
import com.mirelor.chaoqijiaoyu.view.magic.SimplePagerTitleView;

import java.util.ArrayList;
import java.util.List;

public class MessageActivity extends BaseActivity {

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_subtitle)
    TextView tvSubtitle;
    @BindView(R.id.img_subtitle)
    ImageView imgSubtitle;
    @BindView(R.id.magic_view)
    MagicIndicator magicIndicator;
    @BindView(R.id.vp_tmps)
    ViewPager viewPager;
    @BindView(R.id.tv_the_editor)
    TextView tvTheEditor;
    @BindView(R.id.view_title)
    RelativeLayout viewTitle;


    /**
     * The same three fragment instances are returned by getItem each time, not created per call.
     */
    private List<Fragment> fragments;
    /**
     * Tab titles, read in initView and indexed by tab position.
     */
    private String[] arrays;

    @Override
    protected void initData() {
        tvTitle.setText(getResources().getText(R.string.message_tit));
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        BaseActivity.setMargin(viewTitle);
    }

    @Override
    protected void initView() {
        fragments = new ArrayList<>();
        fragments.add(new MessageFragment());
        fragments.add(new MessageFragment());
        fragments.add(new MessageFragment());

        FragmentPagerAdapter fpa = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        };

        viewPager.setAdapter(fpa);
        // A limit of 4 is above the three pages, so from any page the other two are within range
        // and all three stay created once laid out.
        viewPager.setOffscreenPageLimit(4);
        arrays = getResources().getStringArray(R.array.mes_list);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return arrays.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(Color.GRAY);
                colorTransitionPagerTitleView.setSelectedColor(Color.BLACK);
                // The span range runs from 0 to the title's length, so the whole title is passed,
                // e.g. a 2-character title gets 0 to 2.
                colorTransitionPagerTitleView.setText(SpannableUtil.TextBlodChange(arrays[index],0,arrays[index].length()));
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // index is captured per title view, so each title moves the pager to its
                        // own page.
                        viewPager.setCurrentItem(index);
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                // Line width is 10dp converted to pixels for the current screen density.
                indicator.setLineWidth(UIUtil.dip2px(context, 10));
                // ARGB value with alpha FF, so the line is fully opaque.
                indicator.setColors(0xFFFED452);
                return indicator;
            }
        });


        magicIndicator.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // A ColorDrawable with no color set is transparent; with a 15dp intrinsic width and
        // SHOW_DIVIDER_MIDDLE it adds 15dp gaps only between titles, not at the ends.
        titleContainer.setDividerDrawable(new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                return UIUtil.dip2px(MessageActivity.this, 15);
            }
        });
        final FragmentContainerHelper fragmentContainerHelper = new FragmentContainerHelper(magicIndicator);
        // Indicator moves overshoot slightly (tension 2) over 300 ms.
        fragmentContainerHelper.setInterpolator(new OvershootInterpolator(2));
        fragmentContainerHelper.setDuration(300);
        // Only page selection is forwarded; scroll offsets are ignored, so the indicator jumps on
        // selection rather than following a drag.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                fragmentContainerHelper.handlePageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields after the base class's onCreate returns.
        ButterKnife.bind(this);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.message_layout;
    }
}
