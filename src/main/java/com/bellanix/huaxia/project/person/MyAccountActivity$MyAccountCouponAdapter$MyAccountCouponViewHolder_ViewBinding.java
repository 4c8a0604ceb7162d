/*
 * Fills the coupon row holder's tvHxb and tvCoupon from the row view by id and clears both on
 * unbind. A second unbind throws IllegalStateException because target is already null.
 */
package com.bellanix.huaxia.project.person;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellanix.huaxia.R;

public class MyAccountActivity$MyAccountCouponAdapter$MyAccountCouponViewHolder_ViewBinding implements Unbinder {
  private MyAccountActivity.MyAccountCouponAdapter.MyAccountCouponViewHolder target;

  /**
   * Runs once for each holder, from the holder's constructor, with the inflated item view as
   * source.
   */
  public MyAccountActivity$MyAccountCouponAdapter$MyAccountCouponViewHolder_ViewBinding(MyAccountActivity.MyAccountCouponAdapter.MyAccountCouponViewHolder target,
      View source) {
    this.target = target;

    target.tvHxb = Utils.findRequiredViewAsType(source, R.id.tv_hxb, "field 'tvHxb'", TextView.class);
    target.tvCoupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'tvCoupon'", TextView.class);
  }

  @Override
  public void unbind() {
    MyAccountActivity.MyAccountCouponAdapter.MyAccountCouponViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHxb = null;
    target.tvCoupon = null;
  }
}
