/*
 * Connects the intro fragment's scroll view and ten text views to its fields, looking each one up
 * by id in the content view, and nulls them all in unbind. A second unbind throws.
 */
package com.bellanix.huaxia.project.video.fragment;

import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellanix.huaxia.R;

public class VideoIntroFragment_ViewBinding implements Unbinder {
  private VideoIntroFragment target;

  /**
   * The layout must contain all eleven ids with these view types, or the first failing lookup
   * throws.
   */
  public VideoIntroFragment_ViewBinding(VideoIntroFragment target, View source) {
    this.target = target;

    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvCourseNum = Utils.findRequiredViewAsType(source, R.id.tv_courseNum, "field 'tvCourseNum'", TextView.class);
    target.tvBuyNum = Utils.findRequiredViewAsType(source, R.id.tv_buyNum, "field 'tvBuyNum'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvDescTitle = Utils.findRequiredViewAsType(source, R.id.tv_desc_title, "field 'tvDescTitle'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.tvFeatureTitle = Utils.findRequiredViewAsType(source, R.id.tv_feature_title, "field 'tvFeatureTitle'", TextView.class);
    target.tvFeature = Utils.findRequiredViewAsType(source, R.id.tv_feature, "field 'tvFeature'", TextView.class);
    target.tvPromiseTitle = Utils.findRequiredViewAsType(source, R.id.tv_promise_title, "field 'tvPromiseTitle'", TextView.class);
    target.tvPromise = Utils.findRequiredViewAsType(source, R.id.tv_promise, "field 'tvPromise'", TextView.class);
  }

  @Override
  public void unbind() {
    VideoIntroFragment target = this.target;
    // Guards against running unbind twice, which would otherwise find no target to clear.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these are nulled, VideoIntroFragment's tvName check stops a late response from writing
    // to views.
    target.scrollView = null;
    target.tvName = null;
    target.tvCourseNum = null;
    target.tvBuyNum = null;
    target.tvPrice = null;
    target.tvDescTitle = null;
    target.tvDesc = null;
    target.tvFeatureTitle = null;
    target.tvFeature = null;
    target.tvPromiseTitle = null;
    target.tvPromise = null;
  }
}
