package com.bellanix.huaxia.project;

import static com.bellanix.huaxia.TestSupport.click;
import static com.bellanix.huaxia.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Parcel;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bellanix.huaxia.MainActivity;
import com.bellanix.huaxia.R;
import com.bellanix.huaxia.TestSupport;
import com.bellanix.huaxia.project.exam.ExamDetailActivity;
import com.bellanix.huaxia.project.exam.MoreQuestionBankActivity;
import com.bellanix.huaxia.project.person.ConfirmOrderActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The user's steps through the purchase screens, shared by the purchase tests. */
class PurchaseSteps {

    /** The screen the last click started, its intent crossing the process boundary as on a device. */
    static <T extends Activity> T follow(Class<T> screen) {
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        Parcel parcel = Parcel.obtain();
        started.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        return Robolectric.buildActivity(screen, copy).setup().get();
    }

    /** A row of a list, after laying the list out. */
    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static RecyclerView list(View root, int count) {
        RecyclerView list = root.findViewById(R.id.rv_content);
        TestSupport.await(() -> list.getAdapter().getItemCount() == count);
        return list;
    }

    static void awaitToast(String text) {
        TestSupport.await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Whether some laid-out view of the hierarchy shows the text. */
    static boolean shows(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    static void layout(Activity activity) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    /** 我的 page of the app: clicks one of its entries. */
    static void mine(int entry) {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        TabLayout tabs = main.findViewById(R.id.tab_main);
        tabs.getTabAt(tabs.getTabCount() - 1).select();
        click(main.findViewById(entry));
    }

    /** More question banks (opened as the question-bank home opens it) with the given number of rows. */
    static MoreQuestionBankActivity moreBanks(int rows) {
        MoreQuestionBankActivity more = Robolectric.setupActivity(MoreQuestionBankActivity.class);
        list(more.getWindow().getDecorView(), rows);
        return more;
    }

    static ExamDetailActivity detail(MoreQuestionBankActivity more, int position) {
        click(row(more.findViewById(R.id.rv_content), position));
        return follow(ExamDetailActivity.class);
    }

    /** Buys the whole bank from its detail page: 立即购买, then 确定 in the sheet. */
    static ConfirmOrderActivity buyAll(ExamDetailActivity detail) {
        click(detail.findViewById(R.id.tv_buy));
        TestSupport.await(() -> dialog() != null && dialog().findViewById(R.id.submit) != null && dialog().isShowing());
        return submit();
    }

    /** 确定 in the buy sheet; the order page's intent is taken before the sheet's dismissal runs. */
    static ConfirmOrderActivity submit() {
        dialog().findViewById(R.id.submit).performClick();
        return follow(ConfirmOrderActivity.class);
    }

    /** Ticks coupons (by position) in the coupon sheet and confirms. */
    static void coupons(ConfirmOrderActivity confirm, int... positions) {
        click(confirm.findViewById(R.id.ll_coupon_click));
        TestSupport.await(() -> dialog().findViewById(R.id.tv_confirm) != null);
        RecyclerView list = dialog().findViewById(R.id.rv_content);
        for (int position : positions) {
            click(row(list, position));
        }
        click(dialog().findViewById(R.id.tv_confirm));
    }

    /** 提交订单, pick a way (R.id.ll_alipay / R.id.ll_wxpay) and pay. */
    static void pay(Activity confirm, int way) {
        click(confirm.findViewById(R.id.tv_submit));
        Dialog sheet = dialog();
        click(sheet.findViewById(way));
        click(sheet.findViewById(R.id.tv_goto_pay));
    }
}
