/*
 * Robolectric test that starts the online-service screen with a plain Intent carrying no extras.
 * It checks the header title, checks that the web view's last loaded URL begins with the chat
 * address, and checks that tapping the left header icon finishes the activity.
 */
package com.bellanix.huaxia.project.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.bellanix.huaxia.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OnLineServiceActivityTest {

    @Test
    public void onlineServiceShowsTheChatPage() {
        // opened as the question-bank and course detail pages open it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OnLineServiceActivity.class);
        // setup() takes the activity through create, start and resume, so the title and the web
        // view's first load are already done when the assertions run.
        OnLineServiceActivity page = Robolectric.buildActivity(OnLineServiceActivity.class, intent).setup().get();
        assertEquals("在线客服", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        assertTrue(shadowOf((WebView) page.findViewById(R.id.wv_content)).getLastLoadedUrl().startsWith("http://kefu.ziyun.com.cn/vclient/chat/"));
        page.findViewById(R.id.iv_left).performClick();
        assertTrue(page.isFinishing());
    }
}
