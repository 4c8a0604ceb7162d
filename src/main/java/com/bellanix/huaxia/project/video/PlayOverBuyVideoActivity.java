/*
 * Plays the sections of a bought course one at a time and shows the course's chapter list below
 * the player. The launching screen passes the catalog and the starting section. initView finds the
 * open chapter, builds the list, creates the player and asks the server for a play token for the
 * current section. While video runs, a one-second timer counts seconds into times, and every stop,
 * section change or finish submits that count. Each section's playback position is kept in a local
 * table: it is written on pause or switch, read back on resume and play, and deleted when the
 * section finishes.
 */
package com.bellanix.huaxia.project.video;

import bravizo.listener.OnPlayCompleteListener;
import bravizo.listener.OnPlayPauseListener;
import bravizo.listener.OnPlayStartListener;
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

import cn.zhengren.dao.PlayTimeVedioDao;
import cn.zhengren.entity.PlayTimeVedio;

import com.aliyun.player.source.VidAuth;
import com.hjq.toast.ToastUtils;
import com.bellanix.huaxia.HXApplication;
import com.bellanix.huaxia.R;
import com.bellanix.huaxia.http.GsonWrapper;
import com.bellanix.huaxia.http.KalleHttpRequest;
import com.bellanix.huaxia.http.OnResponseListener;
import com.bellanix.huaxia.project.model.normal.PlayBean;
import com.bellanix.huaxia.project.model.request.RequestSubmitPlayTimeBean;
import com.bellanix.huaxia.project.model.response.PlayAuthTokensBean;
import com.bellanix.huaxia.project.model.response.ResponseAllVideoBean;
import com.bellanix.huaxia.project.model.response.ResponseVideoCatalogBean;
import com.bellanix.huaxia.util.DensityUtil;
import com.bellanix.huaxia.util.L;
import com.bellanix.huaxia.util.MediaUtils;
import com.bellanix.huaxia.util.SPUtils;
import com.yanzhenjie.kalle.Kalle;
import com.yanzhenjie.kalle.simple.Callback;
import com.yanzhenjie.kalle.simple.SimpleResponse;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class PlayOverBuyVideoActivity extends AppCompatActivity {

    Context mContext;
    /**
     * This tag goes on every play-token request, so a newer request can cancel the one still
     * pending.
     */
    public static final String cancelTag = PlayOverBuyVideoActivity.class.getSimpleName();
    /**
     * Holds the current section's sectionVideoUrl2. It is URL-encoded and appended to the token
     * request URL.
     */
    String currentUrl;
    TextView tvCurrentPlay;
    RecyclerView rvContent;
    VideoCatalogAdapter mAdapter;
    View rootView;
    private PowerManager.WakeLock wakeLock;
    private PlayerView player;
    /**
     * The chapter whose sections are currently spliced into mCatalogDatas, or null when every
     * chapter is collapsed.
     */
    ResponseVideoCatalogBean.DataBean currentExpandChapter;

    /**
     * The flat list the adapter shows. It holds chapter entries, each followed by its own sections
     * only while that chapter is expanded.
     */
    ArrayList mCatalogDatas;
    /**
     * The section now playing. The adapter highlights it and its chapter, and the timer, position
     * and upload code all key on its sectionId.
     */
    ResponseVideoCatalogBean.DataBean.SectionListBean mSectionItem;
    Disposable mDisposable;//计时监听器，用来控制取消轮询用
    /**
     * Seconds counted by the observer since the last reset. pauseCutDown submits this value and
     * then clears it.
     */
    long times;//统计播放时间
    PlayBean playBean;
    ResponseAllVideoBean.DataBean mClassBean;

    /**
     * One observer is reused for every interval. Each new subscription replaces mDisposable
     * through onSubscribe, so startCutDown must dispose the old subscription first to keep a
     * single counter running.
     */
    Observer<Long> observer = new Observer<Long>() {

        @Override
        public void onSubscribe(Disposable disposable) {
            //拿到  Disposable 对象的引用
            mDisposable = disposable;
        }

        @Override
        public void onNext(Long aLong) {
            // observeOn delivers one tick per second on the main thread.
            times++;
        }

        @Override
        public void onError(Throwable e) {

        }

        @Override
        public void onComplete() {

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Kept in rootView because PlayerView is built over this same tree and later lookups
        // search it.
        rootView = LayoutInflater.from(this).inflate(R.layout.activity_play_audition_video, null);
        setContentView(rootView);

        mContext = this;
        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        wakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "liveTAG");
        // The lock is not reference counted, so the repeated acquire calls in onResume are all
        // undone by a single release.
        wakeLock.setReferenceCounted(false);
        wakeLock.acquire();

        initView();
    }

    protected void initView() {

        // Both extras come from toThis. playBean must be present, because its section and list are
        // read immediately.
        mClassBean = (ResponseAllVideoBean.DataBean) getIntent().getSerializableExtra("INTENT_EXTRA_CLASS");
        playBean = (PlayBean) getIntent().getSerializableExtra("INTENT_EXTRA_ENTITY");
        mSectionItem = playBean.section;
        mCatalogDatas = playBean.mDatas;
        // Records the chapter that is already open, so the first expand click can collapse it. If
        // several chapters are marked as expanded, the last one wins.
        for (int i = 0; i < mCatalogDatas.size(); i++) {
            Object item = mCatalogDatas.get(i);
            if (item instanceof ResponseVideoCatalogBean.DataBean) {
                ResponseVideoCatalogBean.DataBean dataBean = (ResponseVideoCatalogBean.DataBean) item;
                if (dataBean.isExpand) {
                    currentExpandChapter = dataBean;
                }
            }
        }
        initContentView();
        initPlayer();
        initListener();
    }


    private void initContentView() {

        tvCurrentPlay = rootView.findViewById(R.id.tv_currentplay);
        tvCurrentPlay.setText(mSectionItem.sectionName);

        rvContent = rootView.findViewById(R.id.rv_content);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        rvContent.setLayoutManager(linearLayoutManager);
        mAdapter = new VideoCatalogAdapter();
        rvContent.setAdapter(mAdapter);
    }

    private void initPlayer() {
        // With no value for the current section, no player is made. player then stays null, and
        // every later player call checks for that.
        currentUrl = mSectionItem.sectionVideoUrl2;
        if (TextUtils.isEmpty(currentUrl)) {
            ToastUtils.show("未知错误");
            return;
        }
        player = new PlayerView(this, rootView)
                .setIsShowPlayNextBar(true)
                .setTitle(mSectionItem.sectionName);

        // Replay needs a fresh token just as the first load does, because playback only starts
        // once the response calls setDataSource.
        player.setRePlayBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestPlayAuth();
            }
        });
        requestPlayAuth();
    }


    private void requestPlayAuth() {
        // Both values are URL-encoded so reserved characters cannot split the query; for example
        // "a b&c" becomes "a+b%26c". The request carries cancelTag as its tag; an earlier one
        // still pending is cancelled, so its late reply can't play another section.
        Kalle.cancel(cancelTag);
        String url = KalleHttpRequest.PlayAuthUrl + encodeQueryValue(currentUrl) + "&dealerId=" + encodeQueryValue(KalleHttpRequest.dealerId);

        Kalle.get(url).tag(cancelTag).perform(new Callback<String, Object>() {
            @Override
            public void onResponse(SimpleResponse<String, Object> simpleResponse) {
                if (simpleResponse == null || !simpleResponse.isSucceed()) {
                    onException(new Exception());
                    return;
                }
                String response = simpleResponse.succeed();
                if (TextUtils.isEmpty(response)) {
                    onException(new Exception());
                    return;
                }
                PlayAuthTokensBean bean = GsonWrapper.instanceOf().parseJson(response, PlayAuthTokensBean.class);

                // Only a status of "200" with at least one video counts as success. The first
                // video's token and id are then used.
                if (bean == null || !"200".equals(bean.statusCode) || bean.videos.size() <= 0) {
                    onException(new Exception());
                    return;
                }
                PlayAuthTokensBean.VideosBean videosBean = bean.videos.get(0);

                if (TextUtils.isEmpty(videosBean.PlayAuth)) {
                    onException(new Exception());
                    return;
                }
                // After onDestroy player is null, and a reply arriving that late must not touch
                // it.
                if (player != null) {
                    try {
                        VidAuth vidAuth = new VidAuth();
                        vidAuth.setPlayAuth(videosBean.PlayAuth);
                        vidAuth.setVid(videosBean.ID);
                        player.setDataSource(vidAuth);
                    } catch (Exception e) {
                    }
                }
            }

            @Override
            public void onException(Exception e) {
                L.Li(e.getMessage());
                if (player != null) {
                    player.showErrorNotify();
                }
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onEnd() {
            }

            @Override
            public void onStart() {
            }
        });
    }

    /**
     * String.valueOf turns null into the text "null" before encoding. UTF-8 support is required of
     * every Java platform, so the catch is not reached in practice.
     */
    private static String encodeQueryValue(Object value) {
        try {
            return URLEncoder.encode(String.valueOf(value), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private void initListener() {
        // 视频地址为空时播放器未创建
        if (player == null) {
            return;
        }

        // Finishing a section reports its seconds and stops the count, deletes its saved position,
        // so the next visit starts from zero, and then may advance. Auto-play counts as on when the
        // preference was never set.
        player.setOnPlayCompleteListener(new OnPlayCompleteListener() {
            @Override
            public void onComplete() {
                // Stops the counter first so the finished section's seconds are submitted under
                // its own sectionId before playNext replaces mSectionItem.
                pauseCutDown();
                //播完以后要清除该记录
                try {
                    PlayTimeVedio playTimeVedio = getPlayTime(mSectionItem.sectionId);
                    if (playTimeVedio != null) {
                        ((HXApplication) getApplication()).getDaoSession().getPlayTimeVedioDao().delete(playTimeVedio);
                    }

                } catch (Exception e) {
                }

                boolean isAutoPlayNext = SPUtils.getInstance("SP_NAME_APP").getBoolean("SP_IS_AUTO_PLAY_NEXT", true);
                if (isAutoPlayNext) {
                    playNext();
                }
            }
        });

        // Both starting and resuming restart the counter. startCutDown submits any count still
        // pending before it begins a new one.
        player.setOnPlayStartListener(new OnPlayStartListener() {
            @Override
            public void onStart() {
                L.Li("============播放开始================");
                startCutDown();
            }
        });
        player.setOnPlayPauseListener(new OnPlayPauseListener() {
            @Override
            public void onPause(boolean pause) {
                // A value of true means the player paused, so the count is submitted and stopped;
                // false means it resumed, so counting starts again.
                if (pause) {
                    L.Li("==============setOnPlayPauseListener===================");
                    pauseCutDown();
                } else {
                    startCutDown();
                }
            }
        });
        // Replaces the listener set in initPlayer with one that does the same thing.
        player.setRePlayBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestPlayAuth();
            }
        });
        player.setOnPlayNextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playNext();
            }
        });
    }

    /**
     * Looks up the current section by sectionId in every chapter's own sectionList rather than in
     * the flat rows, so it works even when that chapter is collapsed. It only ever moves forward
     * within the same chapter.
     */
    public void playNext() {
        if (mSectionItem == null) {
            return;
        }

        ResponseVideoCatalogBean.DataBean currentChapterBean = null;
        int sectionIndex = -1;
        outer:
        for (int i = 0; i < mCatalogDatas.size(); i++) {
            Object o = mCatalogDatas.get(i);
            if (o instanceof ResponseVideoCatalogBean.DataBean) {
                ResponseVideoCatalogBean.DataBean dataBean = (ResponseVideoCatalogBean.DataBean) o;
                if (dataBean.sectionList == null) continue; // 本章尚无小节
                for (int j = 0; j < dataBean.sectionList.size(); j++) {
                    ResponseVideoCatalogBean.DataBean.SectionListBean sectionListBean = dataBean.sectionList.get(j);
                    if (mSectionItem.sectionId == sectionListBean.sectionId) {
                        currentChapterBean = dataBean;
                        sectionIndex = j;
                        break outer;
                    }
                }
            }
        }

        // If the current section belongs to no listed chapter, nothing happens.
        if (sectionIndex == -1 || currentChapterBean == null) {
            return;
        }
        // For example, in a chapter with 3 sections, sectionIndex 2 stops here with a toast, while
        // sectionIndex 1 goes on to play index 2. Playback never moves into the next chapter.
        if (sectionIndex == currentChapterBean.sectionList.size() - 1) {
            ToastUtils.show("已经是本章的最后一节");
            return;
        }
        ResponseVideoCatalogBean.DataBean.SectionListBean item = currentChapterBean.sectionList.get(sectionIndex + 1);
        if (item == null) return;
        play(item);
    }


    /**
     * 提交学习时长数据到服务器
     */
    public void pauseCutDown() {
        // Submits before disposing, so the value sent is the count gathered so far. times is reset
        // only when a timer was actually running.
        submitPlayTimeData2Net();
        if (mDisposable != null) {
            mDisposable.dispose();
            mDisposable = null;
            times = 0;
        }
    }

    public void startCutDown() {
        L.Li("================startCutDown==================");
        pauseCutDown();
        // The first tick arrives at once, so a run stopped just after 3 seconds has counted 4.
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * unique expects at most one row per sectionId and throws if the query finds more than one.
     */
    private PlayTimeVedio getPlayTime(int sectionId) {
        return ((HXApplication) getApplication()).getDaoSession().getPlayTimeVedioDao().queryBuilder()
                .where(PlayTimeVedioDao.Properties.SectionId.eq(sectionId))
                .unique();
    }

    /**
     * 提交回看时长到服务器
     */
    private void submitPlayTimeData2Net() {

        // When nothing has been counted, there is nothing to send.
        if (0 == times) return;

        //有效时长为5小时
        if (times > (60 * 60 * 5)) {
            // 60 * 60 * 5 is 18000 ticks, and a larger count is dropped rather than sent.
            // pauseCutDown still resets it afterwards.
            return;
        }

        if (mSectionItem == null) {
            return;
        }


        // The user id comes from stored preferences. The request sends it together with the
        // counted seconds and the section id.
        int userId = SPUtils.getInstance("SP_NAME_USER").getInt("SP_USERID");

        RequestSubmitPlayTimeBean requestSubmitPlayTimeBean = new RequestSubmitPlayTimeBean(userId, times, mSectionItem.sectionId);
        // The reply is only logged, and a failed upload is not retried. Its seconds have already
        // been cleared by pauseCutDown.
        KalleHttpRequest.request(requestSubmitPlayTimeBean, new OnResponseListener() {
            @Override
            public void onSucess(String s) {
                //OK 了就算了
                L.Li("上报学习时长" + s);
            }


            @Override
            public void onFailure(Exception e) {

            }
        });


    }

    /**
     * The order matters here. The outgoing section's position is saved and its seconds submitted
     * while mSectionItem still points at it. Only then is the new section set, its token fetched
     * and the list redrawn so the highlight moves.
     */
    private void play(ResponseVideoCatalogBean.DataBean.SectionListBean section) {
        if (player != null) {
            calcPlayTime();
            L.Li("======================play=======================");
            pauseCutDown();
            player.pausePlay();
            mSectionItem = section;
            currentUrl = mSectionItem.sectionVideoUrl2;
            tvCurrentPlay.setText(mSectionItem.sectionName);
            player.setTitle(mSectionItem.sectionName);
            requestPlayAuth();
            mAdapter.notifyDataSetChanged();

            // Seeks to the new section's saved position, or to 0 when none is stored. The stored
            // text is parsed with Long.valueOf and narrowed to int.
            long thisPlayTime = 0;
            if (getPlayTime(mSectionItem.sectionId) != null) {
                thisPlayTime = Long.valueOf(getPlayTime(mSectionItem.sectionId).getPlayTime());
            }
            player.seekTo((int) thisPlayTime);
        }
    }

    /**
     * Records where the current section stopped, so that play and onResume can seek back to that
     * point.
     */
    private void calcPlayTime() {
        if (mSectionItem == null) return;

        PlayTimeVedio playTimeVedio = getPlayTime(mSectionItem.sectionId);

        // An existing row keeps its other fields and only receives the new position and the
        // current time.
        if (playTimeVedio != null) {
            playTimeVedio.setJoinTime(String.valueOf(System.currentTimeMillis()));
            playTimeVedio.setPlayTime(String.valueOf(player.getCurrentPosition()));
        } else {
            // A section stopped at its very end that has no row yet gets none, so it will start
            // again from 0.
            if (player.getCurrentPosition() == player.getDuration()) {
                return;
            }

            playTimeVedio = new PlayTimeVedio(
                    mClassBean.classPic,
                    mClassBean.classId,
                    mClassBean.className,
                    mSectionItem.chapterId,
                    mSectionItem.chapterName,
                    mSectionItem.sectionId,
                    mSectionItem.sectionName,
                    mSectionItem.sectionVideoUrl2,
                    "",
                    "",
                    "",
                    String.valueOf(player.getCurrentPosition()),
                    String.valueOf(player.getDuration()),
                    String.valueOf(System.currentTimeMillis())
            );
        }
        // save inserts the row when it has no key yet and updates it otherwise.
        savePlayTime2DB(playTimeVedio);

    }

    private void savePlayTime2DB(PlayTimeVedio playTimeVedio) {
        if (playTimeVedio == null) {
            return;
        }
        try {
            ((HXApplication) getApplication()).getDaoSession().getPlayTimeVedioDao().save(playTimeVedio);
        } catch (Exception e) {
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        L.Li("============onResume=================play======================");

        if (player != null) {
            player.onResume();
        }
        // Audio focus stays unmuted while the screen is visible; onPause and onDestroy mute it
        // again.
        MediaUtils.muteAudioFocus(mContext, false);
        if (wakeLock != null) {
            wakeLock.acquire();
        }
        // On resume, playback jumps back to the section's saved position, using the same lookup as
        // play.
        if (player != null && mSectionItem != null) {
            long thisPlayTime = 0;
            if (getPlayTime(mSectionItem.sectionId) != null) {
                thisPlayTime = Long.valueOf(getPlayTime(mSectionItem.sectionId).getPlayTime());
            }
            player.seekTo((int) thisPlayTime);
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        L.Li("===================onPause===========================");
        // Counting stops and the seconds are sent before the position is saved and the player
        // paused.
        pauseCutDown();
        if (player != null) {
            calcPlayTime();
            player.onPause();
        }
        MediaUtils.muteAudioFocus(mContext, true);
        // Off screen the lock goes; onResume takes it again.
        if (wakeLock != null) {
            wakeLock.release();
        }
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (player != null) {
            player.onConfigurationChanged(newConfig);
        }
    }


    @Override
    public void onBackPressed() {
        // The player gets the first chance to handle back, for example to leave full screen. The
        // activity closes only when the player declines.
        if (player != null && player.onBackPressed()) {
            return;
        }
        super.onBackPressed();
        if (wakeLock != null) {
            try {
                wakeLock.release();
            } catch (Exception e) {
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (player != null) {
            player.onDestroy();
            // Cleared so that late token replies skip the destroyed player.
            player = null;
        }
        MediaUtils.muteAudioFocus(mContext, true);
    }


    /**
     * Launches the screen with the exact extras initView reads, passing both beans as Serializable
     * values.
     */
    public static void toThis(Context context, PlayBean playBean, ResponseAllVideoBean.DataBean classBean) {
        Intent intent = new Intent(context, PlayOverBuyVideoActivity.class);
        intent.putExtra("INTENT_EXTRA_ENTITY", playBean);
        intent.putExtra("INTENT_EXTRA_CLASS", classBean);
        context.startActivity(intent);
    }


    /**
     * Draws mCatalogDatas as two kinds of row, chosen by each entry's type. Tapping a chapter
     * expands or collapses it, and tapping a section plays it.
     */
    class VideoCatalogAdapter extends RecyclerView.Adapter {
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
                ChapterViewHolder chapterViewHolder = (ChapterViewHolder) holder;
                chapterViewHolder.tvChapterName.setText(chapter.chapterName);
                if (mSectionItem != null) {
                    // The chapter that holds the playing section is drawn in green, and the others
                    // in grey.
                    if (mSectionItem.chapterId == chapter.chapterId) {
                        chapterViewHolder.tvChapterName.setTextColor(Color.parseColor("#0CB65B"));
                    } else {
                        chapterViewHolder.tvChapterName.setTextColor(Color.parseColor("#333333"));
                    }
                }

                if (chapter.sectionList != null) {
                    // A chapter with 5 sections shows its count as 5 followed by the label; with
                    // no list it shows 0.
                    chapterViewHolder.tvSectionNum.setText(chapter.sectionList.size() + "节课程");
                } else {
                    chapterViewHolder.tvSectionNum.setText("0节课程");
                }
                //第一行头部显示间隔
                chapterViewHolder.viewGap.setVisibility(position == 0 ? View.VISIBLE : View.GONE);

                // An expanded chapter shows its decoration line and the close icon, while a
                // collapsed one hides the line and shows the expand icon.
                if (chapter.isExpand) {
                    chapterViewHolder.viewDecorate.setVisibility(View.VISIBLE);
                    chapterViewHolder.ivFlag.setImageResource(R.drawable.icon_chapter_close);
                } else {
                    chapterViewHolder.viewDecorate.setVisibility(View.GONE);
                    chapterViewHolder.ivFlag.setImageResource(R.drawable.icon_chapter_expand);
                }
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //数据为空的话，不支持点击
                        if (chapter.sectionList == null || chapter.sectionList.size() <= 0) {
                            ToastUtils.show("本章视频尚未更新");
                            return;
                        }

                        // Collapsing removes this chapter's sections from the flat list. Expanding
                        // inserts them just after the chapter row, then removes the previously
                        // open chapter's sections, so only one chapter stays open.
                        if (chapter.isExpand) {
                            mCatalogDatas.removeAll(chapter.sectionList);
                            currentExpandChapter = null;
                        } else {
                            // Inserting before removing is fine because removal matches objects,
                            // not indexes. For example, with chapter rows at 0 and 4 and chapter 0
                            // open, clicking chapter 4 inserts after index 4, then removes the
                            // three section rows at 1 to 3.
                            mCatalogDatas.addAll(holder.getAdapterPosition() + 1, chapter.sectionList);
                            // 收起已经展开的
                            if (currentExpandChapter != null) {
                                currentExpandChapter.isExpand = false;
                                for (int i = 0; i < currentExpandChapter.sectionList.size(); i++) {
                                    mCatalogDatas.remove(currentExpandChapter.sectionList.get(i));
                                }
                            }
                            currentExpandChapter = chapter;
                        }
                        // The flag is flipped last, after the list changes that depend on its old
                        // value.
                        chapter.isExpand = !chapter.isExpand;
                        mAdapter.notifyDataSetChanged();
                    }
                });
            } else {
                final ResponseVideoCatalogBean.DataBean.SectionListBean section = (ResponseVideoCatalogBean.DataBean.SectionListBean) mCatalogDatas.get(position);
                SectionViewHolder sectionViewHolder = (SectionViewHolder) holder;
                sectionViewHolder.tvSectionName.setText(section.sectionName);
                if (mSectionItem != null) {
                    if (mSectionItem.sectionId == section.sectionId) {
                        sectionViewHolder.tvSectionName.setTextColor(Color.parseColor("#0CB65B"));
                    } else {
                        sectionViewHolder.tvSectionName.setTextColor(Color.parseColor("#333333"));
                    }
                }

                //设置右侧状态，可播放，锁定，无
                if (section.isLock == 0) {
                    //无锁但是没视频显示无
                    if (TextUtils.isEmpty(section.sectionVideoUrl2)) {
                        // An unlocked section with no video shows the text flag instead of an
                        // icon.
                        sectionViewHolder.tvRightFlag.setVisibility(View.VISIBLE);
                        sectionViewHolder.ivRightFlag.setVisibility(View.GONE);
                    } else {
                        //有视频显示播放按钮
                        sectionViewHolder.tvRightFlag.setVisibility(View.GONE);
                        sectionViewHolder.ivRightFlag.setVisibility(View.VISIBLE);
                        sectionViewHolder.ivRightFlag.setImageResource(R.drawable.icon_chaptersection_play_flag);
                    }
                } else {
                    //有锁显示锁的按钮
                    sectionViewHolder.tvRightFlag.setVisibility(View.GONE);
                    sectionViewHolder.ivRightFlag.setVisibility(View.VISIBLE);
                    sectionViewHolder.ivRightFlag.setImageResource(R.drawable.icon_chaptersection_lock);
                }

                //指示线不显示多余部分，尾部最后一个    如果当前item的下一个为横幅item 尾部也不显示到底
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) sectionViewHolder.viewDecorate.getLayoutParams();
                // The line on the left stops at 28dp on the last row or just before a chapter row.
                // When another section follows, it fills the row height so the lines join up.
                if (position == mCatalogDatas.size() - 1) {
                    layoutParams.height = DensityUtil.dip2px(mContext, 28);
                    sectionViewHolder.viewDecorate.setLayoutParams(layoutParams);
                } else {
                    if (mCatalogDatas.get(position + 1) instanceof ResponseVideoCatalogBean.DataBean) {
                        layoutParams.height = DensityUtil.dip2px(mContext, 28);
                        sectionViewHolder.viewDecorate.setLayoutParams(layoutParams);
                    } else {
                        layoutParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
                        sectionViewHolder.viewDecorate.setLayoutParams(layoutParams);
                    }
                }

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A locked section only shows a toast. An unlocked section plays if it has
                        // a video value.
                        if (section.isLock == 1) {
                            ToastUtils.show("购买全部视频，才能观看");
                            return;
                        }
                        if (!TextUtils.isEmpty(section.sectionVideoUrl2)) {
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
            return mCatalogDatas.size();
        }

        @Override
        public int getItemViewType(int position) {
            // Anything that is not a chapter is treated as a section, matching the cast used in
            // onBindViewHolder.
            if (mCatalogDatas.get(position) instanceof ResponseVideoCatalogBean.DataBean) {
                return chapterType;
            } else {
                return sectionType;
            }
        }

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
                // Fills the annotated fields from views inside this row through the matching
                // binding class.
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

}
