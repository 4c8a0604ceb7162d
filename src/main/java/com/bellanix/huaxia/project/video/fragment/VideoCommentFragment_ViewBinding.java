/*
 * Connects the fragment's RecyclerView, found under the swipe_target id, to its rvContent field,
 * and releases it in unbind. unbind may run only once.
 */
package com.bellanix.huaxia.project.video.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellanix.huaxia.R;

public class VideoCommentFragment_ViewBinding implements Unbinder {
  private VideoCommentFragment target;

  public VideoCommentFragment_ViewBinding(VideoCommentFragment target, View source) {
    this.target = target;

    // Throws if the content view has no swipe_target view or it is not a RecyclerView.
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'rvContent'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    VideoCommentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvContent = null;
  }
}
