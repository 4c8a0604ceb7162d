/*
 * Binds MyVideoCatalogActivity's title field and the iv_left click handler, both looked up in the
 * given source view, and unbind undoes both. Clicks pass through a DebouncingOnClickListener that
 * ignores rapid repeats before calling onViewClicked. The clicked view is held in view7f0800aa so
 * its listener can be removed later.
 */
package com.bellanix.huaxia.project.video;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellanix.huaxia.R;

public class MyVideoCatalogActivity_ViewBinding implements Unbinder {
  private MyVideoCatalogActivity target;

  private View view7f0800aa;

  @UiThread
  public MyVideoCatalogActivity_ViewBinding(MyVideoCatalogActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyVideoCatalogActivity_ViewBinding(final MyVideoCatalogActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'onViewClicked'");
    view7f0800aa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyVideoCatalogActivity target = this.target;
    // A second call throws because the first call already cleared target, so the listener is
    // removed only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;

    view7f0800aa.setOnClickListener(null);
    view7f0800aa = null;
  }
}
