/*
 * Binds the cover, name, chapter count and price views of a recommended-course row holder by id
 * from the row view. Unbind sets the same four fields to null, so the holder no longer refers to
 * the row's views.
 */
package com.bellanix.huaxia.project;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellanix.huaxia.R;

public class VideoFragment$VideoRecommendAdapter$VideoRecommendViewHolder_ViewBinding implements Unbinder {
  private VideoFragment.VideoRecommendAdapter.VideoRecommendViewHolder target;

  public VideoFragment$VideoRecommendAdapter$VideoRecommendViewHolder_ViewBinding(VideoFragment.VideoRecommendAdapter.VideoRecommendViewHolder target,
      View source) {
    this.target = target;

    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvChapterNum = Utils.findRequiredViewAsType(source, R.id.tv_chapterNum, "field 'tvChapterNum'", TextView.class);
    // Only this recommended-row binding has a price view; the purchased-row binding stops at the
    // chapter count.
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
  }

  @Override
  public void unbind() {
    VideoFragment.VideoRecommendAdapter.VideoRecommendViewHolder target = this.target;
    // A repeated unbind throws, since target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCover = null;
    target.tvName = null;
    target.tvChapterNum = null;
    target.tvPrice = null;
  }
}
