package com.bellanix.huaxia.project.exam;

import static com.bellanix.huaxia.project.exam.ExamTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bellanix.huaxia.R;
import com.bellanix.huaxia.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ExamSettingsTest {

    @Before
    public void setUp() {
        TestSupport.startBackend();
        TestSupport.login(1, 1);
    }

    @Test
    public void themeTextSizeAndAutoNextChangeThePage() {
        DoExamtActivity activity = openSection(111, 1);
        View decor = activity.getWindow().getDecorView();
        click(decor, R.id.iv_right);
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.ll_night_model);
        assertEquals(activity.getResources().getColor(R.color.theme_bg_night),
                ((ColorDrawable) page(activity).findViewById(R.id.root_content).getBackground()).getColor());

        click(decor, R.id.iv_right);
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        SeekBar seekBar = sheet.findViewById(R.id.seekBar);
        seekBar.setProgress(95);
        shadowOf(seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(seekBar);
        idle();
        float sp = activity.getResources().getDisplayMetrics().scaledDensity;
        assertEquals(24 * sp, ((TextView) page(activity).findViewById(R.id.tv_exam_title)).getTextSize(), 0.1);
        click(sheet, R.id.switch_auto_next);

        choose(activity, 0);
        assertEquals(1, activity.vpContent.getCurrentItem());
    }
}
