/*
 * Connects LoginActivity's layout to its fields and its click handler. The constructor looks up
 * each required view by id and assigns the ones the activity keeps as fields. It gives ten
 * clickable views a debouncing listener that forwards every click to target.onViewClicked. Those
 * ten views are also held in this object's own fields so that unbind can later detach their
 * listeners. unbind undoes the constructor and may run only once: it clears the activity's view
 * fields and the listener references, so the views stop calling back into the activity.
 */
package com.bellanix.huaxia.project.person;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellanix.huaxia.R;
import com.bellanix.huaxia.view.CountdownView;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields get filled in. unbind sets it to null, and that is how a repeated
   * unbind is detected.
   */
  private LoginActivity target;

  /**
   * These hold every view that received a click listener, kept only so unbind can remove those
   * listeners. The last three (tv_regist, iv_wechat_login, iv_qq_login) exist only here, because
   * the activity has no field for them.
   */
  private View ivCloseView;
  private View ivShowPwdView;
  private View tvGetverificationView;
  private View tvForgetPwdView;
  private View tvLoginWayView;
  private View tvLoginView;
  private View tvProtocolView;
  private View tvRegistView;
  private View ivWechatLoginView;
  private View ivQqLoginView;

  /**
   * Uses the window's decor view as the search root, so every id below must exist somewhere in the
   * activity's content.
   */
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, quoting this description, when the id is
    // absent from source. A layout missing any of these views therefore fails during binding
    // rather than at first use.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    // castView checks the found view against the expected class, and a different widget under this
    // id fails here with the same kind of description.
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    ivCloseView = view;
    // All ten listeners call the same onViewClicked and pass the clicked view, so the activity
    // tells them apart by the view it receives; the debouncing base class drops rapid repeat
    // clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etUserName = Utils.findRequiredViewAsType(source, R.id.et_userName, "field 'etUserName'", EditText.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_show_pwd, "field 'ivShowPwd' and method 'onViewClicked'");
    target.ivShowPwd = Utils.castView(view, R.id.iv_show_pwd, "field 'ivShowPwd'", ImageView.class);
    ivShowPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llUserpwdLogin = Utils.findRequiredViewAsType(source, R.id.ll_userpwd_login, "field 'llUserpwdLogin'", LinearLayout.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etVerfication = Utils.findRequiredViewAsType(source, R.id.et_verfication, "field 'etVerfication'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_getverfication, "field 'tvGetverfication' and method 'onViewClicked'");
    // Cast to CountdownView rather than a plain TextView, so the layout element with this id must
    // be that class.
    target.tvGetverfication = Utils.castView(view, R.id.tv_getverfication, "field 'tvGetverfication'", CountdownView.class);
    tvGetverificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llPhoneLogin = Utils.findRequiredViewAsType(source, R.id.ll_phone_login, "field 'llPhoneLogin'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_forget_pwd, "field 'tvForgetPwd' and method 'onViewClicked'");
    target.tvForgetPwd = Utils.castView(view, R.id.tv_forget_pwd, "field 'tvForgetPwd'", TextView.class);
    tvForgetPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_way, "field 'tvLoginWay' and method 'onViewClicked'");
    target.tvLoginWay = Utils.castView(view, R.id.tv_login_way, "field 'tvLoginWay'", TextView.class);
    tvLoginWayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onViewClicked'");
    target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
    tvLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_protocol, "field 'tvProtocol' and method 'onViewClicked'");
    target.tvProtocol = Utils.castView(view, R.id.tv_protocol, "field 'tvProtocol'", TextView.class);
    tvProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound by method only. Nothing is assigned on target for this view, so unbind has only the
    // listener to remove for it.
    view = Utils.findRequiredView(source, R.id.tv_regist, "method 'onViewClicked'");
    tvRegistView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_wechat_login, "method 'onViewClicked'");
    ivWechatLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_qq_login, "method 'onViewClicked'");
    ivQqLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying target into a local lets this.target be nulled first while the fields are still
    // cleared through the local.
    LoginActivity target = this.target;
    // A second unbind call throws here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClose = null;
    target.etUserName = null;
    target.etPwd = null;
    target.ivShowPwd = null;
    target.llUserpwdLogin = null;
    target.etPhone = null;
    target.etVerfication = null;
    target.tvGetverfication = null;
    target.llPhoneLogin = null;
    target.tvForgetPwd = null;
    target.tvLoginWay = null;
    target.tvLogin = null;
    target.tvProtocol = null;

    // Removing the listeners drops the anonymous callbacks that capture target, so clicks no
    // longer reach the activity after unbinding.
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    ivShowPwdView.setOnClickListener(null);
    ivShowPwdView = null;
    tvGetverificationView.setOnClickListener(null);
    tvGetverificationView = null;
    tvForgetPwdView.setOnClickListener(null);
    tvForgetPwdView = null;
    tvLoginWayView.setOnClickListener(null);
    tvLoginWayView = null;
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
    tvProtocolView.setOnClickListener(null);
    tvProtocolView = null;
    tvRegistView.setOnClickListener(null);
    tvRegistView = null;
    ivWechatLoginView.setOnClickListener(null);
    ivWechatLoginView = null;
    ivQqLoginView.setOnClickListener(null);
    ivQqLoginView = null;
  }
}
