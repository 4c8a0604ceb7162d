/*
 * Fills a content row holder's decoration view and its chapter-name and question-count labels from
 * the row's view, and clears them again in unbind. Each lookup goes through Utils, which fails
 * when a view is missing or has the wrong type. Calling unbind a second time throws.
 */
package com.bellanix.huaxia.project.exam;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellanix.huaxia.R;

public class ExamUpdateLogActivity$ExamUpdateLogAdapter$ExamUpadateLogContentViewHolder_ViewBinding implements Unbinder {
  private ExamUpdateLogActivity.ExamUpdateLogAdapter.ExamUpadateLogContentViewHolder target;

  public ExamUpdateLogActivity$ExamUpdateLogAdapter$ExamUpadateLogContentViewHolder_ViewBinding(ExamUpdateLogActivity.ExamUpdateLogAdapter.ExamUpadateLogContentViewHolder target,
      View source) {
    this.target = target;

    // viewDecorate is typed as a plain View, so no type check is made for it.
    target.viewDecorate = Utils.findRequiredView(source, R.id.view_decorate, "field 'viewDecorate'");
    target.tvChapterName = Utils.findRequiredViewAsType(source, R.id.tv_chapterName, "field 'tvChapterName'", TextView.class);
    target.tvQuestionNum = Utils.findRequiredViewAsType(source, R.id.tv_questionNum, "field 'tvQuestionNum'", TextView.class);
  }

  @Override
  public void unbind() {
    ExamUpdateLogActivity.ExamUpdateLogAdapter.ExamUpadateLogContentViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewDecorate = null;
    target.tvChapterName = null;
    target.tvQuestionNum = null;
  }
}
