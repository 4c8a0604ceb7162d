/*
 * Connects SectionActivity's title, swipe layout and list to views found by id in its window, and
 * routes clicks on the back icon to onViewClicked. unbind clears those fields and removes the
 * listener, and may be called only once.
 */
package com.bellanix.huaxia.project.exam;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellanix.huaxia.R;
import com.bellanix.rllibrary.SwipeToLoadLayout;

public class SectionActivity_ViewBinding implements Unbinder {
  private SectionActivity target;

  /**
   * Back icon view, kept so that unbind can detach its click listener.
   */
  private View view2131230890;

  public SectionActivity_ViewBinding(SectionActivity target) {
    // Without an explicit root the whole window's decor view is searched, so the content layout
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SectionActivity_ViewBinding(final SectionActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'rvContent'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'onViewClicked'");
    view2131230890 = view;
    // The debouncing listener ignores clicks that arrive too soon after a handled one, so finish
    // is not triggered repeatedly by rapid taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SectionActivity target = this.target;
    // A second unbind throws here because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.swipeToLoadLayout = null;
    target.rvContent = null;

    view2131230890.setOnClickListener(null);
    view2131230890 = null;
  }
}
