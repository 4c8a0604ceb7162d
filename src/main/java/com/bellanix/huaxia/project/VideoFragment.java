/*
 * Shows the video tab as one RecyclerView split into four stacked sections: a header with an
 * empty-state block, the user's purchased courses, a study-record strip, and up to three
 * recommended courses. requestData fetches every course for the stored user and course type, then
 * splits the result into the purchased and recommended lists that two section adapters read. The
 * study-record strip is rebuilt from locally stored playback rows on resume and once the middle
 * section's holder exists. Tapping a strip entry loads that course's catalog before opening the
 * player. EventBus messages for course-type switches, logins and payments each trigger a reload.
 */
package com.bellanix.huaxia.project;

import bravizo.utils.NetworkUtils;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zhengren.entity.PlayTimeVedio;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.hjq.toast.ToastUtils;
import com.bellanix.huaxia.HXApplication;
import com.bellanix.huaxia.R;
import com.bellanix.huaxia.base.BaseFragment;
import com.bellanix.huaxia.http.GsonWrapper;
import com.bellanix.huaxia.http.KalleHttpRequest;
import com.bellanix.huaxia.http.OnResponseListener;
import com.bellanix.huaxia.project.common.SelectCourseTypeActivity;
import com.bellanix.huaxia.project.model.eventbus.EventBusCourseTypeSwitchBean;
import com.bellanix.huaxia.project.model.eventbus.EventBusLoginSucBean;
import com.bellanix.huaxia.project.model.eventbus.EventBusVideoPaySucBean;
import com.bellanix.huaxia.project.model.normal.PlayBean;
import com.bellanix.huaxia.project.model.request.RequestAllVideoBean;
import com.bellanix.huaxia.project.model.request.RequestVideoCatalogBean;
import com.bellanix.huaxia.project.model.response.ResponseAllVideoBean;
import com.bellanix.huaxia.project.model.response.ResponseVideoCatalogBean;
import com.bellanix.huaxia.project.video.MoreVideoActivity;
import com.bellanix.huaxia.project.video.MyVideoCatalogActivity;
import com.bellanix.huaxia.project.video.PlayOverBuyVideoActivity;
import com.bellanix.huaxia.project.video.VideoDetailActivity;
import com.bellanix.huaxia.util.DensityUtil;
import com.bellanix.huaxia.util.GlideRoundTransform;
import com.bellanix.huaxia.util.L;
import com.bellanix.huaxia.util.SPUtils;
import com.bellanix.huaxia.view.statusview.StatusBarUtil;
import com.bellanix.rllibrary.OnRefreshListener;
import com.bellanix.rllibrary.SwipeToLoadLayout;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VideoFragment extends BaseFragment {

    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.swipe_target)
    RecyclerView rvContent;
    @BindView(R.id.view_statusbar)
    View viewStatusbar;
    @BindView(R.id.tv_select_coursetype)
    TextView tvSelectCoursetype;

    /**
     * Full server list from the last successful load; it is null until then and is replaced on
     * each success.
     */
    List<ResponseAllVideoBean.DataBean> allVideoDatas;
    /**
     * Courses whose isBuy is not 0, in server order. The list is cleared and refilled on each
     * successful load, and MyVideoAdapter reads it.
     */
    List<ResponseAllVideoBean.DataBean> overBuyDatas = new ArrayList<>();//已购买
    /**
     * Holds at most three courses with isBuy 0, the first ones in server order;
     * VideoRecommendAdapter reads it.
     */
    List<ResponseAllVideoBean.DataBean> recommentDatas = new ArrayList<>();//推荐

    MyVideoAdapter mMyVIdeoAdapter;

    /**
     * These views belong to the middle section's holder and are assigned from its constructor.
     * They stay null until that holder is built, which is why setStudyRecordUI checks hsvContainer
     * first.
     */
    TextView tvStudyRecordTitle;

    LinearLayout llStudyRecord;
    HorizontalScrollView hsvContainer;
    /**
     * Empty-state block inside the top section, assigned by VideoTopViewHolder. It is null before
     * that row is created, so each place that uses it checks for null first.
     */
    LinearLayout llEmpty;
    View viewDecorate;

    VideoRecommendAdapter mRecommentAdapter;

    @Override
    public void initContentView(View view) {

        // Sizes the status bar spacer at runtime to the device's status bar height; the cast
        // assumes its parent is a LinearLayout.
        LinearLayout.LayoutParams topLayoutParams = (LinearLayout.LayoutParams) viewStatusbar.getLayoutParams();
        topLayoutParams.height = StatusBarUtil.getStatusBarHeight(mContext);
        viewStatusbar.setLayoutParams(topLayoutParams);

        // Only pull-to-refresh is used, because requestData loads the whole list in one response.
        swipeToLoadLayout.setLoadMoreEnabled(false);
        VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(mContext);
        rvContent.setLayoutManager(virtualLayoutManager);

        // Sections appear top to bottom in the order they are added: header, purchased courses,
        // study record, recommendations. The two list adapters are kept in fields so requestData
        // can refresh them.
        DelegateAdapter delegateAdapter = new DelegateAdapter(virtualLayoutManager);

        VideoTopAdapter topAdapter = new VideoTopAdapter();
        delegateAdapter.addAdapter(topAdapter);
        delegateAdapter.addAdapter(mMyVIdeoAdapter = new MyVideoAdapter());
        VideoCenterAdapter videoCenterAdapter = new VideoCenterAdapter();
        delegateAdapter.addAdapter(videoCenterAdapter);
        delegateAdapter.addAdapter(mRecommentAdapter = new VideoRecommendAdapter());
        rvContent.setAdapter(delegateAdapter);
        // The first load starts only after the adapters exist, because its success callback calls
        // notifyDataSetChanged on them.
        requestData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilds the study record on every resume, so rows added to the local database since the
        // last visit appear.
        setStudyRecordUI();
    }

    /**
     * Fills the horizontal study-record strip with one inflated item per stored PlayTimeVedio row,
     * or hides the strip, title and decoration when there are none. It is called from onResume and
     * from VideoCenterViewHolder's constructor. Before that holder exists, the fields are null and
     * the call does nothing.
     */
    private void setStudyRecordUI() {
        if (hsvContainer == null) {
            return;
        }
        // Reads every stored playback row through the application's DAO session on the calling
        // thread; this needs getActivity to be non-null.
        List<PlayTimeVedio> datas =((HXApplication)getActivity().getApplication()).getDaoSession().getPlayTimeVedioDao().loadAll();
        if (datas != null && datas.size() != 0) {
            hsvContainer.setVisibility(View.VISIBLE);
            tvStudyRecordTitle.setVisibility(View.VISIBLE);
            viewDecorate.setVisibility(View.VISIBLE);

            // Scrolls back to the start and clears the old items first, because this runs on every
            // resume and would otherwise append duplicates.
            hsvContainer.scrollTo(0, 0);
            llStudyRecord.removeAllViews();
            for (int i = 0; i < datas.size(); i++) {
                final PlayTimeVedio playTimeVedio = datas.get(i);
                View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_video_studyrecord, llStudyRecord, false);

                TextView tvProgress = itemView.findViewById(R.id.tv_progress);
                String numStr = "";
                // Progress is playTime divided by totalTime as a percentage with two decimals. For
                // example, play time 30 and total 120 give 30 / 120 * 100 = 25.0, shown as 25.00%.
                // When either string is empty, or the total is 0, numStr stays empty and only % is
                // shown.
                if (!TextUtils.isEmpty(playTimeVedio.getPlayTime()) && !TextUtils.isEmpty(playTimeVedio.getTotalTime())) {
                    long playTime = 0;
                    long totalTime = 0;

                    try {
                        playTime = Integer.valueOf(playTimeVedio.getPlayTime());
                        totalTime = Long.valueOf(playTimeVedio.getTotalTime());
                    } catch (Exception e) {
                        // unparsable times leave totalTime at 0, so no percentage is shown
                    }

                    if (totalTime != 0) {
                        float num = playTime * 1.0f / totalTime * 100;

                        numStr = new DecimalFormat("0.00").format(num);
                    }
                }
                tvProgress.setText(numStr + "%");

                TextView tvchapterSectionName = itemView.findViewById(R.id.tv_chaptersection_name);
                tvchapterSectionName.setText(playTimeVedio.getChapterName() + "--" + playTimeVedio.getSectionName());

                // Only the last item gets explicit 15dp left and right margins and full parent
                // height; earlier items keep the layout params from inflation.
                if (i == datas.size() - 1) {
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    layoutParams.rightMargin = DensityUtil.dip2px(getContext(), 15);
                    layoutParams.leftMargin = DensityUtil.dip2px(getContext(), 15);
                    llStudyRecord.addView(itemView, layoutParams);
                } else {
                    llStudyRecord.addView(itemView);
                }

                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Playback starts right away when the stored 4G setting allows it or when
                        // NetworkUtils.isWifiEnabled returns true. Otherwise a confirm dialog asks
                        // first, and only its positive button continues to requestCatalog.
                        boolean allow4GPlay = SPUtils.getInstance("SP_NAME_APP").getBoolean("SP_ALLOW_4G_PLAY", false);
                        if (allow4GPlay) {//允许4g播放
                            requestCatalog(playTimeVedio);
                        } else {
                            if (NetworkUtils.isWifiEnabled(mContext)) {
                                requestCatalog(playTimeVedio);
                            } else {
                                new MaterialDialog.Builder(mContext)
                                        .title("温馨提示")
                                        .content("您现在不处于wifi状态，是否直接观看？")
                                        .positiveText(R.string.positive)
                                        .positiveColorRes(R.color.main_color)
                                        .negativeText(R.string.nagative)
                                        .negativeColorRes(R.color.txt_more_gray).onAny(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(MaterialDialog dialog, DialogAction which) {
                                        dialog.dismiss();
                                        if (which == DialogAction.POSITIVE) {
                                            requestCatalog(playTimeVedio);
                                        }
                                    }
                                }).show();
                            }
                        }
                    }
                });
            }
        } else {
            hsvContainer.setVisibility(View.GONE);
            tvStudyRecordTitle.setVisibility(View.GONE);

            viewDecorate.setVisibility(View.GONE);
        }
    }

    /**
     * Loads the catalog of the played course, finds the chapter that holds the stored section, and
     * opens the player with a flat list in which that chapter's sections follow it. A progress
     * dialog covers the request from onStart to onFinish. A bad response, or no matching section,
     * shows an error toast instead.
     */
    private void requestCatalog(final PlayTimeVedio playTimeVedio) {
        RequestVideoCatalogBean requestVideoCatalogBean = new RequestVideoCatalogBean(playTimeVedio.getClassId(), 1);
        KalleHttpRequest.request(requestVideoCatalogBean, cancelTag, new OnResponseListener() {
            @Override
            public void onStart() {
                startMyDialog();
            }

            @Override
            public void onSucess(String result) {
                ResponseVideoCatalogBean responseVideoCatalogBean = GsonWrapper.instanceOf().parseJson(result, ResponseVideoCatalogBean.class);
                // Proceeds only with status 200 and at least one chapter; anything else, including
                // a null parse result, ends in the generic error toast.
                if (responseVideoCatalogBean != null && responseVideoCatalogBean.statusCode == 200 && responseVideoCatalogBean.data != null && responseVideoCatalogBean.data.size() > 0) {
                    ResponseVideoCatalogBean.DataBean.SectionListBean targetSectionListBean = null;

                    // holds chapters with the sections of the played chapter inserted after it
                    ArrayList datas = new ArrayList<>();
                    datas.addAll(responseVideoCatalogBean.data);

                    // Each section visited gets its chapter's id and name copied in, so the player
                    // can label a section without its parent. For example, chapters [A, B, C] with
                    // the stored section in B (index 1) holding b1 and b2 give datas [A, B, b1,
                    // b2, C], and B is marked expanded.
                    for (int i = 0; i < responseVideoCatalogBean.data.size(); i++) {
                        ResponseVideoCatalogBean.DataBean dataBean = responseVideoCatalogBean.data.get(i);
                        if (dataBean.sectionList == null) continue; // 本章尚无小节
                        for (int j = 0; j < dataBean.sectionList.size(); j++) {
                            ResponseVideoCatalogBean.DataBean.SectionListBean sectionListBean = dataBean.sectionList.get(j);
                            sectionListBean.chapterId = dataBean.chapterId;
                            sectionListBean.chapterName = dataBean.chapterName;

                            // Compares the section id from the catalog with the id saved in the
                            // local playback row.
                            if (sectionListBean.sectionId == playTimeVedio.getSectionId()) {
                                datas.addAll(i + 1, dataBean.sectionList);
                                dataBean.isExpand = true;
                                targetSectionListBean = sectionListBean;
                            }
                        }
                    }
                    if (targetSectionListBean == null) {
                        ToastUtils.show("未知错误，请稍后重试");
                    } else {
                        // The player needs a course bean, but only its id, name and picture are
                        // filled, and they come from the local playback row, not the server.
                        ResponseAllVideoBean.DataBean courseBean = new ResponseAllVideoBean.DataBean();
                        courseBean.classId = playTimeVedio.getClassId();
                        courseBean.className = playTimeVedio.getClassName();
                        courseBean.classPic = playTimeVedio.getClassPic();

                        PlayBean playBean = new PlayBean(datas, targetSectionListBean);

                        PlayOverBuyVideoActivity.toThis(mContext, playBean, courseBean);

                    }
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
     * Fetches every course for the stored user id and course type, then splits the result:
     * purchased courses go to overBuyDatas and the first three unpurchased ones go to
     * recommentDatas. It runs on first load, on pull-to-refresh, on net-error retry and for the
     * three EventBus events.
     */
    private void requestData() {
        int userId = SPUtils.getInstance("SP_NAME_USER").getInt("SP_USERID");
        int courseTypeId = SPUtils.getInstance("SP_NAME_APP").getInt("SP_COURSETYPEID");
        RequestAllVideoBean requestAllVideoBean = new RequestAllVideoBean(userId, courseTypeId);
        KalleHttpRequest.request(requestAllVideoBean, cancelTag, new OnResponseListener() {

            @Override
            public void onStart() {
                startMyDialog();
            }

            @Override
            public void onSucess(String result) {
                ResponseAllVideoBean responseAllVideoBean = GsonWrapper.instanceOf().parseJson(result, ResponseAllVideoBean.class);
                // A null parse, a non-200 status or an empty list shows the no-data state and
                // leaves the previous lists untouched.
                if (responseAllVideoBean != null && responseAllVideoBean.statusCode == 200 && responseAllVideoBean.data != null && responseAllVideoBean.data.size() > 0) {
                    allVideoDatas = responseAllVideoBean.data;
                    overBuyDatas.clear();
                    recommentDatas.clear();
                    for (int i = 0; i < allVideoDatas.size(); i++) {
                        ResponseAllVideoBean.DataBean dataBean = allVideoDatas.get(i);
                        // isBuy 0 marks an unpurchased course. For example, flags [0, 1, 0, 0, 0]
                        // put course 1 in the purchased list and courses 0, 2 and 3 in
                        // recommendations; course 4 is left out because three are already held.
                        if (dataBean.isBuy == 0) {
                            if (recommentDatas.size() < 3) {
                                recommentDatas.add(dataBean);
                            }
                        } else {
                            overBuyDatas.add(dataBean);
                        }

                        // The empty block shows while no purchased course has been collected. This
                        // check and both adapter refreshes run after each course, so their last
                        // run reflects the full list.
                        if (llEmpty != null) {
                            llEmpty.setVisibility(overBuyDatas.size() == 0 ? View.VISIBLE : View.GONE);
                        }
                        mMyVIdeoAdapter.notifyDataSetChanged();
                        mRecommentAdapter.notifyDataSetChanged();
                    }
                } else {
                    showNotData();
                }
            }

            @Override
            public void onFailure(Exception e) {
                showNetError(e.getMessage());
            }

            @Override
            public void onFinish() {
                // Ends the loading dialog and any pull-to-refresh spinner whatever the outcome;
                // the refresh call is skipped when the layout field is null.
                stopMyDialog();
                if (swipeToLoadLayout != null)
                    swipeToLoadLayout.setRefreshing(false);
            }
        });
    }

    @Override
    public int getContentView() {
        // EventBus registration happens when the layout id is requested and is undone in
        // onDestroy; the @Subscribe methods below receive events only between those two points.
        EventBus.getDefault().register(this);
        return R.layout.fragment_video;
    }

    @Override
    public void initListener() {
        //刷新
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                requestData();
            }
        });
    }

    /**
     * Handles clicks routed to the fragment: the net-error view reloads, and the go-to-buy button
     * in the top section opens the full video list.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_net_error:
                requestData();
                break;
            case R.id.tv_gotoBuy:
                startActivity(new Intent(mContext, MoreVideoActivity.class));
                break;
        }
    }


    /**
     * Reloads with the new course type. Because requestData reads the type id from preferences,
     * the new id must already be saved when this event arrives.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void SwitchCourseType(EventBusCourseTypeSwitchBean eventBusCourseTypeSwitchBean) {
        requestData();
    }

    /**
     * A login reloads the list for the logged-in student.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginSuc(EventBusLoginSucBean eventBusLoginSucBean) {
        requestData();
    }

    /**
     * Hides the empty block at once after a payment, before the reload finishes and refills the
     * purchased list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void paySuc(EventBusVideoPaySucBean eventBusPaySucBean) {
        L.Li("=========================videoFragment============paySuc==================");
        if (eventBusPaySucBean != null) {
            if (llEmpty != null) {
                llEmpty.setVisibility(View.GONE);
            }
            requestData();
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Opens the course type picker with the currently stored type id; the 1 is passed to
     * SelectCourseTypeActivity as is.
     */
    @OnClick(R.id.tv_select_coursetype)
    public void onViewClicked() {
        int courseTypeId = SPUtils.getInstance("SP_NAME_APP").getInt("SP_COURSETYPEID");
        SelectCourseTypeActivity.toThis(mContext, courseTypeId, 1);
    }


    /**
     * Header section with exactly one row. It binds nothing per position and only hands its
     * empty-state block and buy button to the fragment.
     */
    class VideoTopAdapter extends DelegateAdapter.Adapter<VideoTopAdapter.VideoTopViewHolder> {


        @Override
        public LayoutHelper onCreateLayoutHelper() {
            SingleLayoutHelper linearLayoutHelper = new SingleLayoutHelper();
            linearLayoutHelper.setMarginTop(DensityUtil.dip2px(mContext, 10));
            return linearLayoutHelper;
        }

        @Override
        public VideoTopViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new VideoTopViewHolder(LayoutInflater.from(mContext).inflate(R.layout.layout_video_top, parent, false));
        }

        @Override
        public void onBindViewHolder(VideoTopViewHolder holder, int position) {

        }

        @Override
        public int getItemCount() {
            return 1;
        }

        class VideoTopViewHolder extends RecyclerView.ViewHolder {

            public VideoTopViewHolder(View itemView) {
                super(itemView);
                // Gives the empty block to the fragment and routes the buy button to
                // VideoFragment.onClick.
                llEmpty = itemView.findViewById(R.id.ll_empty);
                itemView.findViewById(R.id.tv_gotoBuy).setOnClickListener(VideoFragment.this);
            }
        }
    }


    /**
     * Purchased-course section with one linear row per entry in overBuyDatas; it keeps no data of
     * its own.
     */
    class MyVideoAdapter extends DelegateAdapter.Adapter<MyVideoAdapter.MyVideoViewHolder> {

        @Override
        public LayoutHelper onCreateLayoutHelper() {
            LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
            return linearLayoutHelper;
        }

        @Override
        public MyVideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new MyVideoViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_myvideo, parent, false));
        }

        @Override
        public void onBindViewHolder(MyVideoViewHolder holder, int position) {
            // Here position counts within this section only, so it indexes overBuyDatas directly.
            final ResponseAllVideoBean.DataBean dataBean = overBuyDatas.get(position);

            Glide.with(VideoFragment.this)
                    .load(dataBean.classPic)
                    .dontAnimate()
                    .placeholder(R.drawable.icon_video_default)
                    .error(R.drawable.icon_video_default)
                    .into(holder.ivCover);
            holder.tvName.setText(dataBean.className);
            holder.tvChapterNum.setText("共" + dataBean.chapterNum + "章");

            // Tapping a purchased course opens its catalog with the whole course bean.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MyVideoCatalogActivity.toThis(mContext, dataBean);
                }
            });
        }

        @Override
        public int getItemCount() {
            return overBuyDatas.size();
        }

        class MyVideoViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.iv_cover)
            ImageView ivCover;
            @BindView(R.id.tv_name)
            TextView tvName;
            @BindView(R.id.tv_chapterNum)
            TextView tvChapterNum;

            public MyVideoViewHolder(View itemView) {
                super(itemView);
                // Fills the three @BindView fields through the matching ViewBinding class.
                ButterKnife.bind(this, itemView);
            }
        }
    }

    /**
     * Middle section with one row that holds the study-record strip and a more-videos link. Its
     * content is filled by the fragment, not in onBindViewHolder.
     */
    class VideoCenterAdapter extends DelegateAdapter.Adapter<VideoCenterAdapter.VideoCenterViewHolder> {


        @Override
        public LayoutHelper onCreateLayoutHelper() {
            SingleLayoutHelper linearLayoutHelper = new SingleLayoutHelper();
            linearLayoutHelper.setMarginTop(DensityUtil.dip2px(mContext, 10));
            return linearLayoutHelper;
        }

        @Override
        public VideoCenterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new VideoCenterViewHolder(LayoutInflater.from(mContext).inflate(R.layout.layout_video_center, parent, false));
        }

        @Override
        public void onBindViewHolder(VideoCenterViewHolder holder, int position) {


        }

        @Override
        public int getItemCount() {
            return 1;
        }

        class VideoCenterViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.tv_study_record_title)
            TextView tvStudyRecordTitle;

            @BindView(R.id.ll_study_record)
            LinearLayout llStudyRecord;
            @BindView(R.id.hsv_container)
            HorizontalScrollView hsvContainer;

            @BindView(R.id.view_decorate)
            View viewDecorate;

            public VideoCenterViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);

                // Copying the bound views into the fragment lets setStudyRecordUI reach them. The
                // call right after draws the strip once, since onResume may have run while these
                // fields were still null.
                VideoFragment.this.tvStudyRecordTitle = tvStudyRecordTitle;
                VideoFragment.this.llStudyRecord = llStudyRecord;
                VideoFragment.this.hsvContainer = hsvContainer;
                VideoFragment.this.viewDecorate = viewDecorate;

                setStudyRecordUI();

                itemView.findViewById(R.id.tv_more_video).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(mContext, MoreVideoActivity.class));
                    }
                });
            }
        }
    }

    /**
     * Recommendation section with one row per entry in recommentDatas, so at most three rows on a
     * white background.
     */
    class VideoRecommendAdapter extends DelegateAdapter.Adapter<VideoRecommendAdapter.VideoRecommendViewHolder> {


        @Override
        public LayoutHelper onCreateLayoutHelper() {
            LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
            // This bottom padding of 20 is in raw pixels, unlike the dip-converted margins of the
            // other sections.
            linearLayoutHelper.setPaddingBottom(20);
            linearLayoutHelper.setBgColor(Color.WHITE);
            return linearLayoutHelper;
        }

        @Override
        public VideoRecommendViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new VideoRecommendViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_video_recommend, parent, false));
        }

        @Override
        public void onBindViewHolder(VideoRecommendViewHolder holder, int position) {

            final ResponseAllVideoBean.DataBean dataBean = recommentDatas.get(position);
            // Covers are center-cropped and then given rounded corners of 6, with the default icon
            // shown while loading or on error.
            Glide.with(VideoFragment.this)
                    .load(dataBean.classPic)
                    .dontAnimate()
                    .transform(new CenterCrop(mContext), new GlideRoundTransform(mContext, 6))
                    .placeholder(R.drawable.icon_video_default)
                    .error(R.drawable.icon_video_default)
                    .into(holder.ivCover);
            holder.tvName.setText(dataBean.className);
            holder.tvChapterNum.setText("共" + dataBean.chapterNum + "章");
            // Shows the discount price after a yuan sign; tapping the row opens the course detail
            // page.
            holder.tvPrice.setText("￥" + dataBean.classDiscountPrice);

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    VideoDetailActivity.toThis(mContext, dataBean);
                }
            });
        }

        @Override
        public int getItemCount() {
            return recommentDatas.size();
        }

        class VideoRecommendViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.iv_cover)
            ImageView ivCover;
            @BindView(R.id.tv_name)
            TextView tvName;
            @BindView(R.id.tv_chapterNum)
            TextView tvChapterNum;
            @BindView(R.id.tv_price)
            TextView tvPrice;

            public VideoRecommendViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }


}
