/*
 * Connects a section row's views to the matching fields on its holder and later releases them. The
 * constructor looks up five views by id and stores them, checking the type of the four that are
 * cast. unbind drops every reference and the holder.
 */
package com.bellanix.huaxia.project.video;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellanix.huaxia.R;

public class PlayOverBuyVideoActivity$VideoCatalogAdapter$SectionViewHolder_ViewBinding implements Unbinder {
  private PlayOverBuyVideoActivity.VideoCatalogAdapter.SectionViewHolder target;

  public PlayOverBuyVideoActivity$VideoCatalogAdapter$SectionViewHolder_ViewBinding(PlayOverBuyVideoActivity.VideoCatalogAdapter.SectionViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType both requires the view and casts it to the given class. A missing id
    // or a view of another type makes the library throw.
    target.ivLeftFlag = Utils.findRequiredViewAsType(source, R.id.iv_left_flag, "field 'ivLeftFlag'", ImageView.class);
    target.viewDecorate = Utils.findRequiredView(source, R.id.view_decorate, "field 'viewDecorate'");
    target.tvSectionName = Utils.findRequiredViewAsType(source, R.id.tv_sectionName, "field 'tvSectionName'", TextView.class);
    target.tvRightFlag = Utils.findRequiredViewAsType(source, R.id.tv_right_flag, "field 'tvRightFlag'", TextView.class);
    target.ivRightFlag = Utils.findRequiredViewAsType(source, R.id.iv_right_flag, "field 'ivRightFlag'", ImageView.class);
  }

  @Override
  public void unbind() {
    PlayOverBuyVideoActivity.VideoCatalogAdapter.SectionViewHolder target = this.target;
    // Once target is null, any further unbind fails, so a holder can be unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeftFlag = null;
    target.viewDecorate = null;
    target.tvSectionName = null;
    target.tvRightFlag = null;
    target.ivRightFlag = null;
  }
}
