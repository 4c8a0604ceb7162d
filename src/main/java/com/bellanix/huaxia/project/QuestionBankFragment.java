/*
 * Drives the question-bank home screen. On start it shows the stored course alias and fetches home
 * data (banner ads, sign-in count, exam countdown) for the user id and course-type id held in
 * preferences. Pull-to-refresh, course-switch events and login events repeat that fetch. Clicks on
 * the bound entries open the matching exam screens; the online-exam entry first fetches questions,
 * posts them as a sticky EventBus event and then starts DoExamtActivity. Both network calls share
 * cancelTag, so onDestroy cancels any that are still pending.
 */
package com.bellanix.huaxia.project;

import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.hjq.toast.ToastUtils;
import com.bellanix.huaxia.R;
import com.bellanix.huaxia.base.BaseFragment;
import com.bellanix.huaxia.http.GsonWrapper;
import com.bellanix.huaxia.http.KalleHttpRequest;
import com.bellanix.huaxia.http.OnResponseListener;
import com.bellanix.huaxia.project.common.PublicNewsDetailActivity;
import com.bellanix.huaxia.project.common.SelectCourseTypeActivity;
import com.bellanix.huaxia.project.exam.DoExamtActivity;
import com.bellanix.huaxia.project.exam.ErrorNoteCollectActivity;
import com.bellanix.huaxia.project.exam.ExamPointActivity;
import com.bellanix.huaxia.project.exam.ExamUpdateLogActivity;
import com.bellanix.huaxia.project.exam.MoreQuestionBankActivity;
import com.bellanix.huaxia.project.exam.MyExamActivity;
import com.bellanix.huaxia.project.exam.RankingActivity;
import com.bellanix.huaxia.project.exam.SignInActivity;
import com.bellanix.huaxia.project.model.eventbus.EventBusCourseTypeSwitchBean;
import com.bellanix.huaxia.project.model.eventbus.EventBusLoginSucBean;
import com.bellanix.huaxia.project.model.normal.ExamBean;
import com.bellanix.huaxia.project.model.normal.ExamIntentConfigBean;
import com.bellanix.huaxia.project.model.request.RequestOnlinExamBean;
import com.bellanix.huaxia.project.model.request.RequestQuestionBankHomeBean;
import com.bellanix.huaxia.project.model.response.ResponseNewsBean;
import com.bellanix.huaxia.project.model.response.ResponseOnlineExamBean;
import com.bellanix.huaxia.project.model.response.ResponseQuestionBankHomeBean;
import com.bellanix.huaxia.util.ExamConvertUtil;
import com.bellanix.huaxia.util.L;
import com.bellanix.huaxia.util.SPUtils;
import com.bellanix.huaxia.util.UserUtils;
import com.bellanix.huaxia.view.statusview.StatusBarUtil;
import com.bellanix.rllibrary.OnRefreshListener;
import com.bellanix.rllibrary.SwipeToLoadLayout;
import com.tmall.ultraviewpager.UltraViewPager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 题库首页
 */

public class QuestionBankFragment extends BaseFragment {


    /**
     * These fields are filled by QuestionBankFragment_ViewBinding and become null once its unbind
     * runs, which is why the response callbacks test them before use.
     */
    @BindView(R.id.view_statusbar)
    View viewStatusbar;
    @BindView(R.id.banner)
    UltraViewPager banner;
    @BindView(R.id.tv_select_coursetype)
    TextView tvSelectCoursetype;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.tv_exam_cutdown)
    TextView tvExamCutdown;
    @BindView(R.id.tv_signin_num)
    TextView tvSigninNum;
    @BindView(R.id.ll_online_exam)
    LinearLayout llOnlineExam;


    @Override
    public int getContentView() {
        return R.layout.fragment_questionbank;
    }

    @Override
    public void initContentView(View content) {
        // Registered here and unregistered in onDestroy. While registered, SwitchCourseType and
        // loginSuc receive course-switch and login events on the main thread.
        EventBus.getDefault().register(this);

        // Sizes the placeholder view to the status bar height so the content starts below the bar;
        // the cast holds only while the view sits inside a LinearLayout.
        LinearLayout.LayoutParams ll = (LinearLayout.LayoutParams) viewStatusbar.getLayoutParams();
        ll.height = StatusBarUtil.getStatusBarHeight(mContext);
        viewStatusbar.setLayoutParams(ll);

        // The alias is set before the request, so the header is filled even when the fetch fails.
        setCourseTypeUI();
        requestData();

    }


    /**
     * Loads home data for the user and course type read from preferences; it is called at start,
     * on pull-to-refresh, after a course switch and after login. onStart shows the loading dialog,
     * and onFinish hides it and stops the refresh spinner.
     */
    private void requestData() {

        int userId = SPUtils.getInstance("SP_NAME_USER").getInt("SP_USERID");
        int courseTypeId = SPUtils.getInstance("SP_NAME_APP").getInt("SP_COURSETYPEID");

        KalleHttpRequest.request(new RequestQuestionBankHomeBean(userId, courseTypeId), cancelTag, new OnResponseListener() {
            @Override
            public void onStart() {
                startMyDialog();
            }

            @Override
            public void onSucess(String result) {
                L.Li(result);
                ResponseQuestionBankHomeBean bean = GsonWrapper.instanceOf().parseJson(result, ResponseQuestionBankHomeBean.class);

                // A missing body, a statusCode other than 200 or a null data block ends here with
                // a toast, and the banner, sign-in count and countdown keep their earlier values.
                if (bean == null || bean.statusCode != 200 || bean.data == null) {
                    ToastUtils.show("请求数据失败");
                    return;
                }

                //设置banner
                if (bean.data.advList != null && bean.data.advList.size() > 0)
                    setBanner(bean.data.advList);


                if (tvSigninNum != null) tvSigninNum.setText(String.valueOf(bean.data.signNum)); //签到次数
                // The countdown changes only when calendarInfo is present; if it is absent,
                // examCadendarUrl keeps the value from an earlier fetch. For dayNum 30 the label
                // reads 距离考试还有30天, with 30 drawn in green through Html.fromHtml.
                if (bean.data.calendarInfo != null) {
                    examCadendarUrl = bean.data.calendarInfo.calendarUrl;
                    String text = "距离考试还有<font color=\"#0CB65B\">" + bean.data.calendarInfo.dayNum + "</font>天"; //倒计时
                    if (tvExamCutdown != null) tvExamCutdown.setText(Html.fromHtml(text));
                }

            }

            @Override
            public void onFailure(Exception e) {
                ToastUtils.show(e.getMessage());
            }

            @Override
            public void onFinish() {
                stopMyDialog();
                if (swipeToLoadLayout != null) swipeToLoadLayout.setRefreshing(false);
            }
        });

    }

    @Override
    public void initListener() {
        // 刷新回调
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                requestData();
            }
        });
    }

    // 设置轮播图
    public void setBanner(List<ResponseQuestionBankHomeBean.DataBean.AdvListBean> bannerList) {
        // A new adapter replaces the old one on each successful fetch. The view may already be
        // unbound when the response arrives.
        if (banner == null) return;

        BannerPagerAdapter adapter = new BannerPagerAdapter(bannerList);
        banner.setAdapter(adapter);
        // Loops without end and auto-scrolls every 3000 ms, which is three seconds per slide.
        banner.setInfiniteLoop(true);
        banner.setAutoScroll(3000);
    }

    // 轮播图适配器
    class BannerPagerAdapter extends PagerAdapter {

        /**
         * The list is held by reference; getCount and instantiateItem index straight into it.
         */
        List<ResponseQuestionBankHomeBean.DataBean.AdvListBean> bannerList;

        public BannerPagerAdapter(List<ResponseQuestionBankHomeBean.DataBean.AdvListBean> bannerList) {
            this.bannerList = bannerList;
        }

        @Override
        public int getCount() {
            return bannerList.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Each page is a fresh ImageView from layout_banner, and the placeholder drawable
            // shows both while loading and when the load fails.
            final ResponseQuestionBankHomeBean.DataBean.AdvListBean bean = bannerList.get(position);

            final ImageView view = (ImageView) LayoutInflater.from(mContext).inflate(R.layout.layout_banner, container, false);
            Glide.with(QuestionBankFragment.this)
                    .load(bean.advPic)
                    .dontAnimate()
                    .placeholder(R.drawable.banner_img_load_placeholder)
                    .error(R.drawable.banner_img_load_placeholder)
                    .into(view);

            // The adapter must add the page to the container itself. Returning the same view as
            // the page key lets isViewFromObject match them by identity.
            container.addView(view);

            // Tapping a slide wraps advOuturl and advTitle in a news list item and opens
            // PublicNewsDetailActivity with it.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ResponseNewsBean.DataBean.ListBean listBean = new ResponseNewsBean.DataBean.ListBean();
                    listBean.newsUrl = bean.advOuturl;
                    listBean.newsTitle = bean.advTitle;
                    PublicNewsDetailActivity.toThis(mContext, listBean);
                }
            });

            return view;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the same ImageView that instantiateItem returned as the key.
            container.removeView((ImageView) object);
        }
    }


    /**
     * One handler serves every clickable entry; the binding routes each view's click here and the
     * switch dispatches on its id.
     */
    @OnClick({R.id.fl_collect, R.id.fl_error, R.id.fl_note, R.id.ll_exampoint, R.id.ll_more_questionbank,
            R.id.ll_myquestionbank, R.id.ll_ranking, R.id.ll_update_log, R.id.tv_select_coursetype, R.id.ll_signin, R.id.tv_exam_cutdown,R.id.ll_online_exam})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_signin: //签到
                startActivity(new Intent(mContext, SignInActivity.class));
                break;
            case R.id.ll_myquestionbank: //我的题库
                // Only this entry checks login; the other entries open without it.
                if (UserUtils.isLogin(mContext)) {
                    startActivity(new Intent(mContext, MyExamActivity.class));
                } else {
                    ToastUtils.show("您还未登陆请先登陆");
                }

                break;
            case R.id.ll_more_questionbank://更多题库
                startActivity(new Intent(mContext, MoreQuestionBankActivity.class));
                break;
            case R.id.ll_ranking: //排行榜
                startActivity(new Intent(mContext, RankingActivity.class));
                break;
            case R.id.ll_update_log: //更新日志
                startActivity(new Intent(mContext, ExamUpdateLogActivity.class));
                break;
            case R.id.ll_exampoint: //冲刺押题
                startActivity(new Intent(mContext, ExamPointActivity.class));
                break;
            case R.id.fl_error://我的错题
                // The int selects the list: 1, 2 and 3 match the error, favourite and note
                // entries.
                ErrorNoteCollectActivity.toThis(mContext, 1);
                break;
            case R.id.fl_collect://我的收藏
                ErrorNoteCollectActivity.toThis(mContext, 2);
                break;
            case R.id.fl_note://我的笔记
                ErrorNoteCollectActivity.toThis(mContext, 3);
                break;
            case R.id.tv_select_coursetype://选择科目
                // The current course id is read fresh from preferences and handed to the picker.
                int courseTypeId = SPUtils.getInstance("SP_NAME_APP").getInt("SP_COURSETYPEID");
                SelectCourseTypeActivity.toThis(mContext, courseTypeId, 1);
                break;
            case R.id.tv_exam_cutdown://考试日历
                // Does nothing until a home fetch has supplied a calendar URL.
                if (!TextUtils.isEmpty(examCadendarUrl)) {
                    ResponseNewsBean.DataBean.ListBean listBean2 = new ResponseNewsBean.DataBean.ListBean();
                    listBean2.newsUrl = examCadendarUrl;
                    listBean2.newsTitle = "考试日历";
                    PublicNewsDetailActivity.toThis(mContext, listBean2);
                }
                break;
            case R.id.ll_online_exam://在线自测试题
                requestOnlinExamData();
                break;
        }
    }

    /**
     * Fetches online self-test questions for the stored user and course type. The entry is
     * disabled in onStart and re-enabled in onFinish, so a second tap cannot start a parallel
     * request while one is pending.
     */
    private void requestOnlinExamData() {
        int userId = SPUtils.getInstance("SP_NAME_USER").getInt("SP_USERID");
        int courseTypeId = SPUtils.getInstance("SP_NAME_APP").getInt("SP_COURSETYPEID");

        KalleHttpRequest.request(new RequestOnlinExamBean(userId,courseTypeId),cancelTag,new OnResponseListener() {
            @Override
            public void onStart() {
                startMyDialog();
                llOnlineExam.setEnabled(false);
            }

            @Override
            public void onSucess(String result) {
                ResponseOnlineExamBean bean = GsonWrapper.instanceOf().parseJson(result,ResponseOnlineExamBean.class);
                if (bean == null || bean.statusCode != 200 || bean.data == null) {
                    ToastUtils.show("试题请求失败，请稍后重试");
                    return;
                }

                // A missing or empty list means no questions were drawn, so the user gets a toast
                // instead of an empty exam.
                if (bean.data.list != null && bean.data.list.size() > 0){

                    ArrayList<ExamBean> list = ExamConvertUtil.convert(bean.data.list);

                    // The questions reach DoExamtActivity as a sticky event, so this post must
                    // come before the activity is started; the receiver can still read it after it
                    // registers.
                    EventBus.getDefault().postSticky(list);

                    ExamIntentConfigBean config = new ExamIntentConfigBean(0,0,"","");
                    // Score and question count are both the list size: 20 questions give score 20
                    // and examNum 20.
                    config.score = list.size();
                    config.examNum = list.size();

                    DoExamtActivity.toThis(mContext,DoExamtActivity.fromWhere_onlineExam,config);

                }else {
                    ToastUtils.show("您或未购买本专业试题，未抽出有效试题。");
                }
            }

            @Override
            public void onFailure(Exception e) {
                ToastUtils.show(e.getMessage());
            }

            @Override
            public void onFinish() {
                stopMyDialog();
                if(llOnlineExam != null) llOnlineExam.setEnabled(true);
            }
        });
    }

    /**
     * URL of the exam calendar page. It stays null until a successful home fetch that has
     * calendarInfo, and it is checked with TextUtils.isEmpty before use.
     */
    String examCadendarUrl; //考试日历连接


    //切换科目之后
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void SwitchCourseType(EventBusCourseTypeSwitchBean bean) {
        // The alias is refreshed first, so the header shows the new course before its data
        // arrives.
        setCourseTypeUI();
        requestData();
    }

    //登录之后
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginSuc(EventBusLoginSucBean bean) {
        // Re-runs the home fetch, which rereads the user id from preferences.
        requestData();
    }


    private void setCourseTypeUI() {
        // Reads the alias saved with the course type; it is used at start and after each course
        // switch.
        String courseTypeAlias = SPUtils.getInstance("SP_NAME_APP").getString("SP_COURSETYPEALIAS");
        tvSelectCoursetype.setText(courseTypeAlias);
    }

    @Override
    public void onDestroy() {
        // Matches the register call in initContentView, and cancels both request types through the
        // shared cancelTag before super.onDestroy.
        EventBus.getDefault().unregister(this);
        KalleHttpRequest.cancle(cancelTag);
        super.onDestroy();
    }
}
