/*
 * Binds the five views of one question-bank list row (cover image, name, course count, question
 * count and price) onto a view holder, and clears them again. The constructor looks up each view
 * by id under the row's root view. `unbind` drops both the holder reference and the holder's view
 * fields.
 */
package com.bellanix.huaxia.project.exam;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellanix.huaxia.R;

public class MoreQuestionBankActivity$MoreQuestionBankAdapter$MoreQuestionBankViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled in. It is set to null by the first `unbind`, which is how a
   * second call is detected.
   */
  private MoreQuestionBankActivity.MoreQuestionBankAdapter.MoreQuestionBankViewHolder target;

  public MoreQuestionBankActivity$MoreQuestionBankAdapter$MoreQuestionBankViewHolder_ViewBinding(MoreQuestionBankActivity.MoreQuestionBankAdapter.MoreQuestionBankViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails at once if the id is missing from the row layout or holds a different view
    // type. The quoted field name goes into that error message.
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvCourseNum = Utils.findRequiredViewAsType(source, R.id.tv_courseNum, "field 'tvCourseNum'", TextView.class);
    target.tvQuestionNum = Utils.findRequiredViewAsType(source, R.id.tv_questionNum, "field 'tvQuestionNum'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
  }

  @Override
  public void unbind() {
    MoreQuestionBankActivity.MoreQuestionBankAdapter.MoreQuestionBankViewHolder target = this.target;
    // `unbind` may run only once per binding; a second call throws instead of silently nulling
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCover = null;
    target.tvName = null;
    target.tvCourseNum = null;
    target.tvQuestionNum = null;
    target.tvPrice = null;
  }
}
