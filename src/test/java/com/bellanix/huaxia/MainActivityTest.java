/*
 * Robolectric test of a first app start: it creates MainActivity with the backend started before
 * each test. It checks the application class, the three tab labels in order, that the play-time
 * table is empty and that the activity went on to SelectCourseTypeActivity.
 */
package com.bellanix.huaxia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.design.widget.TabLayout;

import com.bellanix.huaxia.project.common.SelectCourseTypeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() {
        TestSupport.startBackend(); // the tabs ask the backend as they open
    }

    @Test
    public void appStartsOnTheTabBar() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof HXApplication);
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        TabLayout tabs = activity.findViewById(R.id.tab_main);
        // getTabAt returns null past the tab count, so the count is checked before the labels are
        // read.
        assertEquals(3, tabs.getTabCount());
        assertEquals("题库", tabs.getTabAt(0).getText());
        assertEquals("视频", tabs.getTabAt(1).getText());
        assertEquals("我的", tabs.getTabAt(2).getText());
        // An empty table shows that the test starts with no stored play time.
        assertTrue(HXApplication.getInstance().getDaoSession().getPlayTimeVedioDao().loadAll().isEmpty());
        // a first start (no subject chosen yet) asks for the subject
        assertEquals(SelectCourseTypeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
