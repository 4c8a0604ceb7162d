/*
 * Attaches the five views of a chapter row (gap, decoration line, flag icon, chapter name and
 * section count) to the matching fields of a ChapterViewHolder, looking each one up by id in the
 * inflated row. Each lookup fails with a message naming the field if the id is missing or the view
 * has the wrong type. unbind clears all five fields and drops the holder.
 */
package com.bellanix.huaxia.project.video.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellanix.huaxia.R;

public class VideoCatalogFragment$VideoCatalogAdapter$ChapterViewHolder_ViewBinding implements Unbinder {
  private VideoCatalogFragment.VideoCatalogAdapter.ChapterViewHolder target;

  public VideoCatalogFragment$VideoCatalogAdapter$ChapterViewHolder_ViewBinding(
      VideoCatalogFragment.VideoCatalogAdapter.ChapterViewHolder target, View source) {
    this.target = target;

    target.viewGap = Utils.findRequiredView(source, R.id.view_gap, "field 'viewGap'");
    target.viewDecorate = Utils.findRequiredView(source, R.id.view_decorate, "field 'viewDecorate'");
    target.ivFlag = Utils.findRequiredViewAsType(source, R.id.iv_flag, "field 'ivFlag'", ImageView.class);
    target.tvChapterName = Utils.findRequiredViewAsType(source, R.id.tv_chapterName, "field 'tvChapterName'", TextView.class);
    target.tvSectionNum = Utils.findRequiredViewAsType(source, R.id.tv_section_num, "field 'tvSectionNum'", TextView.class);
  }

  @Override
  public void unbind() {
    VideoCatalogFragment.VideoCatalogAdapter.ChapterViewHolder target = this.target;
    // Because target is set to null just below, a second unbind call reaches this check and throws
    // instead of clearing anything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewGap = null;
    target.viewDecorate = null;
    target.ivFlag = null;
    target.tvChapterName = null;
    target.tvSectionNum = null;
  }
}
