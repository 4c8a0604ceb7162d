package com.aliyun.player.source;

/**
 * Stand-in for the Aliyun player SDK's play source: a video id with the play-auth token the auth service gave.
 */
public class VidAuth {
    private String vid;
    private String playAuth;

    public void setVid(String vid) {
        this.vid = vid;
    }

    public void setPlayAuth(String playAuth) {
        this.playAuth = playAuth;
    }

    public String getVid() {
        return vid;
    }

    public String getPlayAuth() {
        return playAuth;
    }
}
