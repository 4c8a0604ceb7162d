/*
 * Connects an ExamDetailActivity's views to its fields and sends taps from four views to the
 * single onViewClicked(View), which tells them apart by the view passed in. Views that are both a
 * field and a tap target are found once and cast to TextView. They are also remembered privately
 * so unbind can remove their listeners. unbind clears the nine fields and the four listeners, and
 * works only once per binding.
 */
package com.bellanix.huaxia.project.exam;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellanix.huaxia.R;

public class ExamDetailActivity_ViewBinding implements Unbinder {
  private ExamDetailActivity target;

  /**
   * Each of these holds a tapped view only for unbinding; ivLeft and ivRight have no field on the
   * target at all.
   */
  private View tvOnlineServiceView;
  private View tvBuyView;
  private View ivLeftView;
  private View ivRightView;

  /**
   * Uses the window's decor view as the search root, so call it only after the content view is
   * set.
   */
  public ExamDetailActivity_ViewBinding(ExamDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ExamDetailActivity_ViewBinding(final ExamDetailActivity target, View source) {
    this.target = target;

    View view;
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.vpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vpContent'", ViewPager.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    // The description string is what the thrown exception reports if tv_onlineService is absent
    // from the layout.
    view = Utils.findRequiredView(source, R.id.tv_onlineService, "field 'tvOnlineService' and method 'onViewClicked'");
    // castView throws IllegalStateException if the found view is not a TextView.
    target.tvOnlineService = Utils.castView(view, R.id.tv_onlineService, "field 'tvOnlineService'", TextView.class);
    tvOnlineServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_buy, "field 'tvBuy' and method 'onViewClicked'");
    target.tvBuy = Utils.castView(view, R.id.tv_buy, "field 'tvBuy'", TextView.class);
    tvBuyView = view;
    // DebouncingOnClickListener ignores a tap that comes right after another, so a quick double
    // tap on buy reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // Only the listener is bound here; the activity keeps no field for this icon.
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'onViewClicked'");
    ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_right, "method 'onViewClicked'");
    ivRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * Listeners are removed before the references are dropped, so the views no longer hold the
   * activity through their anonymous listeners.
   */
  @Override
  public void unbind() {
    ExamDetailActivity target = this.target;
    // A second unbind fails here because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCover = null;
    target.tvTitle = null;
    target.tabLayout = null;
    target.appbar = null;
    target.vpContent = null;
    target.tvPrice = null;
    target.tvOnlineService = null;
    target.tvBuy = null;
    target.toolbar = null;

    tvOnlineServiceView.setOnClickListener(null);
    tvOnlineServiceView = null;
    tvBuyView.setOnClickListener(null);
    tvBuyView = null;
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    ivRightView.setOnClickListener(null);
    ivRightView = null;
  }
}
