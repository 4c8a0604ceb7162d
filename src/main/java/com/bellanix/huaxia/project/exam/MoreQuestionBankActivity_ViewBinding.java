/*
 * Binds the title text and list view of the unbought question-bank screen, and wires its back
 * button to `onViewClicked`. `unbind` clears those fields and removes the click listener. It can
 * be called only once.
 */
package com.bellanix.huaxia.project.exam;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellanix.huaxia.R;

public class MoreQuestionBankActivity_ViewBinding implements Unbinder {
  private MoreQuestionBankActivity target;

  private View view7f0800aa;

  public MoreQuestionBankActivity_ViewBinding(MoreQuestionBankActivity target) {
    // With no explicit root, views are looked up under the window's decor view. The content view
    // must already be set by then, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public MoreQuestionBankActivity_ViewBinding(final MoreQuestionBankActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    // The back button is kept in `view7f0800aa` only so that `unbind` can detach its listener
    // later.
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'onViewClicked'");
    view7f0800aa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    MoreQuestionBankActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.rvContent = null;

    // Removing the listener lets the button stop holding the activity through the listener's
    // captured target.
    view7f0800aa.setOnClickListener(null);
    view7f0800aa = null;
  }
}
