/*
 * Connects a chapter row's views to the matching fields on its holder and later releases them. The
 * constructor finds each view by its id inside the row and stores it on the holder. unbind then
 * clears those references along with the holder itself.
 */
package com.bellanix.huaxia.project.video;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellanix.huaxia.R;

public class PlayOverBuyVideoActivity$VideoCatalogAdapter$ChapterViewHolder_ViewBinding implements Unbinder {
  private PlayOverBuyVideoActivity.VideoCatalogAdapter.ChapterViewHolder target;

  public PlayOverBuyVideoActivity$VideoCatalogAdapter$ChapterViewHolder_ViewBinding(PlayOverBuyVideoActivity.VideoCatalogAdapter.ChapterViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required: if the row has no view with that id, the library throws, and the
    // quoted field name appears in the error message.
    target.viewGap = Utils.findRequiredView(source, R.id.view_gap, "field 'viewGap'");
    target.viewDecorate = Utils.findRequiredView(source, R.id.view_decorate, "field 'viewDecorate'");
    target.ivFlag = Utils.findRequiredViewAsType(source, R.id.iv_flag, "field 'ivFlag'", ImageView.class);
    target.tvChapterName = Utils.findRequiredViewAsType(source, R.id.tv_chapterName, "field 'tvChapterName'", TextView.class);
    target.tvSectionNum = Utils.findRequiredViewAsType(source, R.id.tv_section_num, "field 'tvSectionNum'", TextView.class);
  }

  @Override
  public void unbind() {
    PlayOverBuyVideoActivity.VideoCatalogAdapter.ChapterViewHolder target = this.target;
    // The first unbind nulls target, so a second call lands here and throws. Callers must
    // therefore unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewGap = null;
    target.viewDecorate = null;
    target.ivFlag = null;
    target.tvChapterName = null;
    target.tvSectionNum = null;
  }
}
