/*
 * Connects MyAccountActivity's rootTitle, tvMyAccount and rvContent by id, and routes iv_left
 * clicks to the no-argument onViewClicked, which finishes the screen. unbind nulls the three
 * fields and removes the click listener; a second call throws IllegalStateException.
 */
package com.bellanix.huaxia.project.person;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellanix.huaxia.R;

public class MyAccountActivity_ViewBinding implements Unbinder {
  private MyAccountActivity target;

  private View viewIvLeft;

  public MyAccountActivity_ViewBinding(MyAccountActivity target) {
    // Looks up views from the decor view, which covers the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public MyAccountActivity_ViewBinding(final MyAccountActivity target, View source) {
    this.target = target;

    View view;
    target.rootTitle = Utils.findRequiredViewAsType(source, R.id.title_root, "field 'rootTitle'", RelativeLayout.class);
    target.tvMyAccount = Utils.findRequiredViewAsType(source, R.id.tv_myAccount, "field 'tvMyAccount'", TextView.class);
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'onViewClicked'");
    viewIvLeft = view;
    // The debouncing listener ignores repeat clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    MyAccountActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any repeated unbind fail immediately.
    this.target = null;

    target.rootTitle = null;
    target.tvMyAccount = null;
    target.rvContent = null;

    viewIvLeft.setOnClickListener(null);
    viewIvLeft = null;
  }
}
