/*
 * Binds VideoFragment's status bar view, course selector, refresh layout and list to its layout,
 * and routes a debounced tap on the course selector to the fragment's onViewClicked. unbind clears
 * those fields and the listener, and throws if it is called a second time.
 */
package com.bellanix.huaxia.project;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellanix.huaxia.R;
import com.bellanix.rllibrary.SwipeToLoadLayout;

public class VideoFragment_ViewBinding implements Unbinder {
  private VideoFragment target;

  private View view7f08022f;

  public VideoFragment_ViewBinding(final VideoFragment target, View source) {
    this.target = target;

    View view;
    target.viewStatusbar = Utils.findRequiredView(source, R.id.view_statusbar, "field 'viewStatusbar'");
    view = Utils.findRequiredView(source, R.id.tv_select_coursetype, "field 'tvSelectCoursetype' and method 'onViewClicked'");
    target.tvSelectCoursetype = Utils.castView(view, R.id.tv_select_coursetype, "field 'tvSelectCoursetype'", TextView.class);
    view7f08022f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike QuestionBankFragment's handler, this one takes no view argument, since only the
        // course selector is wired to it.
        target.onViewClicked();
      }
    });
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    // The RecyclerView is looked up under the id swipe_target, so the layout must keep that id for
    // rvContent to bind.
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'rvContent'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    VideoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewStatusbar = null;
    target.tvSelectCoursetype = null;
    target.swipeToLoadLayout = null;
    target.rvContent = null;

    // Removing the listener drops its captured reference to the fragment.
    view7f08022f.setOnClickListener(null);
    view7f08022f = null;
  }
}
