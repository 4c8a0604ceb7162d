/*
 * Wires a MoreVideoViewHolder's four fields to views found inside the item view passed to the
 * constructor, and clears them again on unbind. Each lookup uses findRequiredViewAsType, which
 * fails with the quoted field name if the id is missing or the view has the wrong type.
 */
package com.bellanix.huaxia.project.video;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellanix.huaxia.R;

public class MoreVideoActivity$MoreVideoAdapter$MoreVideoViewHolder_ViewBinding implements Unbinder {
  private MoreVideoActivity.MoreVideoAdapter.MoreVideoViewHolder target;

  @UiThread
  public MoreVideoActivity$MoreVideoAdapter$MoreVideoViewHolder_ViewBinding(MoreVideoActivity.MoreVideoAdapter.MoreVideoViewHolder target,
      View source) {
    this.target = target;

    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvChapterNum = Utils.findRequiredViewAsType(source, R.id.tv_chapterNum, "field 'tvChapterNum'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoreVideoActivity.MoreVideoAdapter.MoreVideoViewHolder target = this.target;
    // A second unbind call finds target already null and throws, so each binding is released only
    // once. The target is cleared before the fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCover = null;
    target.tvName = null;
    target.tvChapterNum = null;
    target.tvPrice = null;
  }
}
