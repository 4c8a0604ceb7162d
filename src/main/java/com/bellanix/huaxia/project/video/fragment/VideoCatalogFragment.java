/*
 * Shows one course's video catalog as a list of chapters, where tapping a chapter inserts its
 * sections right after it and closes the chapter that was open before, so only one chapter is open
 * at a time. A single flat list, mDatas, holds chapter and section objects in display order, and
 * the adapter picks each row's layout by the class of the element. The catalog is fetched from the
 * server when the content view is set up and again when the network-error view is tapped. Tapping
 * an unlocked section checks the network and whether mobile-data playback is allowed, asks for
 * confirmation if needed, then opens a player with the current list and the chosen section. The
 * fragment must be built through getInstance, because requestData reads both of its arguments.
 */
package com.bellanix.huaxia.project.video.fragment;

import bravizo.utils.NetworkUtils;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.hjq.toast.ToastUtils;
import com.bellanix.huaxia.R;
import com.bellanix.huaxia.base.BaseFragment;
import com.bellanix.huaxia.http.GsonWrapper;
import com.bellanix.huaxia.http.KalleHttpRequest;
import com.bellanix.huaxia.http.OnResponseListener;
import com.bellanix.huaxia.project.model.normal.PlayBean;
import com.bellanix.huaxia.project.model.request.RequestVideoCatalogBean;
import com.bellanix.huaxia.project.model.response.ResponseAllVideoBean;
import com.bellanix.huaxia.project.model.response.ResponseVideoCatalogBean;
import com.bellanix.huaxia.project.video.MyVideoCatalogActivity;
import com.bellanix.huaxia.project.video.PlayAuditionVideoActivity;
import com.bellanix.huaxia.project.video.PlayOverBuyVideoActivity;
import com.bellanix.huaxia.util.DensityUtil;
import com.bellanix.huaxia.util.SPUtils;

import java.util.ArrayList;

public class VideoCatalogFragment extends BaseFragment {

    @BindView(R.id.rv_content)
    RecyclerView rvContent;

    VideoCatalogAdapter mAdapter;
    /**
     * Raw list mixing ResponseVideoCatalogBean.DataBean chapters and SectionListBean sections; a
     * chapter's sections sit directly after it, and only while that chapter is open.
     */
    ArrayList mDatas = new ArrayList();
    /**
     * The chapter whose sections are currently in mDatas, or null when every chapter is closed.
     */
    ResponseVideoCatalogBean.DataBean currentExpandChapter;
    //课程信息
    ResponseAllVideoBean.DataBean mClassBean;


    /**
     * type is sent with the catalog request, and a value of 1 also shows a loading dialog.
     * classBean supplies the classId for the request and is passed on to one of the players.
     */
    public static VideoCatalogFragment getInstance(int type,ResponseAllVideoBean.DataBean classBean) {
        VideoCatalogFragment fragment = new VideoCatalogFragment();

        Bundle bundle = new Bundle();
        bundle.putInt("BUNDLE_EXTRA_TYPE", type);
        bundle.putSerializable("BUNDLE_EXTRA_ENTITY",classBean);

        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void initContentView(View contentView) {
        rvContent.setLayoutManager(new LinearLayoutManager(mContext));
        rvContent.setAdapter(mAdapter = new VideoCatalogAdapter());
        requestData();
    }

    private void requestData() {
        int playType = getArguments().getInt("BUNDLE_EXTRA_TYPE");
        // classId is read straight from this argument, so the entity argument has to be present.
        mClassBean = (ResponseAllVideoBean.DataBean)(getArguments().getSerializable("BUNDLE_EXTRA_ENTITY"));

        KalleHttpRequest.request(new RequestVideoCatalogBean(mClassBean.classId,playType), cancelTag, new OnResponseListener() {
            @Override
            public void onStart() {
                // Only type 1 opens the dialog, but onFinish calls stopMyDialog for every type.
                if (playType == 1) {
                    startMyDialog();
                }
            }

            @Override
            public void onSucess(String responseJson) {
                ResponseVideoCatalogBean catalogBean = GsonWrapper.instanceOf().parseJson(responseJson, ResponseVideoCatalogBean.class);
                // The list is replaced only for status 200 with at least one chapter; otherwise
                // the not-updated message is shown. The old rows remain because mDatas is cleared
                // only inside this branch.
                if (catalogBean != null && catalogBean.statusCode == 200 && catalogBean.data != null && catalogBean.data.size() > 0) {
                    mDatas.clear();

                    for (int i = 0; i < catalogBean.data.size(); i++) {
                        ResponseVideoCatalogBean.DataBean chapterData = catalogBean.data.get(i);
                        if (chapterData.sectionList == null) {
                            continue;
                        }

                        // Copies the chapter's id and name into each of its sections, so a section
                        // still carries its chapter once it sits in the flat list or is handed to
                        // a player.
                        for (int j = 0; j < chapterData.sectionList.size(); j++) {
                            ResponseVideoCatalogBean.DataBean.SectionListBean sectionListBean = chapterData.sectionList.get(j);
                            sectionListBean.chapterId = chapterData.chapterId;
                            sectionListBean.chapterName = chapterData.chapterName;
                        }
                    }
                    // Only chapters are added here; sections enter mDatas when a chapter row is
                    // tapped.
                    mDatas.addAll(catalogBean.data);
                    mAdapter.notifyDataSetChanged();
                }else{
                    showNotData("本套视频尚未更新。");
                }
            }

            @Override
            public void onFailure(Exception e) {
                // Network failures show the error view, whose rl_net_error click runs requestData
                // again.
                showNetError(e.getMessage());
            }

            @Override
            public void onFinish() {
                stopMyDialog();
            }
        });
    }

    @Override
    public int getContentView() {
        return R.layout.fragment_videocatalog;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_net_error:
                requestData();
                break;
        }
    }

    /**
     * Reads and changes the fragment's mDatas directly; chapter rows use view type 0 and section
     * rows use type 1.
     */
    class VideoCatalogAdapter extends RecyclerView.Adapter {

        int chapterType = 0;
        int sectionType = 1;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            // Any view type other than chapterType gets the section layout.
            if (chapterType == viewType) {
                return new ChapterViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_chapter, parent, false));
            } else {
                return new SectionViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_section, parent, false));
            }
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
            if (mDatas.get(position) instanceof ResponseVideoCatalogBean.DataBean) {
                final ResponseVideoCatalogBean.DataBean chapterData = (ResponseVideoCatalogBean.DataBean) mDatas.get(position);
                ChapterViewHolder chapterViewHolder = (ChapterViewHolder) holder;
                chapterViewHolder.tvChapterName.setText(chapterData.chapterName);

                if (chapterData.sectionList != null) {
                    // A chapter with three sections reads "3节课程"; a null list reads "0节课程".
                    chapterViewHolder.tvSectionNum.setText(chapterData.sectionList.size() + "节课程");
                }else {
                    chapterViewHolder.tvSectionNum.setText("0节课程");
                }

                // The top gap appears only on the first row, which is always a chapter because
                // sections are only inserted after one.
                chapterViewHolder.viewGap.setVisibility(position == 0 ? View.VISIBLE : View.GONE);

                // An open chapter shows the decoration line and the close icon. Both branches set
                // both views because holders are reused between rows.
                if (chapterData.isExpand) {
                    chapterViewHolder.viewDecorate.setVisibility(View.VISIBLE);
                    chapterViewHolder.ivFlag.setImageResource(R.drawable.icon_chapter_close);
                } else {
                    chapterViewHolder.viewDecorate.setVisibility(View.GONE);
                    chapterViewHolder.ivFlag.setImageResource(R.drawable.icon_chapter_expand);
                }

                //每次只能展开一个章节
                chapterViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    // Example with chapters [A, B], where A has sections a1 and a2 and A is open:
                    // [A, a1, a2, B]. Tapping B inserts b1 at B's position + 1, giving [A, a1, a2,
                    // B, b1], then removes a1 and a2, giving [A, B, b1]. The new sections are
                    // inserted before the old ones are removed, because getAdapterPosition gives
                    // B's index in the list as it is now; removing first would shift B's index. A
                    // chapter with no sections only shows a toast and never opens.
                    @Override
                    public void onClick(View v) {
                        if(chapterData.sectionList != null && chapterData.sectionList.size() > 0){
                            if (chapterData.isExpand) {
                                // Removes the chapter's own section objects; every other row keeps
                                // its place.
                                mDatas.removeAll(chapterData.sectionList);
                                currentExpandChapter = null;
                            } else {
                                mDatas.addAll(holder.getAdapterPosition() + 1, chapterData.sectionList);

                                if (currentExpandChapter != null) {
                                    currentExpandChapter.isExpand = false;

                                    // The previous chapter's sectionList is not empty here,
                                    // because a chapter only becomes currentExpandChapter through
                                    // this branch, which requires sections.
                                    for (int i = 0; i < currentExpandChapter.sectionList.size(); i++) {
                                        mDatas.remove(currentExpandChapter.sectionList.get(i));
                                    }
                                }
                                currentExpandChapter = chapterData;
                            }

                            //isExpand取反
                            chapterData.isExpand = !chapterData.isExpand;
                            // A full refresh rebinds every row, which updates chapter icons and
                            // the decoration height of sections that are now last in their
                            // chapter.
                            notifyDataSetChanged();
                        }else{
                            ToastUtils.show("本章视频尚未更新");
                        }
                    }
                });
            } else {
                final ResponseVideoCatalogBean.DataBean.SectionListBean section = (ResponseVideoCatalogBean.DataBean.SectionListBean) mDatas.get(position);
                SectionViewHolder sectionViewHolder = (SectionViewHolder) holder;
                sectionViewHolder.tvSectionName.setText(section.sectionName);

                //0表示非锁定状态，1表示锁定状态。
                if(section.isLock == 0){
                    // An unlocked section with no sectionVideoUrl2 shows the text flag; one with a
                    // url shows the play icon. Locked sections show the lock icon. Each branch
                    // sets both flags because the holder may have come from another row.
                    if(TextUtils.isEmpty(section.sectionVideoUrl2)){
                        sectionViewHolder.tvRightFlag.setVisibility(View.VISIBLE);
                        sectionViewHolder.ivRightFlag.setVisibility(View.GONE);
                    }else{
                        sectionViewHolder.tvRightFlag.setVisibility(View.GONE);
                        sectionViewHolder.ivRightFlag.setVisibility(View.VISIBLE);
                        sectionViewHolder.ivRightFlag.setImageResource(R.drawable.icon_chaptersection_play_flag);
                    }

                }else{
                    sectionViewHolder.tvRightFlag.setVisibility(View.GONE);
                    sectionViewHolder.ivRightFlag.setVisibility(View.VISIBLE);
                    sectionViewHolder.ivRightFlag.setImageResource(R.drawable.icon_chaptersection_lock);
                }

                // The cast only works while viewDecorate sits inside a RelativeLayout in
                // item_section.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) sectionViewHolder.viewDecorate.getLayoutParams();
                // The last section of a chapter (end of the list, or a chapter row next) gets a
                // 28dp decoration line; other sections get a full-height line. In [A, a1, a2, B],
                // a1 is full height and a2 is 28dp.
                if (position == mDatas.size() - 1) {
                    layoutParams.height = DensityUtil.dip2px(mContext, 28);
                    sectionViewHolder.viewDecorate.setLayoutParams(layoutParams);
                } else if (mDatas.get(position + 1) instanceof ResponseVideoCatalogBean.DataBean) {
                    layoutParams.height = DensityUtil.dip2px(mContext, 28);
                    sectionViewHolder.viewDecorate.setLayoutParams(layoutParams);
                } else {
                    layoutParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
                    sectionViewHolder.viewDecorate.setLayoutParams(layoutParams);
                }

                sectionViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Checks run in this order: locked, no network, mobile playback allowed,
                        // on wifi. Each of the first two stops with a toast.
                        if(section.isLock == 1){
                            ToastUtils.show("购买全部视频，才能观看");
                            return;
                        }

                        //网络状态
                        if(!NetworkUtils.isNetworkAvalible(mContext)){
                            ToastUtils.show("检测到您未开启网络，请开启网络");
                            return;
                        }

                        // When the stored SP_ALLOW_4G_PLAY flag is true, playback starts without
                        // the wifi check; when the key is missing it counts as false.
                        if(SPUtils.getInstance("SP_NAME_APP").getBoolean("SP_ALLOW_4G_PLAY",false)){
                            gotoPlay(section);
                        }else{
                            //wifi直接往下走
                            if(NetworkUtils.isWifiEnabled(mContext)){
                                gotoPlay(section);
                            }else{
                                new MaterialDialog.Builder(mContext)
                                        .title("温馨提示")
                                        .content("您现在不处于wifi状态，是否直接观看？")
                                        .positiveText(R.string.positive)
                                        .positiveColorRes(R.color.main_color)
                                        .negativeText(R.string.nagative)
                                        .negativeColorRes(R.color.txt_more_gray)
                                        .onAny(new MaterialDialog.SingleButtonCallback() {
                                            @Override
                                            public void onClick(MaterialDialog dialog, DialogAction which) {
                                                dialog.dismiss();

                                                // Any button closes the dialog, but only the
                                                // positive one starts playback.
                                                if(which == DialogAction.POSITIVE){
                                                    gotoPlay(section);
                                                }
                                            }
                                        })
                                        .show();
                            }
                        }

                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            return mDatas.size();
        }

        @Override
        public int getItemViewType(int position) {
            // Same class test as onBindViewHolder, so a row's layout and its binding always match.
            if (mDatas.get(position) instanceof ResponseVideoCatalogBean.DataBean) {
                return chapterType;
            } else {
                return sectionType;
            }
        }


        /**
         * Its fields are filled by ButterKnife.bind in the constructor and stay valid until the
         * binding is unbound.
         */
        class ChapterViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.view_gap)
            View viewGap;
            @BindView(R.id.view_decorate)
            View viewDecorate;
            @BindView(R.id.iv_flag)
            ImageView ivFlag;
            @BindView(R.id.tv_chapterName)
            TextView tvChapterName;
            @BindView(R.id.tv_section_num)
            TextView tvSectionNum;

            public ChapterViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }

        class SectionViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.iv_left_flag)
            ImageView ivLeftFlag;
            @BindView(R.id.view_decorate)
            View viewDecorate;
            @BindView(R.id.tv_sectionName)
            TextView tvSectionName;
            @BindView(R.id.tv_right_flag)
            TextView tvRightFlag;
            @BindView(R.id.iv_right_flag)
            ImageView ivRightFlag;

            public SectionViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }

    }

    /**
     * The host activity decides which player opens; only the MyVideoCatalogActivity path passes
     * mClassBean. PlayBean gets the whole current mDatas, chapters and open sections included,
     * together with the tapped section.
     */
    private void gotoPlay(ResponseVideoCatalogBean.DataBean.SectionListBean section){
        if(getActivity() instanceof MyVideoCatalogActivity){
            PlayOverBuyVideoActivity.toThis(mContext, new PlayBean(mDatas, section),mClassBean);
        }else{
            PlayAuditionVideoActivity.toThis(mContext, new PlayBean(mDatas, section));
        }


    }
}
