/*
 * Connects the four views of the comment header (the rating bar, two counters and the warning
 * panel) to the header holder, and clears them again in unbind. Lookup and release follow the same
 * order as the holder's fields, and unbind refuses a second call.
 */
package com.bellanix.huaxia.project.video.fragment;

import android.view.View;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellanix.huaxia.R;

public class VideoCommentFragment$CommentTopAdapter$CommentTopViewHolder_ViewBinding implements Unbinder {
  private VideoCommentFragment.CommentTopAdapter.CommentTopViewHolder target;

  /**
   * Every lookup is required, so layout_comment must contain all four ids with these view types or
   * construction throws.
   */
  public VideoCommentFragment$CommentTopAdapter$CommentTopViewHolder_ViewBinding(VideoCommentFragment.CommentTopAdapter.CommentTopViewHolder target,
      View source) {
    this.target = target;

    target.ratingbar = Utils.findRequiredViewAsType(source, R.id.ratingbar, "field 'ratingbar'", RatingBar.class);
    target.tvGoodCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_goodComment_num, "field 'tvGoodCommentNum'", TextView.class);
    target.tvCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'tvCommentNum'", TextView.class);
    target.rlNetError = Utils.findRequiredViewAsType(source, R.id.rl_net_error, "field 'rlNetError'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    VideoCommentFragment.CommentTopAdapter.CommentTopViewHolder target = this.target;
    // Clearing target first makes any later unbind call fail fast instead of clearing fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ratingbar = null;
    target.tvGoodCommentNum = null;
    target.tvCommentNum = null;
    target.rlNetError = null;
  }
}
