/*
 * Binds every view of an exam question page to its holder. These are the question title, the
 * option list and confirm control, the right and chosen answer lines, the explanation, note,
 * error-rate and add-error rows, the comment header, the empty-comment box, the player box and
 * three decorative views. unbind nulls each of them once. Lookups are required, so the question
 * layout must contain every id, and a missing one fails when the holder is bound.
 */
package com.bellanix.huaxia.project.exam.fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellanix.huaxia.R;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public class DoExamFragment$ExamContentViewHolder_ViewBinding implements Unbinder{

    /**
     * Kept until unbind and then set to null, so a repeat call can be detected.
     */
    private DoExamFragment.ExamContentViewHolder target ;

    /**
     * Fields are filled in layout order. Each quoted label is the field name used in the error if
     * its id is missing or of the wrong type.
     */
    public DoExamFragment$ExamContentViewHolder_ViewBinding(DoExamFragment.ExamContentViewHolder target , View source) {
        this.target = target ;
        target.llTopContainer = Utils.findRequiredViewAsType(source , R.id.ll_top_container , "field 'llTopContainer'" , LinearLayout.class) ;
        // The title is bound to both a WebView and an HtmlTextView, so the layout must hold both
        // ids.
        target.wvExamTitle = Utils.findRequiredViewAsType(source , R.id.wv_exam_title , "field 'wvExamTitle'" , WebView.class) ;
        target.tvExamTitle = Utils.findRequiredViewAsType(source , R.id.tv_exam_title , "field 'tvExamTitle'" , HtmlTextView.class) ;
        target.llOptionContainer = Utils.findRequiredViewAsType(source , R.id.ll_option_container , "field 'llOptionContainer'" , LinearLayout.class) ;
        target.tvConfirmAnswer = Utils.findRequiredViewAsType(source , R.id.tv_confirm_answer , "field 'tvConfirmAnswer'" , TextView.class) ;
        target.tvRightTitle = Utils.findRequiredViewAsType(source , R.id.tv_right_title , "field 'tvRightTitle'" , TextView.class) ;
        target.tvRightAnswer = Utils.findRequiredViewAsType(source , R.id.tv_right_answer , "field 'tvRightAnswer'" , TextView.class) ;
        target.tvYouranswerTitle = Utils.findRequiredViewAsType(source , R.id.tv_youranswer_title , "field 'tvYouranswerTitle'" , TextView.class) ;
        target.tvYouranswer = Utils.findRequiredViewAsType(source , R.id.tv_youranswer , "field 'tvYouranswer'" , TextView.class) ;
        target.tvThinkingTitle = Utils.findRequiredViewAsType(source , R.id.tv_thinking_title , "field 'tvThinkingTitle'" , TextView.class) ;
        target.tvReError = Utils.findRequiredViewAsType(source , R.id.tv_reError , "field 'tvReError'" , TextView.class) ;
        // The explanation, like the title, has both a WebView and an HtmlTextView field.
        target.wvThinkingContent = Utils.findRequiredViewAsType(source , R.id.wv_thinking_content , "field 'wvThinkingContent'" , WebView.class) ;
        target.tvThinkingContent = Utils.findRequiredViewAsType(source , R.id.tv_thinking_content , "field 'tvThinkingContent'" , HtmlTextView.class) ;
        target.mynoteTitle = Utils.findRequiredViewAsType(source , R.id.mynote_title , "field 'mynoteTitle'" , TextView.class) ;
        target.tvEditNote = Utils.findRequiredViewAsType(source , R.id.tv_editNote , "field 'tvEditNote'" , TextView.class) ;
        target.tvMynoteContent = Utils.findRequiredViewAsType(source , R.id.tv_mynote_content , "field 'tvMynoteContent'" , TextView.class) ;
        target.llExamHide = Utils.findRequiredViewAsType(source , R.id.ll_exam_hide , "field 'llExamHide'" , LinearLayout.class) ;
        target.llConfig = Utils.findRequiredViewAsType(source , R.id.ll_config , "field 'llConfig'" , LinearLayout.class) ;
        target.tvErrorRateTitle = Utils.findRequiredViewAsType(source , R.id.tv_error_rate_title , "field 'tvErrorRateTitle'" , TextView.class) ;
        target.tvErrorRate = Utils.findRequiredViewAsType(source , R.id.tv_error_rate , "field 'tvErrorRate'" , TextView.class) ;
        target.tvAddError = Utils.findRequiredViewAsType(source , R.id.tv_addError , "field 'tvAddError'" , TextView.class) ;
        target.tvCommentTitle = Utils.findRequiredViewAsType(source , R.id.tv_comment_title , "field 'tvCommentTitle'" , TextView.class) ;

        // These three containers are separate from the question, answer and comment rows above and
        // are bound in the same strict way.
        target.rootContent = Utils.findRequiredViewAsType(source , R.id.root_content , "field 'rootContent'" , LinearLayout.class) ;
        target.rlCommentEmpty = Utils.findRequiredViewAsType(source , R.id.rl_comment_empty , "field 'rlCommentEmpty'" , RelativeLayout.class) ;
        // The field name and the id differ, so the error message names rlPlayerContainer while the
        // lookup uses app_video_box.
        target.rlPlayerContainer = Utils.findRequiredViewAsType(source , R.id.app_video_box , "field 'rlPlayerContainer'" , RelativeLayout.class) ;

        // Decorative views need no type cast, so they go through findRequiredView and stay plain
        // Views.
        target.view_decorate_1 = Utils.findRequiredView(source , R.id.view_decorate_1 , "field 'view_decorate_1'") ;
        target.view_decorate_2 = Utils.findRequiredView(source , R.id.view_decorate_2 , "field 'view_decorate_2'") ;
        target.view_decorate_3 = Utils.findRequiredView(source , R.id.view_decorate_3 , "field 'view_decorate_3'") ;

    }
    /**
     * Clears every field assigned in the constructor, so the views can be released with the
     * holder.
     */
    @Override
    public void unbind() {
        DoExamFragment.ExamContentViewHolder target = this.target ;
        // A second unbind throws because target was already nulled on the first.
        if(target == null) throw new IllegalStateException("Bindings already cleared.") ;
        this.target = null ;
        target.llTopContainer = null ;
        target.wvExamTitle = null ;
        target.tvExamTitle = null ;
        target.llOptionContainer = null ;
        target.tvConfirmAnswer = null ;
        target.tvRightTitle = null ;
        target.tvRightAnswer = null ;
        target.tvYouranswerTitle = null ;
        target.tvYouranswer = null ;
        target.tvThinkingTitle = null ;
        target.tvReError = null ;
        target.wvThinkingContent = null ;
        target.tvThinkingContent = null ;
        target.mynoteTitle = null ;
        target.tvEditNote = null ;
        target.tvMynoteContent = null ;
        target.llExamHide = null ;
        target.llConfig = null ;
        target.tvErrorRateTitle = null ;
        target.tvErrorRate = null ;
        target.tvAddError = null ;
        target.tvCommentTitle = null ;
        target.rootContent = null ;
        target.rlCommentEmpty = null ;
        target.rlPlayerContainer = null ;
        target.view_decorate_1 = null ;
        target.view_decorate_2 = null ;
        target.view_decorate_3 = null ;
    }
}
