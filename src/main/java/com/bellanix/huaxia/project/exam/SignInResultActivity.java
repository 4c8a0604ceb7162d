/*
 * Shows the result of a finished quiz in either sign-in mode or online-test mode, and reports that
 * result to the server. On creation it reads the mode and the result bean from the intent, sends
 * one or two background requests chosen by the mode, and fills in the score arc, the counts and
 * the accuracy. After that, taps drive the rest. A tap can close the screen, optionally posting an
 * event first so the listener can show the wrong or all questions. It can fetch the point rules
 * once, cache them and show them in a bottom sheet. Or it can fetch share data, check storage
 * permission and hand a link to the share SDK.
 */
package com.bellanix.huaxia.project.exam;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.hjq.toast.ToastUtils;
import com.bellanix.huaxia.R;
import com.bellanix.huaxia.base.BaseActivity;
import com.bellanix.huaxia.http.GsonWrapper;
import com.bellanix.huaxia.http.KalleHttpRequest;
import com.bellanix.huaxia.http.OnResponseListener;
import com.bellanix.huaxia.project.model.eventbus.EventBusExamSeeAllBean;
import com.bellanix.huaxia.project.model.eventbus.EventBusExamSeeErrorBean;
import com.bellanix.huaxia.project.model.normal.ExamResultIntentBean;
import com.bellanix.huaxia.project.model.request.RequestAddPointScoreBean;
import com.bellanix.huaxia.project.model.request.RequestScoreRuleBean;
import com.bellanix.huaxia.project.model.request.RequestShareBean;
import com.bellanix.huaxia.project.model.request.RequestSignInBean;
import com.bellanix.huaxia.project.model.request.SubmitOnlineExamResultBean;
import com.bellanix.huaxia.project.model.response.ResponseCodeAndMsgBean;
import com.bellanix.huaxia.project.model.response.ResponseShareBean;
import com.bellanix.huaxia.util.DevicesUtils;
import com.bellanix.huaxia.util.L;
import com.bellanix.huaxia.util.NumberFormatUtils;
import com.bellanix.huaxia.util.SPUtils;
import com.bellanix.huaxia.view.ArcView;
import com.bellanix.huaxia.view.ShareDialogBuilder;
import com.bellanix.huaxia.view.statusview.StatusBarUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import org.greenrobot.eventbus.EventBus;

public class SignInResultActivity extends BaseActivity {
    /**
     * Values of the INTENT_EXTRA_FROMWHERE extra; initView treats any value other than
     * fromWhere_signIn as online-test mode.
     */
    public static final int fromWhere_signIn = 1;
    public static final int fromWhere_onlinExam = 2;

    /**
     * Matched in onRequestPermissionsResult; results under any other code go to the superclass.
     */
    private static final int REQUEST_STORAGE_READ_ACCESS_PERMISSION = 1024; // 请求码
    private static final String PACKAGE_URL_SCHEME = "package:"; // 方案

    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.arcView)
    ArcView arcView;
    @BindView(R.id.tv_total_num)
    TextView tvTotalNum;
    @BindView(R.id.tv_nodo_num)
    TextView tvNodoNum;
    @BindView(R.id.tv_accuracy)
    TextView tvAccuracy;
    @BindView(R.id.tv_no_score)
    TextView tvNoScore;
    @BindView(R.id.tv_score_rule)
    TextView tvScoreRule;
    @BindView(R.id.tv_get_score)
    TextView tvGetScore;
    @BindView(R.id.ll_sore)
    LinearLayout llSore;

    /**
     * Result passed in through toThis; initView dereferences it without a check, so whoever
     * launches this screen must supply it.
     */
    ExamResultIntentBean intentBean;
    int fromWhere;
    /**
     * Points awarded for a sign-in, set once in initView to 0, 1 or 2 and sent by addPointSocore;
     * stays 0 in online-test mode.
     */
    int gainPointScoreNum = 0;

    /**
     * Filled by the first successful rule request and then reused, so later taps open the dialog
     * with no network call.
     */
    String scoreRule;//积分规则
    /**
     * Built in requestShareData and read by share() when its url argument is empty.
     */
    String shareUrl;

    @Override
    protected int getContentResId() {
        return R.layout.activity_signin_result;
    }

    @Override
    protected void initView() {
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        // Pushes the title bar down by the status bar height, because the status bar is made
        // transparent and the title would otherwise sit under it.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) llTitle.getLayoutParams();
        layoutParams.topMargin = StatusBarUtil.getStatusBarHeight(mContext);
        llTitle.setLayoutParams(layoutParams);
        //接收参数
        fromWhere = getIntent().getIntExtra("INTENT_EXTRA_FROMWHERE", fromWhere_signIn);
        // The mode falls back to sign-in when the extra is missing; the bean is cast from the
        // serializable extra written by toThis.
        intentBean = (ExamResultIntentBean) getIntent().getSerializableExtra("INTENT_EXTRA_ENTITY");
        // Sign-in mode sends the sign-in request first, then picks the award from the raw score,
        // not from the ratio: 8 or more gives 2, 6 or 7 gives 1, below 6 gives 0; e.g. a score of
        // 7 out of 10 gives 1.
        if (fromWhere == fromWhere_signIn) {//签到
            submitSignIn();
            //获取积分
            if (intentBean.score >= 8) {//获得2个
                gainPointScoreNum = 2;
            } else if (intentBean.score < 6) {//获得0个
                gainPointScoreNum = 0;
            } else {//6-7获得1个
                gainPointScoreNum = 1;
            }
            L.Li(gainPointScoreNum + "=======================");
            // With no award the points request is skipped and only the no-points text is shown.
            if (gainPointScoreNum == 0) {//0个
                llSore.setVisibility(View.GONE);
                tvNoScore.setVisibility(View.VISIBLE);
            } else {//1个或2个
                llSore.setVisibility(View.VISIBLE);
                tvNoScore.setVisibility(View.GONE);
                // Only a non-zero award reaches the points request, so the server never receives
                // an add of 0.
                tvGetScore.setText("恭喜你，获得" + gainPointScoreNum + "华夏币");
                //增加积分
                addPointSocore();
            }
        } else {//在线测试
            // Online-test mode hides both the points row and the rule link, so no rule request can
            // start from this mode.
            submitOnlinExamResult();
            llSore.setVisibility(View.GONE);
            tvScoreRule.setVisibility(View.GONE);
        }
        tvTitle.setText("测试结果");
        ivRight.setImageResource(R.drawable.icon_signin_share);
        ivRight.setVisibility(View.VISIBLE);
        arcView.setValues(0, intentBean.totalNum, intentBean.score, "本次考试得分");
        tvTotalNum.setText(String.valueOf(intentBean.doNum));
        tvNodoNum.setText(String.valueOf(intentBean.noDoNum));
        // Accuracy is score over totalNum as a percentage, computed in float and then passed to
        // save2Point; e.g. 3 of 4 gives 75 before formatting.
        tvAccuracy.setText(NumberFormatUtils.save2Point(intentBean.score * 1f / intentBean.totalNum * 100) + "%");
    }

    //提交在线测试结果
    private void submitOnlinExamResult() {
        // User id comes from the user preferences; the total, the score and the elapsed seconds of
        // the test go into the request.
        int userId = SPUtils.getInstance("SP_NAME_USER").getInt("SP_USERID");
        // Sent without a cancel tag, and both callbacks only log, so a failed submit shows nothing
        // in the UI.
        KalleHttpRequest.request(new SubmitOnlineExamResultBean(userId, intentBean.totalNum, intentBean.score, intentBean.userTimeSecond), new OnResponseListener() {
            @Override
            public void onSucess(String result) {
                L.Li(result);
            }

            @Override
            public void onFailure(Exception e) {
                L.Li("在线测试结果" + e.getMessage());
            }

        });
    }

    //获得积分
    private void addPointSocore() {
        int userId = SPUtils.getInstance("SP_NAME_USER").getInt("SP_USERID");
        // Same pattern as the other submit calls: no tag, and the result is only logged.
        KalleHttpRequest.request(new RequestAddPointScoreBean(userId, gainPointScoreNum), new OnResponseListener() {
            @Override
            public void onSucess(String result) {
                L.Li("添加积分" + result);
            }

            @Override
            public void onFailure(Exception e) {
                L.Li("添加积分" + e.getMessage());
            }

        });
    }

    //签到
    private void submitSignIn() {
        int userId = SPUtils.getInstance("SP_NAME_USER").getInt("SP_USERID");
        // The course type id is read from the app preferences, not from the intent, so it is
        // whatever was last stored there.
        int courseTypeId = SPUtils.getInstance("SP_NAME_APP").getInt("SP_COURSETYPEID");
        KalleHttpRequest.request(new RequestSignInBean(courseTypeId, userId), new OnResponseListener() {
            @Override
            public void onSucess(String result) {
                L.Li("签到" + result);
            }

            @Override
            public void onFailure(Exception e) {
                L.Li("签到" + e.getMessage());
            }

        });
    }

    /**
     * Every bound click target lands here. The two review buttons post their event to the default
     * bus before finishing, so the event is out before this screen closes.
     */
    @OnClick({R.id.iv_left, R.id.tv_error, R.id.tv_all, R.id.tv_score_rule, R.id.iv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_error://查看错题
                EventBus.getDefault().post(new EventBusExamSeeErrorBean());
                finish();
                break;
            case R.id.tv_all://查看全部
                EventBus.getDefault().post(new EventBusExamSeeAllBean());
                finish();
                break;
            case R.id.tv_score_rule://积分规则
                requestScoreRuleData();
                break;
            case R.id.iv_right://分享
                requestShareData();
                break;
        }
    }

    private void requestScoreRuleData() {
        // A cached rule text skips the request entirely.
        if (!TextUtils.isEmpty(scoreRule)) {
            showScoreRuleDialog();
            return;
        }
        // Tagged with the base class's cancelTag. The link stays disabled and a progress dialog
        // stays up from onStart to onFinish, which blocks repeat taps while the request is
        // loading.
        KalleHttpRequest.request(new RequestScoreRuleBean(), cancelTag, new OnResponseListener() {
            @Override
            public void onStart() {
                tvScoreRule.setEnabled(false);
                startMyDialog();
            }

            @Override
            public void onSucess(String result) {
                ResponseCodeAndMsgBean bean = GsonWrapper.instanceOf().parseJson(result, ResponseCodeAndMsgBean.class);
                // Only status 200 with non-empty data counts. The text is stored before the dialog
                // opens because showScoreRuleDialog reads the field.
                if (bean != null && bean.statusCode == 200 && !TextUtils.isEmpty(bean.data)) {
                    scoreRule = bean.data;
                    showScoreRuleDialog();
                } else {
                    ToastUtils.show("请求积分规则失败");
                }
            }

            @Override
            public void onFailure(Exception e) {
                ToastUtils.show("请求积分规则失败");
            }

            @Override
            public void onFinish() {
                // Runs after both success and failure, so the link is always re-enabled and the
                // progress dialog closed.
                tvScoreRule.setEnabled(true);
                stopMyDialog();
            }

        });
    }

    private void showScoreRuleDialog() {
        // A fresh dialog is built on every call, and its content is set from scoreRule at that
        // moment.
        final Dialog scoreRuleDialog = new Dialog(mContext, R.style.MaterialDialogSheet);
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.dialog_score_rule, null);
        inflate.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scoreRuleDialog.dismiss();
            }
        });
        ((TextView) inflate.findViewById(R.id.tv_content)).setText(scoreRule);
        scoreRuleDialog.setContentView(inflate);
        scoreRuleDialog.setCancelable(true);
        scoreRuleDialog.setCanceledOnTouchOutside(true);
        // Full width, with a height scaled from the screen height by 281/667; multiplying before
        // dividing keeps integer precision; e.g. 1334 px gives 562 px.
        scoreRuleDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, DevicesUtils.getScreenHight(mContext) * 281 / 667);
        scoreRuleDialog.getWindow().setGravity(Gravity.BOTTOM);
        scoreRuleDialog.show();
    }

    /**
     * @param context
     * @param fromWhere           ：// 1:签到跳转 2：在线测试跳转
     * @param examResultIntentBean
     */
    public static void toThis(Context context, int fromWhere, ExamResultIntentBean examResultIntentBean) {
        // initView reads both extras back under these same keys, so the keys must stay in step.
        Intent intent = new Intent(context, SignInResultActivity.class);
        intent.putExtra("INTENT_EXTRA_FROMWHERE", fromWhere);
        intent.putExtra("INTENT_EXTRA_ENTITY", examResultIntentBean);
        context.startActivity(intent);
    }

    /**
     * 请求分享数据
     */
    private void requestShareData() {
        // Any pending share request under this tag is cancelled first, so rapid taps leave only
        // the latest one running; the suffix keeps it apart from the rule request's tag.
        KalleHttpRequest.cancle(cancelTag + "share");
        KalleHttpRequest.request(new RequestShareBean(), cancelTag + "share", new OnResponseListener() {
            @Override
            public void onStart() {
                startMyDialog();
            }

            @Override
            public void onSucess(String result) {
                L.Li(result);
                ResponseShareBean bean = GsonWrapper.instanceOf().parseJson(result, ResponseShareBean.class);
                // Proceeds only when appUrl is non-empty and contains "http:" or "https:". The link
                // itself is built from examResultUrl.
                if (bean != null && bean.statusCode == 200 && bean.data != null && !TextUtils.isEmpty(bean.data.appUrl) && (bean.data.appUrl.contains("http:") || bean.data.appUrl.contains("https:"))) {
                    // Appends a fixed dealerId, the score, the total, noDoNum as badNum and a
                    // whole-number rate truncated by the int cast; e.g. a score of 3 out of 4
                    // gives rightRate=75.
                    shareUrl = bean.data.examResultUrl + "?dealerId=2452819" + "&score=" + intentBean.score
                            + "&totalExamNum=" + intentBean.totalNum
                            + "&badNum=" + intentBean.noDoNum
                            + "&rightRate=" + (int) (intentBean.score * 1f / intentBean.totalNum * 100);
                    L.Li(shareUrl);
                    showShareDialog();
                } else {
                    // A missing field or a link without http or https ends here with the same
                    // message as a network failure.
                    ToastUtils.show("分享数据请求失败。");
                }
            }

            @Override
            public void onFailure(Exception e) {
                ToastUtils.show("分享数据请求失败。");
            }

            @Override
            public void onFinish() {
                stopMyDialog();
            }

        });
    }

    private void showShareDialog() {
        // Every pick from the sheet goes through the permission check, so a share starts only once
        // storage read access is held.
        new ShareDialogBuilder().builder(mContext, true, "分享").setListener(new ShareDialogBuilder.OnShareClickListener() {
            @Override
            public void onclick(int shareType) {
                checkPermission(shareType);//检查权限
            }
        }).show();
    }

    // onActivityResult()，接收回调结果
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to the share SDK so it can deliver its share callbacks for the apps it
        // opened.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 检查权限
     */
    private void checkPermission(int shareType) {
        //检查存储权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN && ActivityCompat.checkSelfPermission(SignInResultActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // Without the permission no share is started; the outcome arrives in
            // onRequestPermissionsResult.
            dynamicRequestPermission("QQ分享需要得到您的内存卡存储权限", REQUEST_STORAGE_READ_ACCESS_PERMISSION, Manifest.permission.READ_EXTERNAL_STORAGE);
        } else {
            // Fixed title and description; the empty image and link make share() fall back to the
            // launcher icon and to shareUrl.
            share(shareType, "华夏影像题库", "冲刺是成功前的最后一步，早准备，早受益！", "", "");
        }
    }

    /**
     * @param shareType 1:微信 2:朋友圈 3:QQ
     * @param title     标题，为空时使用默认标题
     * @param content   描述，为空时使用默认描述
     * @param imgUrl    缩略图地址，为空时使用应用图标
     * @param url       分享链接，为空时使用shareUrl
     */
    private void share(int shareType, String title, String content, String imgUrl, String url) {
        // An empty url falls back to shareUrl, which is set only after a successful share-data
        // request.
        if (TextUtils.isEmpty(url)) url = shareUrl;
        UMWeb umWeb = new UMWeb(url);
        umWeb.setTitle(TextUtils.isEmpty(title) ? "华夏影像题库" : title);//标题
        umWeb.setDescription(TextUtils.isEmpty(content) ? "欢迎来到华夏影像" : content);//描述
        SHARE_MEDIA share_media = null;
        if (TextUtils.isEmpty(imgUrl)) {
            // No image address means the launcher icon is used as the thumbnail.
            umWeb.setThumb(new UMImage(mContext, R.mipmap.ic_launcher));
        } else {
            umWeb.setThumb(new UMImage(mContext, imgUrl));
        }
        // 1, 2 and 3 map to the platforms as documented above; any other value leaves share_media
        // null.
        if (shareType == 1) {
            share_media = SHARE_MEDIA.WEIXIN;//微信
        } else if (shareType == 3) {
            share_media = SHARE_MEDIA.QQ;//qq
        } else if (shareType == 2) {
            share_media = SHARE_MEDIA.WEIXIN_CIRCLE;//朋友圈
        }
        // onResult only shows a toast and keeps the screen open, while onError and onCancel show a
        // toast and also finish the activity.
        new ShareAction(this).
                setPlatform(share_media)
                .withMedia(umWeb)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        L.Li("分享成功了============================" + share_media);
                        ToastUtils.show("分享成功");
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        ToastUtils.show("分享失败");
                        finish();
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        ToastUtils.show("分享取消");
                        finish();
                    }
                })
                .share();
    }

    /***
     * 动态申请权限
     *
     * @param message     提示语
     * @param requestCode 申请码
     * @param permission  eg: Manifest.permission.READ_PHONE_STATE
     */
    private void dynamicRequestPermission(String message, final int requestCode, final String permission) {
        // The explanation dialog is shown only when the platform reports a rationale is needed.
        // Otherwise the system request is made; a lasting denial answers it with the settings prompt.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
            new MaterialDialog.Builder(mContext)
                    .title("权限申请")
                    .content(message)
                    .positiveText("确认")
                    .negativeText("取消")
                    .onAny(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog materialDialog, DialogAction dialogAction) {
                            if (dialogAction == DialogAction.NEGATIVE) {
                                materialDialog.dismiss();
                            } else if (dialogAction == DialogAction.POSITIVE) {
                                ActivityCompat.requestPermissions(SignInResultActivity.this, new String[]{permission}, requestCode);
                            }
                        }
                    })
                    .show();
        } else {
            ActivityCompat.requestPermissions(SignInResultActivity.this, new String[]{permission}, requestCode);
        }
    }

    /**
     * 授权结果回调(此处只处理内存读写权限的回调)
     *
     * @param requestCode  请求码
     * @param permissions  申请了的权限
     * @param grantResults 回调码
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == REQUEST_STORAGE_READ_ACCESS_PERMISSION) {
            // A grant does not resume the share, so the user must tap share again. A denial leads
            // to the settings prompt; an interrupted request delivers empty results.
            if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                goSetting();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * 去应用详情设置
     */
    private void goSetting() {
        // Reached only after a denial. The positive button opens this app's settings page; the
        // negative button just dismisses.
        new MaterialDialog.Builder(mContext)
                .title("温馨提示")
                .content("分享需您同意读取内存卡权限")
                .positiveText("去设置")
                .negativeText("取消")
                .onAny(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog materialDialog, DialogAction dialogAction) {
                        if (dialogAction == DialogAction.NEGATIVE) {
                            materialDialog.dismiss();
                        } else if (dialogAction == DialogAction.POSITIVE) {
                            startAppSettings();
                        }
                    }
                })
                .show();
    }

    /**
     * 打开应用详情设置页
     */
    private void startAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The URI is "package:" plus this app's package name, which selects whose details page
        // opens.
        intent.setData(Uri.parse(PACKAGE_URL_SCHEME + getPackageName()));
        startActivity(intent);
    }
}
