/*
 * Drives the purchase screens end to end through PurchaseSteps and TestSupport. Each test saves a
 * logged-in student and subject, opens a screen, waits on the main looper for the backend's
 * answers, and then checks the visible text and, where a write is expected, the backend's store.
 * The steps only work in the order shown: a detail page opens only after the bank list has loaded,
 * and an order page only after the buy sheet's confirm.
 */
package com.bellanix.huaxia.project;

import static com.bellanix.huaxia.TestSupport.click;
import static com.bellanix.huaxia.TestSupport.text;
import static com.bellanix.huaxia.project.PurchaseSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.bellanix.huaxia.R;
import com.bellanix.huaxia.TestSupport;
import com.bellanix.huaxia.project.common.OnLineServiceActivity;
import com.bellanix.huaxia.project.exam.ExamDetailActivity;
import com.bellanix.huaxia.project.exam.MoreQuestionBankActivity;
import com.bellanix.huaxia.project.person.ConfirmOrderActivity;
import com.bellanix.huaxia.project.person.EvaluateOrderActivity;
import com.bellanix.huaxia.project.person.MyAccountActivity;
import com.bellanix.huaxia.project.person.MyOrderActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;

/** The purchase jobs: more banks, bank detail, buying, my orders, my account. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseJobsTest {

    /**
     * Runs before every test, so the backend is up and the click debouncer is re-enabled before
     * the first click.
     */
    @Before
    public void setUp() {
        TestSupport.startBackend();
    }

    @Test
    public void moreQuestionBanksLeaveOutTheBoughtOnes() {
        // Student 2 in subject 1 is expected to see exactly one bank, and moreBanks waits until
        // the adapter reports that count of 1.
        TestSupport.login(2, 1);
        MoreQuestionBankActivity more = moreBanks(1);
        View row = row(more.findViewById(R.id.rv_content), 0);
        assertEquals("初级会计实务题库", text(row, R.id.tv_name));
        assertEquals("共3个课程", text(row, R.id.tv_courseNum));
    }

    @Test
    public void bankDetailShowsIntroCommentsSharesAndLeadsToService() {
        TestSupport.login(1, 2);
        // The detail page of the first of the two banks in subject 2.
        ExamDetailActivity detail = detail(moreBanks(2), 0);
        // Each wait pass lays the page out before searching, because the chapter and comment rows
        // arrive asynchronously and list rows only exist after layout.
        TestSupport.await(() -> { layout(detail); return shows(detail.getWindow().getDecorView(), "第三章 长期股权投资")
                && shows(detail.getWindow().getDecorView(), "题目很全，解析清楚"); });

        // Opens the share sheet and takes the first child under its content root as a group; its
        // second child is tapped as the WeChat friends entry.
        Runnable shareToWeChat = () -> {
            click(detail.findViewById(R.id.iv_right));
            TestSupport.await(() -> dialog() != null && shows(dialog().getWindow().getDecorView(), "微信好友"));
            View wechat = ((android.view.ViewGroup) dialog().getWindow().getDecorView().findViewById(android.R.id.content)).getChildAt(0);
            click(((android.view.ViewGroup) wechat).getChildAt(1));
        };
        shareToWeChat.run();//没有存储权限时先申请
        // The first attempt only requests READ_EXTERNAL_STORAGE, so granting it lets the second
        // run of the same steps reach the share and its success toast.
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, shadowOf(detail).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        shareToWeChat.run();
        awaitToast("分享成功");
        // After a successful share, the order page is expected to show a 20 yuan share deduction
        // and a total of ￥79.0.
        ConfirmOrderActivity confirm = buyAll(detail);
        assertEquals("-20.0元", text(confirm.getWindow().getDecorView(), R.id.tv_share_value));
        assertEquals("￥79.0", text(confirm.getWindow().getDecorView(), R.id.myorderPrice));

        // The detail page is still alive behind the order page, so its online-service entry can
        // still be clicked; follow checks that the started screen is OnLineServiceActivity.
        click(detail.findViewById(R.id.tv_onlineService));
        follow(OnLineServiceActivity.class);

        click(detail.findViewById(R.id.iv_right));//分享而不选平台
        TestSupport.await(() -> dialog() != null && shows(dialog().getWindow().getDecorView(), "微信好友"));
        // Cancelling must end in the failure toast rather than in silence.
        QuestionBankTest.clickText(dialog().getWindow().getDecorView(), "取消");
        awaitToast("分享失败");
    }

    @Test
    public void zeroFeeBankPurchaseTakesEffect() {
        TestSupport.login(1, 2);
        MoreQuestionBankActivity more = moreBanks(2);
        ExamDetailActivity detail = detail(more, 1);
        ConfirmOrderActivity confirm = buyAll(detail);
        // Ticking coupons 0 and 1 confirms a 30 yuan coupon, which brings this bank's price down
        // to ￥0.00.
        coupons(confirm, 0, 1);
        assertEquals("30元优惠券", text(confirm.getWindow().getDecorView(), R.id.tv_coupon_value));
        assertEquals("￥0.00", text(confirm.getWindow().getDecorView(), R.id.myorderPrice));
        // A zero total still goes through the pay sheet; the expected result is the success toast
        // and the order page finishing.
        pay(confirm, R.id.ll_alipay);
        awaitToast("购买成功,可在我的题库中查看");
        assertTrue(confirm.isFinishing());
        // The detail page behind the order page must refresh its buy button as bought.
        assertEquals("已购买", text(detail.getWindow().getDecorView(), R.id.tv_buy));
        // The more-banks list reloads with one row, and the bought bank is no longer in it.
        RecyclerView list = list(more.getWindow().getDecorView(), 1);
        assertEquals("中级会计实务题库", text(row(list, 0), R.id.tv_name));
    }

    @Test
    public void myOrdersEvaluateAPaidOrder() {
        TestSupport.login(2, 1);
        // mine starts a fresh MainActivity and clicks the orders entry on its last tab; follow
        // builds the started screen from a parcelled copy of its intent.
        mine(R.id.tv_my_order);
        MyOrderActivity orders = follow(MyOrderActivity.class);
        RecyclerView list = list(orders.getWindow().getDecorView(), 1);
        assertEquals("已付款", text(row(list, 0), R.id.tv_payStatus));
        // The comment button of the single paid order opens the evaluation page for that order.
        click(row(list, 0).findViewById(R.id.tv_comment));
        EvaluateOrderActivity evaluate = follow(EvaluateOrderActivity.class);
        ((EditText) evaluate.findViewById(R.id.et_content)).setText("法条讲得透彻");
        click(evaluate.findViewById(R.id.tv_submit));
        awaitToast("评价成功");
        // The same orders list instance must now show the row as evaluated, with its button
        // disabled.
        View comment = row(list, 0).findViewById(R.id.tv_comment);
        assertEquals("已评价", text(row(list, 0), R.id.tv_comment));
        assertFalse(comment.isEnabled());
        // The new appraisal is found in the store's discussions by its text, and it must point at
        // product 502.
        JsonObject written = BackendServer.store().find("discussions", "appraiseContent", "法条讲得透彻");
        assertEquals(502, written.get("productId").getAsInt());
    }

    @Test
    public void myAccountExchangesPointsForACoupon() {
        TestSupport.login(1, 1);
        mine(R.id.tv_my_account);
        MyAccountActivity account = follow(MyAccountActivity.class);
        // Three exchange offers are expected; the points balance loads on its own, hence the
        // separate wait for 100.
        RecyclerView list = list(account.getWindow().getDecorView(), 3);
        TestSupport.await(() -> "100".equals(text(account.getWindow().getDecorView(), R.id.tv_myAccount)));
        // Tapping the first offer opens a dialog whose exchange button spends points: the balance
        // goes from 100 to 50, so that offer costs 50.
        click(row(list, 0));
        click(dialog().findViewById(R.id.tv_exchange));
        awaitToast("兑换成功,您可以在我的优惠券中查看");
        TestSupport.await(() -> "50".equals(text(account.getWindow().getDecorView(), R.id.tv_myAccount)));
        // The new coupon is found in the store by its fee of 5, and it must belong to student 1.
        assertEquals(1, BackendServer.store().find("coupons", "fee", 5).get("studentId").getAsInt());
    }
}
