/*
 * Binds the result activity's views and clicks by id. The constructor finds every required view
 * under the source, which by default is the window's decor view. It stores each view in the
 * activity's package-visible fields and wires five ids to onViewClicked through
 * DebouncingOnClickListener. The clickable views are also kept here so unbind can detach their
 * listeners. unbind clears the activity's fields and may run only once.
 */
package com.bellanix.huaxia.project.exam;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellanix.huaxia.R;
import com.bellanix.huaxia.view.ArcView;

/**
 * 签到结果页面的视图绑定
 */
public class SignInResultActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind finds null and throws.
   */
  private SignInResultActivity target;

  /**
   * Kept only so unbind can remove the click listeners.
   */
  private View ivRightView;
  private View tvScoreRuleView;
  private View ivLeftView;
  private View tvErrorView;
  private View tvAllView;

  public SignInResultActivity_ViewBinding(SignInResultActivity target) {
    // Searches the decor view, so it must run after the layout has been set on the window.
    this(target, target.getWindow().getDecorView());
  }

  public SignInResultActivity_ViewBinding(final SignInResultActivity target, View source) {
    this.target = target;

    View view;
    // findRequired lookups throw if the id is missing or has another type; the string names the
    // field or method in that message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // iv_right is both a field and a click target, so it is found once, cast for the field, and
    // then given a listener.
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onViewClicked'");
    target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
    ivRightView = view;
    // The debouncing listener ignores a click that follows another before the next frame, so a
    // double tap runs onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    target.arcView = Utils.findRequiredViewAsType(source, R.id.arcView, "field 'arcView'", ArcView.class);
    target.tvTotalNum = Utils.findRequiredViewAsType(source, R.id.tv_total_num, "field 'tvTotalNum'", TextView.class);
    target.tvNodoNum = Utils.findRequiredViewAsType(source, R.id.tv_nodo_num, "field 'tvNodoNum'", TextView.class);
    target.tvAccuracy = Utils.findRequiredViewAsType(source, R.id.tv_accuracy, "field 'tvAccuracy'", TextView.class);
    target.tvNoScore = Utils.findRequiredViewAsType(source, R.id.tv_no_score, "field 'tvNoScore'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_score_rule, "field 'tvScoreRule' and method 'onViewClicked'");
    target.tvScoreRule = Utils.castView(view, R.id.tv_score_rule, "field 'tvScoreRule'", TextView.class);
    tvScoreRuleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvGetScore = Utils.findRequiredViewAsType(source, R.id.tv_get_score, "field 'tvGetScore'", TextView.class);
    target.llSore = Utils.findRequiredViewAsType(source, R.id.ll_sore, "field 'llSore'", LinearLayout.class);
    // iv_left, tv_error and tv_all have a listener but no field, so only the view reference is
    // kept.
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'onViewClicked'");
    ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_error, "method 'onViewClicked'");
    tvErrorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_all, "method 'onViewClicked'");
    tvAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SignInResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivRight = null;
    target.llTitle = null;
    target.arcView = null;
    target.tvTotalNum = null;
    target.tvNodoNum = null;
    target.tvAccuracy = null;
    target.tvNoScore = null;
    target.tvScoreRule = null;
    target.tvGetScore = null;
    target.llSore = null;

    // Detaching the listeners stops the views from holding the activity through the listener
    // closures.
    ivRightView.setOnClickListener(null);
    ivRightView = null;
    tvScoreRuleView.setOnClickListener(null);
    tvScoreRuleView = null;
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    tvErrorView.setOnClickListener(null);
    tvErrorView = null;
    tvAllView.setOnClickListener(null);
    tvAllView = null;
  }
}
