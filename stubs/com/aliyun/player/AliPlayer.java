/*
 * Every callback runs as a message on the main looper, so a prepare, a seek's completion and
 * position reports reach listeners only after the calling code has returned; setDataSource, start,
 * pause and seekTo each remove the single tick before any repost, so one report chain runs at a
 * time.
 */
package com.aliyun.player;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Base64;

import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.source.VidAuth;

import org.json.JSONObject;

/**
 * Stand-in for the Aliyun player SDK's player (not to be had here); it draws nothing. Preparing a VidAuth
 * source reads the video's id and duration from its play-auth token (Base64 of the JSON {"vid", "duration" in
 * ms} that the backend stand-in's getAuth issues); a token for another video, or none, is an error. It then plays
 * on the main looper's clock: the position advances with the elapsed time times the speed and is reported
 * through OnInfoListener (InfoCode.CurrentPosition) every 500 ms; at the end it reports the completion state.
 * A seek before the source is prepared is ignored. States go to OnStateChangedListener.
 */
public class AliPlayer implements IPlayer {
    private static final long TICK = 500;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnStateChangedListener onStateChangedListener;
    private OnInfoListener onInfoListener;
    private OnSeekCompleteListener onSeekCompleteListener;
    private OnPreparedListener onPreparedListener;
    private VidAuth source;
    private boolean autoPlay;
    private int state = idle;
    private float speed = 1f;
    private long duration;
    private long position;
    private long startedAt;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            report();
        }
    };

    public void setOnStateChangedListener(OnStateChangedListener listener) {
        onStateChangedListener = listener;
    }

    public void setOnInfoListener(OnInfoListener listener) {
        onInfoListener = listener;
    }

    public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
        onSeekCompleteListener = listener;
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setDataSource(VidAuth vidAuth) {
        handler.removeCallbacks(tick);
        source = vidAuth;
        position = 0;
        duration = 0;
        setState(initalized);
    }

    public void prepare() {
        final VidAuth auth = source;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (auth == null || auth != source || state != initalized) {
                    return;
                }
                try {
                    JSONObject token = new JSONObject(new String(Base64.decode(auth.getPlayAuth(), Base64.DEFAULT), "UTF-8"));
                    if (!token.getString("vid").equals(auth.getVid())) {
                        throw new IllegalArgumentException("play auth of another video");
                    }
                    duration = token.getLong("duration");
                } catch (Exception e) {
                    setState(error);
                    return;
                }
                setState(prepared);
                if (onPreparedListener != null) {
                    onPreparedListener.onPrepared();
                }
                if (autoPlay && state == prepared) {
                    start();
                }
            }
        });
    }

    public void start() {
        if (state == prepared || state == paused || state == completion) {
            if (state == completion) {
                position = 0;
            }
            startedAt = SystemClock.uptimeMillis();
            setState(started);
            handler.removeCallbacks(tick);
            handler.post(tick);
        }
    }

    public void pause() {
        if (state == started) {
            position = current();
            handler.removeCallbacks(tick);
            setState(paused);
        }
    }

    public void seekTo(long to, SeekMode mode) {
        if (state < prepared || state == stopped || state == error) {
            return;
        }
        position = Math.max(0, Math.min(to, duration));
        startedAt = SystemClock.uptimeMillis();
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (onSeekCompleteListener != null) {
                    onSeekCompleteListener.onSeekComplete();
                }
                if (state != started) {
                    info(position);
                }
            }
        });
        if (state == started) {
            handler.removeCallbacks(tick);
            handler.post(tick);
        }
    }

    public void setSpeed(float speed) {
        position = current();
        startedAt = SystemClock.uptimeMillis();
        this.speed = speed;
    }

    public long getDuration() {
        return duration;
    }

    public void release() {
        handler.removeCallbacksAndMessages(null);
        source = null;
        // Unlike the SDK's release, which frees the native player, this only drops queued messages
        // and the source; the state goes back to idle without calling OnStateChangedListener.
        state = idle;
    }

    private long current() {
        if (state != started) {
            return position;
        }
        return Math.min(duration, position + (long) ((SystemClock.uptimeMillis() - startedAt) * speed));
    }

    private void report() {
        long now = current();
        info(now);
        if (now >= duration) {
            position = duration;
            setState(completion);
        } else {
            handler.postDelayed(tick, Math.max(1, Math.min(TICK, (long) ((duration - now) / speed))));
        }
    }

    private void info(long at) {
        if (onInfoListener != null) {
            onInfoListener.onInfo(new InfoBean(InfoCode.CurrentPosition, at));
        }
    }

    private void setState(int newState) {
        state = newState;
        if (onStateChangedListener != null) {
            onStateChangedListener.onStateChanged(newState);
        }
    }
}
