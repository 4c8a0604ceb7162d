/*
 * Runs one practice or exam session over a list of ExamBean questions that arrives as a sticky
 * EventBus event. Each question is a DoExamFragment page in vpContent, and a two-page bottom pager
 * holds previous and next, the key panel, a mode-dependent action button and the comment entry.
 * The fromWhere extra chooses the behaviour. Chapter and update sessions toggle favourites and
 * wrong-question marks and report progress; online exam and sign-in run a countdown and end in a
 * hand-in; error, favourite and note lists let the current question be removed. Server replies
 * with status 200 change flags on mDatas in place or remove entries and rebuild the pager, and
 * theme, text size and mode changes are broadcast to the pages over EventBus.
 */
package com.bellanix.huaxia.project.exam;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.hjq.toast.ToastUtils;
import com.bellanix.huaxia.R;
import com.bellanix.huaxia.base.BaseActivity;
import com.bellanix.huaxia.http.GsonWrapper;
import com.bellanix.huaxia.http.KalleHttpRequest;
import com.bellanix.huaxia.http.OnResponseListener;
import com.bellanix.huaxia.project.exam.fragment.DoExamFragment;
import com.bellanix.huaxia.project.model.eventbus.EventBusDoExamModelBean;
import com.bellanix.huaxia.project.model.eventbus.EventBusExamDelBean;
import com.bellanix.huaxia.project.model.eventbus.EventBusExamSeeAllBean;
import com.bellanix.huaxia.project.model.eventbus.EventBusExamSeeErrorBean;
import com.bellanix.huaxia.project.model.eventbus.EventBusExamSwitchBean;
import com.bellanix.huaxia.project.model.eventbus.EventBusExamThemeBean;
import com.bellanix.huaxia.project.model.eventbus.EventBusExamTxtSizeBean;
import com.bellanix.huaxia.project.model.eventbus.EventBusNoteBean;
import com.bellanix.huaxia.project.model.eventbus.EventBusUpdateHandExamBean;
import com.bellanix.huaxia.project.model.normal.ExamBean;
import com.bellanix.huaxia.project.model.normal.ExamIntentConfigBean;
import com.bellanix.huaxia.project.model.normal.ExamResultIntentBean;
import com.bellanix.huaxia.project.model.request.RequestCollectSwitchBean;
import com.bellanix.huaxia.project.model.request.RequestDealErrorBean;
import com.bellanix.huaxia.project.model.request.RequestDealNoteBean;
import com.bellanix.huaxia.project.model.request.RequestShareBean;
import com.bellanix.huaxia.project.model.request.RequestSubmitDoExamProgressBean;
import com.bellanix.huaxia.project.model.response.ResponseCodeAndMsgBean;
import com.bellanix.huaxia.project.model.response.ResponseExamCommentBean;
import com.bellanix.huaxia.project.model.response.ResponseShareBean;
import com.bellanix.huaxia.util.DevicesUtils;
import com.bellanix.huaxia.util.KeyboardUtils;
import com.bellanix.huaxia.util.L;
import com.bellanix.huaxia.util.SPUtils;
import com.bellanix.huaxia.util.ThemeManager;
import com.bellanix.huaxia.util.TimeUtils;
import com.bellanix.huaxia.view.NoScrollHorizontalViewPager;
import com.bellanix.huaxia.view.ShareDialogBuilder;
import com.bellanix.huaxia.view.statusview.StatusBarUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DoExamtActivity extends BaseActivity implements ThemeManager.OnThemeChangeListener {

    /**
     * Values of the INTENT_EXTRA_FROMWHERE extra, kept in fromWhere. Most branches below treat
     * fromWhere_update (7) exactly like fromWhere_ChapterSectionTest, group 4 to 6 as removable
     * lists and group 2 and 3 as timed papers.
     */
    public static final int fromWhere_ChapterSectionTest = 1;//章节
    public static final int fromWhere_onlineExam = 2;//在线模考
    public static final int fromWhere_signIn = 3;//签到
    public static final int fromWhere_Error = 4;//错题
    public static final int fromWhere_collect = 5;//收藏
    public static final int fromWhere_note = 6;//笔记
    public static final int fromWhere_update = 7;

    /**
     * Read once in initView and defaults to fromWhere_ChapterSectionTest when the extra is
     * missing. Nearly every click, back and server handler branches on it.
     */
    public int fromWhere;
    /**
     * Changed only through setDoExamModel, which ignores a repeat of the current value and
     * broadcasts the new one in EventBusDoExamModelBean.
     */
    public int currentDoExamModel = DOEXAMMODEL_DO;// 默认当前做题模式
    /**
     * Mode codes that are compared with currentDoExamModel and posted to the pages.
     */
    public static int DOEXAMMODEL_DO = 1;
    public static int DOEXAMMODEL_RECITE = 2;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_exam_cutdown)
    TextView tvExamCutdown;
    @BindView(R.id.vp_content)
    ViewPager vpContent;
    @BindView(R.id.tv_indicator_do)
    TextView tvIndicatorDo;
    @BindView(R.id.view_indicator_do)
    View viewIndicatorDo;
    @BindView(R.id.tv_indicator_recite)
    TextView tvIndicatorRecite;
    @BindView(R.id.view_indicator_recite)
    View viewIndicatorRecite;
    @BindView(R.id.vp_opration)
    NoScrollHorizontalViewPager vpOpration;
    @BindView(R.id.ll_doexam)
    LinearLayout llDoexam;
    /**
     * Questions in page order, where the list index is the pager position. After each removal the
     * renumbering loops reset every bean's currentNum to its new index, and the group range
     * arithmetic below depends on that.
     */
    ArrayList<ExamBean> mDatas = new ArrayList<>();
    /**
     * Never null after initView, because a missing extra is replaced by a bean of zeros and empty
     * strings. overIndex 0 and score 0 then mean starting on the first page and timing one minute
     * per question.
     */
    ExamIntentConfigBean intentBean;
    /**
     * Index of the page on screen. onPageSelected updates it and dealDel clamps it, and the
     * remove, comment, key panel and collect code all read the current question through it.
     */
    int mCurrentPostion = 0;

    //章节。在线模考 签到
    //错题收藏笔记
    ImageView ivCollectFlag;
    /**
     * These bottom-bar views, together with ivCollectFlag, belong to page 0 of vpOpration. They
     * stay null until BottomOprationAdapter inflates that page, which is why the setters below
     * check them for null first.
     */
    TextView tvRightNum;
    TextView tvErrorNum;
    TextView tvCollectFlag;
    FrameLayout flRightNum;
    FrameLayout flErrorNum;
    RelativeLayout rlCollect;

    /**
     * Replaced by a new instance whenever mDatas changes, because setting a fresh adapter is how
     * the question pager is rebuilt here.
     */
    DoPaperFragmentAdapter mAdapter;
    /**
     * Set by dealDoResultUI. It stops onResume from restarting the countdown, lets doBack finish
     * without the exit prompt and switches the key panel to right and wrong colours.
     */
    public boolean mIsDoOver = false;//是否做完
    /**
     * Created only for online exam and sign-in. A CountDownTimer cannot be paused, so onPause
     * cancels it and onResume builds a new one from mLeftTime.
     */
    CountDownTimer mCountDownTimer;
    /**
     * Milliseconds left, written on every tick. getResultIntentBean subtracts it from the full
     * duration to get the time used.
     */
    long mLeftTime;
    /**
     * Paper length in minutes: intentBean.score when it is non-zero, otherwise one minute per
     * question. It stays 0 for untimed sessions.
     */
    int mTotalTime = 0;
    /**
     * Used both by the startup request in requestPermissions and by the share-time request in
     * dynamicRequestPermission, so onRequestPermissionsResult handles both answers the same way.
     */
    private static final int REQUEST_STORAGE_READ_ACCESS_PERMISSION = 1024;
    /**
     * Kept in a field so that the option cells of the key panel can close it after jumping to a
     * question.
     */
    Dialog mKeyPanelDialog;
    /**
     * Null until requestShareData gets a usable response. In that case share substitutes its own
     * default link.
     */
    String shareUrl;//分享链接

    @Override
    protected int getContentResId() {
        return R.layout.activity_doexam;
    }


    @Override
    protected void initView() {
        // The extras are read before EventBus registration. Registering delivers the sticky
        // question list straight away, and addDatas reads both fromWhere and intentBean.
        fromWhere = getIntent().getIntExtra("INTENT_EXTRA_FROMWHERE", fromWhere_ChapterSectionTest);
        intentBean = (ExamIntentConfigBean) getIntent().getSerializableExtra("INTENT_EXTRA_ENTITY");
        if (intentBean == null) {
            intentBean = new ExamIntentConfigBean(0, 0, "", "");
        }
        // Paired with unregister in onDestroy. Registration triggers onExamListEvent for any
        // sticky ArrayList<ExamBean> that was already posted.
        EventBus.getDefault().register(this);

        StatusBarUtil.setTranslucent(this, 60);
        initBottomOpration();
        initTheme();

        // Asks for storage and phone-state permissions up front. The share path checks storage
        // again and can ask a second time.
        requestPermissions();
    }

    private void initBottomOpration() {
        // The two pages are the question toolbar and the comment entry. setVpOprationTab(0) brings
        // back the toolbar whenever the question changes.
        vpOpration.setAdapter(new BottomOprationAdapter());
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onExamListEvent(ArrayList<ExamBean> datas) {
        if ((null != datas) && (datas.size() > 0)) {
            mDatas.addAll(datas);
            if (vpContent != null) {
                // The pager view has to be bound before an adapter can be set on it.
                addDatas();
            }
        } else {
            ToastUtils.show("未知错误，请稍后重试");
            finish();
        }
    }

    //全部的查看
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusSeeAll(EventBusExamSeeAllBean eventBusBean) {
        // Goes back to the first page only; entries already removed by eventBusSeeError are not
        // restored.
        if (vpContent != null) {
            mCurrentPostion = 0;
            vpContent.setCurrentItem(mCurrentPostion);
        }
    }

    //只看错题
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusSeeError(EventBusExamSeeErrorBean eventBusBean) {
        // Keeps only the questions whose isDoneRight is false, which includes unanswered ones. It
        // then renumbers them and rebuilds the pager, which opens on page 0.
        mCurrentPostion = 0;
        // Iterates over a copy, because removing from mDatas while indexing it would skip the
        // element that follows each removed one.
        List<ExamBean> tempDatas = new ArrayList<>();
        tempDatas.addAll(mDatas);
        for (int i = 0; i < tempDatas.size(); i++) {
            ExamBean examBean = tempDatas.get(i);
            if (examBean.isDoneRight) {//只看错题
                mDatas.remove(examBean);
            }
        }
        // currentNum must equal the new index for the group range logic and for the fragments
        // built in getItem.
        for (int i = 0; i < mDatas.size(); i++) {
            mDatas.get(i).currentNum = i;
        }

        // A new adapter is needed; otherwise the state pager would keep pages for questions that
        // are no longer in the list.
        vpContent.setAdapter(mAdapter = new DoPaperFragmentAdapter(getSupportFragmentManager()));
    }

    private void addDatas() {
        vpContent.setAdapter(mAdapter = new DoPaperFragmentAdapter(getSupportFragmentManager()));
        // Resumes at overIndex only when it falls inside the list. For example, overIndex 12 with
        // 10 questions leaves the first page showing.
        if (intentBean != null && intentBean.overIndex < mDatas.size()) {
            mCurrentPostion = intentBean.overIndex;
            vpContent.setCurrentItem(mCurrentPostion);
        }
        // Only timed papers get the countdown. Chapter, update and list sessions keep the full
        // bottom bar and never start a timer.
        if (fromWhere != fromWhere_ChapterSectionTest) {
            if (fromWhere == fromWhere_onlineExam || fromWhere == fromWhere_signIn) {//模考/签到
                tvExamCutdown.setVisibility(View.VISIBLE);
                llDoexam.setVisibility(View.GONE);
                // Example: score 90 gives a 90-minute paper, while score 0 with 40 questions gives
                // 40 minutes, which is 2,400,000 ms.
                if ((intentBean != null) && (intentBean.score != 0)) {
                    mTotalTime = intentBean.score;//可传服务器返回的
                } else {
                    mTotalTime = mDatas.size();//1题一分钟
                }

                // Cancels a timer left from an earlier delivery so that two timers never hand in
                // the same paper.
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }

                // Ticks once a second. Each tick saves the remaining time for onResume and for the
                // time-used figure.
                mCountDownTimer = new CountDownTimer(mTotalTime * 60 * 1000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        mLeftTime = millisUntilFinished;
                        tvExamCutdown.setText("倒计时：" + TimeUtils.getTimeFromMS(millisUntilFinished));
                    }

                    @Override
                    public void onFinish() {
                        tvExamCutdown.setText("倒计时：00:00");
                        doOverResult(false);//时间结束，做完，默认提交不虚拟计算
                    }
                };
                mCountDownTimer.start();
            }
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Restarts from the saved remainder only while the paper is still open. This also runs on
        // the first resume after addDatas started a timer, so that timer is replaced as well.
        if (mCountDownTimer != null && !mIsDoOver) {
            mCountDownTimer.cancel();
            // If no tick has recorded a remainder yet, the full duration is used; with mTotalTime
            // 40 that is 2,400,000 ms.
            if (mLeftTime == 0) {
                mLeftTime = mTotalTime * 60 * 1000;
            }
            mCountDownTimer = new CountDownTimer(mLeftTime, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    mLeftTime = millisUntilFinished;
                    tvExamCutdown.setText("倒计时：" + TimeUtils.getTimeFromMS(millisUntilFinished));
                }

                @Override
                public void onFinish() {
                    tvExamCutdown.setText("倒计时：00:00");
                    doOverResult(false);//时间结束，做完，默认提交不虚拟计算
                }
            };
            mCountDownTimer.start();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the ticks while the activity is in the background, so time spent away is not
        // counted. onResume continues from mLeftTime.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }

    /**
     * isVirtualScore is true for a manual submit and false when the timer runs out. For sign-in, a
     * manual submit asks for confirmation first, while a timeout hands in and goes straight to the share
     * request. Online exams end at once either way. Other sources do nothing here.
     */
    private void doOverResult(boolean isVirtualScore) {
        if (fromWhere == fromWhere_signIn) {//每日签到
            if (isVirtualScore) {//虚拟计算
                showSignINDialog();
            } else {//直接提交
                dealDoResultUI();
                requestShareData();
            }
        } else if (fromWhere == fromWhere_onlineExam) {
            dealDoResultUI();
            // Online exams open the result screen straight away with the counts from
            // getResultIntentBean. This activity is not finished and stays behind it with
            // mIsDoOver set.
            SignInResultActivity.toThis(mContext, SignInResultActivity.fromWhere_onlinExam, getResultIntentBean());
        }
    }

    private void dealDoResultUI() {
        // Reached only from the timed modes, and for those addDatas created mCountDownTimer.
        mCountDownTimer.cancel();
        mIsDoOver = true;
        // Tells subscribers the paper was handed in. rlCollect is then disabled so the hand-in
        // button cannot be pressed again.
        EventBus.getDefault().post(new EventBusUpdateHandExamBean());
        tvCollectFlag.setText("已交卷");
        rlCollect.setEnabled(false);
    }

    private void showSignINDialog() {
        // Cancel only closes the dialog and the countdown keeps running. Confirm hands the paper
        // in and requests the share link.
        new MaterialDialog.Builder(mContext)
                .title("温馨提示")
                .content("确定交卷？只有在分享之后才能完成签到，并领取积分!")
                .positiveText("分享签到")
                .positiveColorRes(R.color.main_color)
                .negativeText("继续做题")
                .negativeColorRes(R.color.txt_more_gray)
                .onAny(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        if (which == DialogAction.NEGATIVE) {
                            dialog.dismiss();
                        } else if (which == DialogAction.POSITIVE) {
                            dealDoResultUI();
                            requestShareData();
                        }
                    }
                }).show();
    }

    private void showShareDialog() {
        // typeInt -1 is the cancel choice and ends the session without signing in. Any other value
        // goes through the storage check and then to share, which maps 1, 2 and 3 to share
        // targets.
        new ShareDialogBuilder().builder(mContext, false, "分享签到领积分").setListener(new ShareDialogBuilder.OnShareClickListener() {
            @Override
            public void onclick(int typeInt) {
                if (typeInt == -1) {
                    ToastUtils.show("取消分享，您将无法完成签到");
                    finish();
                } else {
                    checkPermission(typeInt);
                }
            }
        }).show();
    }

    /**
     * 分享的结果intent
     */
    private ExamResultIntentBean getResultIntentBean() {
        // Example: for a 30-minute paper with 1,200,000 ms left, 600,000 ms were used. That value
        // is formatted by TimeUtils and also stored as 600 seconds. doNum and noDoNum together
        // always equal totalNum, and score counts only the done questions that are right.
        ExamResultIntentBean examResultIntentBean = new ExamResultIntentBean();
        examResultIntentBean.useTime = TimeUtils.getTimeFromMS(mTotalTime * 60 * 1000 - mLeftTime);
        examResultIntentBean.userTimeSecond = (int) ((mTotalTime * 60 * 1000 - mLeftTime) / 1000);//秒
        // This is the list size at this moment, so after eventBusSeeError it counts only the
        // questions that were kept.
        examResultIntentBean.totalNum = mDatas.size();
        for (int i = 0; i < mDatas.size(); i++) {
            ExamBean examBean = mDatas.get(i);
            if (examBean.isDone) {//已完成
                examResultIntentBean.doNum += 1;
                if (examBean.isDoneRight) {//已正确
                    examResultIntentBean.score += 1;
                }
            } else {//未完成
                examResultIntentBean.noDoNum += 1;
            }
        }

        return examResultIntentBean;
    }

    @Override
    protected void initListener() {
        // Only onPageSelected does any work. It keeps mCurrentPostion in step with swipes, key
        // panel jumps and adapter resets.
        vpContent.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Written first so that the calls below, and any handler reached through the
                // EventBus post, see the new index.
                mCurrentPostion = position;

                //用户的做题情况
                if ((fromWhere == fromWhere_ChapterSectionTest) || (fromWhere == fromWhere_update)) {
                    setCollectUIState(mDatas.get(position).examIsColl);//收藏的状态
                    setDoRightErrorNum(mDatas.get(position));//用户的正确和错误个数
                }

                // Brings the bottom pager back to its first page on every question change.
                setVpOprationTab(0);
                EventBus.getDefault().post(new EventBusExamSwitchBean());// 切换题目通知
            }
        });
    }

    private void setDoRightErrorNum(ExamBean examBean) {
        // Skipped until page 0 of the bottom pager has been inflated.
        if ((tvRightNum != null) && (tvErrorNum != null)) {
            tvRightNum.setText(String.valueOf(examBean.examRightNum));
            tvErrorNum.setText(String.valueOf(examBean.examErrorNum));
        }
    }

    private void setCollectUIState(boolean isCollect) {
        // The empty branch means nothing is updated before the bottom-bar views exist.
        if ((tvCollectFlag == null) || (ivCollectFlag == null)) {
        } else {
            if (isCollect) {//已收藏
                tvCollectFlag.setText("已收藏");
                ivCollectFlag.setImageResource(R.drawable.icon_doexam_collect_focus);
            } else {
                tvCollectFlag.setText("收藏");
                ivCollectFlag.setImageResource(R.drawable.icon_doexam_collect);
            }
        }
    }

    /**
     * Handles the title bar and the two mode tabs bound by ButterKnife. The bottom-bar views send
     * their clicks to onClick instead.
     */
    @OnClick({R.id.iv_left, R.id.iv_right, R.id.rl_do_model, R.id.rl_recite_model})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                doBack();
                break;
            case R.id.iv_right:
                showOperationDialog();
                break;
            case R.id.rl_do_model:
                setDoExamModel(DOEXAMMODEL_DO);
                break;
            case R.id.rl_recite_model:
                setDoExamModel(DOEXAMMODEL_RECITE);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_pre:
                goLast();
                break;
            case R.id.rl_collect:
                L.Li("===========点击===================");
                if (mDatas == null || mDatas.size() == 0) {
                    L.Li("===========mDatas null==================");
                    return;
                }
                // The same button toggles the favourite here, hands the paper in for timed papers
                // and removes the question in error, favourite and note lists.
                // BottomOprationAdapter sets its label to match.
                if ((fromWhere == fromWhere_ChapterSectionTest) || (fromWhere == fromWhere_update)) {//统一的收藏
                    L.Li("===========fromWhere == fromWhere_ChapterSectionTest===================");
                    dealCollect();
                } else {
                    if ((fromWhere == fromWhere_onlineExam) || (fromWhere == fromWhere_signIn)) {//“交卷”
                        showSubmitDialog();
                    } else if ((fromWhere == fromWhere_Error) || (fromWhere == fromWhere_collect) || (fromWhere == fromWhere_note)) {//“错题”“收藏”“笔记”
                        showDelDialog();
                    }
                }
                break;
            case R.id.rl_keypanel://键盘面板
                // The panel needs at least one question to show a position and a total.
                if (mDatas.size() > 0) {
                    showKeyPanelDialog();
                }
                break;
            case R.id.iv_next:
                goNext();
                break;
            case R.id.tv_editComment:
                // The guard keeps a stale position left by a removal from indexing past the list.
                if (mDatas != null && mCurrentPostion < mDatas.size()) {
                    ExamEditCommentActivity.toResult(this, mDatas.get(mCurrentPostion).examId);
                }
                break;
        }
    }

    private void showDelDialog() {
        // Confirm removes the current question from the list this session came from. Favourites
        // are unset, the error mark is cleared, and notes are sent as an empty note, which
        // dealNote treats as deletion.
        new MaterialDialog.Builder(mContext)
                .title("移除")
                .content("确定移除？")
                .positiveText("确认")
                .negativeText("取消")
                .onAny(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        if (which == DialogAction.NEGATIVE) {
                            dialog.dismiss();
                        } else if (which == DialogAction.POSITIVE) {
                            if (fromWhere == fromWhere_collect) {//收藏
                                dealCollect();
                            } else if (fromWhere == fromWhere_Error) {//错题
                                // The current bean is passed as it is, and dealError decides
                                // whether to clear one question or its whole group.
                                dealError(mDatas.get(mCurrentPostion));
                            } else if (fromWhere == fromWhere_note) {//笔记
                                // An empty note makes dealNote delete the note and rebuild the
                                // pager.
                                dealNote("", mDatas.get(mCurrentPostion));
                            }
                        }
                    }
                }).show();
    }

    private void showSubmitDialog() {
        // Returns without a dialog when there is nothing to hand in.
        if (mDatas == null) {
            return;
        }
        if (mDatas.size() == 0) {
            return;
        }
        new MaterialDialog.Builder(mContext)
                .title("提交试卷")
                .content("确认提交试卷结果?")
                .positiveText("确认")
                .negativeText("取消")
                .onAny(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        if (which == DialogAction.NEGATIVE) {
                            dialog.dismiss();
                        } else if (which == DialogAction.POSITIVE) {
                            doOverResult(true);//异常交卷，虚拟计算
                        }
                    }
                }).show();
    }

    public void setVpOprationTab(int position) {
        // Compares against the pager's child view count, not the adapter count.
        if (vpOpration != null && position < vpOpration.getChildCount()) {
            vpOpration.setCurrentItem(position);
        }
    }

    private void setDoExamModel(int paperModel) {
        // Tapping the tab that is already active does nothing, so the pages are not told to rebind
        // when nothing changed.
        if (paperModel == currentDoExamModel) {
            return;
        }
        currentDoExamModel = paperModel;
        // The active tab gets the dark text and a visible underline. The other tab gets grey text
        // and an underline set to INVISIBLE, which keeps its space so the layout does not shift.
        if (currentDoExamModel == DOEXAMMODEL_DO) {
            tvIndicatorDo.setTextColor(Color.parseColor("#3c4a55"));
            viewIndicatorDo.setVisibility(View.VISIBLE);
            tvIndicatorRecite.setTextColor(Color.parseColor("#999999"));
            viewIndicatorRecite.setVisibility(View.INVISIBLE);
        } else {
            tvIndicatorRecite.setTextColor(Color.parseColor("#3c4a55"));
            viewIndicatorRecite.setVisibility(View.VISIBLE);
            tvIndicatorDo.setTextColor(Color.parseColor("#999999"));
            viewIndicatorDo.setVisibility(View.INVISIBLE);
        }
        EventBus.getDefault().post(new EventBusDoExamModelBean(currentDoExamModel));// 模式切换通知
    }

    //后退
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed in every case and routed through doBack, so a timed paper cannot be
        // left without the exit prompt.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            doBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void doBack() {
        // Only chapter sessions save their position, keyed by String.valueOf(sectionId). Update
        // sessions simply close.
        if ((fromWhere == fromWhere_ChapterSectionTest) || (fromWhere == fromWhere_update)) {//统一的退出
            if (fromWhere_ChapterSectionTest == fromWhere) {//章节默认播放第几个
                // SP_NAME_USER stores the position for each section as an int.
                SPUtils.getInstance("SP_NAME_USER").put(String.valueOf(intentBean.sectionId), mCurrentPostion);
            }
            finish();
        } else {
            // Timed papers ask for confirmation before leaving unless they were already handed in.
            if ((fromWhere == fromWhere_onlineExam) || (fromWhere == fromWhere_signIn)) {//”模考“”签到“
                if (mIsDoOver) {//已经提交成绩
                    finish();
                } else {
                    showExitDialaog();
                }
            } else if ((fromWhere == fromWhere_note) || (fromWhere == fromWhere_collect) || (fromWhere == fromWhere_Error)) {//笔记，收藏，错题
                // Any other fromWhere value passes through every branch, so back does nothing for
                // it.
                finish();
            }
        }
    }

    private void showExitDialaog() {
        new MaterialDialog.Builder(mContext)
                .title("退出")
                .content("您还未做完是否退出测试？")
                .positiveText("确定")
                .negativeText("取消")
                .onAny(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        if (which == DialogAction.NEGATIVE) {
                            dialog.dismiss();
                        } else if (which == DialogAction.POSITIVE) {
                            // Leaving this way hands nothing in; onPause stops the timer.
                            finish();
                        }
                    }
                }).show();
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy means no EventBus post or theme change reaches the
        // activity while it is being torn down.
        EventBus.getDefault().unregister(this);
        ThemeManager.unregisterThemeChangeListener(this);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Activity results are forwarded to the share SDK so that its share callbacks can
        // complete.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        //add or modify的返回结果
        if ((requestCode == 10001) && (resultCode == 10002) && (data != null) && (mAdapter != null)) {
            ResponseExamCommentBean.DataBean.ListBean listBean = (ResponseExamCommentBean.DataBean.ListBean) data.getSerializableExtra("INTENT_EXTRA_ENTITY");
            EventBus.getDefault().post(listBean);
        }
    }

    /**
     * Only fromWhere and the config bean go into the intent. The questions are expected as a
     * sticky ArrayList<ExamBean> on EventBus.
     */
    public static void toThis(Context context, int fromWhere, ExamIntentConfigBean examIntentConfigBean) {
        Intent intent = new Intent(context, DoExamtActivity.class);
        intent.putExtra("INTENT_EXTRA_FROMWHERE", fromWhere);
        intent.putExtra("INTENT_EXTRA_ENTITY", examIntentConfigBean);
        context.startActivity(intent);
    }

    public void goLast() {
        // There is nothing to move through before the adapter exists.
        if (null == vpContent || null == mAdapter) {
            return;
        }
        // Uses mCurrentPostion, which onPageSelected keeps current. At index 0 only a toast
        // appears.
        if (mCurrentPostion - 1 >= 0) {
            vpContent.setCurrentItem(mCurrentPostion - 1);
        } else {
            ToastUtils.show("当前已经是第一题");
        }
    }

    public void goNext() {
        if (null == vpContent || null == mAdapter) {
            return;
        }
        // Uses the pager's own current item. With 10 questions, index 9 is the last, so 9 + 1 <= 9
        // fails and a toast appears instead.
        if (vpContent.getCurrentItem() + 1 <= mAdapter.getCount() - 1) {
            vpContent.setCurrentItem(vpContent.getCurrentItem() + 1);
        } else {
            ToastUtils.show("当前已经是最后一题");
        }
    }


    private void dealCollect() {
        // Does nothing if removals left the position past the end of the list.
        if (mCurrentPostion < mDatas.size()) {
            // The user id is read from SP_NAME_USER and is sent with every collect, error and note
            // request.
            final int dealUserId = SPUtils.getInstance("SP_NAME_USER").getInt("SP_USERID");
            ExamBean examBean = mDatas.get(mCurrentPostion);
            // Group questions (examType 3 and 4) are collected as a whole under their parentId,
            // and single questions under examId. dealError and dealNote choose the id the same
            // way.
            int currentExamId = (examBean.examType == 3 || examBean.examType == 4) ? examBean.parentId : examBean.examId;
            KalleHttpRequest.request(new RequestCollectSwitchBean(dealUserId, currentExamId), cancelTag, new OnResponseListener() {
                @Override
                public void onStart() {
                    // The button is locked for the duration of the request and unlocked in
                    // onFinish, so repeated taps cannot send overlapping toggles.
                    rlCollect.setEnabled(false);
                    rlCollect.setClickable(false);
                    startMyDialog();
                }

                @Override
                public void onSucess(String result) {
                    L.Li(result);
                    // A null parse result leads to the generic error toast. A parsed reply without
                    // status 200 only shows its message.
                    ResponseCodeAndMsgBean codeAndMessageBean = GsonWrapper.instanceOf().parseJson(result, ResponseCodeAndMsgBean.class);
                    if (codeAndMessageBean != null) {
                        if (codeAndMessageBean.statusCode == 200) {
                            // The members of a group sit at consecutive indexes in mDatas. The
                            // loop finds the first one from the 1-based currentSubNum. Example:
                            // currentNum 7, currentSubNum 2 and totalSubNum 3 give a start of 6
                            // and an end of 9.
                            if ((examBean.examType == 3) || (examBean.examType == 4)) {//综合题 公共选项
                                // If currentSubNum lies outside 1 to totalSubNum, the start stays
                                // 0 and the end stays the list size. The whole list is then
                                // scanned and the parentId test picks out the members.
                                int currentSubNumTpm = 0;
                                int tempTotalSubNumEnd = mDatas.size();
                                for (int i = 0; i < examBean.totalSubNum; i++) {
                                    if (i + 1 == examBean.currentSubNum) {//项目数
                                        currentSubNumTpm = (examBean.currentNum - i);
                                        tempTotalSubNumEnd = currentSubNumTpm + examBean.totalSubNum;
                                        break;
                                    }
                                }
                                // Indexes are taken from the copy, so removals from mDatas do not
                                // shift the range being walked.
                                List<ExamBean> tempDatas = new ArrayList<>();
                                tempDatas.addAll(mDatas);
                                // The end bound is inclusive, so one index past the group is
                                // visited, and the parentId test leaves that neighbour unchanged.
                                // In the example above, indexes 6 to 9 are read and only 6, 7 and
                                // 8 match.
                                for (int i = currentSubNumTpm; i < tempTotalSubNumEnd + 1; i++) {
                                    if (i < tempDatas.size()) {
                                        ExamBean tempExamBean = tempDatas.get(i);
                                        if (tempExamBean.parentId == examBean.parentId) {
                                            tempExamBean.examIsColl = !tempExamBean.examIsColl;
                                            if (fromWhere == fromWhere_collect) {//收藏
                                                mDatas.remove(tempExamBean);
                                            }
                                        }
                                    }
                                }
                            } else {
                                // For a single question its own flag flips, and in favourite mode
                                // it is also removed from the list.
                                examBean.examIsColl = !examBean.examIsColl;
                                if (fromWhere == fromWhere_collect) {//收藏
                                    mDatas.remove(examBean);
                                }
                            }

                            // In favourite mode the removal triggers a rebuild. In other modes
                            // only the bottom label and icon change.
                            if (fromWhere == fromWhere_collect) {//收藏
                                dealDel();
                            } else {
                                setCollectUIState(examBean.examIsColl);
                            }
                        }
                        // The server message is shown whether or not the status was 200.
                        ToastUtils.show(codeAndMessageBean.message);
                    } else {
                        ToastUtils.show("未知错误，请稍后重试");
                    }
                }

                @Override
                public void onFailure(Exception e) {
                    L.Li(e.getMessage());
                    ToastUtils.show(e.getMessage());
                }

                @Override
                public void onFinish() {
                    rlCollect.setEnabled(true);
                    rlCollect.setClickable(true);
                    stopMyDialog();
                }
            });
        }
    }

    /**
     * Public entry point for the wrong-question mark. The error-list remove action also calls it
     * with the current question.
     */
    public void dealError(ExamBean examBean) {
        final int userId = SPUtils.getInstance("SP_NAME_USER").getInt("SP_USERID");
        final int examId = (examBean.examType == 3 || examBean.examType == 4) ? examBean.parentId : examBean.examId;
        // Unlike dealCollect, this leaves the bottom button enabled, and only the progress dialog
        // covers the request.
        KalleHttpRequest.request(new RequestDealErrorBean(userId, examId), cancelTag, new OnResponseListener() {
            @Override
            public void onStart() {
                startMyDialog();
            }

            @Override
            public void onSucess(String result) {
                ResponseCodeAndMsgBean codeAndMessageBean = GsonWrapper.instanceOf().parseJson(result, ResponseCodeAndMsgBean.class);
                if (codeAndMessageBean != null) {
                    if (codeAndMessageBean.statusCode == 200) {
                        // In chapter and update sessions the mark flips on every group member, and
                        // in the error list the members are removed instead. Other modes change no
                        // flags but still post the rebind event.
                        if ((examBean.examType == 3) || (examBean.examType == 4)) {//综合题 公共选项
                            int currentSubNumTpm = 0;
                            int tempTotalSubNumEnd = mDatas.size();
                            for (int i = 0; i < examBean.totalSubNum; i++) {
                                if (i + 1 == examBean.currentSubNum) {
                                    currentSubNumTpm = (examBean.currentNum - i);
                                    tempTotalSubNumEnd = currentSubNumTpm + examBean.totalSubNum;
                                    break;
                                }
                            }
                            List<ExamBean> tempDatas = new ArrayList<>();
                            tempDatas.addAll(mDatas);
                            for (int i = currentSubNumTpm; i < tempTotalSubNumEnd + 1; i++) {
                                if (i < tempDatas.size()) {
                                    ExamBean tempExamBean = tempDatas.get(i);
                                    if (tempExamBean.parentId == examBean.parentId) {
                                        if ((fromWhere == fromWhere_ChapterSectionTest) || (fromWhere == fromWhere_update)) {//统一的错题收藏
                                            tempExamBean.examIsCorr = !tempExamBean.examIsCorr;
                                        } else if (fromWhere == fromWhere_Error) {//错题
                                            mDatas.remove(tempExamBean);
                                        }
                                    }
                                }
                            }
                        } else {
                            if ((fromWhere == fromWhere_ChapterSectionTest) || (fromWhere == fromWhere_update)) {//统一的错题收藏
                                examBean.examIsCorr = !examBean.examIsCorr;
                            } else if (fromWhere == fromWhere_Error) {//错题
                                mDatas.remove(examBean);
                            }
                        }

                        if (fromWhere == fromWhere_Error) {//错题
                            dealDel();
                        } else {
                            EventBus.getDefault().post(new EventBusDoExamModelBean(currentDoExamModel));// 题页重绑，错题本按钮随新状态
                        }
                    }
                    ToastUtils.show(codeAndMessageBean.message);
                } else {
                    ToastUtils.show("未知错误，请稍后重试");
                }

            }

            @Override
            public void onFailure(Exception e) {
                ToastUtils.show(e.getMessage());
            }

            @Override
            public void onFinish() {
                stopMyDialog();
            }
        });
    }

    /**
     * Called after removals. An emptied list posts EventBusExamDelBean and closes the activity.
     * Otherwise the list is renumbered, the pager rebuilt and the position clamped; for example,
     * removing one of 5 questions while on index 4 leaves 4 questions and index 3.
     */
    private void dealDel() {
        if (mDatas.size() == 0) {
            EventBus.getDefault().post(new EventBusExamDelBean());
            finish();
        } else {
            for (int i = 0; i < mDatas.size(); i++) {
                mDatas.get(i).currentNum = i;//当前题数修改
            }
            vpContent.setAdapter(mAdapter = new DoPaperFragmentAdapter(getSupportFragmentManager()));
            if (mCurrentPostion >= mDatas.size()) {
                mCurrentPostion = mDatas.size() - 1;
            } else {
                if (mCurrentPostion == 0) {
                    mCurrentPostion = 0;
                }
            }
            if (mCurrentPostion >= mDatas.size()) {
                mCurrentPostion = mDatas.size() - 1;
            }
            // A new adapter starts on page 0, so the clamped position has to be applied
            // explicitly.
            vpContent.setCurrentItem(mCurrentPostion);
        }
    }

    /**
     * Edits the note of examBean in a dialog with a custom view. Submit trims the text and refuses
     * an empty note; deleting a note goes through showDelDialog instead, which passes an empty
     * string.
     */
    public void showAddNoteDialog(ExamBean examBean) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_add_note, null);
        MaterialDialog dialog = new MaterialDialog.Builder(mContext).customView(view, false).show();
        EditText et_content = view.findViewById(R.id.et_content);
        if (!TextUtils.isEmpty(examBean.examNote)) {
            et_content.setText(examBean.examNote);
        }
        view.findViewById(R.id.btn_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String noteContent = et_content.getText().toString().trim();
                if (TextUtils.isEmpty(noteContent)) {
                    ToastUtils.show("您的笔记为空，请填写您的笔记。");
                } else {
                    dialog.dismiss();
                    dealNote(noteContent, examBean);
                }
            }
        });

        // Focus and the keyboard are set when the dialog shows, and the keyboard is hidden on any
        // dismissal, including cancel.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                et_content.requestFocus();
                KeyboardUtils.showKeyboard(mContext);
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                KeyboardUtils.hideKeyboard(mContext);
            }
        });
    }


    /**
     * An empty noteContent means delete: the question, or its whole group, leaves mDatas and the
     * pager is rebuilt. Non-empty text is stored on each affected bean and broadcast in
     * EventBusNoteBean with the same id that was sent to the server.
     */
    private void dealNote(final String noteContent, ExamBean examBean) {
        final int userId = SPUtils.getInstance("SP_NAME_USER").getInt("SP_USERID");
        final int examId = (examBean.examType == 3 || examBean.examType == 4) ? examBean.parentId : examBean.examId;
        KalleHttpRequest.request(new RequestDealNoteBean(userId, examId, noteContent), cancelTag, new OnResponseListener() {
            @Override
            public void onStart() {
                startMyDialog();
            }

            @Override
            public void onSucess(String result) {
                ResponseCodeAndMsgBean codeAndMessageBean = GsonWrapper.instanceOf().parseJson(result, ResponseCodeAndMsgBean.class);
                if (codeAndMessageBean != null) {
                    if (200 == codeAndMessageBean.statusCode) {

                        // Uses the same group range as dealCollect. Every member gets the same
                        // note because a group is saved under one parentId.
                        if ((examBean.examType == 3) || (examBean.examType == 4)) {//综合题 公共选项
                            int currentSubNumTpm = 0;
                            int tempTotalSubNumEnd = mDatas.size();
                            for (int i = 0; i < examBean.totalSubNum; i++) {
                                if (i + 1 == examBean.currentSubNum) {
                                    currentSubNumTpm = (examBean.currentNum - i);
                                    tempTotalSubNumEnd = currentSubNumTpm + examBean.totalSubNum;
                                    break;
                                }
                            }
                            List<ExamBean> tempDatas = new ArrayList<>();
                            tempDatas.addAll(mDatas);
                            L.Li(currentSubNumTpm + "=======" + examBean.totalSubNum + "=======" + examBean.currentSubNum + "========" + tempTotalSubNumEnd);
                            for (int i = currentSubNumTpm; i < tempTotalSubNumEnd + 1; i++) {
                                if (i < tempDatas.size()) {
                                    ExamBean tempExamBean = tempDatas.get(i);
                                    if (tempExamBean.parentId == examBean.parentId) {
                                        if (TextUtils.isEmpty(noteContent)) {//删除
                                            mDatas.remove(tempExamBean);
                                        } else {
                                            tempExamBean.examNote = noteContent;
                                        }
                                    }
                                }
                            }
                        } else {
                            if (TextUtils.isEmpty(noteContent)) {//删除
                                mDatas.remove(examBean);
                            } else {
                                examBean.examNote = noteContent;
                            }
                        }

                        if (TextUtils.isEmpty(noteContent)) {
                            dealDel(); //删除
                        } else {
                            EventBus.getDefault().post(new EventBusNoteBean(examId, noteContent));
                        }
                    }
                    ToastUtils.show(codeAndMessageBean.message);
                } else {
                    ToastUtils.show("未知错误，请稍后重试");
                }
            }

            @Override
            public void onFailure(Exception e) {
                ToastUtils.show(e.getMessage());
            }

            @Override
            public void onFinish() {
                stopMyDialog();
            }
        });
    }

    /**
     * 处理集合题 的上报消息
     */
    public void dealGroupExamDoExamProgress(ExamBean examBean) {
        // Reports a group only once all of its members are done. isRight starts at 1 and drops to
        // 0 if any member is wrong, and the report carries an empty note and isColl 0.
        int currentSubNumTpm = 0;
        int tempTotalSubNumEnd = mDatas.size();
        for (int i = 0; i < examBean.totalSubNum; i++) {
            if (i + 1 == examBean.currentSubNum) {//项目数
                currentSubNumTpm = (examBean.currentNum - i);
                tempTotalSubNumEnd = currentSubNumTpm + examBean.totalSubNum;
                break;
            }
        }

        int isRight = 1;
        List<ExamBean> geoupExamDatas = new ArrayList<>();
        geoupExamDatas.addAll(mDatas);
        for (int i = currentSubNumTpm; i < tempTotalSubNumEnd + 1; i++) {
            if (i < geoupExamDatas.size()) {
                ExamBean tempExamBean = geoupExamDatas.get(i);
                // For a group of 3 starting at index 6, index 9 belongs to the next question and
                // ends the walk.
                if (tempExamBean.parentId != examBean.parentId) {//以后所有的都不是这一类型
                    break;
                }

                // Returns before any request is made, so the group is reported by the answer that
                // completes it and not earlier.
                if (!tempExamBean.isDone) {//未做完
                    return;
                }

                if (!tempExamBean.isDoneRight) {//有选错
                    isRight = 0;
                }
            }
        }
        //都完成即上报
        submitDoExamProgress(examBean.parentId, isRight, "", 0);
    }


    /**
     * Sends progress only for chapter and update sessions. The reply is only logged, so local
     * state does not depend on it.
     */
    public void submitDoExamProgress(int parentid, int isRight, String note, int isColl) {
        if ((fromWhere == fromWhere_ChapterSectionTest) || (fromWhere == fromWhere_update)) {//统一的
            int user_id = SPUtils.getInstance("SP_NAME_USER").getInt("SP_USERID");
            RequestSubmitDoExamProgressBean bean = new RequestSubmitDoExamProgressBean(parentid, isRight, user_id, note, isColl);
            KalleHttpRequest.request(bean, new OnResponseListener() {
                @Override
                public void onSucess(String result) {
                    L.Li("上报做题：" + result);
                }

                @Override
                public void onFailure(Exception e) {
                    L.Li(e.getMessage());
                }
            });
        }
    }


    /**
     * Public setters for the bottom-bar counters. They do nothing until page 0 of the bottom pager
     * exists.
     */
    public void setRightNum(int examRightNum) {
        if (tvRightNum != null) {
            tvRightNum.setText(String.valueOf(examRightNum));
        }
    }

    public void setErrorNum(int examErrorNum) {
        if (tvErrorNum != null) {
            tvErrorNum.setText(String.valueOf(examErrorNum));
        }
    }

    private void goVpPosition(int position) {
        // Also rejects positions past the end of mDatas.
        if (vpContent == null || null == mAdapter || position >= mDatas.size()) {
            return;
        }
        vpContent.setCurrentItem(position);
    }

    /**
     * Bottom sheet that lists every question as a numbered cell, grouped into sections by
     * examType.
     */
    private void showKeyPanelDialog() {
        // A new dialog is built on every call and replaces the field, so the cells reflect the
        // current answers and position.
        mKeyPanelDialog = new Dialog(mContext, R.style.MaterialDialogSheet);
        View dialogContent = LayoutInflater.from(mContext).inflate(R.layout.dialog_do_paper_key_panel, null);
        dialogContent.setBackgroundColor(getResources().getColor(ThemeManager.getCurrentThemeRes(mContext, R.color.theme_bg)));

        TextView tvCurrentPosition = dialogContent.findViewById(R.id.tv_dialog_current_position);
        // The position is shown 1-based, and the total is the current list size after any
        // removals.
        tvCurrentPosition.setText(String.valueOf(mCurrentPostion + 1));

        TextView tvTotal = dialogContent.findViewById(R.id.tv_dialog_total);
        tvTotal.setText("/" + mDatas.size());

        ArrayList<ExamBean> danxuanDatas = new ArrayList<>();
        ArrayList<ExamBean> duoxuanDatas = new ArrayList<>();
        ArrayList<ExamBean> gongyongDatas = new ArrayList<>();
        ArrayList<ExamBean> sharedStemDatas = new ArrayList<>();

        // Questions are split by examType 1 to 4; a question of any other type does not appear in
        // the panel.
        for (ExamBean examBean : mDatas) {
            if (examBean.examType == 1) {
                danxuanDatas.add(examBean);
            } else if (examBean.examType == 2) {
                duoxuanDatas.add(examBean);
            } else if (examBean.examType == 3) {
                sharedStemDatas.add(examBean);
            } else if (examBean.examType == 4) {
                gongyongDatas.add(examBean);
            }
        }

        RecyclerView rvExamKeyPanel = dialogContent.findViewById(R.id.rv_dialog_content);
        VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(mContext);
        rvExamKeyPanel.setLayoutManager(virtualLayoutManager);
        DelegateAdapter delegateAdapter = new DelegateAdapter(virtualLayoutManager);

        // Each section adds a title row and a grid whose start offset is the number of questions
        // in all earlier sections. A cell's label and jump target are offset plus position, which
        // equals the mDatas index only when mDatas is ordered by type 1, 2, 3, 4. Example: with 10
        // type-1 and 5 type-2 questions, the third type-2 cell shows 13 and jumps to index 12.
        if (danxuanDatas.size() > 0) {
            KeyPanelTitleAdapter titleDanXuanAdapter = new KeyPanelTitleAdapter("单选题");
            delegateAdapter.addAdapter(titleDanXuanAdapter);
            KeyPanelOptionAdapter danxuanAdapter = new KeyPanelOptionAdapter(0, danxuanDatas);
            delegateAdapter.addAdapter(danxuanAdapter);
        }

        if (duoxuanDatas.size() > 0) {
            KeyPanelTitleAdapter duoxuanTitleAdapter = new KeyPanelTitleAdapter("多选题");
            delegateAdapter.addAdapter(duoxuanTitleAdapter);

            KeyPanelOptionAdapter duoxuanAdapter = new KeyPanelOptionAdapter(danxuanDatas.size(), duoxuanDatas);
            delegateAdapter.addAdapter(duoxuanAdapter);
        }

        if (sharedStemDatas.size() > 0) {
            KeyPanelTitleAdapter sharedStemTitleAdapter = new KeyPanelTitleAdapter("共用题干");
            delegateAdapter.addAdapter(sharedStemTitleAdapter);

            KeyPanelOptionAdapter sharedStemAdapter = new KeyPanelOptionAdapter((danxuanDatas.size() + duoxuanDatas.size()), sharedStemDatas);
            delegateAdapter.addAdapter(sharedStemAdapter);
        }

        if (gongyongDatas.size() > 0) {
            KeyPanelTitleAdapter gongyongTitleAdapter = new KeyPanelTitleAdapter("共用选项");
            delegateAdapter.addAdapter(gongyongTitleAdapter);

            KeyPanelOptionAdapter gongyongAdapter = new KeyPanelOptionAdapter((danxuanDatas.size() + duoxuanDatas.size() + sharedStemDatas.size()), gongyongDatas);
            delegateAdapter.addAdapter(gongyongAdapter);
        }

        rvExamKeyPanel.setAdapter(delegateAdapter);

        dialogContent.findViewById(R.id.ll_top).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mKeyPanelDialog.dismiss();
            }
        });

        mKeyPanelDialog.setContentView(dialogContent);
        mKeyPanelDialog.setCancelable(true);
        mKeyPanelDialog.setCanceledOnTouchOutside(true);
        // The sheet takes four fifths of the screen height and is anchored to the bottom.
        mKeyPanelDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, DevicesUtils.getScreenHight(mContext) * 4 / 5);
        mKeyPanelDialog.getWindow().setGravity(Gravity.BOTTOM);
        mKeyPanelDialog.show();
    }

    /**
     * Shows the settings icon, registers for theme changes and applies the saved theme and text
     * size.
     */
    private void initTheme() {
        ivRight.setVisibility(View.VISIBLE);
        ivRight.setImageResource(R.drawable.icon_do_paper_setting);

        ThemeManager.registerThemeChangeListener(this);

        // The saved theme index is 0 for DAY, 1 for NIGHT and 2 for EYESHIELD, defaulting to DAY;
        // the text size step runs from 0 to 5 and defaults to 1. Any other saved theme value
        // leaves ThemeManager's mode untouched.
        mShowModel = SPUtils.getInstance("SP_NAME_APP").getInt("DO_PAPER_MODEL", 0);
        mTxtSizeModel = SPUtils.getInstance("SP_NAME_APP").getInt("DO_PAPER_TXT_SIZE", 1);
        switch (mShowModel) {
            case 2:
                ThemeManager.setThemeMode(ThemeManager.ThemeMode.EYESHIELD);
                break;
            case 1:
                ThemeManager.setThemeMode(ThemeManager.ThemeMode.NIGHT);
                break;
            case 0:
                ThemeManager.setThemeMode(ThemeManager.ThemeMode.DAY);
                break;
        }

        // Applies the current theme now; later changes arrive through onThemeChanged.
        setThemeUI();
    }

    private void setThemeUI() {
        StatusBarUtil.setStatusBarBgDrawable(DoExamtActivity.this, ThemeManager.getCurrentThemeRes(mContext, R.drawable.shape_title_bg));
        findViewById(R.id.title_root).setBackgroundResource(ThemeManager.getCurrentThemeRes(mContext, R.drawable.shape_title_bg));
        findViewById(R.id.rootView).setBackgroundColor(getResources().getColor(ThemeManager.getCurrentThemeRes(mContext, R.color.theme_bg)));
        findViewById(R.id.view_decorate_bottom).setBackgroundResource(ThemeManager.getCurrentThemeRes(mContext, R.drawable.shape_doexam_bottom));
    }

    @Override
    public void onThemeChanged() {
        setThemeUI();
        EventBus.getDefault().post(new EventBusExamThemeBean());
    }

    /**
     * Current theme index (0 DAY, 1 NIGHT, 2 EYESHIELD). It matches the saved DO_PAPER_MODEL value
     * and the order of the icon list in showOperationDialog.
     */
    int mShowModel;
    /**
     * Text size step from 0 to 5, saved as DO_PAPER_TXT_SIZE.
     */
    int mTxtSizeModel = 1;

    /**
     * Settings sheet with the auto-next switch, the theme choice and the text size slider. Each
     * theme tap closes the sheet, while the text size is applied when the slider is released.
     */
    private void showOperationDialog() {
        Dialog operationDialog = new Dialog(mContext, R.style.MaterialDialogSheet);
        View dialogContent = LayoutInflater.from(mContext).inflate(R.layout.dialog_do_paper_operation, null);
        dialogContent.setBackgroundColor(getResources().getColor(ThemeManager.getCurrentThemeRes(mContext, R.color.theme_bg)));
        dialogContent.findViewById(R.id.view_operation_top_line).setBackgroundColor(getResources().getColor(ThemeManager.getCurrentThemeRes(mContext, R.color.line_color)));

        // The auto-next switch shows for every untimed source. For timed papers it is made
        // INVISIBLE, keeping its space. Its value is saved on each click.
        if (fromWhere_collect == fromWhere || fromWhere_update == fromWhere || fromWhere == fromWhere_note || fromWhere == fromWhere_Error || (fromWhere == fromWhere_ChapterSectionTest)) {
            boolean isAutoNext = SPUtils.getInstance("SP_NAME_APP").getBoolean("SP_IS_AUTO_NEXT", false);
            dialogContent.findViewById(R.id.ll_auto_next).setVisibility(View.VISIBLE);
            Switch switchAutoNext = dialogContent.findViewById(R.id.switch_auto_next);
            switchAutoNext.setChecked(isAutoNext);
            switchAutoNext.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SPUtils.getInstance("SP_NAME_APP").put("SP_IS_AUTO_NEXT", switchAutoNext.isChecked());
                }
            });
        } else if (fromWhere_signIn == fromWhere || fromWhere_onlineExam == fromWhere) {//签到
            dialogContent.findViewById(R.id.ll_auto_next).setVisibility(View.INVISIBLE);
        }

        LinearLayout llEyeshield = dialogContent.findViewById(R.id.ll_eyeshield_model);
        LinearLayout llNight = dialogContent.findViewById(R.id.ll_night_model);
        LinearLayout llDay = dialogContent.findViewById(R.id.ll_day_model);
        ImageView ivEyeshield = dialogContent.findViewById(R.id.iv_eyeshield);
        ImageView ivNight = dialogContent.findViewById(R.id.iv_night);
        ImageView ivDay = dialogContent.findViewById(R.id.iv_day);
        // The order must be DAY, NIGHT, EYESHIELD, because setModelUI addresses the icons by index
        // 0, 1 and 2, matching mShowModel.
        final ArrayList<ImageView> views = new ArrayList<>();
        views.add(ivDay);
        views.add(ivNight);
        views.add(ivEyeshield);

        setModelUI(mShowModel, views);

        llDay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Choosing the active theme only shows a toast. Otherwise the mode is applied, the
                // icons are updated and the choice is saved before the sheet closes.
                if (mShowModel != 0) {
                    ThemeManager.setThemeMode(ThemeManager.ThemeMode.DAY);
                    setModelUI(0, views);
                    SPUtils.getInstance("SP_NAME_APP").put("DO_PAPER_MODEL", 0);
                    mShowModel = 0;
                } else {
                    ToastUtils.show("当前已是日间模式，请勿重复切换");
                }
                operationDialog.dismiss();
            }
        });

        llNight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mShowModel != 1) {
                    ThemeManager.setThemeMode(ThemeManager.ThemeMode.NIGHT);
                    setModelUI(1, views);
                    SPUtils.getInstance("SP_NAME_APP").put("DO_PAPER_MODEL", 1);
                    mShowModel = 1;
                } else {
                    ToastUtils.show("当前已是夜间模式，请勿重复切换");
                }
                operationDialog.dismiss();
            }
        });

        llEyeshield.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mShowModel != 2) {
                    ThemeManager.setThemeMode(ThemeManager.ThemeMode.EYESHIELD);
                    setModelUI(2, views);
                    SPUtils.getInstance("SP_NAME_APP").put("DO_PAPER_MODEL", 2);
                    mShowModel = 2;
                } else {
                    ToastUtils.show("当前已是护眼模式，请勿重复切换");
                }
                operationDialog.dismiss();
            }
        });

        SeekBar seekBar = dialogContent.findViewById(R.id.seekBar);
        //刚好将seekBar分为五份，每份20
        seekBar.setMax(100);
        // The saved step maps to a progress of step × 20; for example, step 3 gives 60.
        switch (mTxtSizeModel) {
            case 0:
                seekBar.setProgress(0);
                break;
            case 1:
                seekBar.setProgress(20);
                break;
            case 2:
                seekBar.setProgress(40);
                break;
            case 3:
                seekBar.setProgress(60);
                break;
            case 4:
                seekBar.setProgress(80);
                break;
            case 5:
                seekBar.setProgress(100);
                break;
        }

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                Log.i("mwm", "onProgressChanged: " + progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                Log.i("mwm", "onStartTrackingTouch: ");
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // On release the thumb snaps to the nearest multiple of 20. Example: releasing at
                // 47 falls in the range 30 < p <= 50, so it snaps to 40 and step 2.
                int progress = seekBar.getProgress();
                Log.i("mwm", progress + "=========onStopTrackingTouch");
                if (0 <= progress && progress <= 10) {
                    seekBar.setProgress(0);
                    mTxtSizeModel = 0;
                } else if (10 < progress && progress <= 30) {
                    seekBar.setProgress(20);
                    mTxtSizeModel = 1;
                } else if (30 < progress && progress <= 50) {
                    seekBar.setProgress(40);
                    mTxtSizeModel = 2;
                } else if (50 < progress && progress <= 70) {
                    seekBar.setProgress(60);
                    mTxtSizeModel = 3;
                } else if (70 < progress && progress <= 90) {
                    seekBar.setProgress(80);
                    mTxtSizeModel = 4;
                } else if (90 < progress && progress <= 100) {
                    seekBar.setProgress(100);
                    mTxtSizeModel = 5;
                }
                // The step is saved and posted on every release, even when it did not change.
                SPUtils.getInstance("SP_NAME_APP").put("DO_PAPER_TXT_SIZE", mTxtSizeModel);
                EventBus.getDefault().post(new EventBusExamTxtSizeBean(mTxtSizeModel));
            }
        });

        operationDialog.setContentView(dialogContent);
        operationDialog.setCancelable(true);
        operationDialog.setCanceledOnTouchOutside(true);
        // The sheet takes two fifths of the screen height, anchored to the bottom.
        operationDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, DevicesUtils.getScreenHight(mContext) * 2 / 5);
        operationDialog.getWindow().setGravity(Gravity.BOTTOM);
        operationDialog.show();
    }

    /**
     * Highlights the icon for showModel and resets the other two. Values outside 0 to 2 leave all
     * icons as they are.
     */
    public void setModelUI(int showModel, ArrayList<ImageView> views) {
        switch (showModel) {
            case 2:
                views.get(0).setImageResource(R.drawable.icon_do_paper_day_normal);
                views.get(1).setImageResource(R.drawable.icon_do_paper_night_normal);
                views.get(2).setImageResource(R.drawable.icon_do_paper_eyeshield_focus);
                break;
            case 1:
                views.get(0).setImageResource(R.drawable.icon_do_paper_day_normal);
                views.get(1).setImageResource(R.drawable.icon_do_paper_night_focus);
                views.get(2).setImageResource(R.drawable.icon_do_paper_eyeshield_normal);
                break;
            case 0:
                views.get(0).setImageResource(R.drawable.icon_do_paper_day_focus);
                views.get(1).setImageResource(R.drawable.icon_do_paper_night_normal);
                views.get(2).setImageResource(R.drawable.icon_do_paper_eyeshield_normal);
                break;
        }
    }

    /**
     * 显示分享dialog
     */
    private void requestShareData() {
        // Uses its own cancel tag, cancelTag + "share". The share dialog appears whether the
        // request succeeds, returns unusable data or fails. shareUrl is set only for a 200
        // response whose appUrl contains "http:" or "https:".
        KalleHttpRequest.request(new RequestShareBean(), cancelTag + "share", new OnResponseListener() {
            @Override
            public void onStart() {
                startMyDialog();
            }

            @Override
            public void onSucess(String result) {
                ResponseShareBean responseShareBean = GsonWrapper.instanceOf().parseJson(result, ResponseShareBean.class);
                if ((responseShareBean != null) && (responseShareBean.statusCode == 200)
                        && (responseShareBean.data != null) && (!TextUtils.isEmpty(responseShareBean.data.appUrl))
                        && (responseShareBean.data.appUrl.contains("http:") || responseShareBean.data.appUrl.contains("https:"))) {
                    ExamResultIntentBean examResultIntentBean = getResultIntentBean();
                    // rightRate is the right answers over the question count as a truncated whole
                    // percent. For example, 30 and 50 give 60.
                    shareUrl = responseShareBean.data.examResultUrl + "?dealerId=2452819&score=" + examResultIntentBean.score +
                            "&totalExamNum=" + examResultIntentBean.totalNum + "&badNum=" + examResultIntentBean.noDoNum
                            + "&rightRate=" + (int) (((float) (examResultIntentBean.score) / examResultIntentBean.totalNum) * 100);
                }
                showShareDialog();
            }

            @Override
            public void onFailure(Exception e) {
                showShareDialog();
            }

            @Override
            public void onFinish() {
                stopMyDialog();
            }
        });
    }

    public void requestPermissions() {
        // Asks for all three permissions at once; only the storage result is examined afterwards.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {// Android 4.1 API 16
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE
                    , Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE}
                    , REQUEST_STORAGE_READ_ACCESS_PERMISSION);
        }
    }

    private void checkPermission(int typeInt) {
        // Only READ_EXTERNAL_STORAGE is checked. When it is missing, a request is made and the
        // share is not started; onRequestPermissionsResult does not start it either.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN//存储权限
                && ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            String message = "QQ分享需要得到您的内存卡存储权限";
            dynamicRequestPermission(message, REQUEST_STORAGE_READ_ACCESS_PERMISSION, Manifest.permission.READ_EXTERNAL_STORAGE);
        } else {
            String title = "示例学堂题库";
            String content = "冲刺是成功前的最后一步，早准备，早受益！";
            share(typeInt, title, content, "", shareUrl);
        }
    }

    /**
     * Scheme prefix for the data URI of the app-details settings intent.
     */
    private static final String PACKAGE_URL_SCHEME = "package:";

    private void share(int typeInt, String title, String content, String thumbUrl, String url) {
        // Falls back to a fixed download page when no share link was obtained.
        if (TextUtils.isEmpty(url)) {
            url = "http://download.example/down/App.html";
        }
        UMWeb web = new UMWeb(url);
        web.setTitle(TextUtils.isEmpty(title) ? "示例学堂题库" : title);//标题
        web.setDescription(TextUtils.isEmpty(content) ? "欢迎来到示例学堂" : content);//描述
        UMImage thumb = TextUtils.isEmpty(thumbUrl) ? new UMImage(mContext, R.mipmap.ic_launcher) : new UMImage(mContext, thumbUrl);
        web.setThumb(thumb);  //缩略图
        // typeInt 1, 2 and 3 select SHARE_MEDIA.WEIXIN, WEIXIN_CIRCLE and QQ; any other value
        // leaves the platform null.
        SHARE_MEDIA share_media = null;
        if (typeInt == 1) {
            share_media = SHARE_MEDIA.WEIXIN;
        } else if (typeInt == 3) {
            share_media = SHARE_MEDIA.QQ;
        } else if (typeInt == 2) {
            share_media = SHARE_MEDIA.WEIXIN_CIRCLE;
        }

        new ShareAction(this).setPlatform(share_media)//传入平台
                .withMedia(web)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {
                    }

                    // Only a sign-in session goes on to the result screen after a successful
                    // share.
                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        L.Li("分享成功了============================" + share_media);
                        ToastUtils.show("分享成功");
                        if (fromWhere == fromWhere_signIn) {
                            SignInResultActivity.toThis(mContext, SignInResultActivity.fromWhere_signIn, getResultIntentBean());
                        }
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        ToastUtils.show("分享失败,您无法完成签到");
                        // Both error and cancel finish the activity, so a failed share ends a
                        // sign-in session without a result screen.
                        finish();
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        ToastUtils.show("分享取消，您无法完成签到");
                        finish();
                    }
                }).share();
    }

    private void dynamicRequestPermission(String message, final int requestCode, final String permissionType) {
        // shouldShowRequestPermissionRationale returns false both when the permission was never
        // asked and when the user chose not to be asked again. In that case the system request is
        // made, and a lasting denial answers it with the settings prompt.
        boolean shoulRequestPermission = ActivityCompat.shouldShowRequestPermissionRationale(this, permissionType);
        if (shoulRequestPermission) {
            new MaterialDialog.Builder(mContext)
                    .title("权限申请")
                    .content(message)
                    .positiveText("确认")
                    .negativeText("取消")
                    .onAny(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            if (which == DialogAction.NEGATIVE) {
                                dialog.dismiss();
                            } else if (which == DialogAction.POSITIVE) {
                                ActivityCompat.requestPermissions(DoExamtActivity.this, new String[]{permissionType}, requestCode);
                            }
                        }
                    }).show();
        } else {
            ActivityCompat.requestPermissions(DoExamtActivity.this, new String[]{permissionType}, requestCode);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // grantResults[0] belongs to READ_EXTERNAL_STORAGE, the first entry in both requests that
        // use this code. Only that permission decides whether the settings prompt appears. An
        // interrupted request delivers empty results.
        if (requestCode == REQUEST_STORAGE_READ_ACCESS_PERMISSION) {// 存储权限
            if (grantResults.length == 0 || grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            } else {
                goSetting();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }

    }

    /**
     * Shown after the storage request is denied; confirm opens this app's page in the system
     * settings.
     */
    private void goSetting() {
        new MaterialDialog.Builder(mContext)
                .title("温馨提示")
                .content("分享需您同意读取内存卡权限")
                .positiveText("去设置")
                .negativeText("取消")
                .onAny(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        if (which == DialogAction.NEGATIVE) {
                            dialog.dismiss();
                        } else if (which == DialogAction.POSITIVE) {
                            startAppSettings();
                        }
                    }
                }).show();
    }

    private void startAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse(PACKAGE_URL_SCHEME + getPackageName()));
        startActivity(intent);
    }

    /**
     * Two fixed pages. Page 0 is the toolbar and refills the activity's bottom-bar fields each
     * time it is instantiated, so those fields point at the views inflated most recently.
     */
    class BottomOprationAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            // The toolbar page and the comment page.
            return 2;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View view;
            if (position == 0) {
                view = LayoutInflater.from(mContext).inflate(R.layout.layout_doexam_bottom_opration, null);

                ivCollectFlag = view.findViewById(R.id.iv_collect_flag);
                tvCollectFlag = view.findViewById(R.id.tv_collect_flag);
                tvRightNum = view.findViewById(R.id.tv_rightNum);
                tvErrorNum = view.findViewById(R.id.tv_errorNum);
                flRightNum = view.findViewById(R.id.fl_right_num);
                flErrorNum = view.findViewById(R.id.fl_errorNum);
                rlCollect = view.findViewById(R.id.rl_collect);

                view.findViewById(R.id.iv_pre).setOnClickListener(DoExamtActivity.this);
                view.findViewById(R.id.rl_collect).setOnClickListener(DoExamtActivity.this);
                view.findViewById(R.id.rl_keypanel).setOnClickListener(DoExamtActivity.this);
                view.findViewById(R.id.iv_next).setOnClickListener(DoExamtActivity.this);

                // Sets the counts and favourite state from the current question. If the list has
                // not arrived yet, they keep their layout defaults.
                if (mCurrentPostion < mDatas.size()) {
                    tvRightNum.setText(String.valueOf(mDatas.get(mCurrentPostion).examRightNum));
                    tvErrorNum.setText(String.valueOf(mDatas.get(mCurrentPostion).examErrorNum));
                    setCollectUIState(mDatas.get(mCurrentPostion).examIsColl);//收藏的状态
                }
                // Timed papers hide the counters and turn the favourite button into the hand-in
                // button, and list sessions turn it into a remove button. These labels replace the
                // favourite text set just above.
                if (fromWhere == fromWhere_onlineExam || fromWhere == fromWhere_signIn) {//交卷，不需要收藏功能
                    flErrorNum.setVisibility(View.GONE);
                    flRightNum.setVisibility(View.GONE);
                    ivCollectFlag.setImageResource(R.drawable.icon_doexam_hand_exam);
                    tvCollectFlag.setText("交卷");
                } else if (fromWhere == fromWhere_Error || fromWhere == fromWhere_collect || fromWhere == fromWhere_note) {//取消错题，收藏，移除笔记
                    ivCollectFlag.setImageResource(R.drawable.icon_doexam_delete);
                    tvCollectFlag.setText("移除");
                }
            } else {
                view = LayoutInflater.from(mContext).inflate(R.layout.layout_doexam_bottom_opration_commet, null);
                view.findViewById(R.id.tv_editComment).setOnClickListener(DoExamtActivity.this);
            }
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Pages are removed by view identity, which matches isViewFromObject.
            container.removeView((View) object);
        }
    }


    /**
     * getItem stamps totalNum on the bean before creating its fragment, so each page receives the
     * current list size even after removals.
     */
    class DoPaperFragmentAdapter extends FragmentStatePagerAdapter {

        public DoPaperFragmentAdapter(FragmentManager supportFragmentManager) {
            super(supportFragmentManager);
        }

        @Override
        public Fragment getItem(int position) {
            ExamBean examBean = mDatas.get(position);
            examBean.totalNum = mDatas.size();
            return DoExamFragment.getInstance(examBean);
        }

        @Override
        public int getCount() {
            // The size is read live, so the new adapter set after each removal reports the shorter
            // list.
            return mDatas.size();
        }
    }


    /**
     * A single header row naming one question-type section of the key panel.
     */
    class KeyPanelTitleAdapter extends DelegateAdapter.Adapter<KeyPanelTitleAdapter.KeyPanelTitleViewHolder> {

        String iTitle;

        public KeyPanelTitleAdapter(String iTitle) {
            this.iTitle = iTitle;
        }

        @Override
        public LayoutHelper onCreateLayoutHelper() {
            return new SingleLayoutHelper();
        }

        @Override
        public KeyPanelTitleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new KeyPanelTitleViewHolder(LayoutInflater.from(mContext).inflate(R.layout.questionbank_keypanel_title, parent, false));
        }

        @Override
        public void onBindViewHolder(KeyPanelTitleViewHolder holder, int position) {
            holder.tvKeypanelTitle.setText("题型：" + iTitle);
        }

        @Override
        public int getItemCount() {
            return 1;
        }

        class KeyPanelTitleViewHolder extends RecyclerView.ViewHolder {

            TextView tvKeypanelTitle;

            public KeyPanelTitleViewHolder(View itemView) {
                super(itemView);
                tvKeypanelTitle = itemView.findViewById(R.id.tv_keypanel_title);
                tvKeypanelTitle.setBackgroundColor(getResources().getColor(ThemeManager.getCurrentThemeRes(mContext, R.color.ui_bg)));
            }
        }
    }

    /**
     * Grid of numbered cells for one section. iStartPostiont is the mDatas index of the section's
     * first question.
     */
    class KeyPanelOptionAdapter extends DelegateAdapter.Adapter<KeyPanelOptionAdapter.KeyPanelOptionViewHolder> {

        int iStartPostiont;
        ArrayList<ExamBean> iDatas;

        public KeyPanelOptionAdapter(int iStartPostiont, ArrayList<ExamBean> iDatas) {
            this.iStartPostiont = iStartPostiont;
            this.iDatas = iDatas;
        }

        @Override
        public LayoutHelper onCreateLayoutHelper() {
            // Six cells per row; setAutoExpand(false) keeps a short last row from stretching its
            // cells.
            GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(6);
            gridLayoutHelper.setAutoExpand(false);
            return gridLayoutHelper;
        }

        @Override
        public KeyPanelOptionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new KeyPanelOptionViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_questionbank_keypanel_option, parent, false));
        }

        @Override
        public void onBindViewHolder(KeyPanelOptionViewHolder holder, final int position) {
            // The label is 1-based; for example, offset 0 and position 0 show 1.
            holder.tvOption.setText(String.valueOf(iStartPostiont + 1 + position));
            ExamBean examBean = iDatas.get(position);
            // Done questions show right or wrong in chapter and update sessions. Timed papers show
            // the plain done style until handed in and right or wrong after. Done questions in
            // list sessions get no style change here. Undone questions use the default style, and
            // the current question is highlighted only when it is undone.
            if (examBean.isDone) {//已完成三种模式
                if ((fromWhere_ChapterSectionTest == fromWhere) || fromWhere == fromWhere_update) {//章节，对错
                    if (examBean.isDoneRight) {
                        holder.tvOption.setBackgroundResource(R.drawable.shape_exam_key_panel_option_bg_right);
                        holder.tvOption.setTextColor(Color.parseColor("#47e097"));
                    } else {
                        holder.tvOption.setBackgroundResource(R.drawable.shape_exam_key_panel_option_bg_error);
                        holder.tvOption.setTextColor(Color.parseColor("#ff7272"));
                    }
                }

                if ((fromWhere_onlineExam == fromWhere) || (fromWhere == fromWhere_signIn)) {//模考
                    if (mIsDoOver) {//做完后对错
                        if (examBean.isDoneRight) {
                            holder.tvOption.setBackgroundResource(R.drawable.shape_exam_key_panel_option_bg_right);
                            holder.tvOption.setTextColor(Color.parseColor("#47e097"));
                        } else {
                            holder.tvOption.setBackgroundResource(R.drawable.shape_exam_key_panel_option_bg_error);
                            holder.tvOption.setTextColor(Color.parseColor("#ff7272"));
                        }
                    } else {
                        holder.tvOption.setBackgroundResource(R.drawable.shape_exam_key_panel_option_bg_right);
                        holder.tvOption.setTextColor(Color.parseColor("#47e097"));
                    }
                }
            } else {
                holder.tvOption.setBackgroundResource(R.drawable.shape_exam_key_panel_option_bg);
                holder.tvOption.setTextColor(Color.parseColor("#3a4c55"));
                if (mCurrentPostion == iStartPostiont + position) {
                    holder.tvOption.setBackgroundResource(R.drawable.shape_exam_key_panel_option_bg_current);
                    holder.tvOption.setTextColor(Color.WHITE);
                }
            }
            holder.tvOption.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Jumps to the same offset-plus-position index shown on the cell, then closes
                    // the panel.
                    goVpPosition(position + iStartPostiont);
                    mKeyPanelDialog.dismiss();
                }
            });
        }

        @Override
        public int getItemCount() {
            return iDatas.size();
        }

        class KeyPanelOptionViewHolder extends RecyclerView.ViewHolder {

            TextView tvOption;

            public KeyPanelOptionViewHolder(View itemView) {
                super(itemView);
                tvOption = itemView.findViewById(R.id.tv_dialog_option);
            }
        }
    }
}
