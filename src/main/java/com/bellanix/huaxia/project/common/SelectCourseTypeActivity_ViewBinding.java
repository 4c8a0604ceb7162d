/*
 * Binds SelectCourseTypeActivity's close icon and list fields from the window's decor view or a
 * given source view. Clicks on the close icon go to onViewClicked through a debouncing listener.
 * The icon is looked up once, serves as both the field and the click target, and is kept so unbind
 * can detach its listener. unbind clears both fields and may run only once.
 */
package com.bellanix.huaxia.project.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellanix.huaxia.R;

public class SelectCourseTypeActivity_ViewBinding implements Unbinder {
    private SelectCourseTypeActivity target;

    private View view7f0800a0;

    @UiThread
    public SelectCourseTypeActivity_ViewBinding(SelectCourseTypeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SelectCourseTypeActivity_ViewBinding(final SelectCourseTypeActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails at once if the id is missing, and castView then checks that the
        // found view is an ImageView before assigning it.
        view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
        target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
        // The icon is kept so unbind can remove its listener later.
        view7f0800a0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        SelectCourseTypeActivity target = this.target;
        // The target is read and then cleared first, so a second unbind throws instead of touching
        // fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivClose = null;
        target.rvContent = null;

        // Removing the listener stops a later tap from calling onViewClicked on an activity whose
        // bindings are gone.
        view7f0800a0.setOnClickListener(null);
        view7f0800a0 = null;
    }
}
