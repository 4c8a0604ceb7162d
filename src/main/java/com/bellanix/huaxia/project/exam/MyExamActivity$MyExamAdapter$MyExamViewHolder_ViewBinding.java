/*
 * Binds the chapter name, section count and question count views of one chapter row onto its
 * holder, and nulls them in `unbind`.
 */
package com.bellanix.huaxia.project.exam;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellanix.huaxia.R;

public class MyExamActivity$MyExamAdapter$MyExamViewHolder_ViewBinding implements Unbinder {
  private MyExamActivity.MyExamAdapter.MyExamViewHolder target;

  public MyExamActivity$MyExamAdapter$MyExamViewHolder_ViewBinding(MyExamActivity.MyExamAdapter.MyExamViewHolder target,
      View source) {
    this.target = target;

    // A missing id or a wrong view type in the row layout makes each lookup fail immediately.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvSectionNum = Utils.findRequiredViewAsType(source, R.id.tv_sectionNum, "field 'tvSectionNum'", TextView.class);
    target.tvQuestionNum = Utils.findRequiredViewAsType(source, R.id.tv_questionNum, "field 'tvQuestionNum'", TextView.class);
  }

  @Override
  public void unbind() {
    MyExamActivity.MyExamAdapter.MyExamViewHolder target = this.target;
    // A second `unbind` throws because `target` was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvSectionNum = null;
    target.tvQuestionNum = null;
  }
}
