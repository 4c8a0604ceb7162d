/*
 * Connects a VerifyPhoneActivity to the views in its layout. The constructor looks up six views by
 * id and stores them in the activity's fields. Three of those views (close, get-code and next) get
 * debounced click listeners that all call the activity's single onViewClicked, which tells them
 * apart by the view passed in. The binding must be created after the activity's content view is
 * set, because every lookup is required and throws otherwise. unbind() undoes this once: it nulls
 * the fields, removes the three listeners and drops its own reference to the activity.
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
import com.bellanix.huaxia.view.CountdownView;

public class VerifyPhoneActivity_ViewBinding implements Unbinder {
  private VerifyPhoneActivity target;

  /**
   * Kept only so unbind() can remove the click listeners from these three views; the other bound
   * views get no listener.
   */
  private View ivCloseView;
  private View tvGetverficationView;
  private View tvNextView;

  public VerifyPhoneActivity_ViewBinding(VerifyPhoneActivity target) {
    // Searches the whole window's decor view, so the layout must already be attached to the
    // activity.
    this(target, target.getWindow().getDecorView());
  }

  public VerifyPhoneActivity_ViewBinding(final VerifyPhoneActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException with this description if the id is missing from the layout, so
    // a renamed id fails when binding rather than at the first click.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etVerfication = Utils.findRequiredViewAsType(source, R.id.et_verfication, "field 'etVerfication'", EditText.class);
    // This view is a CountdownView, whose performClick starts its countdown before this listener
    // runs and refuses clicks while counting, so onViewClicked is not reached then.
    view = Utils.findRequiredView(source, R.id.tv_getverfication, "field 'tvGetverfication' and method 'onViewClicked'");
    target.tvGetverfication = Utils.castView(view, R.id.tv_getverfication, "field 'tvGetverfication'", CountdownView.class);
    tvGetverficationView = view;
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
  }

  @Override
  public void unbind() {
    VerifyPhoneActivity target = this.target;
    // A second unbind() throws here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClose = null;
    target.tvTitle = null;
    target.etPhone = null;
    target.etVerfication = null;
    target.tvGetverfication = null;
    target.tvNext = null;

    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    tvGetverficationView.setOnClickListener(null);
    tvGetverficationView = null;
    tvNextView.setOnClickListener(null);
    tvNextView = null;
  }
}
