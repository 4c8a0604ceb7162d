/*
 * Connects an ExamPointDetailActivity's title, icon, time, read-count and web content views to its
 * fields, and sends clicks on the right and left icons to its onViewClicked(View). The constructor
 * looks up each view under the given root through Utils, which fails when a view is missing or has
 * the wrong type. It keeps both clicked views so that unbind can detach their listeners. unbind
 * clears every field and may run only once.
 */
package com.bellanix.huaxia.project.exam;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellanix.huaxia.R;
import com.bellanix.huaxia.view.AdvancedWebView;

public class ExamPointDetailActivity_ViewBinding implements Unbinder {
  private ExamPointDetailActivity target;

  /**
   * The iv_right view, kept only so that unbind can remove its click listener.
   */
  private View view2131230903;

  /**
   * The iv_left view, kept for the same reason.
   */
  private View view2131230890;

  public ExamPointDetailActivity_ViewBinding(ExamPointDetailActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be in
    // the window.
    this(target, target.getWindow().getDecorView());
  }

  public ExamPointDetailActivity_ViewBinding(final ExamPointDetailActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // iv_right is both a field and a click source, so it is looked up once as a plain View and
    // then cast.
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onViewClicked'");
    target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
    view2131230903 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvContentTitle = Utils.findRequiredViewAsType(source, R.id.tv_content_title, "field 'tvContentTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvReadnum = Utils.findRequiredViewAsType(source, R.id.tv_readnum, "field 'tvReadnum'", TextView.class);
    target.wvContent = Utils.findRequiredViewAsType(source, R.id.wv_content, "field 'wvContent'", AdvancedWebView.class);
    // iv_left has no field, only a click handler, so no cast is needed.
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'onViewClicked'");
    view2131230890 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

  }

  @Override
  public void unbind() {
    ExamPointDetailActivity target = this.target;
    // Clearing target first makes a second unbind call throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivRight = null;
    target.tvContentTitle = null;
    target.tvTime = null;
    target.tvReadnum = null;
    target.wvContent = null;

    view2131230903.setOnClickListener(null);
    view2131230903 = null;
    view2131230890.setOnClickListener(null);
    view2131230890 = null;

  }
}
