/*
 * Binds an ExamPointActivity's title and list views to its @BindView fields and its back icon to
 * onViewClicked through Butter Knife. unbind undoes this once and throws if called again.
 */
package com.bellanix.huaxia.project.exam;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellanix.huaxia.R;

public class ExamPointActivity_ViewBinding implements Unbinder {
  private ExamPointActivity target;

  private View ivLeftView;

  /**
   * Searches the decor view, so the content layout must be set first.
   */
  public ExamPointActivity_ViewBinding(ExamPointActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A missing or wrongly typed view makes the find calls throw IllegalStateException with the
   * given description.
   */
  public ExamPointActivity_ViewBinding(final ExamPointActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'onViewClicked'");
    // Held only so unbind can detach the tap listener.
    ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ExamPointActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.rvContent = null;

    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
  }
}
