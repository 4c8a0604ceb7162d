/*
 * Fills the eight view fields of an order-row holder from its item view, and clears them again on
 * unbind. The constructor looks up each view by id inside the given source view and assigns it to
 * the holder. unbind nulls the same fields and drops the stored target, so a second unbind call
 * throws instead of repeating the work.
 */
package com.bellanix.huaxia.project.person;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellanix.huaxia.R;

public class MyOrderActivity$OrderAdapter$OrderViewHolder_ViewBinding implements Unbinder {
  private MyOrderActivity.OrderAdapter.OrderViewHolder target;

  public MyOrderActivity$OrderAdapter$OrderViewHolder_ViewBinding(
      MyOrderActivity.OrderAdapter.OrderViewHolder target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing from the source view or the view is not of the stated
    // class. The quoted field name is used in that error message.
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_orderNum, "field 'tvOrderNum'", TextView.class);
    target.tvPayStatus = Utils.findRequiredViewAsType(source, R.id.tv_payStatus, "field 'tvPayStatus'", TextView.class);
    target.llSuborderContent = Utils.findRequiredViewAsType(source, R.id.ll_suborder_content, "field 'llSuborderContent'", LinearLayout.class);
    target.tvProductNum = Utils.findRequiredViewAsType(source, R.id.tv_productNum, "field 'tvProductNum'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
    target.tvCancelOrder = Utils.findRequiredViewAsType(source, R.id.tv_cancel_order, "field 'tvCancelOrder'", TextView.class);
    target.tvPay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'tvPay'", TextView.class);
  }

  @Override
  public void unbind() {
    MyOrderActivity.OrderAdapter.OrderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes the null check above catch any later repeated call.
    this.target = null;

    target.tvOrderNum = null;
    target.tvPayStatus = null;
    target.llSuborderContent = null;
    target.tvProductNum = null;
    target.tvPrice = null;
    target.tvComment = null;
    target.tvCancelOrder = null;
    target.tvPay = null;
  }
}
