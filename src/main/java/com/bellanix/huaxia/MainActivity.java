/*
 * Builds the three-tab home screen, pairing fragments with titles by list position and linking the
 * tab strip to the pager. After the tabs are set up, it checks the stored course type and sends a
 * user who has none to the selection screen.
 */
package com.bellanix.huaxia;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.bellanix.huaxia.adapter.DefultTablayoutAdapter;
import com.bellanix.huaxia.base.BaseActivity;
import com.bellanix.huaxia.project.MineFragment;
import com.bellanix.huaxia.project.QuestionBankFragment;
import com.bellanix.huaxia.project.VideoFragment;
import com.bellanix.huaxia.project.common.SelectCourseTypeActivity;
import com.bellanix.huaxia.util.SPUtils;

import java.util.ArrayList;

/**
 * 文件描述：首页，底部标签切换题库、视频与我的
 */
public class MainActivity extends BaseActivity {

    public static void toThis(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        // Reuses an existing instance in the task and closes the activities above it, instead of
        // stacking a new home screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    @Override
    protected int getContentResId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        ArrayList<Fragment> fragments = new ArrayList<>();
        ArrayList<String> titles = new ArrayList<>();
        fragments.add(new QuestionBankFragment());
        // Titles must be added in the same order as the fragments, because the adapter pairs them
        // by index.
        titles.add(getString(R.string.tab_questionbank));
        fragments.add(new VideoFragment());
        titles.add(getString(R.string.tab_video));
        fragments.add(new MineFragment());
        titles.add(getString(R.string.tab_mine));

        ViewPager vpMain = findViewById(R.id.vp_main);
        // A limit equal to the page count keeps all three fragments alive while the user switches
        // tabs.
        vpMain.setOffscreenPageLimit(fragments.size());
        vpMain.setAdapter(new DefultTablayoutAdapter(getSupportFragmentManager(), fragments, titles));
        ((TabLayout) findViewById(R.id.tab_main)).setupWithViewPager(vpMain);

        if (SPUtils.getInstance("SP_NAME_APP").getInt("SP_COURSETYPEID", -1) == -1) { // 未选择过考试类型
            SelectCourseTypeActivity.toThis(mContext, 0, 1);
        }
    }
}
