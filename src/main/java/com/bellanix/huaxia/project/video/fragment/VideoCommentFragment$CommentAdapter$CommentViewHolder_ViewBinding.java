/*
 * Binds the views of one comment list row to its holder and later releases them. The constructor
 * looks up eight views by id inside the row's root view and stores each one in the matching holder
 * field. unbind clears the link to the holder and nulls every field, and it may be called only
 * once.
 */
package com.bellanix.huaxia.project.video.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellanix.huaxia.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class VideoCommentFragment$CommentAdapter$CommentViewHolder_ViewBinding implements Unbinder {
  private VideoCommentFragment.CommentAdapter.CommentViewHolder target;

  /**
   * Each lookup searches source for the id and casts the result to the given class. ButterKnife's
   * required lookup throws if the id is absent or the view has another type, and the quoted field
   * name appears in that error.
   */
  public VideoCommentFragment$CommentAdapter$CommentViewHolder_ViewBinding(VideoCommentFragment.CommentAdapter.CommentViewHolder target,
      View source) {
    this.target = target;

    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUsername'", TextView.class);
    target.frameworkNormalRatingbar = Utils.findRequiredViewAsType(source, R.id.framework_normal_ratingbar, "field 'frameworkNormalRatingbar'", RatingBar.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_Content, "field 'tvContent'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tvReply = Utils.findRequiredViewAsType(source, R.id.tv_Reply, "field 'tvReply'", TextView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    VideoCommentFragment.CommentAdapter.CommentViewHolder target = this.target;
    // A second unbind finds target already null and throws, so the owner must unbind once at most.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's references to the row's views.
    target.ivHead = null;
    target.tvUsername = null;
    target.frameworkNormalRatingbar = null;
    target.time = null;
    target.tvContent = null;
    target.title = null;
    target.tvReply = null;
    target.container = null;
  }
}
