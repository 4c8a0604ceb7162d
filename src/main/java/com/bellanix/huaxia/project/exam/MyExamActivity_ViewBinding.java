/*
 * Binds the title text and list view of the user's question-bank screen, and hooks its back button
 * to `onViewClicked`. It undoes all of these in `unbind`.
 */
package com.bellanix.huaxia.project.exam;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellanix.huaxia.R;

public class MyExamActivity_ViewBinding implements Unbinder {
  private MyExamActivity target;

  private View view7f0800aa;

  public MyExamActivity_ViewBinding(MyExamActivity target) {
    // Looks views up under the window's decor view. This works only after the activity's content
    // view has been set.
    this(target, target.getWindow().getDecorView());
  }

  public MyExamActivity_ViewBinding(final MyExamActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'onViewClicked'");
    view7f0800aa = view;
    // A debouncing listener drops repeated clicks that come in close together, so a double tap
    // calls `finish` once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    MyExamActivity target = this.target;
    // Calling `unbind` twice throws, because the first call already set `target` to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.rvContent = null;

    view7f0800aa.setOnClickListener(null);
    view7f0800aa = null;
  }
}
