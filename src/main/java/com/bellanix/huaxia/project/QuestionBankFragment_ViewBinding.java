/*
 * Wires QuestionBankFragment to its inflated layout. The constructor looks up each required view
 * by id, stores seven of them in the fragment's fields, and gives twelve views a debouncing click
 * listener that calls onViewClicked with the tapped view. Each clickable view is also kept in a
 * private field so unbind can detach its listener. unbind nulls the fragment's fields and these
 * references, and a second unbind throws because target is already null.
 */
package com.bellanix.huaxia.project;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellanix.huaxia.R;
import com.bellanix.rllibrary.SwipeToLoadLayout;
import com.tmall.ultraviewpager.UltraViewPager;

public class QuestionBankFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; unbind clears it, and its null value then marks the binding as
   * already cleared.
   */
  private QuestionBankFragment target;

  /**
   * This field and the eleven below each keep one clickable view, here tv_select_coursetype, so
   * that unbind can remove its listener.
   */
  private View view7f08022f;

  private View view7f0801ec;

  private View view7f0800e0;

  private View view7f0800e7;

  private View view7f0800dd;

  private View view7f0800dc;

  private View view7f0800e4;

  private View view7f0800f7;

  private View view7f0800da;

  private View view7f080082;

  private View view7f080080;

  private View view7f080085;

  public QuestionBankFragment_ViewBinding(final QuestionBankFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming the field in the message, when the id is missing from the
    // layout, so a layout without any of these ids fails at bind time.
    target.viewStatusbar = Utils.findRequiredView(source, R.id.view_statusbar, "field 'viewStatusbar'");
    // The description names both the field and the method, so an error message covers both uses of
    // this view.
    view = Utils.findRequiredView(source, R.id.tv_select_coursetype, "field 'tvSelectCoursetype' and method 'onViewClicked'");
    // castView fails with the given name when the view is not a TextView.
    target.tvSelectCoursetype = Utils.castView(view, R.id.tv_select_coursetype, "field 'tvSelectCoursetype'", TextView.class);
    view7f08022f = view;
    // DebouncingOnClickListener filters rapid repeat clicks, so a quick double tap opens only one
    // screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the tapped view through so onViewClicked can switch on its id.
        target.onViewClicked(p0);
      }
    });
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", UltraViewPager.class);
    view = Utils.findRequiredView(source, R.id.tv_exam_cutdown, "field 'tvExamCutdown' and method 'onViewClicked'");
    target.tvExamCutdown = Utils.castView(view, R.id.tv_exam_cutdown, "field 'tvExamCutdown'", TextView.class);
    view7f0801ec = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSigninNum = Utils.findRequiredViewAsType(source, R.id.tv_signin_num, "field 'tvSigninNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_online_exam, "field 'llOnlineExam' and method 'onViewClicked'");
    target.llOnlineExam = Utils.castView(view, R.id.ll_online_exam, "field 'llOnlineExam'", LinearLayout.class);
    view7f0800e0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on the views are bound for clicks only; the fragment has no fields for them.
    view = Utils.findRequiredView(source, R.id.ll_signin, "method 'onViewClicked'");
    view7f0800e7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_myquestionbank, "method 'onViewClicked'");
    view7f0800dd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_more_questionbank, "method 'onViewClicked'");
    view7f0800dc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_ranking, "method 'onViewClicked'");
    view7f0800e4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_update_log, "method 'onViewClicked'");
    view7f0800f7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_exampoint, "method 'onViewClicked'");
    view7f0800da = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_error, "method 'onViewClicked'");
    view7f080082 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_collect, "method 'onViewClicked'");
    view7f080080 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_note, "method 'onViewClicked'");
    view7f080085 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    QuestionBankFragment target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so any later unbind hits the guard above.
    this.target = null;

    // Nulling these fields is why the fragment's response callbacks check views for null.
    target.viewStatusbar = null;
    target.tvSelectCoursetype = null;
    target.swipeToLoadLayout = null;
    target.banner = null;
    target.tvExamCutdown = null;
    target.tvSigninNum = null;
    target.llOnlineExam = null;

    // Each anonymous listener captures target, so detaching it drops the view's reference to the
    // fragment.
    view7f08022f.setOnClickListener(null);
    view7f08022f = null;
    view7f0801ec.setOnClickListener(null);
    view7f0801ec = null;
    view7f0800e0.setOnClickListener(null);
    view7f0800e0 = null;
    view7f0800e7.setOnClickListener(null);
    view7f0800e7 = null;
    view7f0800dd.setOnClickListener(null);
    view7f0800dd = null;
    view7f0800dc.setOnClickListener(null);
    view7f0800dc = null;
    view7f0800e4.setOnClickListener(null);
    view7f0800e4 = null;
    view7f0800f7.setOnClickListener(null);
    view7f0800f7 = null;
    view7f0800da.setOnClickListener(null);
    view7f0800da = null;
    view7f080082.setOnClickListener(null);
    view7f080082 = null;
    view7f080080.setOnClickListener(null);
    view7f080080 = null;
    view7f080085.setOnClickListener(null);
    view7f080085 = null;
  }
}
