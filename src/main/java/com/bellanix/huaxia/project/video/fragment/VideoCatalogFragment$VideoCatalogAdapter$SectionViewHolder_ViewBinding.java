/*
 * Attaches the five views of a section row to the matching fields of a SectionViewHolder: left
 * icon, decoration line, section name, right text flag and right icon. Each is looked up by id and
 * checked for type, and a failed lookup throws with the field named. unbind nulls every field and
 * releases the holder, and a repeated unbind throws.
 */
package com.bellanix.huaxia.project.video.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellanix.huaxia.R;

public class VideoCatalogFragment$VideoCatalogAdapter$SectionViewHolder_ViewBinding implements Unbinder {
  private VideoCatalogFragment.VideoCatalogAdapter.SectionViewHolder target;

  public VideoCatalogFragment$VideoCatalogAdapter$SectionViewHolder_ViewBinding(
      VideoCatalogFragment.VideoCatalogAdapter.SectionViewHolder target, View source) {
    this.target = target;

    target.ivLeftFlag = Utils.findRequiredViewAsType(source, R.id.iv_left_flag, "field 'ivLeftFlag'", ImageView.class);
    target.viewDecorate = Utils.findRequiredView(source, R.id.view_decorate, "field 'viewDecorate'");
    target.tvSectionName = Utils.findRequiredViewAsType(source, R.id.tv_sectionName, "field 'tvSectionName'", TextView.class);
    target.tvRightFlag = Utils.findRequiredViewAsType(source, R.id.tv_right_flag, "field 'tvRightFlag'", TextView.class);
    target.ivRightFlag = Utils.findRequiredViewAsType(source, R.id.iv_right_flag, "field 'ivRightFlag'", ImageView.class);
  }

  @Override
  public void unbind() {
    VideoCatalogFragment.VideoCatalogAdapter.SectionViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeftFlag = null;
    target.viewDecorate = null;
    target.tvSectionName = null;
    target.tvRightFlag = null;
    target.ivRightFlag = null;
  }
}
