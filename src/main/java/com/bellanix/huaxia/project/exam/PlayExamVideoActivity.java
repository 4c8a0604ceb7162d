/*
 * Full-screen activity for playing an exam video. Pressing back returns `resultCode` to the caller
 * before finishing. Audio focus is toggled through `MediaUtils`: called with false in `onResume`,
 * and with true in `onPause` and `onDestroy`. The screen wake lock is acquired on resume only when
 * `wakeLock` is non-null.
 */
package com.bellanix.huaxia.project.exam;

import android.content.Intent;
import android.os.PowerManager;
import android.view.KeyEvent;
import android.view.WindowManager;

import com.bellanix.huaxia.R;
import com.bellanix.huaxia.base.BaseActivity;
import com.bellanix.huaxia.util.MediaUtils;

public class PlayExamVideoActivity extends BaseActivity {


    private PowerManager.WakeLock wakeLock;

    //请求码与返回码
    public static final int requestCode = 11111;
    public static final int resultCode = 11112;

    @Override
    protected int getContentResId() {

        // The full-screen flag is added here, so it is set whenever the base class asks for the
        // layout.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        return R.layout.activity_play_exam_video;
    }


    @Override
    protected void initView() {

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the default back handling does not run as well.
        // `dealBack` alone sets the result and finishes.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dealBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void dealBack() {
         // The caller sees `resultCode` (11112) with an empty Intent in its activity-result
         // callback, however playback went.
         setResult(resultCode,new Intent());
         finish();
    }


    @Override
    protected void onResume() {
        super.onResume();
        MediaUtils.muteAudioFocus(mContext, false);
        // The null check means nothing is acquired unless some code has assigned `wakeLock`.
        if (wakeLock != null) {
            //屏幕常亮
            wakeLock.acquire();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Called after `super.onPause`, with true, the opposite of the `onResume` call.
        MediaUtils.muteAudioFocus(mContext, true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MediaUtils.muteAudioFocus(mContext, true);
    }


    public static void toResultThis() {


    }

}
