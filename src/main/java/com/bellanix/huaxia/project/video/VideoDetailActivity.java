/*
 * Shows the detail screen for one video course. The course is a ResponseAllVideoBean.DataBean
 * carried in the intent. initView fills in the price and cover and builds three tab pages (intro,
 * catalog, comments) in a ViewPager linked to a TabLayout. getContentResId registers this activity
 * on EventBus and onDestroy unregisters it, so an EventBusVideoPaySucBean delivered in between
 * marks the course as bought. The share button fetches a share URL, shows a platform chooser,
 * checks the storage read permission, then hands the link to Umeng's ShareAction. A denied
 * permission offers the app's settings page.
 */
package com.bellanix.huaxia.project.video;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.hjq.toast.ToastUtils;
import com.bellanix.huaxia.R;
import com.bellanix.huaxia.adapter.DefultTablayoutAdapter;
import com.bellanix.huaxia.base.BaseActivity;
import com.bellanix.huaxia.http.GsonWrapper;
import com.bellanix.huaxia.http.KalleHttpRequest;
import com.bellanix.huaxia.http.OnResponseListener;
import com.bellanix.huaxia.project.common.OnLineServiceActivity;
import com.bellanix.huaxia.project.model.eventbus.EventBusVideoPaySucBean;
import com.bellanix.huaxia.project.model.request.RequestShareBean;
import com.bellanix.huaxia.project.model.response.ResponseAllVideoBean;
import com.bellanix.huaxia.project.model.response.ResponseShareBean;
import com.bellanix.huaxia.project.person.ConfirmOrderActivity;
import com.bellanix.huaxia.project.video.fragment.VideoCatalogFragment;
import com.bellanix.huaxia.project.video.fragment.VideoCommentFragment;
import com.bellanix.huaxia.project.video.fragment.VideoIntroFragment;
import com.bellanix.huaxia.util.L;
import com.bellanix.huaxia.view.ShareDialogBuilder;
import com.bellanix.huaxia.view.statusview.StatusBarUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VideoDetailActivity extends BaseActivity {

    @BindView(R.id.iv_cover)
    ImageView ivCover;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.vp_content)
    ViewPager vpContent;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_onlineService)
    TextView tvOnlineService;
    @BindView(R.id.tv_buy)
    TextView tvBuy;
    @BindView(R.id.toolbar)
    Toolbar toolbar;


    /**
     * Titles line up by position with the three pages addFragment creates: index 0 intro, 1
     * catalog, 2 comments.
     */
    String[] tabs = {"课程介绍", "试听目录", "课程评价"};
    /**
     * Filled once by addFragment and handed to the adapter; onPageSelected looks pages up here by
     * position, so its order must match the pager's.
     */
    ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * The course read from the intent extra; it is null-checked in initView before any use, and
     * later passed on to the catalog page and the order screen.
     */
    ResponseAllVideoBean.DataBean mBean;

    @Override
    protected void initView() {
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        // The status bar is made transparent over the cover image, so the toolbar is pushed down
        // by the status bar height to keep it out from under the bar; the cast needs the toolbar's
        // parent to be a FrameLayout.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) toolbar.getLayoutParams();
        params.topMargin = StatusBarUtil.getStatusBarHeight(this);
        toolbar.setLayoutParams(params);
        // The key must match the one toThis writes.
        mBean = (ResponseAllVideoBean.DataBean) getIntent().getSerializableExtra("INTENT_EXTRA_ENTITY");
        // 显示数据
        if (mBean == null) {
            // Without the extra nothing below can run, because every later step dereferences
            // mBean, so the screen shows a toast and closes.
            ToastUtils.show("未知错误，请稍后重试");
            finish();
            return;
        }
        // The price is prefixed with the yuan sign, e.g. a classDiscountPrice of 99 shows as
        // "￥99".
        tvPrice.setText("￥" + mBean.classDiscountPrice);
        Glide.with(this).load(mBean.classPic).dontAnimate().placeholder(R.drawable.icon_video_default).error(R.drawable.icon_video_default).into(ivCover);
        // The pages must exist before the adapter is set, and the adapter must be set before
        // setupWithViewPager so the tabs can be built from it.
        addFragment();
        vpContent.setAdapter(new DefultTablayoutAdapter(getSupportFragmentManager(), fragments, tabs));
        tabLayout.setupWithViewPager(vpContent);
    }


    private void addFragment() {
        // The intro and comment pages get only the class id, while the catalog page gets the whole
        // bean.
        fragments.add(VideoIntroFragment.getInstance(mBean.classId));
        fragments.add(VideoCatalogFragment.getInstance(0, mBean));
        fragments.add(VideoCommentFragment.getInstance(mBean.classId));
    }

    @Override
    protected void initListener() {
        appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                View view = StatusBarUtil.getStatusBarShadowColor(VideoDetailActivity.this);
                if (view == null) { // 不支持 沉浸式状态栏
                    return;
                }
                // An offset of 0 means the app bar is fully expanded: a faint overlay (alpha 20 of
                // 255) and a fully transparent toolbar let the cover show through. Any collapse,
                // which is a negative offset, paints both in main_color.
                if (verticalOffset == 0) {
                    view.setBackgroundColor(Color.argb(20, 0, 0, 0));
                    toolbar.setBackgroundColor(Color.argb(0, 0, 0, 0));
                } else {
                    view.setBackgroundColor(getResources().getColor(R.color.main_color));
                    toolbar.setBackgroundColor(getResources().getColor(R.color.main_color));
                }
            }
        });

        vpContent.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The position indexes the same list the adapter was built from.
                Fragment fragment = fragments.get(position);
                if (fragment instanceof VideoIntroFragment) { // 切换到课程介绍时滚动回顶部
                    VideoIntroFragment introFragment = (VideoIntroFragment) fragment;
                    // The page's scroll view can still be null if its view has not been created
                    // yet, so the scroll is skipped in that case.
                    if (introFragment.scrollView != null) {
                        introFragment.scrollView.scrollTo(0, 0);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected int getContentResId() {
        // Registration happens whenever the layout id is requested, and it pairs with the
        // unregister in onDestroy.
        EventBus.getDefault().register(this);
        return R.layout.activity_video_detail;
    }


    /**
     * 支付成功，刷新购买状态
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void paySuc(EventBusVideoPaySucBean bean) {
        L.Li("=========================detail============paySuc==================");
        // Any non-null event disables the buy button so the course cannot be ordered again from
        // this screen; a null event is ignored.
        if (bean != null) {
            tvBuy.setEnabled(false);
            tvBuy.setText("已购买");
        }
    }

    @OnClick({R.id.iv_left, R.id.iv_right, R.id.tv_onlineService, R.id.tv_buy})
    public void onViewClicked(View view) {
        // These ids are the four views whose clicks VideoDetailActivity_ViewBinding routes here.
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.iv_right:
                requestShareData();
                break;
            case R.id.tv_onlineService:
                startActivity(new Intent(mContext, OnLineServiceActivity.class));
                break;
            case R.id.tv_buy:
                ConfirmOrderActivity.toThis(mContext, 2, mBean);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering here stops further payment events from reaching a destroyed activity's
        // views.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Puts the course under the same key initView reads, so starting the screen this way satisfies
     * its null check.
     */
    public static void toThis(Context context, ResponseAllVideoBean.DataBean bean) {
        Intent intent = new Intent(context, VideoDetailActivity.class);
        intent.putExtra("INTENT_EXTRA_ENTITY", bean);
        context.startActivity(intent);
    }

    private void requestShareData() {
        // Cancelling any pending request with the same tag keeps only one share request in flight
        // when the button is tapped repeatedly; onStart and onFinish show and hide the progress
        // dialog around it.
        KalleHttpRequest.cancle(cancelTag + "share");
        KalleHttpRequest.request(new RequestShareBean(), cancelTag + "share", new OnResponseListener() {
            @Override
            public void onStart() {
                startMyDialog();
            }

            @Override
            public void onSucess(String content) {
                L.Li(content + "=====================");
                ResponseShareBean bean = GsonWrapper.instanceOf().parseJson(content, ResponseShareBean.class);
                // The response is rejected unless it parsed, its status is 200, and appUrl is
                // non-empty and contains "http"; otherwise no dialog is shown.
                if (bean == null || bean.statusCode != 200 || bean.data == null || TextUtils.isEmpty(bean.data.appUrl) || !bean.data.appUrl.contains("http")) {
                    ToastUtils.show("分享数据请求失败。");
                    return;
                }
                // Stored in a field because share reads it later as the fallback link once the
                // permission step completes.
                shareUrl = bean.data.appUrl + "?dealerId=2452819";
                showShareDialog();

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

    /**
     * Set only by requestShareData and read only by share.
     */
    String shareUrl;

    /**
     * 展示分享弹窗
     */
    private void showShareDialog() {
        ShareDialogBuilder builder = new ShareDialogBuilder();
        // The chooser reports the picked platform code, which goes through the permission check
        // before any share starts.
        builder.builder(mContext, true, "分享").setListener(new ShareDialogBuilder.OnShareClickListener() {
            @Override
            public void onclick(int type) {
                checkPermission(type);
            }
        }).show();
    }

    /**
     * ===================分享以下是分享相关操作=======================================================
     **/

    private static final String PACKAGE_URL_SCHEME = "package:"; // 方案

    /**
     * The code matched in onRequestPermissionsResult to recognise this activity's storage request.
     */
    private static final int REQUEST_STORAGE_READ_ACCESS_PERMISSION = 1024;
    /** The share chosen while the permission was asked for; it starts once granted. */
    private int shareType;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to UMShareAPI so the share SDK learns the outcome of the platform app
        // it launched.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }


    private void checkPermission(int type) {
        // The storage permission only exists from API 16. The share starts only once it is
        // granted; otherwise the request path runs, and a grant starts the share then.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN
                && ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // Saved so that a later grant in onRequestPermissionsResult can resume the same
            // platform choice.
            shareType = type;
            dynamicRequestPermission("QQ分享需要得到您的内存卡存储权限", REQUEST_STORAGE_READ_ACCESS_PERMISSION, Manifest.permission.READ_EXTERNAL_STORAGE);
        } else {
            // The thumbnail and URL are passed empty, so share falls back to the launcher icon and
            // to shareUrl.
            share(type, "华夏影像题库", "全新课程设计 \u00a0系统讲解 \u00a0直击考点", "", "");
        }
    }

    /**
     * umeng 分享
     *
     * @param type        分享类型 1，代表微信好友，2 代表微信朋友圈 3代表qq
     * @param title       标题
     * @param description 描述
     * @param thumbUrl    图片url
     * @param url         文章url 或空
     */
    private void share(int type, String title, String description, String thumbUrl, String url) {
        String shareURL = url;
        // An empty url argument means the link fetched by requestShareData is shared instead.
        if (TextUtils.isEmpty(url)) {
            shareURL = shareUrl;
        }
        UMWeb umWeb = new UMWeb(shareURL);
        // Empty title or description are replaced with fixed defaults, and an empty thumbUrl uses
        // the launcher icon.
        umWeb.setTitle(TextUtils.isEmpty(title) ? "华夏影像题库" : title);  // 标题
        umWeb.setDescription(TextUtils.isEmpty(description) ? "欢迎来到华夏影像" : description); // 描述
        umWeb.setThumb(TextUtils.isEmpty(thumbUrl) ? new UMImage(mContext, R.mipmap.ic_launcher) : new UMImage(mContext, thumbUrl));
        SHARE_MEDIA shareMedia;
        // Platform codes map as follows: 1 is WeChat friends, 2 is WeChat moments, 3 is QQ.
        if (type == 1) {
            shareMedia = SHARE_MEDIA.WEIXIN;
        } else if (type == 3) {
            shareMedia = SHARE_MEDIA.QQ;
        } else if (type == 2) {
            shareMedia = SHARE_MEDIA.WEIXIN_CIRCLE;
        } else {
            shareMedia = null;
        }
        // The listener only reports the outcome with a toast for success, error or cancel.
        new ShareAction(this).setPlatform(shareMedia).withMedia(umWeb).setCallback(new UMShareListener() {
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
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
                ToastUtils.show("分享取消");
            }
        }).share();
    }

    /**
     * 动态申请权限
     *
     * @param rationale   权限说明
     * @param requestCode 请求码
     * @param permission  申请的权限
     */
    private void dynamicRequestPermission(String rationale, final int requestCode, final String permission) {
        // This returns true only after an earlier denial without "don't ask again". Before the
        // first request and after a permanent denial it returns false, and both of those cases
        // request it at once; a permanent denial is refused at once and its result offers settings.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {  // 判断是否需要解释
            // Choosing cancel dismisses the dialog without requesting, so the share is dropped;
            // confirm issues the same request as the else branch.
            new MaterialDialog.Builder(mContext).title("权限申请").content(rationale).positiveText("确认").negativeText("取消").onAny(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                    if (which == DialogAction.NEGATIVE) {
                        dialog.dismiss();
                    } else if (which == DialogAction.POSITIVE) {
                        ActivityCompat.requestPermissions(VideoDetailActivity.this, new String[]{permission}, requestCode);
                    }
                }
            }).show();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{permission}, requestCode);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == REQUEST_STORAGE_READ_ACCESS_PERMISSION) {
            // A denial opens the settings prompt. A grant calls checkPermission again, which now
            // finds the permission held and shares using the saved shareType. An empty result
            // array does nothing.
            if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) { // 未得到授权，
                goSetting();
            } else if (grantResults.length > 0) {
                checkPermission(shareType);
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * 权限申请得不到结果，转到设置页面
     */
    private void goSetting() {
        // Cancel just closes the dialog; the positive button sends the user to this app's system
        // settings page.
        new MaterialDialog.Builder(mContext).title("温馨提示").content("分享需您同意读取内存卡权限").positiveText("去设置").negativeText("取消").onAny(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                if (which == DialogAction.NEGATIVE) {
                    dialog.dismiss();
                } else if (which == DialogAction.POSITIVE) {
                    startAppSettings();
                }
            }
        }).show();
    }

    private void startAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The data URI is "package:" followed by this app's package name, which selects this app's
        // details page.
        intent.setData(Uri.parse(PACKAGE_URL_SCHEME + getPackageName()));
        startActivity(intent);
    }


    /**
     * ======================以上是分享相关============================================================================
     **/

}
