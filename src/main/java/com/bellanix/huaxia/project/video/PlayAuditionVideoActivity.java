/*
 * Plays a course's audition videos and shows the course catalog as a list of chapters, each of
 * which can be opened to show its sections. The caller passes a PlayBean holding the section to
 * play first and a flat list of chapter and section objects. initView finds the open chapter and
 * builds the list and the player, then asks for a play token if the first section has a video URL.
 * Choosing a section goes through play, which swaps the current section, requests a new token and
 * redraws the list so its highlighted rows follow mSectionItem. Lifecycle callbacks are forwarded
 * to the player and hold or release a screen wake lock.
 */
package com.bellanix.huaxia.project.video;

import bravizo.widget.PlayerView;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.PowerManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aliyun.player.source.VidAuth;
import com.hjq.toast.ToastUtils;
import com.bellanix.huaxia.R;
import com.bellanix.huaxia.http.GsonWrapper;
import com.bellanix.huaxia.http.KalleHttpRequest;
import com.bellanix.huaxia.project.model.normal.PlayBean;
import com.bellanix.huaxia.project.model.response.PlayAuthTokensBean;
import com.bellanix.huaxia.project.model.response.ResponseVideoCatalogBean;
import com.bellanix.huaxia.util.DensityUtil;
import com.bellanix.huaxia.util.L;
import com.bellanix.huaxia.util.MediaUtils;
import com.yanzhenjie.kalle.Kalle;
import com.yanzhenjie.kalle.simple.Callback;
import com.yanzhenjie.kalle.simple.SimpleResponse;

import java.util.ArrayList;

public class PlayAuditionVideoActivity extends AppCompatActivity {

    /**
     * Simple class name, used as the Kalle request tag so requestPlayAuth can cancel this screen's
     * pending token requests together.
     */
    public static final String cancelTag = PlayAuditionVideoActivity.class.getSimpleName();

    Context mContext;
    View rootView;
    TextView tvCurrentPlay;
    RecyclerView rvContent;

    /**
     * Stays null when the first section has no video URL, and is set to null again in onDestroy;
     * every use checks for null, so in those cases playback work is skipped.
     */
    private PlayerView player;
    VideoCatalogAdapter mAdapter;
    PlayBean playBean;
    private PowerManager.WakeLock wakeLock;

    /**
     * Section currently playing; its sectionId and chapterId decide which rows the adapter colours
     * green.
     */
    ResponseVideoCatalogBean.DataBean.SectionListBean mSectionItem;

    /**
     * Mirrors mSectionItem.sectionVideoUrl2 and is appended to the token request URL.
     */
    String currentUrl;
    /**
     * Flat adapter data mixing chapter (DataBean) and section (SectionListBean) objects; an open
     * chapter's sections sit right after it, and the list shrinks and grows as chapters are closed
     * and opened.
     */
    ArrayList mCatalogDatas;
    /**
     * Chapter whose sections are spliced into mCatalogDatas, or null when none is open; the
     * chapter click handler uses it to close the old chapter when another opens.
     */
    ResponseVideoCatalogBean.DataBean currentExpandChapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN | WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        rootView = LayoutInflater.from(this).inflate(R.layout.activity_play_audition_video, null);
        setContentView(rootView);

        mContext = this;

        //保持屏幕常亮
        wakeLock = ((PowerManager) getSystemService(Context.POWER_SERVICE)).newWakeLock(
                PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "liveTAG");
        // Acquired with no timeout. onPause or onBackPressed releases it and onResume takes it
        // again if it is not held.
        wakeLock.acquire();

        initView();
    }

    protected void initView() {
        // Expects the PlayBean that toThis puts under this key, with section and mDatas set.
        playBean = (PlayBean) getIntent().getSerializableExtra("INTENT_EXTRA_ENTITY");
        mSectionItem = playBean.section;

        // The adapter edits this same list object in place, so opening and closing chapters also
        // changes playBean.mDatas.
        mCatalogDatas = playBean.mDatas;

        // 获取当前展开的章节
        for (int i = 0; i < mCatalogDatas.size(); i++) {
            Object object = mCatalogDatas.get(i);
            if (object instanceof ResponseVideoCatalogBean.DataBean) {
                ResponseVideoCatalogBean.DataBean dataBean = (ResponseVideoCatalogBean.DataBean) object;
                // No break: if several chapters are marked open, the last one in the list wins.
                if (dataBean.isExpand) {
                    currentExpandChapter = dataBean;
                }
            }
        }

        // The list is built before the player, and initListener then checks the player that
        // initPlayer may have left null.
        initContentView();
        initPlayer();
        initListener();
    }

    private void initContentView() {
        tvCurrentPlay = rootView.findViewById(R.id.tv_currentplay);
        tvCurrentPlay.setText(mSectionItem.sectionName);

        rvContent = rootView.findViewById(R.id.rv_content);
        rvContent.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new VideoCatalogAdapter();
        rvContent.setAdapter(mAdapter);
    }

    private void initPlayer() {
        currentUrl = mSectionItem.sectionVideoUrl2;

        // Without a URL the method returns before creating the player, so the screen shows only
        // the catalog and every later player call is skipped.
        if (TextUtils.isEmpty(currentUrl)) {
            ToastUtils.show("未知错误");
            return;
        }

        //创建播放器容器
        player = new PlayerView(this, rootView);
        player.setTitle(mSectionItem.sectionName);

        // The replay button asks for a fresh token through requestPlayAuth rather than reusing the
        // old one.
        player.setRePlayBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                requestPlayAuth();
            }
        });

        //播放默认视频
        requestPlayAuth();
    }

    /**
     * 请求播放 PlayAuth
     */
    private void requestPlayAuth() {
        // currentUrl is sent as the videoIds parameter. The cancelTag tag lets pending requests
        // for this screen be cancelled as a group. One still pending is cancelled first, so its
        // late reply can't play another section than the one shown.
        Kalle.cancel(cancelTag);
        Kalle.get(KalleHttpRequest.PlayAuthUrl + currentUrl + "&dealerId=" + KalleHttpRequest.dealerId).tag(cancelTag)
                .perform(new Callback<String, Object>() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onException(Exception e) {
                        L.Li(e.getMessage());

                        if (player != null) {
                            player.showErrorNotify();
                        }
                    }

                    @Override
                    public void onResponse(SimpleResponse<String, Object> response) {
                        // A reply is usable only if it is non-empty, parses to a bean with
                        // statusCode "200" and at least one video, and that first video has a
                        // PlayAuth; each failed check goes through onException, so the player
                        // shows its error notice.
                        if (response != null && response.isSucceed()) {
                            String responseStr = response.succeed();

                            if (TextUtils.isEmpty(responseStr)) {
                                onException(new Exception());

                                return;
                            }

                            L.Li(responseStr);
                            PlayAuthTokensBean bean = GsonWrapper.instanceOf().parseJson(responseStr, PlayAuthTokensBean.class);
                            if (bean == null || !"200".equals(bean.statusCode) || bean.videos.size() <= 0) {
                                onException(new Exception());
                                return;
                            }

                            // Only the first entry is used, even if the reply lists several
                            // videos.
                            PlayAuthTokensBean.VideosBean videoBean = bean.videos.get(0);
                            if (TextUtils.isEmpty(videoBean.PlayAuth)) {
                                onException(new Exception());

                                return;
                            }

                            // The player may have been destroyed and nulled while the request ran,
                            // and in that case the token is dropped.
                            if (player != null) {
                                VidAuth vidAuth = new VidAuth();

                                vidAuth.setPlayAuth(videoBean.PlayAuth);
                                vidAuth.setVid(videoBean.ID);

                                //切换播放视频的方法,需传入请求的信息
                                player.setVideoConfig2Play(vidAuth);
                            }
                        } else {
                            onException(new Exception());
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

    private void initListener() {
        // Skipped when initPlayer left the player null because the first section had no URL.
        if (player == null) {
            return;
        }
        player.setRePlayBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                requestPlayAuth();
            }
        });
    }

    /**
     * Reached from a section row click, which has already checked the lock flag and a non-empty
     * URL; with no player the click does nothing.
     */
    private void play(ResponseVideoCatalogBean.DataBean.SectionListBean section) {
        if (player != null) { //其它节的播放地址切换时触发
            // The old video is paused before the token for the new one is requested, so it stops
            // while the request runs.
            player.pausePlay();
            mSectionItem = section;
            currentUrl = mSectionItem.sectionVideoUrl2;
            tvCurrentPlay.setText(mSectionItem.sectionName);

            //播放地址切换,需设置标题
            player.setTitle(mSectionItem.sectionName);
            requestPlayAuth();

            // Redraws after mSectionItem changes so the green highlight moves to the new section
            // and its chapter.
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Renders mCatalogDatas with two row types; a position holding a chapter DataBean becomes a
     * chapter row and anything else is cast to a section.
     */
    class VideoCatalogAdapter extends RecyclerView.Adapter {

        /**
         * View type ids returned by getItemViewType and checked in onCreateViewHolder; any type
         * other than chapterType gets a section row.
         */
        int chapterType = 0;
        int sectionType = 1;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (chapterType == viewType) {
                return new ChapterViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_chapter, parent, false));
            } else {
                return new SectionViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_section, parent, false));
            }
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            if (mCatalogDatas.get(position) instanceof ResponseVideoCatalogBean.DataBean) {
                final ResponseVideoCatalogBean.DataBean chapter = (ResponseVideoCatalogBean.DataBean) mCatalogDatas.get(position);
                final ChapterViewHolder viewHolder = (ChapterViewHolder) holder;

                viewHolder.tvChapterName.setText(chapter.chapterName);

                // Compares chapter ids, so the chapter that owns the playing section is
                // highlighted even while closed.
                if (mSectionItem != null) {
                    if (mSectionItem.chapterId == chapter.chapterId) { //当前播放课程所属章节，使章节名为绿色
                        viewHolder.tvChapterName.setTextColor(Color.parseColor("#0CB65B"));
                    } else {
                        viewHolder.tvChapterName.setTextColor(Color.parseColor("#333333"));
                    }
                }

                if (chapter.sectionList != null) {
                    viewHolder.tvSectionNum.setText(chapter.sectionList.size() + "节课程");
                } else {
                    viewHolder.tvSectionNum.setText("0节课程");
                }

                // Only the very first row shows the top gap.
                viewHolder.viewGap.setVisibility(position == 0 ? View.VISIBLE : View.GONE);

                if (chapter.isExpand) {
                    viewHolder.viewDecorate.setVisibility(View.VISIBLE);
                    viewHolder.ivFlag.setImageResource(R.drawable.icon_chapter_close);
                } else {
                    viewHolder.viewDecorate.setVisibility(View.GONE);
                    viewHolder.ivFlag.setImageResource(R.drawable.icon_chapter_expand);
                }

                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Chapters with no sections neither open nor close; they only show a
                        // toast.
                        if (chapter.sectionList != null && chapter.sectionList.size() > 0) {
                            if (chapter.isExpand) {
                                // Closing removes this chapter's sections from the flat list; the
                                // flip below then sets isExpand to false.
                                mCatalogDatas.removeAll(chapter.sectionList);

                                currentExpandChapter = null;
                            } else {
                                // Opening inserts the sections right after the chapter's current
                                // position, then removes the old open chapter's sections. Example:
                                // with A open in [A, a1, a2, B], clicking B at 3 gives [A, a1, a2,
                                // B, b1], then [A, B, b1] once a1 and a2 are removed;
                                // currentExpandChapter becomes B.
                                int startPosition = holder.getAdapterPosition();

                                mCatalogDatas.addAll(startPosition + 1, chapter.sectionList);

                                //已有展开的，先关闭
                                if (currentExpandChapter != null) {
                                    currentExpandChapter.isExpand = false;
                                    for (int i = 0; i < currentExpandChapter.sectionList.size(); i++) {
                                        mCatalogDatas.remove(currentExpandChapter.sectionList.get(i));
                                    }
                                }

                                currentExpandChapter = chapter;
                            }

                            // Runs for both branches, so a closed chapter becomes open and an open
                            // one closed; notifyDataSetChanged then rebinds all rows, since items
                            // were both added and removed.
                            chapter.isExpand = !chapter.isExpand;
                            notifyDataSetChanged();
                        } else {
                            ToastUtils.show("本章视频尚未更新");
                        }
                    }
                });
            } else {
                final ResponseVideoCatalogBean.DataBean.SectionListBean section =
                        (ResponseVideoCatalogBean.DataBean.SectionListBean) mCatalogDatas.get(position);
                SectionViewHolder viewHolder = (SectionViewHolder) holder;
                viewHolder.tvSectionName.setText(section.sectionName);

                if (mSectionItem != null) {
                    if (mSectionItem.sectionId == section.sectionId) { //当前播放课程，使课名为绿色
                        viewHolder.tvSectionName.setTextColor(Color.parseColor("#0CB65B"));
                    } else {
                        viewHolder.tvSectionName.setTextColor(Color.parseColor("#333333"));
                    }
                }

                // Unlocked sections show the text flag when they have no video and the play icon
                // when they do; any non-zero isLock shows the lock icon.
                if (section.isLock == 0) {//未锁
                    if (TextUtils.isEmpty(section.sectionVideoUrl2)) {
                        viewHolder.tvRightFlag.setVisibility(View.VISIBLE);
                        viewHolder.ivRightFlag.setVisibility(View.GONE);
                    } else {
                        viewHolder.tvRightFlag.setVisibility(View.GONE);
                        viewHolder.ivRightFlag.setVisibility(View.VISIBLE);
                        viewHolder.ivRightFlag.setImageResource(R.drawable.icon_chaptersection_play_flag);
                    }
                } else {
                    viewHolder.tvRightFlag.setVisibility(View.GONE);
                    viewHolder.ivRightFlag.setVisibility(View.VISIBLE);
                    viewHolder.ivRightFlag.setImageResource(R.drawable.icon_chaptersection_lock);
                }

                // Sets the length of the section's decoration line: 28dp when this is the last row
                // or the next row is a chapter, so the line ends at the chapter's last section,
                // and full height when another section follows. Example: in [A, a1, a2, B], a1
                // gets MATCH_PARENT and a2 gets 28dp.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewHolder.viewDecorate.getLayoutParams();

                if (position == mCatalogDatas.size() - 1) {
                    layoutParams.height = DensityUtil.dip2px(mContext, 28);
                    viewHolder.viewDecorate.setLayoutParams(layoutParams);
                } else {
                    if (mCatalogDatas.get(position + 1) instanceof ResponseVideoCatalogBean.DataBean) {
                        layoutParams.height = DensityUtil.dip2px(mContext, 28);
                        viewHolder.viewDecorate.setLayoutParams(layoutParams);
                    } else {
                        layoutParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
                        viewHolder.viewDecorate.setLayoutParams(layoutParams);
                    }
                }

                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only isLock equal to 1 blocks playback here; sections without a URL get
                        // a toast instead of a play call.
                        if (section.isLock == 1) {//已锁
                            ToastUtils.show("购买全部视频，才能观看");

                            return;
                        }

                        String currentLoadVideoUrl = section.sectionVideoUrl2;

                        if (!TextUtils.isEmpty(currentLoadVideoUrl)) {
                            play(section);
                        } else {
                            ToastUtils.show("该章节尚未更新");
                        }
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            // Reads the live list, so the count follows the chapter open and close edits.
            return mCatalogDatas.size();
        }

        @Override
        public int getItemViewType(int position) {
            if (mCatalogDatas.get(position) instanceof ResponseVideoCatalogBean.DataBean) {
                return chapterType;
            } else {
                return sectionType;
            }
        }

        /**
         * Fields are filled by ButterKnife.bind in the constructor, and each id must exist in
         * item_chapter.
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

        /**
         * Bound the same way as ChapterViewHolder, from item_section.
         */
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

    @Override
    protected void onResume() {
        super.onResume();

        if (player != null) {
            player.onResume();
        }

        // MediaUtils.muteAudioFocus gets false here and true in onPause and onDestroy.
        MediaUtils.muteAudioFocus(mContext, false);

        // The lock may not be held if it was released in onPause or onBackPressed, so it is taken
        // again only when missing.
        if (wakeLock != null && !wakeLock.isHeld()) {
            wakeLock.acquire();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        if (player != null) {
            player.onPause();
        }

        MediaUtils.muteAudioFocus(mContext, true);

        // Off screen the lock goes, unless onBackPressed released it already.
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        if (player != null) {
            // Only the player reacts to configuration changes here.
            player.onConfigurationChanged(newConfig);
        }
    }

    @Override
    public void onBackPressed() {
        // If the player handles back itself, the activity stays open and keeps the wake lock.
        if (player != null && player.onBackPressed()) {
            return;
        }

        super.onBackPressed();

        if (wakeLock != null) {
            wakeLock.release();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (player != null) {
            player.onDestroy();
            // Nulling the player makes pending token callbacks and later lifecycle calls skip it.
            player = null;
        }

        MediaUtils.muteAudioFocus(mContext, true);
    }

    /**
     * Starts this screen with dataEntity under the key initView reads; the bean must carry section
     * and mDatas.
     */
    public static void toThis(Context context, PlayBean dataEntity) {
        Intent intent = new Intent(context, PlayAuditionVideoActivity.class);
        intent.putExtra("INTENT_EXTRA_ENTITY", dataEntity);
        context.startActivity(intent);
    }
}
