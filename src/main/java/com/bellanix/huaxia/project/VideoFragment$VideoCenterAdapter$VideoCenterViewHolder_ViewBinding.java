/*
 * Binds the study-record title, record row, horizontal scroller and decoration view of the middle
 * section holder, and unbind sets them to null again. The lookups run inside the holder's
 * constructor, just before that constructor copies these same fields into the fragment.
 */
package com.bellanix.huaxia.project;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellanix.huaxia.R;

public class VideoFragment$VideoCenterAdapter$VideoCenterViewHolder_ViewBinding implements Unbinder {
  private VideoFragment.VideoCenterAdapter.VideoCenterViewHolder target;

  public VideoFragment$VideoCenterAdapter$VideoCenterViewHolder_ViewBinding(VideoFragment.VideoCenterAdapter.VideoCenterViewHolder target,
      View source) {
    this.target = target;

    target.tvStudyRecordTitle = Utils.findRequiredViewAsType(source, R.id.tv_study_record_title, "field 'tvStudyRecordTitle'", TextView.class);
    target.llStudyRecord = Utils.findRequiredViewAsType(source, R.id.ll_study_record, "field 'llStudyRecord'", LinearLayout.class);
    target.hsvContainer = Utils.findRequiredViewAsType(source, R.id.hsv_container, "field 'hsvContainer'", HorizontalScrollView.class);
    // The decoration view is fetched as a plain View, so no type is checked for it.
    target.viewDecorate = Utils.findRequiredView(source, R.id.view_decorate, "field 'viewDecorate'");
  }

  @Override
  public void unbind() {
    VideoFragment.VideoCenterAdapter.VideoCenterViewHolder target = this.target;
    // Calling unbind twice fails here because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStudyRecordTitle = null;
    target.llStudyRecord = null;
    target.hsvContainer = null;
    target.viewDecorate = null;
  }
}
