/*
 * Loads one exam-point article by the id in INTENT_EXTRA_ID and shows its title, time, read count
 * and HTML body. onViewClicked either closes the screen or starts sharing. Sharing first fetches a
 * share link from the server, then opens a platform picker. The chosen platform gets a web link
 * titled with whatever the content title view shows at that moment. Both requests show the
 * progress dialog from onStart until onFinish.
 */
package com.bellanix.huaxia.project.exam;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bellanix.huaxia.R;
import com.bellanix.huaxia.base.BaseActivity;
import com.bellanix.huaxia.http.GsonWrapper;
import com.bellanix.huaxia.http.KalleHttpRequest;
import com.bellanix.huaxia.http.OnResponseListener;
import com.bellanix.huaxia.project.model.request.RequestExamPointDetailBean;
import com.bellanix.huaxia.project.model.request.RequestShareBean;
import com.bellanix.huaxia.project.model.response.ResponseExamPointDetailBean;
import com.bellanix.huaxia.project.model.response.ResponseShareBean;
import com.bellanix.huaxia.util.L;
import com.bellanix.huaxia.view.AdvancedWebView;
import com.bellanix.huaxia.view.ShareDialogBuilder;
import com.bellanix.huaxia.view.statusview.StatusBarUtil;
import com.hjq.toast.ToastUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * 冲刺押题详情：标题、时间、阅读数与正文；右上角分享
 */
public class ExamPointDetailActivity extends BaseActivity {

    TextView tvTitle;
    ImageView ivRight;
    TextView tvContentTitle;
    TextView tvTime;
    TextView tvReadnum;
    AdvancedWebView wvContent;

    /**
     * Any Context can start this screen; the item id is passed under INTENT_EXTRA_ID.
     */
    public static void toThis(Context context, int id) {
        Intent intent = new Intent(context, ExamPointDetailActivity.class);
        intent.putExtra("INTENT_EXTRA_ID", id);
        context.startActivity(intent);
    }

    @Override
    protected int getContentResId() {
        return R.layout.activity_exampoint_detail;
    }

    @Override
    protected void initView() {
        StatusBarUtil.setTranslucent(this, 60);
        tvTitle.setText("冲刺押题");
        // A missing extra sends id 0 to the server.
        requestData(getIntent().getIntExtra("INTENT_EXTRA_ID", 0));
    }

    private void requestData(int id) {
        KalleHttpRequest.request(new RequestExamPointDetailBean(id), cancelTag, new OnResponseListener() {
            @Override
            public void onStart() {
                startMyDialog();
            }

            @Override
            public void onSucess(String result) {
                L.Li(result);
                ResponseExamPointDetailBean bean = GsonWrapper.instanceOf().parseJson(result, ResponseExamPointDetailBean.class);
                // A null parse result, a non-200 status or missing data each count as failure and
                // leave the views untouched.
                if (bean == null || bean.statusCode != 200 || bean.data == null) {
                    ToastUtils.show("请求数据失败");
                    return;
                }
                tvContentTitle.setText(bean.data.analysisTitle);
                tvTime.setText(bean.data.analysisTime);
                tvReadnum.setText("阅读" + bean.data.analysisReadNum);
                // With a null base URL, relative links and images in the HTML resolve against
                // about:blank; the body is taken as UTF-8 HTML.
                wvContent.loadDataWithBaseURL(null, bean.data.analysisContent, "text/html", "utf-8", null);
            }

            @Override
            public void onFailure(Exception e) {
                ToastUtils.show(e.getMessage());
            }

            @Override
            public void onFinish() {
                stopMyDialog();
            }
        });
    }

    /**
     * Dispatches on view id; ids other than the two icons do nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.iv_right:
                requestShareData();
                break;
        }
    }

    //分享应用下载链接，标题为本押题
    private void requestShareData() {
        // The share link is fetched again on each tap of the share icon rather than kept from an
        // earlier reply.
        KalleHttpRequest.request(new RequestShareBean(), cancelTag, new OnResponseListener() {
            @Override
            public void onStart() {
                startMyDialog();
            }

            @Override
            public void onSucess(String result) {
                final ResponseShareBean shareBean = GsonWrapper.instanceOf().parseJson(result, ResponseShareBean.class);
                if (shareBean == null || shareBean.statusCode != 200 || shareBean.data == null) {
                    ToastUtils.show("分享数据请求失败。");
                    return;
                }
                new ShareDialogBuilder().builder(mContext, true, "分享").setListener(new ShareDialogBuilder.OnShareClickListener() {
                    @Override
                    public void onclick(int position) {
                        // A position of -1 shares nothing.
                        if (position == -1) return;
                        UMWeb umWeb = new UMWeb(shareBean.data.appUrl);
                        // The title is read when a platform is picked. Sharing before the detail
                        // has loaded sends the title view's current, possibly empty, text.
                        umWeb.setTitle(tvContentTitle.getText().toString());
                        umWeb.setDescription("冲刺押题");
                        umWeb.setThumb(new UMImage(mContext, R.mipmap.ic_launcher));
                        // 1 selects WEIXIN and 2 WEIXIN_CIRCLE; every other position, such as 0 or
                        // 3, falls through to QQ.
                        SHARE_MEDIA media = position == 1 ? SHARE_MEDIA.WEIXIN : position == 2 ? SHARE_MEDIA.WEIXIN_CIRCLE : SHARE_MEDIA.QQ;
                        // The share outcome is reported only by toast; onStart does nothing.
                        new ShareAction(ExamPointDetailActivity.this).setPlatform(media).withMedia(umWeb).setCallback(new UMShareListener() {
                            @Override
                            public void onStart(SHARE_MEDIA share_media) {
                            }

                            @Override
                            public void onResult(SHARE_MEDIA share_media) {
                                ToastUtils.show("分享成功");
                            }

                            @Override
                            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                                ToastUtils.show("分享失败");
                            }

                            @Override
                            public void onCancel(SHARE_MEDIA share_media) {
                                ToastUtils.show("分享取消");
                            }
                        }).share();
                    }
                }).show();
            }

            @Override
            public void onFailure(Exception e) {
                // A network failure shows the same message as an invalid reply, without the
                // exception text.
                ToastUtils.show("分享数据请求失败。");
            }

            @Override
            public void onFinish() {
                stopMyDialog();
            }
        });
    }
}
