/*
 * Controls a video player screen built around an AliyunRenderView. It finds the bars, buttons,
 * speed menu and handout panel inside a root view or the activity window, and wires their clicks,
 * the seek bar and touch gestures to the player. Player callbacks store a position and a state
 * code. A main-looper Handler runs a progress loop that reschedules itself about once a second to
 * refresh the seek bar, the time labels and the play icon. Drags on the video box seek, or change
 * music volume or window brightness, and the seek is applied when the finger lifts. Rotation is
 * requested through the activity and laid out once the host forwards onConfigurationChanged; the
 * host also forwards onPause, onResume, onBackPressed and onDestroy, and setDataSource prepares
 * and starts playback by itself.
 */
package bravizo.widget;

import bravizo.bean.SpeedBean;
import bravizo.listener.OnControlPanelVisibilityChangeListener;
import bravizo.listener.OnPlayCompleteListener;
import bravizo.listener.OnPlayPauseListener;
import bravizo.listener.OnPlayStartListener;
import bravizo.listener.OnPlayerBackListener;
import bravizo.utils.NavigationBarUtil;
import bravizo.utils.ScreenRotateUtil;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.source.VidAuth;
import com.zhengren.zraliplayer.R;

import java.util.ArrayList;

/**
 * Video player controller view
 *
 **/
public class PlayerView {

    /**
     * What codes for mHandler, each handled in its handleMessage switch; onDestroy removes the
     * seek, restart and progress ones.
     */
    private final static int MESSAGE_SHOW_PROGRESS = 1;
    private final static int MESSAGE_SEEK_NEW_POSITION = 3;
    private final static int MESSAGE_HIDE_CENTER_BOX = 4;
    private final static int MESSAGE_RESTART_PLAY = 5;
    private Context mContext;
    ScreenRotateUtil screenRotateUtil;
    private LayoutQuery query;
    private Activity mActivity;
    private SeekBar seekBar;
    private AudioManager audioManager;
    /**
     * Upper bound of the STREAM_MUSIC volume, read once in init; onVolumeSlide scales the drag
     * percent by it and clamps the result to 0..mMaxVolume.
     */
    private int mMaxVolume;
    /**
     * Screen width captured once at construction; onScroll compares a gesture's start x with half
     * of it to choose volume (right half) or brightness (left half).
     */
    private int screenWidthPixels;
    private AliyunRenderView videoView;
    private View rl_box, ll_bottombar, ll_topbar;
    private ImageView iv_back;
    private ImageView iv_bar_player;
    private ImageView iv_fullscreen;
    private ImageView mIVPlayNex;
    private RelativeLayout mBtnSpeed, mBtnHandOut, mBtnLock;
    private FrameLayout mFLHandoutContent;
    private ImageView mIVLock;
    private LinearLayout mLLSpeedPanel;
    private ImageView mIVSpeedFlag1;
    private TextView mTVSpeed1, mTVSpeed125, mTVSpeed15, mTVSpeed2;
    private ImageView mIVSpeedFlag125;
    private ImageView mIVSpeedFlag15;
    private ImageView mIVSpeedFlag2;
    private TextView tv_speed;

    /**
     * Last status code written by this class. operatorPanl returns early while it is 331, and
     * pause, prepare, replay, restart and completion each overwrite it.
     */
    private int status = 330;
    private OnControlPanelVisibilityChangeListener onControlPanelVisibilityChangeListener;
    private IPlayer.OnInfoListener onInfoListener;

    // -1 表示手势开始时需重新读取当前值
    private float brightness = -1f;
    /**
     * Stream volume at the start of the current vertical drag, -1 until onVolumeSlide reads it;
     * endGesture sets it back.
     */
    private int volume = -1;
    /**
     * newPosition is the seek target chosen by a horizontal drag, or -1 when none is pending;
     * MESSAGE_SEEK_NEW_POSITION consumes it and resets it to -1.
     */
    private long newPosition = -1, duration;
    private int rotation = 0;//旋转角度
    private int currentShowType;
    private int autoConnectTime = 5000;//链接时间5S
    private boolean isGNetWork = true;//是否是移动网络
    boolean isNews;//是否是资讯
    private boolean isErrorStop = true;//出现错误是否停止
    private boolean isPortrait = true;//当前是否是竖屏展示
    private boolean isAutoReConnect = true;//是否自动重连
    /**
     * Play/pause toggle behind the play button and its icon, flipped on each tap and also set by
     * onPrepared and onPause. It is kept apart from mPlayerState, which isPlaying() reads.
     */
    private boolean isPlaying = true;
    private boolean isDragging; // SeekBar点击状态
    /**
     * Holds what the next operatorPanl call will do, not what is on screen: true makes it show the
     * panel and false makes it hide it. operatorPanl then negates the flag, so it is false while
     * the panel is showing.
     */
    private boolean isShowControlPanl;//当前控制界面是否展示
    private boolean isShowPlayNextBar;

    private int bgState;

    /**
     * Last position passed to seekTo, in milliseconds. onPrepared seeks here before starting, so
     * the value also applies to later setDataSource calls until another seekTo changes it.
     */
    int seekToPosition = 0;

    /**
     * 当前播放器的状态
     */
    private int mPlayerState = 0;

    /**
     * Playback position in ms as last reported by the player's CurrentPosition info event;
     * syncProgress, getCurrentPosition and onProgressSlide read it instead of querying the player.
     */
    long realPlayPosition;

    /**
     * Position saved by onPause and reset to 0 on completion.
     */
    private int currentPosition;

    public void setOnPlayCompleteListener(OnPlayCompleteListener listener) {
        this.mOnPlayCompleteListener = listener;
    }

    OnPlayCompleteListener mOnPlayCompleteListener;

    public void setOnPlayStartListener(OnPlayStartListener listener) {
        this.onPlayStartListener = listener;
    }

    public void setOnPlayPauseListener(OnPlayPauseListener listener) {
        this.onPlayPauseListener = listener;
    }

    private OnPlayStartListener onPlayStartListener;
    private OnPlayPauseListener onPlayPauseListener;

    /**
     * Field initializers such as mHandler, mAutoPlayRunnable, onClickListener and mSeekListener
     * run before this constructor body, so init can hand them to views even though they are
     * declared further down.
     */
    public PlayerView(Activity activity, View rootView) {
        init(activity, rootView, false);
    }

    public PlayerView(Activity activity, View rootView, boolean isNews) {
        init(activity, rootView, isNews);
    }

    private void init(Activity activity, View rootView, boolean isNews) {
        this.isNews = isNews;
        mActivity = activity;
        mContext = activity;
        this.screenWidthPixels = mActivity.getResources().getDisplayMetrics().widthPixels;
        audioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        mMaxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        if (rootView == null) {
            // Without a root view the controls are looked up in the whole window, as
            // activity.findViewById does.
            rootView = mActivity.getWindow().getDecorView();
            query = new LayoutQuery(mActivity);
            rl_box = mActivity.findViewById(R.id.app_video_box);
            videoView = activity.findViewById(R.id.video_view);
        } else {
            query = new LayoutQuery(mActivity, rootView);
            rl_box = rootView.findViewById(R.id.app_video_box);
            videoView = rootView.findViewById(R.id.video_view);
        }
        try {
            // The system setting uses a 0..255 scale and the window override uses 0..1, so 128
            // becomes about 0.50. Copying it into the window gives later brightness drags the
            // current system level as their base, instead of the -1 no-override value.
            float screenBrightness = Settings.System.getInt(mContext.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS) * 1.0f / 255;
            WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
            lp.screenBrightness = screenBrightness;
            mActivity.getWindow().setAttributes(lp);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }

        ll_topbar = rootView.findViewById(R.id.title);
        ll_bottombar = rootView.findViewById(R.id.ll_bottom);
        iv_back = rootView.findViewById(R.id.iv_back);
        iv_bar_player = rootView.findViewById(R.id.iv_play);
        mIVPlayNex = rootView.findViewById(R.id.iv_play_next);
        iv_fullscreen = rootView.findViewById(R.id.iv_fullscreen);
        tv_speed = rootView.findViewById(R.id.app_video_speed);
        seekBar = rootView.findViewById(R.id.seekbar);
        mBtnSpeed = rootView.findViewById(R.id.rl_speed);
        mBtnHandOut = rootView.findViewById(R.id.rl_handout);
        mFLHandoutContent = rootView.findViewById(R.id.fl_handout);
        mBtnLock = rootView.findViewById(R.id.rl_lock);
        mIVLock = rootView.findViewById(R.id.iv_lock);
        mLLSpeedPanel = rootView.findViewById(R.id.ll_speed_panel);

        mTVSpeed1 = rootView.findViewById(R.id.tv_speed_1);
        mTVSpeed125 = rootView.findViewById(R.id.tv_speed_1_25);
        mTVSpeed15 = rootView.findViewById(R.id.tv_speed_1_5);
        mTVSpeed2 = rootView.findViewById(R.id.tv_speed_2);
        mIVSpeedFlag1 = rootView.findViewById(R.id.iv_speed_flag_1);
        mIVSpeedFlag125 = rootView.findViewById(R.id.iv_speed_flag_1_25);
        mIVSpeedFlag15 = rootView.findViewById(R.id.iv_speed_flag_1_5);
        mIVSpeedFlag2 = rootView.findViewById(R.id.iv_speed_flag_2);
        // List order defines the indices that setSpeedUi takes: 0 is 1.0x, 1 is 1.25x, 2 is 1.5x
        // and 3 is 2.0x, matching the click handler's calls.
        mSpeedBeans = new ArrayList<>();
        mSpeedBeans.add(new SpeedBean(1.0f, mTVSpeed1, mIVSpeedFlag1));
        mSpeedBeans.add(new SpeedBean(1.25f, mTVSpeed125, mIVSpeedFlag125));
        mSpeedBeans.add(new SpeedBean(1.5f, mTVSpeed15, mIVSpeedFlag15));
        mSpeedBeans.add(new SpeedBean(2.0f, mTVSpeed2, mIVSpeedFlag2));

        rootView.findViewById(R.id.app_video_replay_icon).setOnClickListener(onClickListener);

        rootView.findViewById(R.id.ll_speed_1).setOnClickListener(onClickListener);
        rootView.findViewById(R.id.ll_speed_1_25).setOnClickListener(onClickListener);
        rootView.findViewById(R.id.ll_speed_1_5).setOnClickListener(onClickListener);
        rootView.findViewById(R.id.ll_speed_2).setOnClickListener(onClickListener);

        //屏幕方向传感器
        if (!isNews) {
            // News mode gets no rotation helper, so each use of screenRotateUtil below is
            // null-guarded.
            screenRotateUtil = ScreenRotateUtil.getInstance(mActivity);
        }

        // Progress is kept in thousandths of the duration; syncProgress and mSeekListener both
        // scale by 1000.
        seekBar.setMax(1000);
        seekBar.setOnSeekBarChangeListener(mSeekListener);
        mBtnSpeed.setOnClickListener(onClickListener);
        mBtnHandOut.setOnClickListener(onClickListener);
        mBtnLock.setOnClickListener(onClickListener);
        iv_bar_player.setOnClickListener(onClickListener);
        iv_fullscreen.setOnClickListener(onClickListener);
        iv_back.setOnClickListener(onClickListener);
        mFLHandoutContent.setOnClickListener(onClickListener);
        query.id(R.id.app_video_netTie_icon).clicked(onClickListener);
        initVideoViewListener();
        final GestureDetector gestureDetector = new GestureDetector(mContext, new
                PlayerGestureListener());
        // Being clickable makes the box's own onTouchEvent claim ACTION_DOWN when the listener
        // returns false, so MOVE and UP keep arriving and drags reach the gesture detector.
        rl_box.setClickable(true);
        View.OnTouchListener mPlayerTouchListener = (v, event) -> {
            // While the handout is open, the box ignores gestures.
            if (isShowHandout) {
                return false;
            }
            if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_DOWN) {
                // A new touch cancels the pending auto-hide, and endGesture arms it again.
                if (mAutoPlayRunnable != null) {
                    mAutoPlayRunnable.stop();
                }
            }
            // When the detector reports the event as handled, such as the UP of a tap that
            // onSingleTapUp accepts, the gesture-end handling below is skipped; the UP after a
            // drag falls through to it.
            if (gestureDetector.onTouchEvent(event))
                return true;

            // 处理手势结束
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_UP:
                    endGesture();
                    break;
            }

            return false;
        };
        rl_box.setOnTouchListener(mPlayerTouchListener);
        if (isOnlyFullScreen) {
            mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

        isPortrait = getScreenOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;

        // The layout height at construction is kept so doOnConfigurationChanged can restore it on
        // the way back to portrait.
        initHeight = rl_box.getLayoutParams().height;
        // Controls start hidden and the loading overlay is shown until onPrepared hides it.
        hideAll();
        query.id(R.id.app_video_loading).visible();
    }

    private void initVideoViewListener() {
        videoView.setSurfaceType(AliyunRenderView.SurfaceType.SURFACE_VIEW);
        videoView.setOnStateChangedListener(new IPlayer.OnStateChangedListener() {
            @Override
            public void onStateChanged(int statusCode) {
                // Raw state code kept for isPlaying(), stored before statusChange maps it onto the
                // UI.
                mPlayerState = statusCode;
                statusChange(statusCode);
            }
        });
        videoView.setOnInfoListener(new IPlayer.OnInfoListener() {
            @Override
            public void onInfo(InfoBean infoBean) {
                // Only CurrentPosition events move the progress bar; every event is then forwarded
                // to the host listener.
                if (InfoCode.CurrentPosition == infoBean.getCode()) {
                    realPlayPosition = infoBean.getExtraValue();
                    syncProgress();
                }
                if (onInfoListener != null) {
                    onInfoListener.onInfo(infoBean);
                }
            }
        });
        videoView.setOnSeekCompleteListener(new IPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete() {
                // Clears the loading overlay once a seek finishes.
                query.id(R.id.app_video_loading).gone();
            }
        });
    }

    /**
     * 视频播放状态变化
     *
     * @param newStatus  变化后的状态
     */
    private void statusChange(int newStatus) {
        // On completion the host listener runs first. A stored preference, true when absent, then
        // chooses between keeping the loading overlay for a follow-up play and showing the end
        // message with the controls hidden.
        if (newStatus == AliyunRenderView.STATE_COMPLETED) {
            if (null != mOnPlayCompleteListener) {
                mOnPlayCompleteListener.onComplete();
            }
            status = AliyunRenderView.STATE_COMPLETED;
            currentPosition = 0;
            boolean isPlayLoop = mContext.getApplicationContext().getSharedPreferences("zhengrenlive", Context.MODE_PRIVATE).getBoolean("SP_IS_AUTO_PLAY_NEXT", true);
            if (isPlayLoop) {
                query.id(R.id.app_video_loading).visible();
            } else {
                hideAll();
                showStatus("播放结束");
            }
        } else if (newStatus == IPlayer.started) {
            hideStatusUI();
            mHandler.sendEmptyMessage(MESSAGE_SHOW_PROGRESS);
        } else if (newStatus == 333) {
            hideStatusUI();
            mHandler.sendEmptyMessage(MESSAGE_SHOW_PROGRESS);
        } else if (newStatus == 702) {
            hideStatusUI();
            // Setting the flag to false makes operatorPanl take its hide branch, so code 702 hides
            // the control panel and leaves the flag true for the next tap.
            isShowControlPanl = false;
            operatorPanl();
            mHandler.sendEmptyMessage(MESSAGE_SHOW_PROGRESS);
        } else if (newStatus == 334) {
            hideStatusUI();
            status = 334;
            mHandler.sendEmptyMessage(MESSAGE_SHOW_PROGRESS);
        } else if (newStatus == 335) {
            hideStatusUI();
            status = 335;
            mHandler.sendEmptyMessage(MESSAGE_SHOW_PROGRESS);
        }
    }

    /**
     * 当前页面失去焦点
     */
    public PlayerView onPause() {
        if (screenRotateUtil != null)
            screenRotateUtil.stop();
        // Saved before pausing, from the last position the player reported.
        currentPosition = getCurrentPosition();
        videoView.pause();
        // The next tap on the play button starts playback again.
        isPlaying = false;
        return this;
    }

    /**
     * 获取当前播放状态
     *
     * @return true 正在播放, false 视频未播放
     */
    public boolean isPlaying() {
        // Reads the player's last reported state, not the isPlaying field that the play button
        // toggles.
        return mPlayerState == IPlayer.started;
    }

    /**
     * 当前页面重新展示
     */
    public PlayerView onResume() {
        // The rotation sensor stays off while the full-screen button is hidden.
        if (!mIshideFullScreenBtn) {
            if (screenRotateUtil != null)
                screenRotateUtil.start(mActivity);
        }
        // A non-zero bgState pauses playback on resume.
        if (bgState != 0) {
            pausePlay();
        }
        return this;
    }

    /**
     * 释放
     */
    public PlayerView onDestroy() {
        // Pending seek and restart messages, the progress loop and the panel auto-hide are dropped
        // so they do not run against the released view. Other methods check mActivity or
        // videoView for null after this.
        mHandler.removeMessages(MESSAGE_RESTART_PLAY);
        mHandler.removeMessages(MESSAGE_SEEK_NEW_POSITION);
        mHandler.removeMessages(MESSAGE_SHOW_PROGRESS);
        mAutoPlayRunnable.stop();
        mActivity = null;
        if (videoView != null) {
            videoView.release();
            videoView = null;
        }
        return this;
    }

    /**
     * 屏幕切换的时候调用
     */
    public PlayerView onConfigurationChanged(Configuration newConfig) {
        isPortrait = newConfig.orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        NavigationBarUtil.full(!isPortrait, mActivity);
        // Portrait clears the lock, restarts the sensor and closes the handout, so the handout
        // content shown further down can only stay open in landscape.
        if (isPortrait) {
            mIVLock.setImageResource(R.drawable.icon_play_lock_open);
            isLock = false;
            if (screenRotateUtil != null)
                screenRotateUtil.start(mActivity);
            mBtnLock.setVisibility(View.GONE);
            isShowHandout = false;
            mFLHandoutContent.setVisibility(View.GONE);
            mIVPlayNex.setVisibility(View.GONE);
            query.id(R.id.tv_fullscreen_currenttime).gone();
            query.id(R.id.tv_fullscreen_totaltime).gone();
            query.id(R.id.ll_small_time).visible();
        } else {
            mBtnLock.setVisibility(View.VISIBLE);
            // The next-video button appears only in landscape, and only after
            // setIsShowPlayNextBar(true).
            if (isShowPlayNextBar) {
                mIVPlayNex.setVisibility(View.VISIBLE);
            }
            query.id(R.id.tv_fullscreen_currenttime).visible();
            query.id(R.id.tv_fullscreen_totaltime).visible();
            query.id(R.id.ll_small_time).gone();
        }

        // The handout button pressed in portrait sets isShowHandout before rotating, so this opens
        // the content once the landscape configuration arrives.
        if (isShowHandout) {
            mFLHandoutContent.setVisibility(View.VISIBLE);
        }

        // The top bar is hidden in portrait and shown in landscape; the box resize and the window
        // flags follow in a posted runnable.
        hideHideTopBar(isPortrait);
        doOnConfigurationChanged(isPortrait);
        return this;
    }

    /**
     * 控制判断onBackPressed()
     *
     * @return 是否已处理返回
     */
    public boolean onBackPressed() {
        //当前的屏幕方向
        if (!isOnlyFullScreen && getScreenOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            // In landscape on a player that may rotate, back first returns to portrait and
            // consumes the press; otherwise the host handles it.
            mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            return true;
        }
        return false;
    }

    /**
     * 错误视频信息提醒
     */
    public void showErrorNotify() {
        if (mActivity != null) {
            // Views are touched only inside runOnUiThread, so this may be called from a worker
            // thread.
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    query.id(R.id.app_video_loading).gone();
                    showStatus("视频凭证获取失败，请稍后再试并联系客服。");
                }
            });
        }
    }

    public PlayerView setIsShowPlayNextBar(boolean isShowPlayNextBar) {
        this.isShowPlayNextBar = isShowPlayNextBar;
        return this;
    }

    public void setOnPlayNextClickListener(View.OnClickListener onPlayNextClickListener) {
        // A null view or listener is ignored, which leaves any earlier listener in place.
        if (mIVPlayNex != null && onPlayNextClickListener != null) {
            mIVPlayNex.setOnClickListener(onPlayNextClickListener);
        }
    }

    public PlayerView setOnInfoListener(IPlayer.OnInfoListener infoListener) {
        onInfoListener = infoListener;
        return this;
    }

    public PlayerView setPlayerBackListener(OnPlayerBackListener onPlayerBackListener) {
        this.mPlayerBack = onPlayerBackListener;

        return this;
    }

    public void setRePlayBtnClickListener(View.OnClickListener clickListener) {
        this.mRePlayBtnClickListener = clickListener;
    }

    public PlayerView setOnControlPanelVisibilityChangListenter(OnControlPanelVisibilityChangeListener onControlPanelVisibilityChange) {
        this.onControlPanelVisibilityChangeListener = onControlPanelVisibilityChange;
        return this;
    }

    public void setDataSource(VidAuth vidAuth) {
        if (null != videoView) {
            videoView.setDataSource(vidAuth);
            videoView.prepare();
            videoView.getAliPlayer().setOnPreparedListener(new IPlayer.OnPreparedListener() {
                @Override
                public void onPrepared() {
                    // Playback starts as soon as preparation finishes, from a seek made before it.
                    // The caller does not need to call startPlay.
                    if (seekToPosition > 0) {
                        videoView.seekTo(seekToPosition, IPlayer.SeekMode.Accurate);
                    }
                    videoView.start();
                    // status becomes 334, the same value statusChange writes for code 334. The
                    // play toggle is set to playing, and overlays and controls are cleared.
                    status = 334;
                    if (onPlayStartListener != null) {
                        onPlayStartListener.onStart();
                    }
                    isPlaying = true;
                    query.id(R.id.app_video_loading).gone();
                    query.id(R.id.app_video_replay).gone();
                    hideAllUI();
                }
            });
        }
    }

    private OnPlayerBackListener mPlayerBack;


    public PlayerView setIsNews(boolean isNews) {
        this.isNews = isNews;
        return this;
    }

    public PlayerView setTitle(String title) {
        query.id(R.id.tv_title).text(title);
        return this;
    }

    public PlayerView startPlay() {
        // Starts the player without touching status, isPlaying or the icon; the progress loop sets
        // the icon from isPlaying on its next tick.
        videoView.start();
        return this;
    }

    public PlayerView pausePlay() {
        // Also used by the play button and onResume. It writes status but leaves isPlaying for the
        // caller to flip.
        status = 335;
        getCurrentPosition();
        videoView.pause();
        return this;
    }

    public PlayerView stopPlay() {
        // Only sets the error-stop flag and drops a pending restart message; the player itself is
        // not called.
        isErrorStop = true;
        if (mHandler != null) {
            mHandler.removeMessages(MESSAGE_RESTART_PLAY);
        }
        return this;
    }

    public PlayerView seekTo(int position) {
        // Remembered so the next onPrepared resumes here. For example, seekTo(30000) before
        // setDataSource makes playback start at 30 s.
        this.seekToPosition = position;
        videoView.seekTo(position, IPlayer.SeekMode.Accurate);
        return this;
    }

    public PlayerView setSpeed(float speeo) {
        if (null != videoView) {
            videoView.setSpeed(speeo);
        }
        return this;
    }

    public int getCurrentPosition() {
        // Truncates the last reported position to int milliseconds, without querying the player.
        return (int) realPlayPosition;
    }

    public long getDuration() {
        // Queries the player and caches the result in duration.
        duration = videoView.getDuration();
        return duration;
    }

    public PlayerView setNetWorkTypeTie(boolean is) {
        this.isGNetWork = is;
        return this;
    }

    private boolean isOnlyFullScreen;

    /**
     * 判断是否只全屏播放
     */
    public PlayerView setOnlyFullScreen(boolean is) {
        isOnlyFullScreen = is;
        // Window flags are set first, then the orientation: locked to landscape when true,
        // sensor-driven when false.
        tryFullScreen(is);
        if (isOnlyFullScreen) {
            mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        }
        return this;
    }

    public PlayerView hideAllUI() {
        if (query != null)
            hideAll();
        return this;
    }

    public View getTopBarView() {
        return ll_topbar;
    }

    public View getBottonBarView() {
        return ll_bottombar;
    }

    public ImageView getBackView() {
        return iv_back;
    }

    public ImageView getFullScreenView() {
        return iv_fullscreen;
    }

    public ImageView getBarPlayerView() {
        return iv_bar_player;
    }

    public PlayerView hideBack(boolean is) {
        iv_back.setVisibility(is ? View.GONE : View.VISIBLE);
        return this;
    }

    public PlayerView hideHideTopBar(boolean is) {
        if (ll_topbar != null) {
            // true hides the bar and false shows it; a missing top bar is skipped.
            ll_topbar.setVisibility(is ? View.GONE : View.VISIBLE);
        }
        return this;
    }

    public PlayerView hideBottonBar(boolean is) {
        ll_bottombar.setVisibility(is ? View.GONE : View.VISIBLE);
        return this;
    }

    public PlayerView hideControlPanl(boolean is) {
        hideBottonBar(is);
        hideHideTopBar(is);
        return this;
    }

    public PlayerView setAutoReConnect(boolean is, int connectTime) {
        isAutoReConnect = is;
        autoConnectTime = connectTime;
        return this;
    }

    public PlayerView operatorPanl() {
        // While status is 331 the top bar stays visible and the toggle flag is left unchanged, so
        // taps cannot hide it.
        if (status == 331) {
            ll_topbar.setVisibility(View.VISIBLE);
            return this;
        }
        if (isShowControlPanl) {
            // A locked screen keeps both bars hidden but still shows the side buttons.
            if (isLock) {
                ll_topbar.setVisibility(View.GONE);
                ll_bottombar.setVisibility(View.GONE);
            } else {
                ll_topbar.setVisibility(View.VISIBLE);
                ll_bottombar.setVisibility(View.VISIBLE);
            }
            if (!isHideHandout) {
                mBtnHandOut.setVisibility(View.VISIBLE);
            }
            mBtnSpeed.setVisibility(View.VISIBLE);
            if (isPortrait) {
                mBtnLock.setVisibility(View.GONE);
            } else {
                mBtnLock.setVisibility(mIshideFullScreenBtn ? View.GONE : View.VISIBLE);
            }

            query.id(R.id.app_video_process_panl).visible();
            // Net effect of the two checks: the full-screen button is hidden when isOnlyFullScreen
            // or mIshideFullScreenBtn is set, and shown only when both are false.
            if (isOnlyFullScreen) {
                iv_fullscreen.setVisibility(View.GONE);
            } else {
                iv_fullscreen.setVisibility(View.VISIBLE);
            }
            if (mIshideFullScreenBtn) {
                iv_fullscreen.setVisibility(View.GONE);
            } else if (!isOnlyFullScreen) {
                iv_fullscreen.setVisibility(View.VISIBLE);
            }
            if (null != onControlPanelVisibilityChangeListener) {
                onControlPanelVisibilityChangeListener.change(true);
            }
            // Showing the panel refreshes the icon, restarts the progress loop and arms the
            // auto-hide timer.
            updatePausePlay();
            mHandler.sendEmptyMessage(MESSAGE_SHOW_PROGRESS);
            mAutoPlayRunnable.start();
        } else {
            ll_topbar.setVisibility(View.GONE);
            ll_bottombar.setVisibility(View.GONE);
            // The handout button stays visible while the handout content is open.
            mBtnHandOut.setVisibility(isShowHandout ? View.VISIBLE : View.GONE);
            mBtnSpeed.setVisibility(View.GONE);
            mBtnLock.setVisibility(View.GONE);
            mHandler.removeMessages(MESSAGE_SHOW_PROGRESS);
            if (null != onControlPanelVisibilityChangeListener) {
                onControlPanelVisibilityChangeListener.change(false);
            }
            // stop also clears the flag that AutoPlayRunnable.run leaves set, so the next start
            // posts again.
            mAutoPlayRunnable.stop();
            hideStatusUI();
        }
        isShowControlPanl = !isShowControlPanl;
        // News mode strips the handout and speed buttons after either branch, and the top bar too
        // in portrait. hideHandout also sets isHideHandout, so later shows skip the handout
        // button.
        if (isNews) {
            if (isPortrait) {
                hideHideTopBar(true);
            }
            hideHandout(true);
            mBtnSpeed.setVisibility(View.GONE);
        }
        return this;
    }

    public PlayerView toggleFullScreen() {
        // Only requests the opposite orientation; the layout work happens later, in
        // onConfigurationChanged, when the host forwards the new configuration.
        if (getScreenOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        updateFullScreenButton();
        return this;
    }

    public PlayerView toggleProcessDurationOrientation() {
        setProcessDurationOrientation(0);
        return this;
    }

    public PlayerView setShowSpeed(boolean is) {
        tv_speed.setVisibility(is ? View.VISIBLE : View.GONE);
        return this;
    }

    /**
     * 修改视频播放时间的状态
     */
    public PlayerView setProcessDurationOrientation(int type) {
        // Only the last call in each branch decides the final visibility of the small-screen total
        // time: gone for type 1, visible for any other type.
        if (type == 2) {
            query.id(R.id.tv_smallscreen_totaltime).gone();
            query.id(R.id.tv_smallscreen_totaltime).gone();
            query.id(R.id.tv_smallscreen_totaltime).visible();
        } else if (type == 1) {
            query.id(R.id.tv_smallscreen_totaltime).visible();
            query.id(R.id.tv_smallscreen_totaltime).visible();
            query.id(R.id.tv_smallscreen_totaltime).gone();
        } else {
            query.id(R.id.tv_smallscreen_totaltime).gone();
            query.id(R.id.tv_smallscreen_totaltime).gone();
            query.id(R.id.tv_smallscreen_totaltime).visible();
        }
        return this;
    }

    /**
     * 获取播放器默认的屏幕横竖屏状态
     *
     * @return 屏幕方向 竖屏-1  横屏-0
     */
    public int getScreenOrientation() {
        if (mActivity == null) {
            // After onDestroy this reports landscape.
            return ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        }
        int rotation = mActivity.getWindowManager().getDefaultDisplay().getRotation();
        DisplayMetrics dm = new DisplayMetrics();
        mActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        int orientation;
        // if the device's natural orientation is portrait:
        if ((rotation == Surface.ROTATION_0
                || rotation == Surface.ROTATION_180) && height > width ||
                (rotation == Surface.ROTATION_90
                        || rotation == Surface.ROTATION_270) && width > height) {
            switch (rotation) {
                case Surface.ROTATION_0:
                    orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                    break;
                case Surface.ROTATION_90:
                    orientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                    break;
                case Surface.ROTATION_180:
                    orientation =
                            ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
                    break;
                case Surface.ROTATION_270:
                    orientation =
                            ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
                    break;
                default:
                    orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                    break;
            }
        }
        // if the device's natural orientation is landscape or if the device
        // is square:
        else {
            switch (rotation) {
                case Surface.ROTATION_0:
                    orientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                    break;
                case Surface.ROTATION_90:
                    orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                    break;
                case Surface.ROTATION_180:
                    orientation =
                            ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
                    break;
                case Surface.ROTATION_270:
                    orientation =
                            ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
                    break;
                default:
                    orientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                    break;
            }
        }
        return orientation;
    }

    private int initHeight;
    /**
     * Shared by operatorPanl, the touch listener and endGesture: showing the panel or ending a
     * gesture arms it, and a new touch or a hide disarms it.
     */
    private AutoPlayRunnable mAutoPlayRunnable = new AutoPlayRunnable();

    /**
     * Panel flags. isHideHandout suppresses the handout button when the panel shows, and
     * isShowHandout tracks open handout content. isLock keeps the bars hidden and the sensor
     * stopped, isShowSpeedPanl tracks the speed menu, and mIshideFullScreenBtn hides full-screen
     * and lock and makes back finish the activity.
     */
    boolean isHideHandout = false;
    boolean isShowHandout = false;
    boolean isLock = false;
    boolean isShowSpeedPanl = false;
    boolean mIshideFullScreenBtn = false;

    /**
     * 是否隐藏讲义
     */
    public PlayerView hideHandout(boolean is) {
        isHideHandout = is;
        mBtnHandOut.setVisibility(is ? View.GONE : View.VISIBLE);
        return this;
    }

    /**
     * 是否隐藏全屏按钮
     */
    public PlayerView hideFullScreenBtn(boolean is) {
        mIshideFullScreenBtn = is;
        iv_fullscreen.setVisibility(is ? View.GONE : View.VISIBLE);
        mBtnLock.setVisibility(is ? View.GONE : View.VISIBLE);
        return this;
    }

    /**
     * 隐藏重播按钮
     */
    public PlayerView hideReplayBtn() {
        query.id(R.id.app_video_replay_icon).gone();
        return this;
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // One listener serves every control and dispatches on the view id.
            if (v.getId() == R.id.iv_fullscreen) {
                toggleFullScreen();
            } else if (v.getId() == R.id.iv_play) {
                // The icon is set before isPlaying flips, and the pause callback receives the new
                // paused state, for example true right after pausing.
                if (isPlaying) {
                    pausePlay();
                } else {
                    videoView.start();
                    status = 332;
                    hideStatusUI();
                }
                updatePausePlay();
                isPlaying = !isPlaying;
                if (null != onPlayPauseListener) {
                    onPlayPauseListener.onPause(!isPlaying);
                }

            } else if (v.getId() == R.id.iv_back) {
                // With the full-screen button hidden, back finishes the activity at once.
                // Otherwise landscape falls back to portrait first, and portrait goes to the
                // host's back listener or finishes.
                if (mIshideFullScreenBtn) {
                    mActivity.finish();
                    return;
                }
                if (!isOnlyFullScreen && !isPortrait) {
                    mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                } else {
                    if (null != mPlayerBack) {
                        mPlayerBack.onPlayerBack();
                    } else {
                        mActivity.finish();
                    }
                }

            } else if (v.getId() == R.id.app_video_netTie_icon) {
                // Clears isGNetWork and hides the network notice overlay.
                isGNetWork = false;
                hideStatusUI();
                updatePausePlay();
            } else if (v.getId() == R.id.app_video_replay_icon) {
                if (null != mRePlayBtnClickListener) {
                    mRePlayBtnClickListener.onClick(v);
                }
                // Status 331 keeps the top bar pinned in operatorPanl; the loading overlay stays
                // until onPrepared or onSeekComplete hides it.
                status = 331;
                hideStatusUI();
                updatePausePlay();
                query.id(R.id.app_video_loading).visible();
            } else if (v.getId() == R.id.rl_lock) {
                // Unlocking forces a show by setting the toggle flag to true before calling
                // operatorPanl.
                isLock = !isLock;
                if (isLock) {
                    mIVLock.setImageResource(R.drawable.icon_play_locked);
                    ll_topbar.setVisibility(View.GONE);
                    ll_bottombar.setVisibility(View.GONE);
                    if (screenRotateUtil != null) {
                        screenRotateUtil.stop();
                    }
                } else {
                    mIVLock.setImageResource(R.drawable.icon_play_lock_open);
                    if (screenRotateUtil != null)
                        screenRotateUtil.start(mActivity);
                    isShowControlPanl = true;
                    operatorPanl();
                }
            } else if (v.getId() == R.id.rl_handout) {
                // In portrait the handout needs landscape first: the flag is set, and the rotation
                // request lets onConfigurationChanged open it.
                if (isPortrait) {
                    isShowHandout = true;
                    toggleFullScreen();
                } else {
                    isShowHandout = !isShowHandout;
                    mFLHandoutContent.setVisibility(isShowHandout ? View.VISIBLE : View.GONE);
                    // Closing the handout also hides its button until the panel shows again.
                    if (!isShowHandout) {
                        mBtnHandOut.setVisibility(View.GONE);
                    }
                }
            } else if (v.getId() == R.id.fl_handout) {
                operatorPanl();
            } else if (v.getId() == R.id.rl_speed) {
                isShowSpeedPanl = !isShowSpeedPanl;
                mLLSpeedPanel.setVisibility(isShowSpeedPanl ? View.VISIBLE : View.GONE);
            } else if (v.getId() == R.id.ll_speed_1) {
                // Each speed row sets the player rate, highlights its row by list index and closes
                // the menu.
                setSpeed(1.0f);
                setSpeedUi(0);
                mLLSpeedPanel.setVisibility(View.GONE);
            } else if (v.getId() == R.id.ll_speed_1_25) {
                setSpeed(1.25f);
                setSpeedUi(1);
                mLLSpeedPanel.setVisibility(View.GONE);
            } else if (v.getId() == R.id.ll_speed_1_5) {
                setSpeed(1.5f);
                setSpeedUi(2);
                mLLSpeedPanel.setVisibility(View.GONE);
            } else if (v.getId() == R.id.ll_speed_2) {
                setSpeed(2.0f);
                setSpeedUi(3);
                mLLSpeedPanel.setVisibility(View.GONE);
            }
        }
    };
    ArrayList<SpeedBean> mSpeedBeans;

    private void setSpeedUi(int position) {
        for (int i = 0; i < mSpeedBeans.size(); i++) {
            SpeedBean speedBean = mSpeedBeans.get(i);
            // The selected row's flag is VISIBLE and its text highlighted; the other flags become
            // INVISIBLE and their text white.
            speedBean.getIvflag().setVisibility(i == position ? View.VISIBLE : View.INVISIBLE);
            speedBean.getTvSpeed().setTextColor(Color.parseColor(i == position ? "#2bc17a" : "#ffffff"));
        }
    }


    /**
     * 重播按钮点击回调
     */
    View.OnClickListener mRePlayBtnClickListener;

    //进度条拖动监听
    private SeekBar.OnSeekBarChangeListener mSeekListener = new SeekBar.OnSeekBarChangeListener() {

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // Maps the thumb position to a time on release; for example, duration 200000 ms at
            // progress 250 gives 50000 ms.
            long duration1 = getDuration();
            long newposition = (duration1 * seekBar.getProgress()) * 1L / 1000;
            videoView.seekTo((int) newposition, IPlayer.SeekMode.Accurate);
            // Restarts the progress loop one second after the seek rather than at once.
            mHandler.removeMessages(MESSAGE_SHOW_PROGRESS);
            isDragging = false;
            mHandler.sendEmptyMessageDelayed(MESSAGE_SHOW_PROGRESS, 1000);
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            // Dragging blocks syncProgress and stops the loop, so the thumb is not pulled back
            // under the finger.
            isDragging = true;
            mHandler.removeMessages(MESSAGE_SHOW_PROGRESS);
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            if (!fromUser) {
                // We're not interested in programmatically generated changes to
                // the progress bar's position.
                return;
            }
            // Only previews the target time in both current-time labels while dragging; the seek
            // happens on release.
            long duration = getDuration();
            long newposition = (duration * progress) * 1L / 1000;
            String time = generateTime((int) newposition);
            query.id(R.id.tv_fullscreen_currenttime).text(time);
            query.id(R.id.tv_smallscreen_currenttime).text(time);
        }
    };

    /**
     * Runs on the main looper, so each message below may touch views.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MESSAGE_SHOW_PROGRESS:
                    // While dragging, the loop ends here, and onStopTrackingTouch restarts it.
                    long pos = syncProgress();
                    if (!isDragging) {
                        msg = obtainMessage(MESSAGE_SHOW_PROGRESS);
                        // Delay to the next whole second of playback: at position 12345 ms, the
                        // next tick comes in 655 ms.
                        sendMessageDelayed(msg, 1000 - (pos % 1000));
                        updatePausePlay();
                    }
                    break;
                case MESSAGE_SEEK_NEW_POSITION:
                    if (newPosition >= 0) {
                        videoView.seekTo((int) newPosition, IPlayer.SeekMode.Accurate);
                        // Resetting to -1 makes a repeated message do nothing.
                        newPosition = -1;
                    }
                    break;
                case MESSAGE_HIDE_CENTER_BOX:
                    query.id(R.id.app_video_volume_box).gone();
                    query.id(R.id.app_video_brightness_box).gone();
                    query.id(R.id.app_video_fastForward_box).gone();
                    break;
                case MESSAGE_RESTART_PLAY://重新连接播放
                    status = 331;
                    updatePausePlay();
                    break;
            }
        }
    };

    /**
     * 控制面板显示后延时自动隐藏
     */
    private class AutoPlayRunnable implements Runnable {
        /**
         * Delay in ms before a shown panel hides itself.
         */
        private int AUTO_PLAY_INTERVAL = 5000;
        /**
         * True while a hide is scheduled or has fired without a stop; start does nothing while it
         * is set.
         */
        private boolean mShouldAutoPlay = false;

        public AutoPlayRunnable() {
        }

        public void start() {
            if (!mShouldAutoPlay) {
                mShouldAutoPlay = true;
                //开始后删除之前的runnable
                mHandler.removeCallbacks(this);
                mHandler.postDelayed(this, AUTO_PLAY_INTERVAL);
            }
        }

        public void stop() {
            if (mShouldAutoPlay) {
                mHandler.removeCallbacks(this);
                mShouldAutoPlay = false;
            }
        }

        @Override
        public void run() {
            if (mShouldAutoPlay) {
                // Hides only when the panel is showing, as the inverted isShowControlPanl flag is
                // then false.
                mHandler.removeCallbacks(this);
                if (isShowControlPanl == false) {
                    operatorPanl();// 面板显示中则隐藏
                }
            }
        }
    }

    /**
     * Hides the bars and side buttons directly, without touching isShowControlPanl, then clears
     * the status overlays.
     */
    private void hideAll() {
        ll_topbar.setVisibility(View.GONE);
        ll_bottombar.setVisibility(View.GONE);
        mBtnSpeed.setVisibility(View.GONE);
        mBtnHandOut.setVisibility(View.GONE);
        mBtnLock.setVisibility(View.GONE);
        hideStatusUI();
    }

    /**
     * Decides each drag's kind once, at its first scroll, then feeds offsets measured from the
     * down point to the slide handlers.
     */
    public class PlayerGestureListener extends GestureDetector.SimpleOnGestureListener {
        private boolean isVolume;
        private boolean isLandscape;
        private boolean isDownTouch;

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            if (!mIshideFullScreenBtn) {
                // A double tap rotates unless the full-screen button is hidden.
                toggleFullScreen();
            }
            return true;
        }

        @Override
        public boolean onDown(MotionEvent e) {
            // Marks the next scroll as the first of this gesture.
            isDownTouch = true;
            return super.onDown(e);
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            float mOldX = e1.getX(), mOldY = e1.getY();
            float move_ud = mOldY - e2.getY();
            float move_lr = mOldX - e2.getX();
            if (isDownTouch) {
                // A mostly horizontal first movement seeks; otherwise the start x picks volume on
                // the right half and brightness on the left.
                isLandscape = Math.abs(distanceX) >= Math.abs(distanceY);
                isVolume = mOldX > screenWidthPixels * 0.5f;
                isDownTouch = false;
            }

            if (isLandscape) {
                // Offsets are measured from the down event, not from the previous scroll, which is
                // why the slide handlers keep a base from the gesture's start. Dragging right
                // gives a positive percent, because move_lr is the start x minus the current x.
                onProgressSlide(-move_lr / videoView.getWidth());
            } else {
                // Dragging up makes move_ud positive, so upward drags raise volume or brightness.
                float percent = move_ud / videoView.getHeight();
                if (isVolume) {
                    onVolumeSlide(percent);
                } else {
                    onBrightnessSlide(percent);
                }
            }
            return super.onScroll(e1, e2, distanceX, distanceY);
        }

        @Override
        public boolean onSingleTapUp(MotionEvent ev) {
            // A tap toggles the panel and closes the speed menu.
            operatorPanl();
            isShowSpeedPanl = false;
            mLLSpeedPanel.setVisibility(View.GONE);
            return true;
        }
    }

    /**
     * Called on ACTION_UP. It clears the per-gesture bases so the next drag reads volume and
     * brightness again.
     */
    private void endGesture() {
        volume = -1;
        brightness = -1f;
        if (newPosition >= 0) {
            // Removing before sending leaves exactly one pending seek, aimed at the drag's final
            // target.
            mHandler.removeMessages(MESSAGE_SEEK_NEW_POSITION);
            mHandler.sendEmptyMessage(MESSAGE_SEEK_NEW_POSITION);
        }
        mHandler.removeMessages(MESSAGE_HIDE_CENTER_BOX);
        // The volume, brightness and seek overlays hide 500 ms after the finger lifts.
        mHandler.sendEmptyMessageDelayed(MESSAGE_HIDE_CENTER_BOX, 500);
        if (mAutoPlayRunnable != null) {
            // Arms again the auto-hide that ACTION_DOWN cancelled.
            mAutoPlayRunnable.start();
        }
    }

    private long syncProgress() {
        // Returns 0 while dragging or after release; the handler uses the result only for its
        // delay.
        if (isDragging) {
            return 0;
        }
        if (videoView == null) {
            return 0;
        }
        long position = realPlayPosition;
        long duration = videoView.getDuration();

        if (seekBar != null) {
            // A zero duration before preparation leaves the bar as it is and avoids dividing by
            // zero; for example, 30000 ms of 120000 ms gives progress 250.
            if (duration > 0) {
                // use long to avoid overflow
                long pos = 1000L * position / duration;
                seekBar.setProgress((int) pos);
            }
            seekBar.setSecondaryProgress(100);
        }
        // 更新时间
        query.id(R.id.tv_smallscreen_currenttime).text(generateTime(position));
        query.id(R.id.tv_fullscreen_currenttime).text(generateTime(position));
        query.id(R.id.tv_fullscreen_totaltime).text(generateTime(duration));
        query.id(R.id.tv_smallscreen_totaltime).text(generateTime(duration));
        return position;
    }

    /**
     * 将long 转换为hh：mm：ss
     */
    private String generateTime(long position) {
        // Takes milliseconds and shows hours only when non-zero: 3725000 gives 01:02:05, and 65000
        // gives 01:05.
        int totalSeconds = (int) (position / 1000);
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;
        return hours > 0 ? String.format("%02d:%02d:%02d", hours, minutes, seconds) : String
                .format("%02d:%02d", minutes, seconds);
    }

    /**
     * @param percent 百分比
     */
    private String getFormatSize(int percent) {
        // For example, 53 gives 53%.
        return percent + "%";
    }

    private void updatePausePlay() {
        // The pause icon shows while isPlaying is true, offering the action a tap will take.
        if (isPlaying) {
            iv_bar_player.setImageResource(R.drawable.simple_player_icon_media_pause);
        } else {
            iv_bar_player.setImageResource(R.drawable.simple_player_arrow_white_24dp);
        }
    }

    private void updateFullScreenButton() {
        // The lock button exists only in landscape; portrait also closes the handout content.
        if (getScreenOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            iv_fullscreen.setImageResource(R.drawable.simple_player_icon_fullscreen_stretch);
            mBtnLock.setVisibility(View.VISIBLE);
        } else {
            iv_fullscreen.setImageResource(R.drawable.simple_player_icon_fullscreen_stretch);
            mBtnLock.setVisibility(View.GONE);
            mFLHandoutContent.setVisibility(View.GONE);
        }
    }

    @SuppressWarnings("deprecation")
    private void onVolumeSlide(float percent) {
        // The base volume is read once per drag, and later scroll events add their cumulative
        // percent to it.
        if (volume == -1) {
            volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            if (volume < 0)
                volume = 0;
        }
        // Example: max 15, base 5 and percent 0.2 give 3 + 5 = 8, shown as 53% because 8/15 is
        // about 0.533.
        int index = (int) (percent * mMaxVolume) + volume;
        if (index > mMaxVolume) {
            index = mMaxVolume;
        } else if (index < 0) {
            index = 0;
        }

        // Flag 0 changes the volume without showing the system's own volume panel.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, index, 0);
        double dd = (double) index * 1.0 / (double) mMaxVolume;
        int v = (int) (dd * 100);
        String text = getFormatSize(v);
        // Zero volume shows off and the muted icon.
        if (v == 0) {
            text = "off";
        }
        query.id(R.id.app_video_volume_icon).image(v == 0 ? R.drawable.simple_player_volume_off_white_36dp : R.drawable
                .simple_player_volume_up_white_36dp);
        query.id(R.id.app_video_brightness_box).gone();
        query.id(R.id.app_video_volume_box).visible();
        query.id(R.id.app_video_volume_box).visible();
        query.id(R.id.app_video_volume).text(text).visible();
    }

    private void onProgressSlide(float percent) {
        // Only computes and previews the target; endGesture performs the seek.
        long duration = videoView.getDuration();
        long currentPosition = getCurrentPosition();
        // The span is capped at 100 s and at the time left, in both directions. With duration
        // 600000 and position 100000, percent 0.3 gives +30 s, to 130000.
        long deltaMax = Math.min(100000, duration - currentPosition);//单次滑动最大跨度100秒
        long delta = (long) (deltaMax * percent);
        newPosition = delta + currentPosition;
        if (newPosition > duration) {
            newPosition = duration;
        } else if (newPosition <= 0) {
            newPosition = 0;
            delta = 0;
        }
        int showDelta = (int) delta / 1000;
        if (showDelta != 0) {
            query.id(R.id.app_video_fastForward_box).visible();
            String text = showDelta > 0 ? ("+" + showDelta) : "" + showDelta;
            query.id(R.id.app_video_fastForward).text(text + "s");
            query.id(R.id.app_video_fastForward_target).text(generateTime(newPosition) + "/");
            query.id(R.id.app_video_fastForward_all).text(generateTime(duration));
        }
    }

    private void onBrightnessSlide(float percent) {
        if (brightness < 0) {
            // A window value of -1 (no override) or 0 starts the drag from 0.5.
            brightness = mActivity.getWindow().getAttributes().screenBrightness;
            if (brightness <= 0.00f)
                brightness = 0.50f;
            if (brightness < 0.01f)
                brightness = 0.01f;
        }
        Log.d(this.getClass().getSimpleName(), "brightness:" + brightness + ",percent:"
                + percent);
        query.id(R.id.app_video_brightness_box).visible();
        WindowManager.LayoutParams lpa = mActivity.getWindow().getAttributes();
        // Example: base 0.4 and percent 0.25 give 0.65, shown as 65%; results are clamped to
        // 0.01..1.0.
        lpa.screenBrightness = brightness + percent;
        if (lpa.screenBrightness > 1.0f)
            lpa.screenBrightness = 1.0f;
        else if (lpa.screenBrightness < 0.01f)
            lpa.screenBrightness = 0.01f;
        query.id(R.id.app_video_brightness).text(((int) (lpa.screenBrightness * 100)) + "%");
        mActivity.getWindow().setAttributes(lpa);

    }

    //显示状态提示
    private void showStatus(String status) {
        // Status text appears with the replay overlay, and screens outside news mode also show the
        // top bar.
        if (!isNews) {
            hideHideTopBar(false);
        }
        query.id(R.id.app_video_replay).visible();
        query.id(R.id.app_video_status_text).text(status);
    }

    /**
     * Same as setDataSource, returning this for chaining.
     */
    public PlayerView setVideoConfig2Play(VidAuth vid) {
        setDataSource(vid);
        return this;
    }

    private void doOnConfigurationChanged(final boolean portrait) {
        if (videoView != null && !isOnlyFullScreen) {
            // Posted so it runs after the current configuration dispatch. It is skipped for
            // full-screen-only players, whose window flags setOnlyFullScreen sets.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    tryFullScreen(!portrait);
                    if (portrait) {
                        query.id(R.id.app_video_box).height(initHeight, false);
                    } else {
                        /**横屏时以屏幕较短边作为播放区域高度*/
                        if (mActivity == null) return;
                        if (mActivity.getResources() == null) return;
                        int heightPixels = mActivity.getResources().getDisplayMetrics().heightPixels;
                        int widthPixels = mActivity.getResources().getDisplayMetrics().widthPixels;
                        // Landscape uses the shorter screen side as the box height, for example
                        // 1080 on a 1080x2340 display.
                        int min = Math.min(heightPixels, widthPixels);
                        query.id(R.id.app_video_box).height(min, false);
                    }
                    updateFullScreenButton();
                }
            });
        }
    }

    private void setFullScreen(boolean fullScreen) {
        if (mActivity != null) {
            WindowManager.LayoutParams attrs = mActivity.getWindow().getAttributes();
            if (fullScreen) {
                // FLAG_FULLSCREEN hides the status bar, and FLAG_LAYOUT_NO_LIMITS lets the window
                // extend under the system decorations; both are cleared when leaving full screen.
                attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
                mActivity.getWindow().setAttributes(attrs);
                mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            } else {
                attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
                mActivity.getWindow().setAttributes(attrs);
                mActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            }

            // Resets the small-screen total-time label to visible after each switch.
            toggleProcessDurationOrientation();
        }
    }

    private void tryFullScreen(boolean fullScreen) {
        setFullScreen(fullScreen);
    }

    private void hideStatusUI() {
        query.id(R.id.app_video_replay).gone();
        query.id(R.id.app_video_netTie).gone();
        query.id(R.id.app_video_loading).gone();
        // The listener hears false each time the status overlays are cleared, including through
        // hideAll and statusChange.
        if (null != onControlPanelVisibilityChangeListener) {
            onControlPanelVisibilityChangeListener.change(false);
        }
    }

}
