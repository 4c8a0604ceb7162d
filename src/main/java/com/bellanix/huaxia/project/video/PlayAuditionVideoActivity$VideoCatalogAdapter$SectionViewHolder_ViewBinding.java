/*
 * Fills the five view fields of a section row holder from the row layout by id, and nulls them on
 * unbind. Chapter rows also use view_decorate, but each holder resolves it within its own row.
 */
package com.bellanix.huaxia.project.video;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellanix.huaxia.R;

public class PlayAuditionVideoActivity$VideoCatalogAdapter$SectionViewHolder_ViewBinding implements Unbinder {
  private PlayAuditionVideoActivity.VideoCatalogAdapter.SectionViewHolder target;

  public PlayAuditionVideoActivity$VideoCatalogAdapter$SectionViewHolder_ViewBinding(PlayAuditionVideoActivity.VideoCatalogAdapter.SectionViewHolder target,
      View source) {
    this.target = target;

    // The ImageView and TextView fields are checked against their class as they are found, so a
    // layout that uses another widget type for one of these ids fails here.
    target.ivLeftFlag = Utils.findRequiredViewAsType(source, R.id.iv_left_flag, "field 'ivLeftFlag'", ImageView.class);
    target.viewDecorate = Utils.findRequiredView(source, R.id.view_decorate, "field 'viewDecorate'");
    target.tvSectionName = Utils.findRequiredViewAsType(source, R.id.tv_sectionName, "field 'tvSectionName'", TextView.class);
    target.tvRightFlag = Utils.findRequiredViewAsType(source, R.id.tv_right_flag, "field 'tvRightFlag'", TextView.class);
    target.ivRightFlag = Utils.findRequiredViewAsType(source, R.id.iv_right_flag, "field 'ivRightFlag'", ImageView.class);
  }

  @Override
  public void unbind() {
    PlayAuditionVideoActivity.VideoCatalogAdapter.SectionViewHolder target = this.target;
    // The target reference is dropped first, so a repeated unbind finds null and throws instead of
    // clearing the holder twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeftFlag = null;
    target.viewDecorate = null;
    target.tvSectionName = null;
    target.tvRightFlag = null;
    target.ivRightFlag = null;
  }
}
