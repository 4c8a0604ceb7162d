/*
 * Binds the five view fields of a chapter row holder to views found by id in the row layout, and
 * clears them again on unbind. The constructor is the only place the holder's fields get filled;
 * after unbind they are null, and a second unbind throws.
 */
package com.bellanix.huaxia.project.video;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellanix.huaxia.R;

public class PlayAuditionVideoActivity$VideoCatalogAdapter$ChapterViewHolder_ViewBinding implements Unbinder {
  private PlayAuditionVideoActivity.VideoCatalogAdapter.ChapterViewHolder target;

  public PlayAuditionVideoActivity$VideoCatalogAdapter$ChapterViewHolder_ViewBinding(PlayAuditionVideoActivity.VideoCatalogAdapter.ChapterViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the row layout lacks that id, so the
    // holder never ends up with a missing view.
    target.viewGap = Utils.findRequiredView(source, R.id.view_gap, "field 'viewGap'");
    target.viewDecorate = Utils.findRequiredView(source, R.id.view_decorate, "field 'viewDecorate'");
    target.ivFlag = Utils.findRequiredViewAsType(source, R.id.iv_flag, "field 'ivFlag'", ImageView.class);
    target.tvChapterName = Utils.findRequiredViewAsType(source, R.id.tv_chapterName, "field 'tvChapterName'", TextView.class);
    target.tvSectionNum = Utils.findRequiredViewAsType(source, R.id.tv_section_num, "field 'tvSectionNum'", TextView.class);
  }

  @Override
  public void unbind() {
    PlayAuditionVideoActivity.VideoCatalogAdapter.ChapterViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewGap = null;
    target.viewDecorate = null;
    target.ivFlag = null;
    target.tvChapterName = null;
    target.tvSectionNum = null;
  }
}
