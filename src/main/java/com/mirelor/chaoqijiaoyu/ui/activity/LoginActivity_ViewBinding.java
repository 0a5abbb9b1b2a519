/*
 * Fills LoginActivity's view fields from a view hierarchy and routes clicks on five of those views
 * to the activity's single onViewClicked method, then undoes both on unbind. The constructor looks
 * up each required view by id, casts it to the field's type and, for clickable views, also keeps
 * the view in a private field so unbind can detach its listener later. unbind works once per
 * binding: it clears target first, so a second call finds null and throws.
 */
package com.mirelor.chaoqijiaoyu.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirelor.chaoqijiaoyu.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * The activity being filled; nulled at the start of unbind, which is also how a repeated unbind
   * is detected.
   */
  private LoginActivity target;

  /**
   * Each of these five fields holds a view that got a click listener, kept so unbind can remove it
   * after the activity's own fields are already null.
   */
  private View loginPwdView;
  private View loginPhoneView;
  private View getCodeView;
  private View loginButtonView;
  private View ysckView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Roots every lookup at the window's decor view, so the activity's content view must already
    // be set or the required-view lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent; the description names both the field and the
    // method so the error points at what needed the view.
    view = Utils.findRequiredView(source, R.id.LoginPwd, "field 'LoginPwd' and method 'onViewClicked'");
    target.LoginPwd = Utils.castView(view, R.id.LoginPwd, "field 'LoginPwd'", TextView.class);
    loginPwdView = view;
    // The listener passes the clicked view to onViewClicked, so this one handler serves all five
    // clickable views and is given the view that was tapped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.LoginPhone, "field 'LoginPhone' and method 'onViewClicked'");
    target.LoginPhone = Utils.castView(view, R.id.LoginPhone, "field 'LoginPhone'", TextView.class);
    loginPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound as plain View with no cast, so any view type under these ids is accepted.
    view = Utils.findRequiredView(source, R.id.Line_Pwd, "field 'LinePwd'");
    target.LinePwd = view;
    view = Utils.findRequiredView(source, R.id.Line_Phone, "field 'LinePhone'");
    target.LinePhone = view;
    // findRequiredViewAsType does the lookup and the type check in one call; used for views that
    // get no click listener.
    target.imgPhone = Utils.findRequiredViewAsType(source, R.id.img_phone, "field 'imgPhone'", ImageView.class);
    target.EtPhone = Utils.findRequiredViewAsType(source, R.id.Et_Phone, "field 'EtPhone'", EditText.class);
    target.RePhone = Utils.findRequiredViewAsType(source, R.id.Re_Phone, "field 'RePhone'", RelativeLayout.class);
    target.imgCode = Utils.findRequiredViewAsType(source, R.id.img_Code, "field 'imgCode'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.Tv_GetCode, "field 'TvGetCode' and method 'onViewClicked'");
    target.TvGetCode = Utils.castView(view, R.id.Tv_GetCode, "field 'TvGetCode'", TextView.class);
    getCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.EtCode = Utils.findRequiredViewAsType(source, R.id.Et_Code, "field 'EtCode'", EditText.class);
    target.ReCode = Utils.findRequiredViewAsType(source, R.id.Re_Code, "field 'ReCode'", RelativeLayout.class);
    target.imgPwd = Utils.findRequiredViewAsType(source, R.id.img_Pwd, "field 'imgPwd'", ImageView.class);
    target.EtPwd = Utils.findRequiredViewAsType(source, R.id.Et_Pwd, "field 'EtPwd'", EditText.class);
    target.RePwd = Utils.findRequiredViewAsType(source, R.id.Re_Pwd, "field 'RePwd'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.UserLogin, "field 'UserLogin' and method 'onViewClicked'");
    target.UserLogin = Utils.castView(view, R.id.UserLogin, "field 'UserLogin'", Button.class);
    loginButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutMain = Utils.findRequiredViewAsType(source, R.id.layout_main, "field 'layoutMain'", RelativeLayout.class);
    target.imgLogo = Utils.findRequiredViewAsType(source, R.id.img_logo, "field 'imgLogo'", ImageView.class);
    target.tvLogo = Utils.findRequiredViewAsType(source, R.id.tv_logo, "field 'tvLogo'", TextView.class);
    target.llLogo = Utils.findRequiredViewAsType(source, R.id.ll_logo, "field 'llLogo'", LinearLayout.class);
    target.cbYsxy = Utils.findRequiredViewAsType(source, R.id.cb_ysxy, "field 'cbYsxy'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_ysck, "field 'tvYsck' and method 'onViewClicked'");
    target.tvYsck = Utils.castView(view, R.id.tv_ysck, "field 'tvYsck'", TextView.class);
    ysckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // Guard against a double unbind: the first call leaves target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field stops the activity from holding references to views after unbind.
    target.LoginPwd = null;
    target.LoginPhone = null;
    target.LinePwd = null;
    target.LinePhone = null;
    target.imgPhone = null;
    target.EtPhone = null;
    target.RePhone = null;
    target.imgCode = null;
    target.TvGetCode = null;
    target.EtCode = null;
    target.ReCode = null;
    target.imgPwd = null;
    target.EtPwd = null;
    target.RePwd = null;
    target.UserLogin = null;
    target.layoutMain = null;
    target.imgLogo = null;
    target.tvLogo = null;
    target.llLogo = null;
    target.cbYsxy = null;
    target.tvYsck = null;

    // Listeners are removed through the saved views because the activity fields pointing at them
    // were already cleared above.
    loginPwdView.setOnClickListener(null);
    loginPwdView = null;
    loginPhoneView.setOnClickListener(null);
    loginPhoneView = null;
    getCodeView.setOnClickListener(null);
    getCodeView = null;
    loginButtonView.setOnClickListener(null);
    loginButtonView = null;
    ysckView.setOnClickListener(null);
    ysckView = null;
  }
}
