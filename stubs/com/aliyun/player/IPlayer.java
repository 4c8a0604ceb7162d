package com.aliyun.player;

/**
 * Stand-in for the Aliyun player SDK (not to be had here): the player's listener types, seek mode and state
 * codes that the app's player views use. The working player is {@link AliPlayer}.
 */
public interface IPlayer {

    int idle = 0;
    int initalized = 1;
    int prepared = 2;
    int started = 3;
    int paused = 4;
    int stopped = 5;
    int completion = 6;
    int error = 7;

    enum SeekMode {
        Accurate
    }

    interface OnStateChangedListener {
        void onStateChanged(int newState);
    }

    interface OnInfoListener {
        void onInfo(com.aliyun.player.bean.InfoBean infoBean);
    }

    interface OnSeekCompleteListener {
        void onSeekComplete();
    }

    interface OnPreparedListener {
        void onPrepared();
    }
}
