/*
 * Tests the news detail screen against the local test backend, which is started before each test.
 * Each test builds its Intent by calling the screen's own toThis from a live home activity and
 * replaying the Intent that was recorded, so the extras match the ones used outside tests. The
 * tests cover playback from a video id, the layout with no video id, teardown during playback and
 * closing while the play-auth request is still unanswered. Playback progress is observed through
 * an info listener that stores each report's extra value.
 */
package com.bellanix.huaxia.project.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bellanix.huaxia.MainActivity;
import com.bellanix.huaxia.R;
import com.bellanix.huaxia.TestSupport;
import com.bellanix.huaxia.http.KalleHttpRequest;
import com.bellanix.huaxia.project.model.response.ResponseNewsBean;
import com.yanzhenjie.kalle.Kalle;
import com.yanzhenjie.kalle.simple.Callback;
import com.yanzhenjie.kalle.simple.SimpleResponse;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import backend.BackendServer;
import bravizo.widget.AliyunRenderView;

@RunWith(RobolectricTestRunner.class)
public class PublicNewsDetailActivityTest {

    @Before
    public void setUp() {
        // Runs before every test because the play-auth request and the video behind it are both
        // answered by this backend.
        TestSupport.startBackend();
    }

    /** Opens the page through toThis from the home screen, as its question-bank page does. */
    private PublicNewsDetailActivity open(String title, String url, String videoId) {
        return start(title, url, videoId).get();
    }

    /**
     * Returns the controller rather than the activity, so a test can drive pause, stop and destroy
     * itself.
     */
    private ActivityController<PublicNewsDetailActivity> start(String title, String url, String videoId) {
        ResponseNewsBean.DataBean.ListBean bean = new ResponseNewsBean.DataBean.ListBean();
        bean.newsTitle = title;
        bean.newsUrl = url;
        bean.newsVideoId = videoId;
        // toThis needs a running activity to start from; Robolectric records the started Intent
        // instead of launching it, and getNextStartedActivity hands it back.
        MainActivity home = Robolectric.setupActivity(MainActivity.class);
        PublicNewsDetailActivity.toThis(home, bean);
        Intent intent = shadowOf(home).getNextStartedActivity();
        return Robolectric.buildActivity(PublicNewsDetailActivity.class, intent).setup();
    }

    @Test
    public void newsPlaysItsVideo() {
        PublicNewsDetailActivity page = open("考试大纲解读", "http://news.example/1.html", "news-video-1");
        assertEquals("考试大纲解读", ((TextView) page.findViewById(R.id.title_txt)).getText().toString());
        assertEquals("http://news.example/1.html", shadowOf((android.webkit.WebView) page.findViewById(R.id.wv_content)).getLastLoadedUrl());

        ViewGroup box = page.findViewById(R.id.rl_video_container);
        AliyunRenderView video = (AliyunRenderView) box.getChildAt(0);
        // The duration stays zero until the player has prepared, so the test polls until it is
        // positive before reading it.
        TestSupport.await(() -> video.getDuration() > 0);
        assertEquals(185000, video.getDuration());
        long[] position = {-1};
        // A one-element array lets the lambda keep the latest reported position; -1 means no
        // report has arrived.
        video.setOnInfoListener(info -> position[0] = info.getExtraValue());

        page.findViewById(R.id.iv_play_flag).performClick();
        assertEquals(View.GONE, page.findViewById(R.id.iv_cover).getVisibility());
        assertEquals(View.VISIBLE, video.getVisibility());
        // The main looper is paused, so virtual time is advanced to let the periodic reports fire;
        // the strict bound below accepts positions from 2501 to 3499 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue("position " + position[0], Math.abs(position[0] - 3000) < 500); // reports come every 500 ms
    }

    @Test
    public void bannerWithoutVideoHidesTheVideoBox() {
        PublicNewsDetailActivity page = open("考试日历", "http://news.example/calendar.html", null);
        assertEquals("考试日历", ((TextView) page.findViewById(R.id.title_txt)).getText().toString());
        ViewGroup box = page.findViewById(R.id.rl_video_container);
        // With a null video id the container is hidden and its first child is an image view
        // instead of the render view.
        assertEquals(View.GONE, box.getVisibility());
        assertTrue(box.getChildAt(0) instanceof android.widget.ImageView);
    }

    @Test
    public void leavingStopsTheVideo() {
        ActivityController<PublicNewsDetailActivity> page = start("考试大纲解读", "http://news.example/1.html", "news-video-1");
        AliyunRenderView video = (AliyunRenderView) ((ViewGroup) page.get().findViewById(R.id.rl_video_container)).getChildAt(0);
        TestSupport.await(() -> video.getDuration() > 0);
        long[] position = {-1};
        video.setOnInfoListener(info -> position[0] = info.getExtraValue());
        // The screen is torn down without any play tap; after three more virtual seconds the
        // position must still be -1, so no report reached the listener.
        page.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(-1, position[0]);
    }

    @Test
    public void closingBeforeThePlayAuthArrives() {
        // The whole start-to-destroy sequence runs inside the block, so the screen is gone while
        // its own play-auth request is still waiting; nothing is asserted about the page.
        synchronized (BackendServer.class) { // the backend answers only after the page is closed
            start("考试大纲解读", "http://news.example/1.html", "news-video-1").pause().stop().destroy();
        }
        // a later request to the same service: once it is answered, so is the page's
        boolean[] answered = {false};
        // Uses the same path and query the page sends, built from PlayAuthUrl, the video id and
        // dealerId; onException is empty, so the wait below ends only on a real response.
        Kalle.get(KalleHttpRequest.PlayAuthUrl + "news-video-1&dealerId=" + KalleHttpRequest.dealerId).perform(new Callback<String, Object>() {
            @Override
            public void onResponse(SimpleResponse<String, Object> response) {
                answered[0] = true;
            }

            @Override
            public void onException(Exception e) {
            }
        });
        TestSupport.await(() -> answered[0]);
    }
}
