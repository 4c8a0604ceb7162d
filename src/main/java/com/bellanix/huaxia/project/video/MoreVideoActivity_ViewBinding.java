/*
 * Binds MoreVideoActivity's title and list fields and routes clicks on the iv_left view to
 * onViewClicked. Clicks go through a DebouncingOnClickListener, which drops repeated clicks
 * arriving in quick succession. The clicked view is kept in view7f0800aa so that unbind can detach
 * its listener.
 */
package com.bellanix.huaxia.project.video;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellanix.huaxia.R;

public class MoreVideoActivity_ViewBinding implements Unbinder {
  private MoreVideoActivity target;

  private View view7f0800aa;

  @UiThread
  public MoreVideoActivity_ViewBinding(MoreVideoActivity target) {
    // The one-argument form searches the whole window, so it can find the views only after the
    // activity's content view has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MoreVideoActivity_ViewBinding(final MoreVideoActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'onViewClicked'");
    view7f0800aa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MoreVideoActivity target = this.target;
    // A second unbind throws, so the fields and the click listener are released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.rvContent = null;

    view7f0800aa.setOnClickListener(null);
    view7f0800aa = null;
  }
}
