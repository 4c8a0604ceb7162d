/*
 * Binds DoExamFragment's header texts (type, current position, total count) and its content
 * RecyclerView inside the given root view, and nulls them once on unbind. Any missing id makes the
 * constructor throw.
 */
package com.bellanix.huaxia.project.exam.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellanix.huaxia.R;

public class DoExamFragment_ViewBinding implements Unbinder {
    private DoExamFragment target;

    /**
     * The root is passed in rather than taken from a window, so the lookups search the fragment's
     * own inflated view.
     */
    public DoExamFragment_ViewBinding(DoExamFragment target, View source) {
        this.target = target;

        target.tvExamType = Utils.findRequiredViewAsType(source, R.id.tv_exam_type, "field 'tvExamType'",
                TextView.class);
        target.tvCurrentPosition = Utils.findRequiredViewAsType(source, R.id.tv_current_position, "field " +
                "'tvCurrentPosition'", TextView.class);
        target.tvTotalNum = Utils.findRequiredViewAsType(source, R.id.tv_total_num, "field 'tvTotalNum'",
                TextView.class);
        target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'",
                RecyclerView.class);
    }

    @Override
    public void unbind() {
        // The local copy lets target be nulled first, so a repeat call throws before any field is
        // cleared.
        DoExamFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvExamType = null;
        target.tvCurrentPosition = null;
        target.tvTotalNum = null;
        target.rvContent = null;
    }
}
