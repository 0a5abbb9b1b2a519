/*
 * Binds SingleActivity's fragment container and four image views, and routes clicks from the rows
 * ll_1 to ll_4 to the activity's OnLineClicked. The clicked view is passed along so one handler
 * can tell the rows apart. Each clickable row is kept in its own field because unbind must later
 * detach its listener. Lookups use ButterKnife's required variants, so a missing id throws at
 * construction with the quoted description; unbind may be called only once.
 */
package com.mirelor.chaoqijiaoyu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SingleActivity_ViewBinding implements Unbinder {
  private SingleActivity target;

  /**
   * Holds the ll_1 row so its listener can be removed in unbind; the three fields below do the
   * same for ll_2, ll_3 and ll_4.
   */
  private View classroomTabView;

  private View interactiveTabView;

  private View mallTabView;

  private View mineTabView;

  @UiThread
  public SingleActivity_ViewBinding(SingleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SingleActivity_ViewBinding(final SingleActivity target, View source) {
    this.target = target;

    View view;
    target.fragmentContainer = Utils.findRequiredViewAsType(source, R.id.fragment_container, "field 'fragmentContainer'", FrameLayout.class);
    target.ivCqxt = Utils.findRequiredViewAsType(source, R.id.iv_cqxt, "field 'ivCqxt'", ImageView.class);
    target.ivHd = Utils.findRequiredViewAsType(source, R.id.iv_hd, "field 'ivHd'", ImageView.class);
    target.ivSc = Utils.findRequiredViewAsType(source, R.id.iv_sc, "field 'ivSc'", ImageView.class);
    target.ivWd = Utils.findRequiredViewAsType(source, R.id.iv_wd, "field 'ivWd'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_1, "method 'OnLineClicked'");
    classroomTabView = view;
    // ButterKnife's DebouncingOnClickListener filters rapid repeated clicks, then calls doClick,
    // which forwards the clicked view to OnLineClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnLineClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_2, "method 'OnLineClicked'");
    interactiveTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnLineClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_3, "method 'OnLineClicked'");
    mallTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnLineClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_4, "method 'OnLineClicked'");
    mineTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnLineClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SingleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fragmentContainer = null;
    target.ivCqxt = null;
    target.ivHd = null;
    target.ivSc = null;
    target.ivWd = null;

    // Clearing each listener matters because it captures the activity; if left in place, the view
    // would keep the activity reachable.
    classroomTabView.setOnClickListener(null);
    classroomTabView = null;
    interactiveTabView.setOnClickListener(null);
    interactiveTabView = null;
    mallTabView.setOnClickListener(null);
    mallTabView = null;
    mineTabView.setOnClickListener(null);
    mineTabView = null;
  }
}
