/*
 * Binds SubmitExamErrorActivity's view fields and click handlers, and undoes that on unbind. The
 * constructor looks up each required view in the given root, assigns it to the activity's field,
 * and routes clicks on submit and iv_left to onViewClicked. unbind clears the fields and listeners
 * exactly once.
 */
package com.bellanix.huaxia.project.exam;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellanix.huaxia.R;

public class SubmitExamErrorActivity_ViewBinding implements Unbinder{
    /**
     * The activity is held only until unbind sets this to null, which also marks the binding as
     * used up.
     */
    private SubmitExamErrorActivity target;

    /**
     * These views are kept so unbind can remove the click listeners it installed.
     */
    private View submitView ;
    private View ivLeftView ;
    public SubmitExamErrorActivity_ViewBinding(SubmitExamErrorActivity target) {
        // Uses the window's decor view as the root, so every id is searched in the whole activity
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    public SubmitExamErrorActivity_ViewBinding(final SubmitExamErrorActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or has a different type. The quoted
        // text names the field in that error.
        target.titleTxt = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTxt'", TextView.class);
        target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
        target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", EditText.class);
        // One lookup serves both the submit field and its click handler, so the view is found once
        // and then cast.
        View view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onViewClicked'");
        target.submit = Utils.castView(view, R.id.submit, "field 'submit'", Button.class);
        submitView = view;
        // The debouncing listener drops quick repeat taps, which keeps a double tap from posting
        // the correction twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // iv_left has no field, only a click handler, so it is kept here just for unbind.
        ivLeftView = Utils.findRequiredView(source, R.id.iv_left, "method 'onViewClicked'");
        ivLeftView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

    }

    @Override
    public void unbind() {
        SubmitExamErrorActivity target = this.target;
        // A second unbind throws rather than passing silently. The target is nulled before any
        // field is cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleTxt = null;
        target.rvContent = null;
        target.content = null;
        target.submit = null;

        // Removing the listeners drops their references to the activity held through target.
        submitView.setOnClickListener(null);
        submitView = null;
        ivLeftView.setOnClickListener(null);
        ivLeftView = null;
    }
}
