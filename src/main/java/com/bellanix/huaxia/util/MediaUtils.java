/*
 * Requests transient audio focus on the music stream, which asks other players to pause, or
 * abandons that focus. It returns true only when the result is AUDIOFOCUS_REQUEST_GRANTED.
 */
package com.bellanix.huaxia.util;

import android.content.Context;
import android.media.AudioManager;

public class MediaUtils {
    private MediaUtils() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * 静音（请求/释放音频焦点）
     *
     * @param context
     * @param isMute
     * @return
     */
    public static boolean muteAudioFocus(Context context, boolean isMute) {
        boolean isSuccess = false;
        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (isMute) {
            // With a null listener, no focus-change callbacks are received.
            isSuccess = (am.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED);
        } else {
            isSuccess = (am.abandonAudioFocus(null) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED);
        }

        return isSuccess;
    }
}
