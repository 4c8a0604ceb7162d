/*
 * Tests PlayerView in the course players' layout on a plain Activity, fed a VidAuth built from the
 * backend's play-auth answer. Playback, progress and label updates are scheduled on the main
 * looper, so each test advances simulated time with play() and then reads labels, the position or
 * listener values. setUp attaches the player to the content view, and one test builds a second
 * player with a null root view.
 */
package com.bellanix.huaxia.project.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.aliyun.player.source.VidAuth;
import com.bellanix.huaxia.R;
import com.bellanix.huaxia.TestSupport;
import com.bellanix.huaxia.http.GsonWrapper;
import com.bellanix.huaxia.http.KalleHttpRequest;
import com.bellanix.huaxia.project.model.response.PlayAuthTokensBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import bravizo.widget.PlayerView;

/**
 * PlayerView in the course players' layout (activity_play_audition_video), fed as they feed it: a VidAuth
 * built from the play-auth service's answer.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerViewTest {
    private Activity activity;
    private PlayerView player;

    @Before
    public void setUp() throws Exception {
        TestSupport.startBackend();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setContentView(R.layout.activity_play_audition_video);
        // setTitle returns the player, so it can be chained here.
        player = new PlayerView(activity, activity.findViewById(android.R.id.content)).setTitle("第一节 总论");
    }

    private VidAuth auth(String videoId) throws Exception {
        // The video id goes straight after PlayAuthUrl, so that URL must end where the id belongs;
        // the dealer id is appended as a query parameter.
        try (InputStream in = new URL(KalleHttpRequest.PlayAuthUrl + videoId + "&dealerId=" + KalleHttpRequest.dealerId).openStream()) {
            PlayAuthTokensBean bean = GsonWrapper.instanceOf().parseJson(new String(in.readAllBytes(), StandardCharsets.UTF_8), PlayAuthTokensBean.class);
            VidAuth vidAuth = new VidAuth();
            // Only the first video of the answer is used; an empty videos list fails here.
            vidAuth.setPlayAuth(bean.videos.get(0).PlayAuth);
            vidAuth.setVid(bean.videos.get(0).ID);
            return vidAuth;
        }
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void play(Duration time) {
        // Advances simulated time on the main looper, running the playback and progress tasks due
        // in that span.
        shadowOf(Looper.getMainLooper()).idleFor(time);
    }

    @Test
    public void auditionSourcePlays() throws Exception {
        boolean[] started = {false};
        player.setOnPlayStartListener(() -> started[0] = true);
        player.setVideoConfig2Play(auth("news-video-1"));
        play(Duration.ofSeconds(5));
        assertTrue(started[0]);
        assertEquals("第一节 总论", text(R.id.tv_title));
        assertEquals(View.GONE, activity.findViewById(R.id.app_video_loading).getVisibility());
        // the position comes every 500 ms, the labels follow it every second
        assertTrue(text(R.id.tv_smallscreen_currenttime).matches("00:0[45]"));
        // news-video-1 lasts 03:05.
        assertEquals("03:05", text(R.id.tv_smallscreen_totaltime));

        activity.findViewById(R.id.iv_play).performClick();
        // Clicking iv_play pauses a playing video; the position must not move during the next 5
        // seconds.
        int paused = player.getCurrentPosition();
        play(Duration.ofSeconds(5));
        assertEquals(paused, player.getCurrentPosition());
    }

    @Test
    public void worksWithoutRootView() throws Exception {
        activity.setContentView(R.layout.activity_play_audition_video);
        // A null root view still finds the title and time labels in the activity's content.
        PlayerView windowPlayer = new PlayerView(activity, null).setTitle("第二节 分论");
        windowPlayer.setVideoConfig2Play(auth("news-video-1"));
        play(Duration.ofSeconds(2));
        assertEquals("第二节 分论", text(R.id.tv_title));
        assertEquals("03:05", text(R.id.tv_smallscreen_totaltime));
    }

    @Test
    public void reportsWhetherItPlays() throws Exception {
        player.setVideoConfig2Play(auth("news-video-1"));
        play(Duration.ofSeconds(3));
        assertTrue(player.isPlaying());
        activity.findViewById(R.id.iv_play).performClick();
        // isPlaying turns false as soon as the click is handled, with no idling.
        assertFalse(player.isPlaying());
    }

    @Test
    public void forwardsPositionsToItsInfoListener() throws Exception {
        long[] position = {-1};
        player.setOnInfoListener(info -> position[0] = info.getExtraValue());
        player.setVideoConfig2Play(auth("news-video-1"));
        play(Duration.ofSeconds(3));
        // Positions arrive every 500 ms, so after 3 s the last one reported lies within 500 of
        // 3000.
        assertTrue("position " + position[0], Math.abs(position[0] - 3000) < 500);
    }

    @Test
    public void destroyStopsTheProgressLoop() throws Exception {
        player.setVideoConfig2Play(auth("news-video-1"));
        play(Duration.ofSeconds(2));
        player.operatorPanl().operatorPanl(); // hidden, then shown with its auto-hide waiting
        player.onDestroy();
        play(Duration.ofSeconds(1));
        // Duration.ZERO means no task is scheduled on the main looper: the progress loop and the
        // panel's auto-hide are both gone after onDestroy.
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
    }
}
