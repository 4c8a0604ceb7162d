/*
 * Shows one question of the exam screen inside the host DoExamtActivity and lets the user answer
 * it. The ExamBean comes from the arguments. Its correct option indexes are rebuilt from the
 * option flags, and the bean is then changed in place as the user picks options, is graded, edits
 * notes or gets comments. A vlayout RecyclerView holds a one-item question card followed by the
 * comment list and a paging footer; both adapters read the fragment's fields and are refreshed
 * together by notifyContent. Grading in doneAnswer updates the activity's right and wrong
 * counters, reports progress through the activity and may advance to the next question. The host's
 * mode, hand-in, theme, text-size, note and new-comment events arrive over EventBus between
 * register in initContentView and unregister in onDestroy.
 */
package com.bellanix.huaxia.project.exam.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aliyun.player.source.VidAuth;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.bellanix.huaxia.R;
import com.bellanix.huaxia.base.BaseFragment;
import com.bellanix.huaxia.http.GsonWrapper;
import com.bellanix.huaxia.http.KalleHttpRequest;
import com.bellanix.huaxia.http.OnResponseListener;
import com.bellanix.huaxia.project.exam.DoExamtActivity;
import com.bellanix.huaxia.project.exam.SubmitExamErrorActivity;
import com.bellanix.huaxia.project.model.eventbus.EventBusDoExamModelBean;
import com.bellanix.huaxia.project.model.eventbus.EventBusExamSwitchBean;
import com.bellanix.huaxia.project.model.eventbus.EventBusExamThemeBean;
import com.bellanix.huaxia.project.model.eventbus.EventBusExamTxtSizeBean;
import com.bellanix.huaxia.project.model.eventbus.EventBusNoteBean;
import com.bellanix.huaxia.project.model.eventbus.EventBusUpdateHandExamBean;
import com.bellanix.huaxia.project.model.normal.ExamBean;
import com.bellanix.huaxia.project.model.request.RequestExamCommentBean;
import com.bellanix.huaxia.project.model.request.RequestExamCommentSupportBean;
import com.bellanix.huaxia.project.model.response.PlayAuthTokensBean;
import com.bellanix.huaxia.project.model.response.ResponseCodeAndMsgBean;
import com.bellanix.huaxia.project.model.response.ResponseExamBean;
import com.bellanix.huaxia.project.model.response.ResponseExamCommentBean;
import com.bellanix.huaxia.util.SPUtils;
import com.bellanix.huaxia.util.ThemeManager;
import com.bumptech.glide.Glide;
import com.hjq.toast.ToastUtils;
import com.yanzhenjie.kalle.Kalle;
import com.yanzhenjie.kalle.simple.Callback;
import com.yanzhenjie.kalle.simple.SimpleResponse;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.sufficientlysecure.htmltextview.HtmlTextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import bravizo.widget.PlayerView;
import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 做题页的一道题：题干、选项、答案与解析、笔记、错题本、评论
 */
public class DoExamFragment extends BaseFragment {

    @BindView(R.id.tv_exam_type)
    TextView tvExamType;
    @BindView(R.id.tv_current_position)
    TextView tvCurrentPosition;
    @BindView(R.id.tv_total_num)
    TextView tvTotalNum;
    @BindView(R.id.rv_content)
    RecyclerView rvContent;

    /**
     * The question being shown. Its fields (yourAnswers, isDone, counters, examNote) are written
     * here, and they decide both adapters' output.
     */
    ExamBean examBean;
    /**
     * The host supplies fromWhere, mIsDoOver and currentDoExamModel for answer visibility, and it
     * takes progress reports and note and wrong-question-book actions.
     */
    DoExamtActivity mActivity;
    ExamContentAdapter mContentAdapter;
    ExamCommentAdapter mCommentAdapter;
    /**
     * Comments loaded so far, in server order, with comments posted locally inserted at index 0;
     * ExamCommentAdapter's row count is derived from this list.
     */
    List<ResponseExamCommentBean.DataBean.ListBean> mComments = new ArrayList<>();
    /**
     * pageNum is the last page that loaded successfully. hasMore means that page was full.
     * isLoading is true while a comment request is pending and drives the footer's text and
     * clickability.
     */
    int pageNum = 1;
    int numPerPage = 5;
    boolean hasMore = false;
    boolean isLoading = false;
    /**
     * Text-size level; each step adds 2sp to a base size, e.g. level 1 gives 16sp for the title,
     * 15sp for options and 14sp for the resolution.
     */
    int mTxtSizeModel = 1;
    /**
     * Created lazily in bind only when the answer is shown and a resolution video id exists;
     * paused in onPause, released and nulled in onDestroy.
     */
    PlayerView mPlayerView;//视频解析

    public static DoExamFragment getInstance(ExamBean examBean) {
        DoExamFragment fragment = new DoExamFragment();
        Bundle bundle = new Bundle();
        // The question travels in the arguments, so initContentView can read it back under the
        // same key.
        bundle.putSerializable("BUNDLE_EXTRA_ENTITY", examBean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getContentView() {
        return R.layout.fragment_do_exam;
    }

    @Override
    public void initContentView(View mainView) {
        examBean = (ExamBean) getArguments().getSerializable("BUNDLE_EXTRA_ENTITY");
        // The host must be a DoExamtActivity; any other activity makes this cast throw.
        mActivity = (DoExamtActivity) getActivity();
        mTxtSizeModel = SPUtils.getInstance("SP_NAME_APP").getInt("DO_PAPER_TXT_SIZE", 1);
        EventBus.getDefault().register(this);

        //正确答案从选项中取
        examBean.rightAnswers.clear();
        // rightAnswers gets indexes in ascending order, e.g. flags 0,1,0,1 give [1,3]; doneAnswer
        // relies on that order when it compares against the sorted picks. It is cleared first so a
        // rebuilt view does not add duplicates. With no options it stays empty.
        if (examBean.optionList != null) {
            for (int i = 0; i < examBean.optionList.size(); i++) {
                if (examBean.optionList.get(i).isRight == 1) {
                    examBean.rightAnswers.add(i);
                }
            }
        }

        String[] types = {"", "单选题", "多选题", "共用题干", "共用选项"};
        // examType 1 to 4 select a label and index 0 is blank; any other value, including 0 or
        // negatives, shows nothing.
        tvExamType.setText(examBean.examType > 0 && examBean.examType < types.length ? types[examBean.examType] : "");
        // currentNum is zero-based, so the first of 20 questions shows "1" and "/20".
        tvCurrentPosition.setText(String.valueOf(examBean.currentNum + 1));
        tvTotalNum.setText("/" + examBean.totalNum);

        VirtualLayoutManager layoutManager = new VirtualLayoutManager(mContext);
        rvContent.setLayoutManager(layoutManager);
        DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager);
        // Adapter order sets screen order: the question card comes first and the comments follow
        // below it.
        delegateAdapter.addAdapter(mContentAdapter = new ExamContentAdapter());
        delegateAdapter.addAdapter(mCommentAdapter = new ExamCommentAdapter());
        rvContent.setAdapter(delegateAdapter);
        //滑到评论时底部切换到写评论
        rvContent.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Scrolling down switches the host's bottom tab to 1 only while answers are shown,
                // since only then do comments exist on screen; any upward scroll switches back to
                // 0, and a zero dy changes nothing.
                if (dy > 0 && isShowAnswer()) {
                    mActivity.setVpOprationTab(1);
                } else if (dy < 0) {
                    mActivity.setVpOprationTab(0);
                }
            }
        });
        setThemeUI();
        // The first comment page is fetched at once, even though comment rows stay hidden until
        // isShowAnswer is true.
        requestCommentData(1);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mPlayerView != null) {
            mPlayerView.onPause();
        }
    }

    @Override
    public void onDestroy() {
        // The player is nulled after release, so a bind that runs later would build a new one
        // instead of reusing a destroyed player.
        EventBus.getDefault().unregister(this);
        if (mPlayerView != null) {
            mPlayerView.onDestroy();
            mPlayerView = null;
        }
        super.onDestroy();
    }

    /**
     * 视频解析的播放凭证，拿到后开始播放
     */
    private void requestPlayAuth() {
        // The video id and dealerId are appended to the play-auth URL, and the request shares
        // cancelTag with the fragment's other requests.
        Kalle.get(KalleHttpRequest.PlayAuthUrl + examBean.examResolutionVideo + "&dealerId=" + KalleHttpRequest.dealerId)
                .tag(cancelTag)
                .perform(new Callback<String, Object>() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onResponse(SimpleResponse<String, Object> response) {
                        // The body is parsed only for a successful response with a non-empty body;
                        // otherwise tokenBean stays null and takes the error branch.
                        PlayAuthTokensBean tokenBean = response != null && response.isSucceed() && !TextUtils.isEmpty(response.succeed())
                                ? GsonWrapper.instanceOf().parseJson(response.succeed(), PlayAuthTokensBean.class) : null;
                        // The request is accepted only with statusCode "200" as a string, at least
                        // one video and a non-empty PlayAuth; only the first video is played.
                        if (tokenBean != null && "200".equals(tokenBean.statusCode) && tokenBean.videos != null && tokenBean.videos.size() > 0
                                && !TextUtils.isEmpty(tokenBean.videos.get(0).PlayAuth)) {
                            // The player can be gone by the time the response arrives (onDestroy
                            // nulls it), so the source is set only if it still exists.
                            if (mPlayerView != null) {
                                VidAuth vidAuth = new VidAuth();
                                vidAuth.setPlayAuth(tokenBean.videos.get(0).PlayAuth);
                                vidAuth.setVid(tokenBean.videos.get(0).ID);
                                mPlayerView.setDataSource(vidAuth);
                            }
                        } else {
                            // A bad or empty token response shows the same error notice as a
                            // network failure, which in turn offers the replay button that
                            // requests again.
                            onException(new Exception());
                        }
                    }

                    @Override
                    public void onException(Exception e) {
                        if (mPlayerView != null) {
                            mPlayerView.showErrorNotify();
                        }
                    }

                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onEnd() {
                    }
                });
    }

    private boolean isExamModel() {
        // Online exam and sign-in are the two modes where answers are held back until the paper is
        // handed in.
        return mActivity.fromWhere == DoExamtActivity.fromWhere_onlineExam || mActivity.fromWhere == DoExamtActivity.fromWhere_signIn;
    }

    /**
     * 模考和签到交卷后才显示答案；其他做过或背题模式显示
     */
    private boolean isShowAnswer() {
        if (isExamModel()) {
            // In those modes only the handed-in flag counts, so a question already answered still
            // shows no answer before hand-in.
            return mActivity.mIsDoOver;
        }
        // Outside exam modes, the answer shows once this question is graded, or for every question
        // in recite mode.
        return examBean.isDone || mActivity.currentDoExamModel == DoExamtActivity.DOEXAMMODEL_RECITE;
    }

    private boolean canAnswer() {
        // Taps are accepted only before grading and while answers are hidden, so recite mode and a
        // handed-in paper both block answering.
        return !examBean.isDone && !isShowAnswer();
    }

    /**
     * Maps zero-based option indexes to letters, e.g. [0,2] gives "AC"; an empty list gives "".
     */
    private String getLetters(List<Integer> answers) {
        StringBuilder builder = new StringBuilder();
        for (int answer : answers) {
            builder.append((char) ('A' + answer));
        }
        return builder.toString();
    }

    private int getThemeColor(int colorRes) {
        return getResources().getColor(ThemeManager.getCurrentThemeRes(mContext, colorRes));
    }

    private void setThemeUI() {
        viewContent.setBackgroundColor(getThemeColor(R.color.theme_bg));
    }

    /**
     * Both adapters refresh together because the comment row count depends on isShowAnswer, which
     * changes with grading, mode and hand-in.
     */
    private void notifyContent() {
        mContentAdapter.notifyDataSetChanged();
        mCommentAdapter.notifyDataSetChanged();
    }

    private void onOptionClick(int index) {
        if (!canAnswer()) {
            return;
        }
        // A single-choice tap replaces any earlier pick and grades at once, with no confirm step.
        if (examBean.isSingle == 1) {//单选直接提交
            examBean.yourAnswers.clear();
            examBean.yourAnswers.add(index);
            doneAnswer();
        } else {//多选，确认答案后提交
            if (examBean.yourAnswers.contains(index)) {
                // Integer.valueOf is needed here: remove(int) would delete by position instead of
                // removing the option index itself.
                examBean.yourAnswers.remove(Integer.valueOf(index));
            } else {
                examBean.yourAnswers.add(index);
            }
            // A multiple-choice tap only toggles the selection; grading waits for the confirm
            // button in the question card.
            notifyContent();
        }
    }

    private void doneAnswer() {
        // Sorting makes tap order irrelevant: tapping C then A gives [0,2], which equals an
        // ascending rightAnswers of [0,2].
        Collections.sort(examBean.yourAnswers);
        examBean.isDone = true;
        // Only an exact match is right; a partial or extra multiple-choice selection counts as
        // wrong.
        examBean.isDoneRight = examBean.yourAnswers.equals(examBean.rightAnswers);
        if (examBean.isDoneRight) {
            examBean.examRightNum += 1;
            mActivity.setRightNum(examBean.examRightNum);
        } else {
            examBean.examErrorNum += 1;
            mActivity.setErrorNum(examBean.examErrorNum);
        }
        //上报做题
        if (examBean.parentId > 0) {
            // Questions with a parent id go through the host's group handler; the rest report the
            // id, 1 or 0 for correctness, the chosen letters and 1 or 0 for the collected flag.
            mActivity.dealGroupExamDoExamProgress(examBean);
        } else {
            mActivity.submitDoExamProgress(examBean.examId, examBean.isDoneRight ? 1 : 0, getLetters(examBean.yourAnswers), examBean.examIsColl ? 1 : 0);
        }
        notifyContent();
        // Auto-advance is an app preference that defaults to off; it runs after the card is
        // redrawn with the graded state.
        if (SPUtils.getInstance("SP_NAME_APP").getBoolean("SP_IS_AUTO_NEXT", false)) {
            mActivity.goNext();
        }
    }

    private void requestCommentData(final int page) {
        int userId = SPUtils.getInstance("SP_NAME_USER").getInt("SP_USERID");
        // Set before sending so the footer shows loading and ignores clicks until onFinish clears
        // it, whether the request succeeds or fails.
        isLoading = true;
        KalleHttpRequest.request(new RequestExamCommentBean(userId, examBean.examId, page, numPerPage), cancelTag, new OnResponseListener() {
            @Override
            public void onSucess(String result) {
                ResponseExamCommentBean bean = GsonWrapper.instanceOf().parseJson(result, ResponseExamCommentBean.class);
                if (bean != null && bean.statusCode == 200 && bean.data != null && bean.data.list != null) {
                    // Page 1 replaces the list, which also drops comments added locally; later
                    // pages append.
                    if (page == 1) {
                        mComments.clear();
                    }
                    mComments.addAll(bean.data.list);
                    // pageNum advances only on success, so after a failure the footer asks for the
                    // same next page again.
                    pageNum = page;
                    // A full page means there may be more: 5 comments with numPerPage 5 gives
                    // true, 3 gives false. A total that is a multiple of 5 costs one extra empty
                    // request.
                    hasMore = bean.data.list.size() >= numPerPage;
                } else {
                    // A bad status or a missing list stops further paging.
                    hasMore = false;
                }
            }

            @Override
            public void onFailure(Exception e) {
                ToastUtils.show(e.getMessage());
            }

            @Override
            public void onFinish() {
                // The null check guards a response that lands before the adapters exist.
                isLoading = false;
                if (mContentAdapter != null) {
                    notifyContent();
                }
            }
        });
    }

    private void supportComment(final ResponseExamCommentBean.DataBean.ListBean bean) {
        int userId = SPUtils.getInstance("SP_NAME_USER").getInt("SP_USERID");
        // Toggles the like: a comment already liked (isPraise 1) is sent flag 0, any other is sent
        // flag 1.
        final int flag = bean.isPraise == 1 ? 0 : 1;
        KalleHttpRequest.request(new RequestExamCommentSupportBean(userId, bean.id, flag), cancelTag, new OnResponseListener() {
            @Override
            public void onSucess(String result) {
                ResponseCodeAndMsgBean codeAndMsgBean = GsonWrapper.instanceOf().parseJson(result, ResponseCodeAndMsgBean.class);
                if (codeAndMsgBean != null && codeAndMsgBean.statusCode == 200) {
                    // Local state changes only after the server accepts, e.g. praiseNum 3 becomes
                    // 4 on a like and goes back to 3 on the unlike.
                    bean.isPraise = flag;
                    bean.praiseNum += flag == 1 ? 1 : -1;
                    mCommentAdapter.notifyDataSetChanged();
                } else {
                    ToastUtils.show(codeAndMsgBean == null ? "未知错误，请稍后重试" : codeAndMsgBean.message);
                }
            }

            @Override
            public void onFailure(Exception e) {
                ToastUtils.show(e.getMessage());
            }
        });
    }

    //做题和背题切换
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDoExamModelEvent(EventBusDoExamModelBean bean) {
        // The mode switch can change isShowAnswer, which changes both the card and the comment row
        // count.
        notifyContent();
    }

    //切换题目，暂停视频解析
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onExamSwitchEvent(EventBusExamSwitchBean bean) {
        // Switching questions pauses this page's resolution video so it does not keep playing off
        // screen.
        if (mPlayerView != null) {
            mPlayerView.pausePlay();
        }
    }

    //交卷
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHandExamEvent(EventBusUpdateHandExamBean bean) {
        // Hand-in sets the host's done flag in exam modes, so this redraw reveals answers and
        // comments.
        notifyContent();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onThemeEvent(EventBusExamThemeBean bean) {
        // The theme colors are looked up again on each bind, so redrawing is enough to recolor the
        // rows.
        setThemeUI();
        notifyContent();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTxtSizeEvent(EventBusExamTxtSizeBean bean) {
        // Only this fragment's size level changes here; the stored preference read in
        // initContentView is not written.
        mTxtSizeModel = bean.txtSizeModel;
        notifyContent();
    }

    //笔记修改，集合题为父题id
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNoteEvent(EventBusNoteBean bean) {
        // Notes of grouped questions are keyed by the parent id, so one note event updates every
        // sub-question of that group.
        if (bean.examId == (examBean.parentId > 0 ? examBean.parentId : examBean.examId)) {
            examBean.examNote = bean.content;
            notifyContent();
        }
    }

    //新发表的评论
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCommentEvent(ResponseExamCommentBean.DataBean.ListBean bean) {
        // A new comment is shown only on its own question and goes to the top; pageNum and hasMore
        // are left as they are.
        if (bean != null && bean.examId == examBean.examId) {
            mComments.add(0, bean);
            notifyContent();
        }
    }

    /**
     * The whole question (stem, options, answer, resolution, note, error rate) is a single item
     * laid out by SingleLayoutHelper.
     */
    class ExamContentAdapter extends DelegateAdapter.Adapter<ExamContentViewHolder> {

        @Override
        public LayoutHelper onCreateLayoutHelper() {
            return new SingleLayoutHelper();
        }

        @Override
        public ExamContentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ExamContentViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_exam_content, parent, false));
        }

        @Override
        public void onBindViewHolder(ExamContentViewHolder holder, int position) {
            holder.bind();
        }

        @Override
        public int getItemCount() {
            return 1;
        }
    }

    class ExamContentViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_top_container)
        LinearLayout llTopContainer;
        @BindView(R.id.wv_exam_title)
        WebView wvExamTitle;
        @BindView(R.id.tv_exam_title)
        HtmlTextView tvExamTitle;
        @BindView(R.id.ll_option_container)
        LinearLayout llOptionContainer;
        @BindView(R.id.tv_confirm_answer)
        TextView tvConfirmAnswer;
        @BindView(R.id.tv_right_title)
        TextView tvRightTitle;
        @BindView(R.id.tv_right_answer)
        TextView tvRightAnswer;
        @BindView(R.id.tv_youranswer_title)
        TextView tvYouranswerTitle;
        @BindView(R.id.tv_youranswer)
        TextView tvYouranswer;
        @BindView(R.id.tv_thinking_title)
        TextView tvThinkingTitle;
        @BindView(R.id.tv_reError)
        TextView tvReError;
        @BindView(R.id.wv_thinking_content)
        WebView wvThinkingContent;
        @BindView(R.id.tv_thinking_content)
        HtmlTextView tvThinkingContent;
        @BindView(R.id.mynote_title)
        TextView mynoteTitle;
        @BindView(R.id.tv_editNote)
        TextView tvEditNote;
        @BindView(R.id.tv_mynote_content)
        TextView tvMynoteContent;
        @BindView(R.id.ll_exam_hide)
        LinearLayout llExamHide;
        @BindView(R.id.ll_config)
        LinearLayout llConfig;
        @BindView(R.id.tv_error_rate_title)
        TextView tvErrorRateTitle;
        @BindView(R.id.tv_error_rate)
        TextView tvErrorRate;
        @BindView(R.id.tv_addError)
        TextView tvAddError;
        @BindView(R.id.tv_comment_title)
        TextView tvCommentTitle;
        @BindView(R.id.root_content)
        LinearLayout rootContent;
        @BindView(R.id.rl_comment_empty)
        RelativeLayout rlCommentEmpty;
        @BindView(R.id.app_video_box)
        RelativeLayout rlPlayerContainer;
        @BindView(R.id.view_decorate_1)
        View view_decorate_1;
        @BindView(R.id.view_decorate_2)
        View view_decorate_2;
        @BindView(R.id.view_decorate_3)
        View view_decorate_3;

        /**
         * These listeners are set once per holder and read examBean when clicked, so they follow
         * later state changes without being rebound.
         */
        public ExamContentViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            tvConfirmAnswer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The confirm button for multiple choice: with no pick it only shows a toast,
                    // otherwise it grades if the question can still be answered.
                    if (examBean.yourAnswers.size() == 0) {
                        ToastUtils.show("请选择答案");
                    } else if (canAnswer()) {
                        doneAnswer();
                    }
                }
            });
            tvReError.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SubmitExamErrorActivity.toThis(mContext, examBean.examId);
                }
            });
            tvEditNote.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mActivity.showAddNoteDialog(examBean);
                }
            });
            tvAddError.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mActivity.dealError(examBean);
                }
            });
        }

        /**
         * Rebuilds the whole card from examBean, the theme and the text-size level on every
         * notify.
         */
        void bind() {
            boolean showAnswer = isShowAnswer();
            int txtMain = getThemeColor(R.color.txt_main);
            int txtMore = getThemeColor(R.color.txt_more);
            int lineColor = getThemeColor(R.color.line_color);
            rootContent.setBackgroundColor(getThemeColor(R.color.theme_bg));
            tvExamTitle.setTextColor(txtMain);
            tvExamTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14 + 2 * mTxtSizeModel);
            // Newlines become <br> because the title is rendered as HTML, where a raw newline
            // would not break the line.
            tvExamTitle.setHtml(examBean.examTitle == null ? "" : examBean.examTitle.replace("\n", "<br>"));

            // Option views are removed and rebuilt each bind so their colors and click targets
            // match the current answer state.
            llOptionContainer.removeAllViews();
            List<ResponseExamBean.SectionBean.ExamListBean.OptionListBean> optionList = examBean.optionList;
            for (int i = 0; optionList != null && i < optionList.size(); i++) {
                TextView tvOption = new TextView(mContext);
                tvOption.setText((char) ('A' + i) + ". " + optionList.get(i).optionContent);
                tvOption.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13 + 2 * mTxtSizeModel);
                tvOption.setPadding(0, 24, 0, 24);
                // Color priority: a correct option first, then a wrong pick once the answer is
                // shown, then a pick made before the reveal. E.g. with right [1] and pick [2]
                // shown, B gets the correct color and C the wrong one.
                if (showAnswer && examBean.rightAnswers.contains(i)) {//正确选项
                    tvOption.setTextColor(Color.parseColor("#47e097"));
                } else if (showAnswer && examBean.yourAnswers.contains(i)) {//选错
                    tvOption.setTextColor(Color.parseColor("#ff7272"));
                } else if (examBean.yourAnswers.contains(i)) {//已选
                    tvOption.setTextColor(getResources().getColor(R.color.main_color));
                } else {
                    tvOption.setTextColor(txtMain);
                }
                final int index = i;
                tvOption.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onOptionClick(index);
                    }
                });
                llOptionContainer.addView(tvOption);
            }
            // The confirm button appears only for multiple choice and only while the question can
            // still be answered.
            tvConfirmAnswer.setVisibility(examBean.isSingle != 1 && canAnswer() ? View.VISIBLE : View.GONE);

            llExamHide.setVisibility(showAnswer ? View.VISIBLE : View.GONE);
            if (showAnswer) {
                tvRightAnswer.setText(getLetters(examBean.rightAnswers));
                // A question revealed without any pick, e.g. in recite mode or after hand-in,
                // shows "未作答" instead of an empty string.
                tvYouranswer.setText(examBean.yourAnswers.size() == 0 ? "未作答" : getLetters(examBean.yourAnswers));
                tvThinkingContent.setTextColor(txtMore);
                tvThinkingContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12 + 2 * mTxtSizeModel);
                tvThinkingContent.setHtml(TextUtils.isEmpty(examBean.examResolution) ? "暂无解析" : examBean.examResolution);
                tvMynoteContent.setText(examBean.examNote);
                tvErrorRate.setText(examBean.examWrongRate + "%");
                tvAddError.setText(examBean.examIsCorr ? "移出错题本" : "加入错题本");
                // The empty-comment placeholder sits in the card, because the comment adapter
                // returns no rows when the list is empty.
                rlCommentEmpty.setVisibility(mComments.size() == 0 ? View.VISIBLE : View.GONE);
                rlPlayerContainer.setVisibility(TextUtils.isEmpty(examBean.examResolutionVideo) ? View.GONE : View.VISIBLE);
                // At most one player is built per fragment; the first auth request starts now, and
                // later requests come from the replay button.
                if (!TextUtils.isEmpty(examBean.examResolutionVideo) && mPlayerView == null) {
                    mPlayerView = new PlayerView(getActivity(), rlPlayerContainer).setTitle("视频解析");
                    mPlayerView.setRePlayBtnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            requestPlayAuth();
                        }
                    });
                    requestPlayAuth();
                }
                view_decorate_1.setBackgroundColor(lineColor);
                view_decorate_2.setBackgroundColor(lineColor);
                view_decorate_3.setBackgroundColor(lineColor);
            }
        }
    }

    class ExamCommentAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

        static final int TYPE_COMMENT = 0;
        static final int TYPE_LOAD = 1;

        @Override
        public LayoutHelper onCreateLayoutHelper() {
            return new LinearLayoutHelper();
        }

        /**
         * Positions past the last comment are the paging footer.
         */
        @Override
        public int getItemViewType(int position) {
            return position < mComments.size() ? TYPE_COMMENT : TYPE_LOAD;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_COMMENT) {
                return new ExamCommentViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_exam_comment, parent, false));
            }
            return new ExamCommentLoadViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_exam_comment_load, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            if (viewHolder instanceof ExamCommentViewHolder) {
                final ResponseExamCommentBean.DataBean.ListBean bean = mComments.get(position);
                ExamCommentViewHolder holder = (ExamCommentViewHolder) viewHolder;
                Glide.with(DoExamFragment.this)
                        .load(bean.head)
                        .dontAnimate()
                        .placeholder(R.drawable.icon_temp_head)
                        .error(R.drawable.icon_temp_head)
                        .into(holder.ivUserhead);
                holder.tvUsername.setText(bean.studentName);
                holder.tvTime.setText(bean.time);
                holder.tvCommentContent.setText(bean.content);
                holder.tvSupportNum.setText(String.valueOf(bean.praiseNum));
                holder.ivSupportFlag.setSelected(bean.isPraise == 1);
                holder.tvSupportNum.setTextColor(bean.isPraise == 1 ? getResources().getColor(R.color.main_color) : getResources().getColor(R.color.txt_more_gray));
                holder.llReplyContainer.setVisibility(TextUtils.isEmpty(bean.reply) ? View.GONE : View.VISIBLE);
                holder.tvReply.setText(bean.reply);
                holder.viewDecorateComment.setBackgroundColor(getThemeColor(R.color.line_color));
                // The listener is reset on every bind so a recycled row likes the comment it now
                // shows.
                holder.llSupportClick.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        supportComment(bean);
                    }
                });
            } else {
                ExamCommentLoadViewHolder holder = (ExamCommentLoadViewHolder) viewHolder;
                // The footer reads the paging flags: a spinner with "加载中…" while loading,
                // otherwise a prompt to load more or a no-more notice.
                holder.progressBar.setVisibility(isLoading ? View.VISIBLE : View.GONE);
                holder.tvLoadMsg.setText(isLoading ? "加载中…" : (hasMore ? "点击加载更多" : "没有更多评论了"));
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // requestCommentData has already set isLoading, so the notify right after
                        // it shows the loading state at once.
                        if (hasMore && !isLoading) {
                            requestCommentData(pageNum + 1);
                            notifyContent();
                        }
                    }
                });
            }
        }

        /**
         * No rows while answers are hidden or no comments have loaded; otherwise one row per
         * comment plus the footer, e.g. 5 comments give 6 rows.
         */
        @Override
        public int getItemCount() {
            //评论随答案解析一起显示
            if (!isShowAnswer() || mComments.size() == 0) {
                return 0;
            }
            return mComments.size() + 1;
        }

        class ExamCommentViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.iv_userhead)
            CircleImageView ivUserhead;
            @BindView(R.id.tv_username)
            TextView tvUsername;
            @BindView(R.id.iv_support_flag)
            ImageView ivSupportFlag;
            @BindView(R.id.tv_support_num)
            TextView tvSupportNum;
            @BindView(R.id.ll_support_click)
            LinearLayout llSupportClick;
            @BindView(R.id.tv_time)
            TextView tvTime;
            @BindView(R.id.tv_comment_content)
            TextView tvCommentContent;
            @BindView(R.id.ll_reply_container)
            LinearLayout llReplyContainer;
            @BindView(R.id.tv_Reply)
            TextView tvReply;
            @BindView(R.id.view_decorate_comment)
            View viewDecorateComment;

            public ExamCommentViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }

        class ExamCommentLoadViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.progressBar)
            ProgressBar progressBar;
            @BindView(R.id.tv_load_msg)
            TextView tvLoadMsg;

            public ExamCommentLoadViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
