/*
 * Connects VideoDetailActivity's views to its fields by id using ButterKnife's helpers, and routes
 * clicks on four views to onViewClicked. Each lookup is required, so a missing id or wrong view
 * type fails while binding, and the error names the quoted field. unbind clears the activity's
 * fields and the click listeners.
 */
package com.bellanix.huaxia.project.video;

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

public class VideoDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null and uses that to reject a second call.
   */
  private VideoDetailActivity target;

  /**
   * These click-bound views are kept so unbind can detach their listeners; iv_left and iv_right
   * have no field on the activity.
   */
  private View tvOnlineServiceView;
  private View tvBuyView;
  private View ivLeftView;
  private View ivRightView;

  public VideoDetailActivity_ViewBinding(VideoDetailActivity target) {
    // With no root given, lookups search the activity's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  public VideoDetailActivity_ViewBinding(final VideoDetailActivity target, View source) {
    this.target = target;

    View view;
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.vpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vpContent'", ViewPager.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_onlineService, "field 'tvOnlineService' and method 'onViewClicked'");
    // The click-bound views are fetched as plain views first, then cast, because each one serves
    // both as a field and as a listener target.
    target.tvOnlineService = Utils.castView(view, R.id.tv_onlineService, "field 'tvOnlineService'", TextView.class);
    tvOnlineServiceView = view;
    // The DebouncingOnClickListener wrapper passes each accepted click to the single
    // onViewClicked, which tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_buy, "field 'tvBuy' and method 'onViewClicked'");
    target.tvBuy = Utils.castView(view, R.id.tv_buy, "field 'tvBuy'", TextView.class);
    tvBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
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

  @Override
  public void unbind() {
    VideoDetailActivity target = this.target;
    // Calling unbind twice throws instead of silently doing nothing.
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

    // Removing the listeners drops their references to the activity along with the views.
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
