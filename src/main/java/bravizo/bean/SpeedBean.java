/*
 * Pairs one playback rate with the label view and the marker image that show it in the speed
 * panel, and exposes the two views.
 */
package bravizo.bean;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 倍速面板的一项：倍速值、文字和选中标记
 */
public class SpeedBean {
    private float speed;
    private TextView tvSpeed;
    private ImageView ivflag;

    public SpeedBean(float speed, TextView tvSpeed, ImageView ivflag) {
        this.speed = speed;
        this.tvSpeed = tvSpeed;
        this.ivflag = ivflag;
    }

    public ImageView getIvflag() {
        return ivflag;
    }

    public TextView getTvSpeed() {
        return tvSpeed;
    }
}
