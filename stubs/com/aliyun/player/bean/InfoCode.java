package com.aliyun.player.bean;

/**
 * Stand-in for the Aliyun player SDK's info codes: the one the app reads, the playing position.
 */
public enum InfoCode {
    CurrentPosition(2);

    private final int value;

    InfoCode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
