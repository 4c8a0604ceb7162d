/*
 * Owns one AliPlayer for its whole life and forwards each playback call to it unchanged, so
 * prepare, start, pause, seek, speed and release all act on that single instance. Callers set a
 * data source, then prepare, and then start or rely on auto-play; listeners are handed to the
 * player when they are set.
 */
package bravizo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import com.aliyun.player.AliPlayer;
import com.aliyun.player.IPlayer;
import com.aliyun.player.source.VidAuth;

/**
 * 阿里云视频的显示控件：内含播放器（getAliPlayer）和它的画面，播放控制转给播放器。
 * 播放器的状态原样转出，只有播放完成转成控制层（PlayerView）的完成码 336。
 */
public class AliyunRenderView extends FrameLayout {

    public enum SurfaceType {
        SURFACE_VIEW
    }

    /** PlayerView.statusChange 的播放完成 */
    static final int STATE_COMPLETED = 336;

    /**
     * Created during construction and never reassigned, so getAliPlayer and every forwarding
     * method act on the same instance.
     */
    private final AliPlayer aliPlayer = new AliPlayer();

    public AliyunRenderView(Context context) {
        super(context);
    }

    public AliyunRenderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Clears any earlier children and adds one fresh SurfaceView filling the layout, so calling it
     * twice still leaves a single surface.
     */
    public void setSurfaceType(SurfaceType surfaceType) {
        removeAllViews();
        addView(new SurfaceView(getContext()), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public AliPlayer getAliPlayer() {
        return aliPlayer;
    }

    public void setOnStateChangedListener(final IPlayer.OnStateChangedListener listener) {
        aliPlayer.setOnStateChangedListener(new IPlayer.OnStateChangedListener() {
            @Override
            public void onStateChanged(int newState) {
                // The mapping happens in every callback, so the given listener never receives
                // IPlayer.completion itself.
                listener.onStateChanged(newState == IPlayer.completion ? STATE_COMPLETED : newState);
            }
        });
    }

    public void setOnInfoListener(IPlayer.OnInfoListener listener) {
        aliPlayer.setOnInfoListener(listener);
    }

    public void setOnSeekCompleteListener(IPlayer.OnSeekCompleteListener listener) {
        aliPlayer.setOnSeekCompleteListener(listener);
    }

    public void setAutoPlay(boolean autoPlay) {
        aliPlayer.setAutoPlay(autoPlay);
    }

    public void setDataSource(VidAuth vidAuth) {
        aliPlayer.setDataSource(vidAuth);
    }

    public void prepare() {
        aliPlayer.prepare();
    }

    public void start() {
        aliPlayer.start();
    }

    public void pause() {
        aliPlayer.pause();
    }

    public void seekTo(long position, IPlayer.SeekMode seekMode) {
        aliPlayer.seekTo(position, seekMode);
    }

    public void setSpeed(float speed) {
        aliPlayer.setSpeed(speed);
    }

    public long getDuration() {
        return aliPlayer.getDuration();
    }

    /**
     * Ends the single player this view owns; no new player is created afterwards.
     */
    public void release() {
        aliPlayer.release();
    }
}
