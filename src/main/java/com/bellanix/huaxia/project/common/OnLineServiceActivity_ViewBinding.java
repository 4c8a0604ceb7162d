/*
 * Binds OnLineServiceActivity's title and web view fields to views found by id. Clicks on the back
 * icon go to onViewClicked through a debouncing listener. The one-argument constructor searches
 * the activity window's decor view. unbind clears the fields and detaches the listener, and it may
 * run only once.
 */
package com.bellanix.huaxia.project.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellanix.huaxia.R;
import com.bellanix.huaxia.view.AdvancedWebView;

public class OnLineServiceActivity_ViewBinding implements Unbinder {
    private OnLineServiceActivity target;

    private View view7f0800aa;

    @UiThread
    public OnLineServiceActivity_ViewBinding(OnLineServiceActivity target) {
        // Uses the whole window as the search root, so the ids can be anywhere in the inflated
        // content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OnLineServiceActivity_ViewBinding(final OnLineServiceActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup fails at once if the id is missing or the view has another type,
        // rather than leaving a field null.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.wvContent = Utils.findRequiredViewAsType(source, R.id.wv_content, "field 'wvContent'", AdvancedWebView.class);
        view = Utils.findRequiredView(source, R.id.iv_left, "method 'onViewClicked'");
        // The back icon is kept so unbind can remove its listener later.
        view7f0800aa = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        OnLineServiceActivity target = this.target;
        // The target is read and then cleared before the fields are nulled, so a second unbind
        // throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.wvContent = null;

        view7f0800aa.setOnClickListener(null);
        view7f0800aa = null;
    }
}
