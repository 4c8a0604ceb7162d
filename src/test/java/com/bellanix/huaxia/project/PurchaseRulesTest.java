/*
 * Checks the purchase rules behind the job tests: login before buying, the 30 yuan coupon cap,
 * refusal of bought chapters with a deduction for the bought part, unpaid orders waiting in my
 * orders, a retry after a failed offers load, and cancelling an order. Each test drives the
 * screens through PurchaseSteps and then compares toasts, visible text or the backend store.
 * lastOrder takes the order just placed to be the last entry of the store's orders.
 */
package com.bellanix.huaxia.project;

import static com.bellanix.huaxia.TestSupport.click;
import static com.bellanix.huaxia.TestSupport.text;
import static com.bellanix.huaxia.project.PurchaseSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bellanix.huaxia.R;
import com.bellanix.huaxia.TestSupport;
import com.bellanix.huaxia.project.exam.ExamDetailActivity;
import com.bellanix.huaxia.project.person.ConfirmOrderActivity;
import com.bellanix.huaxia.project.person.MyAccountActivity;
import com.bellanix.huaxia.project.person.MyOrderActivity;
import com.bellanix.huaxia.util.SPUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;

/** The purchase rules: coupon limit, price tiers and bought chapters, unpaid billing, points, cancel. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseRulesTest {

    @Before
    public void setUp() {
        TestSupport.startBackend();
    }

    @Test
    public void buyingNeedsLogin() {
        // Only the subject is saved and no student id, so the buy button must toast and open no
        // sheet with a submit button.
        SPUtils.getInstance("SP_NAME_APP").put("SP_COURSETYPEID", 1);
        ExamDetailActivity detail = detail(moreBanks(2), 0);
        click(detail.findViewById(R.id.tv_buy));
        assertEquals("您还未登陆，请先登陆。", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // The check passes either when no dialog exists at all or when the latest dialog is not
        // the buy sheet.
        assertTrue(dialog() == null || dialog().findViewById(R.id.submit) == null);
    }

    @Test
    public void couponsAreLimitedTo30Yuan() {
        TestSupport.login(1, 2);
        ConfirmOrderActivity confirm = buyAll(detail(moreBanks(2), 0));
        // Coupons 1 and 2 together go over the cap, so the toast refuses them and the order keeps
        // a 20 yuan coupon with a total of ￥79.00.
        coupons(confirm, 1, 2);
        assertEquals("最高只能使用30元优惠券", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals("20元优惠券", text(confirm.getWindow().getDecorView(), R.id.tv_coupon_value));
        assertEquals("￥79.00", text(confirm.getWindow().getDecorView(), R.id.myorderPrice));
        // unticking in the sheet and closing it keeps the confirmed coupon, which the order then uses
        click(confirm.findViewById(R.id.ll_coupon_click));
        // Row 1 is unticked in the coupon sheet, and the sheet is then closed without confirming.
        click(row(dialog().findViewById(R.id.rv_content), 1));
        click(dialog().findViewById(R.id.iv_close));
        assertEquals("￥79.00", text(confirm.getWindow().getDecorView(), R.id.myorderPrice));
        // The pay attempt fails with the usual toast, and the stored order fee must be 79.0, the
        // confirmed price.
        pay(confirm, R.id.ll_alipay);
        awaitToast("支付失败，请您稍后再试。");
        assertEquals(79.0, lastOrder().get("orderFee").getAsDouble(), 0);
    }

    @Test
    public void boughtChaptersAreRefusedAndABoughtCourseTypeGivesItsPrice() {
        // Student 2 already owns part of this bank, so tapping row 0 in the buy sheet is refused
        // with a toast.
        TestSupport.login(2, 1);
        ExamDetailActivity detail = detail(moreBanks(1), 0);
        click(detail.findViewById(R.id.tv_buy));
        TestSupport.await(() -> dialog() != null && dialog().findViewById(R.id.submit) != null);
        click(row(dialog().findViewById(R.id.rv_content), 0));
        awaitToast("本课程您已经购买，不可重复购买。");
        click(row(dialog().findViewById(R.id.rv_content), 1));
        click(row(dialog().findViewById(R.id.rv_content), 2));//未买的都选了：买全部
        // With every unbought chapter ticked, the sheet prices the whole bank at ￥99.0.
        assertEquals("￥99.0", text(dialog().getWindow().getDecorView(), R.id.price));
        ConfirmOrderActivity confirm = submit();
        // The bought-part row shows once the order page has its answer: 99.0 minus 40.0 gives the
        // ￥59.0 total, which is also the stored order fee.
        TestSupport.await(() -> confirm.findViewById(R.id.ll_buyed_container).getVisibility() == View.VISIBLE);
        assertEquals("-40.0元", text(confirm.getWindow().getDecorView(), R.id.tv_buyed_value));
        assertEquals("￥59.0", text(confirm.getWindow().getDecorView(), R.id.myorderPrice));
        pay(confirm, R.id.ll_alipay);
        awaitToast("支付失败，请您稍后再试。");
        assertEquals(59.0, lastOrder().get("orderFee").getAsDouble(), 0);
    }

    @Test
    public void billingAnswersUnpaidAndTheOrderWaitsInMyOrders() {
        TestSupport.login(1, 2);
        ExamDetailActivity detail = detail(moreBanks(2), 0);
        click(detail.findViewById(R.id.tv_buy));
        TestSupport.await(() -> dialog() != null && dialog().findViewById(R.id.submit) != null);
        // Rows 1 and 2 alone make a part purchase of two items at ￥29.80.
        click(row(dialog().findViewById(R.id.rv_content), 1));
        click(row(dialog().findViewById(R.id.rv_content), 2));
        assertEquals("￥29.80", text(dialog().getWindow().getDecorView(), R.id.price));
        ConfirmOrderActivity confirm = submit();
        assertEquals("共2件商品", text(confirm.getWindow().getDecorView(), R.id.product_num));
        assertEquals("￥29.80", text(confirm.getWindow().getDecorView(), R.id.myorderPrice));
        pay(confirm, R.id.ll_alipay);
        awaitToast("支付失败，请您稍后再试。");
        // After the failed payment, my orders opens and lists the order as 待付款 with a 29.8 total.
        MyOrderActivity orders = follow(MyOrderActivity.class);
        RecyclerView list = list(orders.getWindow().getDecorView(), 2);
        assertEquals("待付款", text(row(list, 0), R.id.tv_payStatus));
        assertTrue(shows(row(list, 0), "合计：￥29.8"));

        View order = row(list, 0), pay = order.findViewById(R.id.tv_pay);// a finger on 去付款
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // The button's x and y are relative to its parent, so adding the parent's x and y
            // gives a point inside the row, provided that parent is a direct child of the row;
            // DOWN then UP acts as a tap.
            order.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, pay.getX() + ((View) pay.getParent()).getX(), pay.getY() + ((View) pay.getParent()).getY(), 0));
        }
        // The order page starts only after the order detail answer arrives, so the test waits on
        // peekNextStartedActivity, which leaves the intent in place for follow to take.
        TestSupport.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        ConfirmOrderActivity detailOfOrder = follow(ConfirmOrderActivity.class);
        // The reopened order page is ready when its submit button reads 支付订单.
        TestSupport.await(() -> "支付订单".equals(text(detailOfOrder.getWindow().getDecorView(), R.id.tv_submit)));
        assertEquals("￥29.80", text(detailOfOrder.getWindow().getDecorView(), R.id.price));
        // Paying this order by WeChat fails with its toast; the order keeps status 0, and no
        // purchase for resource 601 is stored.
        pay(detailOfOrder, R.id.ll_wxpay);
        awaitToast("支付订单错误，请稍后重试");
        assertEquals(0, lastOrder().get("orderStatus").getAsInt());
        assertNull(BackendServer.store().find("purchases", "resourceId", 601));
    }

    @Test
    public void exchangeableCouponsShowAfterARetry() {
        // Removing the offers from the store makes the account page's request fail and show its
        // error view; they are put back before the click retries.
        JsonArray offers = BackendServer.store().data.remove("exchangeCoupons").getAsJsonArray();
        TestSupport.login(1, 1);
        mine(R.id.tv_my_account);
        MyAccountActivity account = follow(MyAccountActivity.class);
        View error = account.findViewById(R.id.rl_net_error);
        TestSupport.await(() -> error.getVisibility() == View.VISIBLE);
        BackendServer.store().data.add("exchangeCoupons", offers);
        click(error);
        // Waits for the three offers again, after which the error view must be gone.
        list(account.getWindow().getDecorView(), 3);
        assertEquals(View.GONE, error.getVisibility());
    }

    @Test
    public void cancellingAnUnpaidOrderFreesItsCoupon() {
        TestSupport.login(1, 1);
        mine(R.id.tv_my_order);
        MyOrderActivity orders = follow(MyOrderActivity.class);
        RecyclerView list = list(orders.getWindow().getDecorView(), 1);
        // Student 1 has one unpaid order; cancelling it asks for confirmation in a MaterialDialog,
        // whose positive button is pressed.
        click(row(list, 0).findViewById(R.id.tv_cancel_order));
        click(((MaterialDialog) dialog()).getActionButton(DialogAction.POSITIVE));
        awaitToast("已取消");
        // The list ends empty, and coupon 4, which the order held, no longer carries an orderId.
        assertEquals(0, list.getAdapter().getItemCount());
        JsonObject coupon = BackendServer.store().find("coupons", "id", 4);
        assertFalse(coupon.has("orderId"));
    }

    /**
     * With an empty orders list, the index is -1 and get throws.
     */
    private static JsonObject lastOrder() {
        JsonArray orders = BackendServer.store().list("orders");
        return orders.get(orders.size() - 1).getAsJsonObject();
    }
}
