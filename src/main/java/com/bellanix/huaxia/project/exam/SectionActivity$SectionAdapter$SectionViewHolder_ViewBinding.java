/*
 * Binds the four text views of one section row from the inflated item view into the view holder's
 * fields, and clears them again on unbind. The constructor must run before the holder's fields are
 * read, and unbind may run only once.
 */
package com.bellanix.huaxia.project.exam;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellanix.huaxia.R;

public class SectionActivity$SectionAdapter$SectionViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound. unbind sets it to null, which is how a second unbind call is detected.
   */
  private SectionActivity.SectionAdapter.SectionViewHolder target;

  public SectionActivity$SectionAdapter$SectionViewHolder_ViewBinding(
      SectionActivity.SectionAdapter.SectionViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the layout lacks the id or the view found there is not a TextView.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvQuestionNum = Utils.findRequiredViewAsType(source, R.id.tv_questionNum, "field 'tvQuestionNum'", TextView.class);
    target.tvOverdoNum = Utils.findRequiredViewAsType(source, R.id.tv_overdoNum, "field 'tvOverdoNum'", TextView.class);
    target.tvRightRate = Utils.findRequiredViewAsType(source, R.id.tv_right_rate, "field 'tvRightRate'", TextView.class);
  }

  @Override
  public void unbind() {
    SectionActivity.SectionAdapter.SectionViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvQuestionNum = null;
    target.tvOverdoNum = null;
    target.tvRightRate = null;
  }
}
