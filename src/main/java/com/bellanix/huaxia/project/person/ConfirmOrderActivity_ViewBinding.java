/*
 * Binds ConfirmOrderActivity's views by id into its fields and wires three clickable views to its
 * onViewClicked; unbind reverses both. The constructor fills every field and listener at once. It
 * keeps the clickable views in its own fields so that unbind can detach their listeners after the
 * activity's references are cleared. One binding allows a single unbind, and a second call throws.
 */
package com.bellanix.huaxia.project.person;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellanix.huaxia.R;

public class ConfirmOrderActivity_ViewBinding implements Unbinder {
  private ConfirmOrderActivity target;

  /**
   * These clickable views are held only so that unbind can clear their listeners.
   */
  private View tvSubmitView;
  private View llCouponClickView;
  /**
   * iv_left has no activity field, so this is the only reference through which its listener can be
   * removed.
   */
  private View ivLeftView;

  /**
   * Searches from the window's decor view, so the content view must already be set when this runs.
   */
  public ConfirmOrderActivity_ViewBinding(ConfirmOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ConfirmOrderActivity_ViewBinding(final ConfirmOrderActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type, and the
    // quoted string names the field in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.contentView = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'contentView'", LinearLayout.class);
    target.productNum = Utils.findRequiredViewAsType(source, R.id.product_num, "field 'productNum'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.llShareContainer = Utils.findRequiredViewAsType(source, R.id.ll_share_container, "field 'llShareContainer'", LinearLayout.class);
    target.tvShareValue = Utils.findRequiredViewAsType(source, R.id.tv_share_value, "field 'tvShareValue'", TextView.class);
    target.llBuyedContainer = Utils.findRequiredViewAsType(source, R.id.ll_buyed_container, "field 'llBuyedContainer'", LinearLayout.class);
    target.tvBuyedValue = Utils.findRequiredViewAsType(source, R.id.tv_buyed_value, "field 'tvBuyedValue'", TextView.class);
    target.tvCouponValue = Utils.findRequiredViewAsType(source, R.id.tv_coupon_value, "field 'tvCouponValue'", TextView.class);
    target.llTotalDiscounts = Utils.findRequiredViewAsType(source, R.id.ll_total_discounts, "field 'llTotalDiscounts'", LinearLayout.class);
    target.tvDiscountsValue = Utils.findRequiredViewAsType(source, R.id.tv_discounts_value, "field 'tvDiscountsValue'", TextView.class);
    target.myorderPrice = Utils.findRequiredViewAsType(source, R.id.myorderPrice, "field 'myorderPrice'", TextView.class);
    // tv_submit is both a field and a click target, so it is found once, cast, stored for unbind
    // and given a listener.
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
    // The debouncing listener drops a tap that arrives while an earlier one is still being
    // handled, so a quick double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_coupon_click, "field 'llCouponClick' and method 'onViewClicked'");
    target.llCouponClick = Utils.castView(view, R.id.ll_coupon_click, "field 'llCouponClick'", LinearLayout.class);
    llCouponClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // iv_left only gets a click listener; there is no activity field to assign.
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'onViewClicked'");
    ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ConfirmOrderActivity target = this.target;
    // Clearing target first makes a repeated unbind throw here instead of touching the views
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, activity code that reads these fields gets null.
    target.tvTitle = null;
    target.contentView = null;
    target.productNum = null;
    target.price = null;
    target.llShareContainer = null;
    target.tvShareValue = null;
    target.llBuyedContainer = null;
    target.tvBuyedValue = null;
    target.tvCouponValue = null;
    target.llTotalDiscounts = null;
    target.tvDiscountsValue = null;
    target.myorderPrice = null;
    target.tvSubmit = null;
    target.llCouponClick = null;

    // Removing the listeners stops the views from holding the anonymous listeners, which capture
    // the activity.
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
    llCouponClickView.setOnClickListener(null);
    llCouponClickView = null;
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
  }
}
