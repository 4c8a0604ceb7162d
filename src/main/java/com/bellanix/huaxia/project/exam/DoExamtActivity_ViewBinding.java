/*
 * Connects DoExamtActivity's fields to views found in a source view, and routes four views' clicks
 * to the activity's onViewClicked; unbind undoes both. The constructor must run after the
 * activity's layout is in place, because every lookup is required and fails when an id is missing.
 * unbind may run once: it clears the activity's fields and detaches the click listeners held in
 * this object.
 */
package com.bellanix.huaxia.project.exam;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellanix.huaxia.R;
import com.bellanix.huaxia.view.NoScrollHorizontalViewPager;

public class DoExamtActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks bindings that were already released.
   */
  private DoExamtActivity target;

  /**
   * Kept so that unbind can detach their listeners; iv_left and the two mode rows have no field on
   * the activity.
   */
  private View ivRightView;
  private View ivLeftView;
  private View rlDoModelView;
  private View rlReciteModelView;

  public DoExamtActivity_ViewBinding(DoExamtActivity target) {
    // Uses the window's decor view as the search root, so the whole activity layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  public DoExamtActivity_ViewBinding(final DoExamtActivity target, View source) {
    this.target = target;

    View view;
    // The description string appears in the error raised when the view is absent or of the wrong
    // type.
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onViewClicked'");
    target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
    ivRightView = view;
    // The debouncing listener ignores further clicks until the main thread has run again after the
    // first one, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvExamCutdown = Utils.findRequiredViewAsType(source, R.id.tv_exam_cutdown, "field 'tvExamCutdown'", TextView.class);
    target.vpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vpContent'", ViewPager.class);
    target.tvIndicatorDo = Utils.findRequiredViewAsType(source, R.id.tv_indicator_do, "field 'tvIndicatorDo'", TextView.class);
    target.viewIndicatorDo = Utils.findRequiredView(source, R.id.view_indicator_do, "field 'viewIndicatorDo'");
    target.tvIndicatorRecite = Utils.findRequiredViewAsType(source, R.id.tv_indicator_recite, "field 'tvIndicatorRecite'", TextView.class);
    target.viewIndicatorRecite = Utils.findRequiredView(source, R.id.view_indicator_recite, "field 'viewIndicatorRecite'");
    target.vpOpration = Utils.findRequiredViewAsType(source, R.id.vp_opration, "field 'vpOpration'", NoScrollHorizontalViewPager.class);
    target.llDoexam = Utils.findRequiredViewAsType(source, R.id.ll_doexam, "field 'llDoexam'", LinearLayout.class);
    // All four views share the same handler, which receives the clicked view and so can tell them
    // apart.
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'onViewClicked'");
    ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_do_model, "method 'onViewClicked'");
    rlDoModelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_recite_model, "method 'onViewClicked'");
    rlReciteModelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DoExamtActivity target = this.target;
    // A second unbind fails here instead of touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivRight = null;
    target.tvExamCutdown = null;
    target.vpContent = null;
    target.tvIndicatorDo = null;
    target.viewIndicatorDo = null;
    target.tvIndicatorRecite = null;
    target.viewIndicatorRecite = null;
    target.vpOpration = null;
    target.llDoexam = null;

    // Detaching the listeners drops their hold on the activity through the captured target.
    ivRightView.setOnClickListener(null);
    ivRightView = null;
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    rlDoModelView.setOnClickListener(null);
    rlDoModelView = null;
    rlReciteModelView.setOnClickListener(null);
    rlReciteModelView = null;
  }
}
