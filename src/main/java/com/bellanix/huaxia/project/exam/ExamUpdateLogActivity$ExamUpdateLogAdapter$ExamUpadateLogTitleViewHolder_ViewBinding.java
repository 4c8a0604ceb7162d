/*
 * Binds a date header row holder's single title label from the row's view and nulls it in unbind,
 * which throws if it is called twice.
 */
package com.bellanix.huaxia.project.exam;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellanix.huaxia.R;

public class ExamUpdateLogActivity$ExamUpdateLogAdapter$ExamUpadateLogTitleViewHolder_ViewBinding implements Unbinder {
  private ExamUpdateLogActivity.ExamUpdateLogAdapter.ExamUpadateLogTitleViewHolder target;

  public ExamUpdateLogActivity$ExamUpdateLogAdapter$ExamUpadateLogTitleViewHolder_ViewBinding(ExamUpdateLogActivity.ExamUpdateLogAdapter.ExamUpadateLogTitleViewHolder target,
      View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    ExamUpdateLogActivity.ExamUpdateLogAdapter.ExamUpadateLogTitleViewHolder target = this.target;
    // The null check on target is the only guard against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
  }
}
