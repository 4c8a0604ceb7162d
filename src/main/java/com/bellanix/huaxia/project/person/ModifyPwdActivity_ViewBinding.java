/*
 * Binds ModifyPwdActivity's views. The constructor finds each required id, assigns the ten fields
 * the activity uses, and gives five clickable views a debouncing listener. That listener hands the
 * clicked view to target.onViewClicked, whose switch on the id picks the action. The same five
 * views are kept here so unbind can detach their listeners. unbind clears the activity's fields
 * and these references, and it can be called only once.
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

public class ModifyPwdActivity_ViewBinding implements Unbinder {
  private ModifyPwdActivity target;

  private View ivCloseView;
  private View ivShowOldPwdView;
  private View ivShowPwdView;
  private View ivShowPwdAgainView;
  private View tvNextView;

  public ModifyPwdActivity_ViewBinding(ModifyPwdActivity target) {
    // Searches the whole window's decor view, so binding must happen after the content view has
    // been set.
    this(target, target.getWindow().getDecorView());
  }

  public ModifyPwdActivity_ViewBinding(final ModifyPwdActivity target, View source) {
    this.target = target;

    View view;
    // A missing id makes findRequiredView throw IllegalStateException quoting this description, so
    // a layout lacking any of these views fails at bind time.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etOldpwd = Utils.findRequiredViewAsType(source, R.id.et_oldpwd, "field 'etOldpwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_show_old_pwd, "field 'ivShowOldPwd' and method 'onViewClicked'");
    target.ivShowOldPwd = Utils.castView(view, R.id.iv_show_old_pwd, "field 'ivShowOldPwd'", ImageView.class);
    ivShowOldPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // llOldpwd gets no listener; initView uses it only to hide the old-password row in reset mode.
    target.llOldpwd = Utils.findRequiredViewAsType(source, R.id.ll_oldpwd, "field 'llOldpwd'", LinearLayout.class);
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
    target.etPwdAgain = Utils.findRequiredViewAsType(source, R.id.et_pwd_again, "field 'etPwdAgain'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_show_pwd_again, "field 'ivShowPwdAgain' and method 'onViewClicked'");
    target.ivShowPwdAgain = Utils.castView(view, R.id.iv_show_pwd_again, "field 'ivShowPwdAgain'", ImageView.class);
    ivShowPwdAgainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    tvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound only as a field, with no listener; initView makes it visible in change mode.
    target.tvNotify = Utils.findRequiredViewAsType(source, R.id.tv_notify, "field 'tvNotify'", TextView.class);
  }

  @Override
  public void unbind() {
    ModifyPwdActivity target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClose = null;
    target.etOldpwd = null;
    target.ivShowOldPwd = null;
    target.llOldpwd = null;
    target.etPwd = null;
    target.ivShowPwd = null;
    target.etPwdAgain = null;
    target.ivShowPwdAgain = null;
    target.tvNext = null;
    target.tvNotify = null;

    // Removing the listeners stops the views from forwarding clicks to an activity that has been
    // unbound.
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    ivShowOldPwdView.setOnClickListener(null);
    ivShowOldPwdView = null;
    ivShowPwdView.setOnClickListener(null);
    ivShowPwdView = null;
    ivShowPwdAgainView.setOnClickListener(null);
    ivShowPwdAgainView = null;
    tvNextView.setOnClickListener(null);
    tvNextView = null;
  }
}
