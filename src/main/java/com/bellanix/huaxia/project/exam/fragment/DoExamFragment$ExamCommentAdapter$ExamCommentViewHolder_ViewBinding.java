/*
 * Binds each view of a comment row to its view holder fields, including avatar, name, support icon
 * and count, time, text, reply container and reply text, plus a plain decorative view. unbind
 * clears them once. Every lookup uses findRequiredView, so a layout without one of these ids fails
 * when the binding is built rather than later with a null field.
 */
package com.bellanix.huaxia.project.exam.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellanix.huaxia.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class DoExamFragment$ExamCommentAdapter$ExamCommentViewHolder_ViewBinding implements Unbinder {

    /**
     * Held only between construction and unbind, then set to null.
     */
    private DoExamFragment.ExamCommentAdapter.ExamCommentViewHolder target;

    /**
     * The holder's fields are assigned here. Each quoted label names the field in the error thrown
     * if its id is absent or of the wrong type.
     */
    public DoExamFragment$ExamCommentAdapter$ExamCommentViewHolder_ViewBinding(DoExamFragment.ExamCommentAdapter
                                                                                       .ExamCommentViewHolder target, View source) {
        this.target = target;

        // The avatar is typed as CircleImageView, so the layout must use that view class for
        // iv_userhead.
        target.ivUserhead = Utils.findRequiredViewAsType(source, R.id.iv_userhead, "field 'ivUserhead'",
                CircleImageView.class);
        target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUsername'", TextView
                .class);
        target.ivSupportFlag = Utils.findRequiredViewAsType(source, R.id.iv_support_flag, "field 'ivSupportFlag'",
                ImageView.class);
        target.tvSupportNum = Utils.findRequiredViewAsType(source, R.id.tv_support_num, "field 'tvSupportNum'",
                TextView.class);
        target.llSupportClick = Utils.findRequiredViewAsType(source, R.id.ll_support_click, "field " +
                "'llSupportClick'", LinearLayout.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvCommentContent = Utils.findRequiredViewAsType(source, R.id.tv_comment_content, "field " +
                "'tvCommentContent'", TextView.class);
        target.llReplyContainer = Utils.findRequiredViewAsType(source, R.id.ll_reply_container, "field " +
                "'llReplyContainer'", LinearLayout.class);
        target.tvReply = Utils.findRequiredViewAsType(source, R.id.tv_Reply, "field 'tvReply'", TextView.class);
        // Looked up without a type check, since the field needs only a View.
        target.viewDecorateComment = Utils.findRequiredView(source, R.id.view_decorate_comment, "field 'viewDecorateComment'");
    }

    /**
     * Nulls the target first, so a second call throws before any field is touched.
     */
    @Override
    public void unbind() {
        DoExamFragment.ExamCommentAdapter.ExamCommentViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivUserhead = null;
        target.tvUsername = null;
        target.ivSupportFlag = null;
        target.tvSupportNum = null;
        target.llSupportClick = null;
        target.tvTime = null;
        target.tvCommentContent = null;
        target.llReplyContainer = null;
        target.tvReply = null;
        target.viewDecorateComment = null;
    }
}
