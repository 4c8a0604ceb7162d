/*
 * Binds the progress bar and message text of a comment list's loading row to its view holder, and
 * nulls them on unbind. A missing id makes the constructor throw instead of leaving a null field.
 */
package com.bellanix.huaxia.project.exam.fragment;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellanix.huaxia.R;

public class DoExamFragment$ExamCommentAdapter$ExamCommentLoadViewHolder_ViewBinding implements Unbinder{

    /**
     * Cleared on unbind, so a second unbind can be detected.
     */
    private DoExamFragment.ExamCommentAdapter.ExamCommentLoadViewHolder target ;
    public DoExamFragment$ExamCommentAdapter$ExamCommentLoadViewHolder_ViewBinding(DoExamFragment.ExamCommentAdapter.ExamCommentLoadViewHolder target , View source) {
        this.target = target ;
        target.progressBar = Utils.findRequiredViewAsType(source , R.id.progressBar , "field 'progressBar'" , ProgressBar.class) ;
        target.tvLoadMsg = Utils.findRequiredViewAsType(source , R.id.tv_load_msg , "field 'tvLoadMsg'" , TextView.class) ;
    }
    @Override
    public void unbind() {
        DoExamFragment.ExamCommentAdapter.ExamCommentLoadViewHolder target = this.target ;
        // A second unbind throws, so a repeated teardown is reported rather than ignored.
        if(target == null) throw new IllegalStateException("Bindings already cleared.") ;
        this.target = null ;
        target.progressBar = null ;
        target.tvLoadMsg = null ;
    }
}
