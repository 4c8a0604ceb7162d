/*
 * Binds the course-type row holder's name text and flag image to views found by id inside the
 * row's item view. The constructor fills both fields on the holder. unbind clears them and throws
 * if called again, because the first call drops the target reference.
 */
package com.bellanix.huaxia.project.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellanix.huaxia.R;

public class SelectCourseTypeActivity$CourseTypeAdapter$CourseTypeViewHolder_ViewBinding implements Unbinder {
    private SelectCourseTypeActivity.CourseTypeAdapter.CourseTypeViewHolder target;

    @UiThread
    public SelectCourseTypeActivity$CourseTypeAdapter$CourseTypeViewHolder_ViewBinding(
            SelectCourseTypeActivity.CourseTypeAdapter.CourseTypeViewHolder target, View source) {
        this.target = target;

        // Both lookups fail at once when the row layout lacks the id or the view has the wrong
        // type, rather than leaving a field null.
        target.tvCoursetypename = Utils.findRequiredViewAsType(source, R.id.tv_coursetypename, "field 'tvCoursetypename'", TextView.class);
        target.ivFlag = Utils.findRequiredViewAsType(source, R.id.iv_flag, "field 'ivFlag'", ImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        SelectCourseTypeActivity.CourseTypeAdapter.CourseTypeViewHolder target = this.target;
        // A repeated unbind finds target already null and fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvCoursetypename = null;
        target.ivFlag = null;
    }
}
