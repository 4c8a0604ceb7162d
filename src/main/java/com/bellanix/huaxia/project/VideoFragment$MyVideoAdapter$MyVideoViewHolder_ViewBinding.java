/*
 * Binds the cover image, name and chapter-count views of a purchased-course row holder. The
 * constructor looks up each view by id in the source view and assigns it to the holder's field,
 * and unbind sets those fields back to null.
 */
package com.bellanix.huaxia.project;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellanix.huaxia.R;

public class VideoFragment$MyVideoAdapter$MyVideoViewHolder_ViewBinding implements Unbinder {
  private VideoFragment.MyVideoAdapter.MyVideoViewHolder target;

  public VideoFragment$MyVideoAdapter$MyVideoViewHolder_ViewBinding(VideoFragment.MyVideoAdapter.MyVideoViewHolder target,
      View source) {
    this.target = target;

    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvChapterNum = Utils.findRequiredViewAsType(source, R.id.tv_chapterNum, "field 'tvChapterNum'", TextView.class);
  }

  @Override
  public void unbind() {
    VideoFragment.MyVideoAdapter.MyVideoViewHolder target = this.target;
    // A second unbind call fails here because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCover = null;
    target.tvName = null;
    target.tvChapterNum = null;
  }
}
