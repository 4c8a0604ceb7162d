/*
 * Connects ModifyUserRealNameActivity's views by id. It fills titleTxt, titleTvRight and username,
 * and routes clicks on tv_right and iv_left to onViewClicked through debouncing listeners. unbind
 * nulls those fields and removes both listeners. It may run only once; a second call throws
 * IllegalStateException.
 */
package com.bellanix.huaxia.project.person;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellanix.huaxia.R;
import com.bellanix.huaxia.view.AutoDeleteEditText;

public class ModifyUserRealNameActivity_ViewBinding implements Unbinder {
  private ModifyUserRealNameActivity target;

  private View viewTvRight;

  private View viewIvLeft;

  /**
   * Uses the window's decor view as the root, so views are found anywhere in the activity's
   * layout.
   */
  public ModifyUserRealNameActivity_ViewBinding(ModifyUserRealNameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ModifyUserRealNameActivity_ViewBinding(final ModifyUserRealNameActivity target,
      View source) {
    this.target = target;

    View view;
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTxt'", TextView.class);
    // tv_right is both a field and a click target, so it is looked up once, cast, and kept in
    // viewTvRight so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'titleTvRight' and method 'onViewClicked'");
    target.titleTvRight = Utils.castView(view, R.id.tv_right, "field 'titleTvRight'", TextView.class);
    viewTvRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.username = Utils.findRequiredViewAsType(source, R.id.username, "field 'username'", AutoDeleteEditText.class);
    // iv_left has a click handler but no field, so it is kept only in viewIvLeft.
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'onViewClicked'");
    viewIvLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ModifyUserRealNameActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail immediately.
    this.target = null;

    target.titleTxt = null;
    target.titleTvRight = null;
    target.username = null;

    viewTvRight.setOnClickListener(null);
    viewTvRight = null;
    viewIvLeft.setOnClickListener(null);
    viewIvLeft = null;
  }
}
