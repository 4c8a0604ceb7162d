/*
 * Connects ExamUpdateLogActivity's title label and RecyclerView fields to its layout, and sends
 * debounced clicks on the left icon to its onViewClicked(). unbind clears both fields, removes
 * that listener and throws if the bindings were already cleared.
 */
package com.bellanix.huaxia.project.exam;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellanix.huaxia.R;

public class ExamUpdateLogActivity_ViewBinding implements Unbinder {
  private ExamUpdateLogActivity target;

  /**
   * The iv_left view, kept so that unbind can detach its listener.
   */
  private View view2131230890;

  public ExamUpdateLogActivity_ViewBinding(ExamUpdateLogActivity target) {
    // The decor view is the search root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public ExamUpdateLogActivity_ViewBinding(final ExamUpdateLogActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'onViewClicked'");
    view2131230890 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is dropped because the activity's handler takes no parameter.
        target.onViewClicked();
      }
    });

  }

  @Override
  public void unbind() {
    ExamUpdateLogActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.rvContent = null;

    view2131230890.setOnClickListener(null);
    view2131230890 = null;

  }
}
