/*
 * Binds RegistActivity's close, next and two show-password views as fields with click listeners
 * that call onViewClicked, and binds its three text inputs as plain fields. unbind nulls all the
 * fields and removes the four listeners.
 */
package com.bellanix.huaxia.project.person;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellanix.huaxia.R;

public class RegistActivity_ViewBinding implements Unbinder {
  private RegistActivity target;

  private View ivCloseView;
  private View tvNextView;
  private View ivShowPwdView;
  private View ivShowPwdAgainView;

  /**
   * Searches the window's decor view, so the layout must already be inflated.
   */
  public RegistActivity_ViewBinding(RegistActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RegistActivity_ViewBinding(final RegistActivity target, View source) {
    this.target = target;

    View view;
    // Each clickable view is found once, cast to its field type, kept for unbind and given a
    // debouncing listener that drops taps while an earlier one is being handled.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    ivCloseView = view;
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
    // The three inputs get no listener, so unbind needs no view reference for them. A missing id
    // or a wrong type throws, and the error names the quoted field.
    target.etUserName = Utils.findRequiredViewAsType(source, R.id.et_userName, "field 'etUserName'", EditText.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
    target.etPwdAgain = Utils.findRequiredViewAsType(source, R.id.et_pwd_again, "field 'etPwdAgain'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_show_pwd, "field 'ivShowPwd' and method 'onViewClicked'");
    target.ivShowPwd = Utils.castView(view, R.id.iv_show_pwd, "field 'ivShowPwd'", ImageView.class);
    ivShowPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_show_pwd_again, "field 'ivShowPwdAgain' and method 'onViewClicked'");
    target.ivShowPwdAgain = Utils.castView(view, R.id.iv_show_pwd_again, "field 'ivShowPwdAgain'", ImageView.class);
    ivShowPwdAgainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RegistActivity target = this.target;
    // Clearing target first makes a repeated unbind throw instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Activity code that reads these fields after unbind sees null.
    target.ivClose = null;
    target.tvNext = null;
    target.etUserName = null;
    target.etPwd = null;
    target.etPwdAgain = null;
    target.ivShowPwd = null;
    target.ivShowPwdAgain = null;

    // Removing the listeners drops their hold on the captured activity.
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    tvNextView.setOnClickListener(null);
    tvNextView = null;
    ivShowPwdView.setOnClickListener(null);
    ivShowPwdView = null;
    ivShowPwdAgainView.setOnClickListener(null);
    ivShowPwdAgainView = null;
  }
}
