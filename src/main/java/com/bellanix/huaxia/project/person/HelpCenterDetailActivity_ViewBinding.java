/*
 * Binds a HelpCenterDetailActivity to its layout: the constructor finds the title text and web
 * view by id and stores them in the activity's fields, then routes the back icon's clicks to the
 * activity's onViewClicked. unbind reverses all of it once.
 */
package com.bellanix.huaxia.project.person;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellanix.huaxia.R;
import com.bellanix.huaxia.view.AdvancedWebView;

public class HelpCenterDetailActivity_ViewBinding implements Unbinder {
    private HelpCenterDetailActivity target;

    /**
     * Kept so that unbind can detach the listener from the same view it was attached to.
     */
    private View view7f0800aa;

    public HelpCenterDetailActivity_ViewBinding(HelpCenterDetailActivity target) {
        // Uses the window's decor view as the search root, so the activity's content must already
        // be set.
        this(target, target.getWindow().getDecorView());
    }

    public HelpCenterDetailActivity_ViewBinding(final HelpCenterDetailActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.wvContent = Utils.findRequiredViewAsType(source, R.id.wv_content, "field 'wvContent'", AdvancedWebView.class);
        view = Utils.findRequiredView(source, R.id.iv_left, "method 'onViewClicked'");
        view7f0800aa = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        HelpCenterDetailActivity target = this.target;
        // A second unbind throws, because the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.wvContent = null;

        view7f0800aa.setOnClickListener(null);
        view7f0800aa = null;
    }
}
