/*
 * Shows the detail screen for one exam item passed in the launching intent. The screen has a
 * cover, a price, a pager with an intro tab and a comments tab, and buy, share and online-service
 * actions. Buying needs chapter details in detailBean, filled by an EventBus event or by
 * requestData. After that, a bottom-sheet dialog lets the user pick the whole course or single
 * unbought chapters, and forwards the choice to ConfirmOrderActivity. Selection state lives in
 * isBuyAll and mBuyDatas, which the dialog, its adapter and the price helpers share, and dismissal
 * resets it. Sharing fetches a share URL, checks storage permission, then posts a web link; a
 * successful share sets isShared, which is sent with a whole-course order.
 */
package com.bellanix.huaxia.project.exam;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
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
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.bellanix.huaxia.project.exam.fragment.ExamIntroFragment;
import com.bellanix.huaxia.project.model.eventbus.EventBusExamClassPaySucBean;
import com.bellanix.huaxia.project.model.eventbus.EventBusExamCoursePaySucBean;
import com.bellanix.huaxia.project.model.normal.ConfirmOrderExamClassWrapperBean;
import com.bellanix.huaxia.project.model.normal.ConfirmOrderWrapperBean;
import com.bellanix.huaxia.project.model.request.RequestExamIntroBean;
import com.bellanix.huaxia.project.model.request.RequestShareBean;
import com.bellanix.huaxia.project.model.response.ResponseExamIntroBean;
import com.bellanix.huaxia.project.model.response.ResponseMoreQuestionBankBean;
import com.bellanix.huaxia.project.model.response.ResponseShareBean;
import com.bellanix.huaxia.project.person.ConfirmOrderActivity;
import com.bellanix.huaxia.project.video.fragment.VideoCommentFragment;
import com.bellanix.huaxia.util.DevicesUtils;
import com.bellanix.huaxia.util.L;
import com.bellanix.huaxia.util.NumberFormatUtils;
import com.bellanix.huaxia.util.SPUtils;
import com.bellanix.huaxia.util.UserUtils;
import com.bellanix.huaxia.view.ShareDialogBuilder;
import com.bellanix.huaxia.view.statusview.StatusBarUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ExamDetailActivity extends BaseActivity {

    @BindView(R.id.iv_cover)
    ImageView ivCover;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_buy)
    TextView tvBuy;
    @BindView(R.id.tv_onlineService)
    TextView tvOnlineService;
    @BindView(R.id.vp_content)
    ViewPager vpContent;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Tab titles, in the same order as fragments; the pager adapter pairs the two by index.
     */
    String[] mTitles;
    /**
     * Index 0 must stay the ExamIntroFragment, because requestData casts fragments.get(0) to that
     * type.
     */
    ArrayList<Fragment> fragments = new ArrayList<>();
    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * The entity read from the intent extra in initView. Its fields are used right away for price
     * and cover, so the screen must be started with this extra set, as toThis does.
     */
    ResponseMoreQuestionBankBean.DataBean listBean;

    /**
     * Ties the request made in checkPermission to the branch that handles it in
     * onRequestPermissionsResult.
     */
    private static final int REQUEST_STORAGE_READ_ACCESS_PERMISSION = 1024;
    /**
     * Null until intro data arrives. The buy tap uses null to decide whether to fetch first, and
     * payCourseSuc sets it back to null so the next tap fetches fresh chapter data.
     */
    ResponseExamIntroBean.DataBean detailBean;
    /**
     * Becomes true only in the share success callback and is passed to ConfirmOrderActivity for
     * whole-course orders.
     */
    boolean isShared = false;

    /**
     * Set by requestShareData just before the share dialog opens. share() falls back to it
     * whenever its url argument is empty, which checkPermission always passes.
     */
    String shareUrl;


    @Override
    protected int getContentResId() {
        // Uses the layout resource named for the video detail screen, so every id bound in this
        // class must exist in that layout.
        return R.layout.activity_video_detail;
    }

    @Override
    protected void initView() {

        // Must pair with the unregister in onDestroy; the three @Subscribe methods below only
        // receive events while registered.
        EventBus.getDefault().register(this);

        // Lets the cover image draw under a transparent status bar. The toolbar is then pushed
        // down by the status bar height so it does not sit beneath the status bar icons.
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams)toolbar.getLayoutParams();
        layoutParams.topMargin = StatusBarUtil.getStatusBarHeight(this);
        toolbar.setLayoutParams(layoutParams);

        mTitles = new String[]{"课程介绍", "课程评价"};

        listBean = (ResponseMoreQuestionBankBean.DataBean)getIntent().getSerializableExtra("INTENT_EXTRA_ENTITY");
        tvPrice.setText("￥" + listBean.resourseDiscountPrice);

        Glide.with(this).load(listBean.resoursePic).dontAnimate().placeholder(R.drawable.icon_exam_big_cover).error(R.drawable.icon_exam_big_cover).into(ivCover);

        // Fragments must be in the list before the adapter is built on the next line.
        addFragment();
        vpContent.setAdapter(new DefultTablayoutAdapter(getSupportFragmentManager(), fragments, mTitles));
        // The tabs take their labels from the titles held by the pager adapter.
        tabLayout.setupWithViewPager(vpContent);
    }


    private void addFragment() {
        fragments.add(ExamIntroFragment.getInstance(listBean.id));
        fragments.add(VideoCommentFragment.getInstance(listBean.id));
    }

    @Override
    protected void initListener() {
        appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Leaves the colours alone when StatusBarUtil provides no shadow view.
                View statusBarShadowColor = StatusBarUtil.getStatusBarShadowColor(ExamDetailActivity.this);
                if (statusBarShadowColor == null) {
                    return;
                }
                // An offset of 0 means the app bar is fully expanded. Then the status bar gets a
                // faint shade (alpha 20 of 255) and the toolbar is transparent over the cover; any
                // scroll paints both in main_color.
                if (verticalOffset == 0) {
                    statusBarShadowColor.setBackgroundColor(Color.argb(20, 0, 0, 0));
                    toolbar.setBackgroundColor(Color.argb(0, 0, 0, 0));
                } else {
                    statusBarShadowColor.setBackgroundColor(getResources().getColor(R.color.main_color));
                    toolbar.setBackgroundColor(getResources().getColor(R.color.main_color));
                }
            }
        });
    }


    @OnClick({R.id.iv_left, R.id.iv_right, R.id.tv_buy, R.id.tv_onlineService})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                ExamDetailActivity.this.finish();
                break;
            case R.id.iv_right:
                requestShareData();
                break;
            case R.id.tv_buy:
                // A user who is not logged in gets only a toast; nothing is fetched.
                if (UserUtils.isLogin(mContext)) {
                    // With cached data the dialog opens at once. Otherwise requestData fetches
                    // first and opens the dialog from its response, but only when chapters came
                    // back.
                    if (detailBean != null) {
                        showSelectCourseDialog();
                    } else {
                        requestData();
                    }
                }else {
                    ToastUtils.show("您还未登陆，请先登陆。");
                }
                break;
            case R.id.tv_onlineService:
                startActivity(new Intent(mContext, OnLineServiceActivity.class));
                break;
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void innerFragmentData(ResponseExamIntroBean.DataBean event) {
        if (event != null) {
            detailBean = event;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void payCourseSuc(EventBusExamCoursePaySucBean event) {
        detailBean = null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void payExamClassSuc(EventBusExamClassPaySucBean event) {
        tvBuy.setEnabled(false);
        tvBuy.setText("已购买");
    }

    private void requestData() {
        // Reads the user id from the user shared preferences file so the server can report which
        // chapters this user owns.
        int userId = SPUtils.getInstance("SP_NAME_USER").getInt("SP_USERID");
        KalleHttpRequest.request(new RequestExamIntroBean(listBean.id, userId), cancelTag, new OnResponseListener() {
            @Override
            public void onStart() {
                // Shows a progress dialog; onFinish hides it after either success or failure.
                startMyDialog();
            }

            @Override
            public void onSucess(String body) {
                ResponseExamIntroBean postBean = GsonWrapper.instanceOf().parseJson(body, ResponseExamIntroBean.class);
                if (postBean != null && postBean.statusCode == 200 && postBean.data != null) {
                    // Caches the data and opens the dialog only when at least one chapter exists.
                    // Otherwise detailBean stays null, and every later buy tap fetches again
                    // without showing a dialog.
                    if (postBean.data.resourseChapterList != null && postBean.data.resourseChapterList.size() > 0) {
                        detailBean = postBean.data;
                        showSelectCourseDialog();
                    }

                    // The intro tab gets the same fresh data, whether or not the dialog opened.
                    if (fragments.size() > 0) {
                        ((ExamIntroFragment)fragments.get(0)).parseData(postBean.data);
                    }

                } else {
                    ToastUtils.show("请求详情失败，请您稍后重试");
                }
            }

            @Override
            public void onFailure(Exception e) {
                // Shows the exception message followed by a retry hint.
                ToastUtils.show(e.getMessage() + "，请您稍后重试");
            }

            @Override
            public void onFinish() {
                stopMyDialog();
            }
        });
    }

    /**
     * Entry point that puts the entity under the same extra key that initView reads.
     */
    public static void toThis(Context context, ResponseMoreQuestionBankBean.DataBean entity) {
        Intent intent = new Intent(context, ExamDetailActivity.class);
        intent.putExtra("INTENT_EXTRA_ENTITY", entity);
        context.startActivity(intent);
    }


    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy, so no subscriber runs on a destroyed screen.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    /**
     * Replaced by a new Dialog on each showSelectCourseDialog call; the click listeners dismiss
     * whichever instance this field holds.
     */
    Dialog selectCourseDialog;

    /**
     * Builds a new bottom sheet on each call. The header comes from listBean, and the chapter grid
     * comes from detailBean.resourseChapterList, so detailBean must already be set.
     */
    private void showSelectCourseDialog() {
        selectCourseDialog = new Dialog(mContext, R.style.MaterialDialogSheet);
        View dialogView = LayoutInflater.from(mContext).inflate(R.layout.dialog_select_course, null);

        ImageView cover = dialogView.findViewById(R.id.cover);
        Glide.with(this).load(listBean.resourseIcon).dontAnimate().placeholder(R.drawable.icon_exam_default_cover).error(R.drawable.icon_exam_default_cover).into(cover);

        TextView name = dialogView.findViewById(R.id.name);
        name.setText(listBean.resourseName);
        TextView price = dialogView.findViewById(R.id.price);
        price.setText("￥" + listBean.resourseDiscountPrice);
        RecyclerView contentList = dialogView.findViewById(R.id.rv_content);
        // Chapters are laid out three per row.
        contentList.setLayoutManager(new GridLayoutManager(mContext, 3));
        // The adapter gets the dialog's name and price views so it can rewrite the price label as
        // the selection changes.
        BuyResAdapter adapter = new BuyResAdapter(detailBean.resourseChapterList, name, price);
        contentList.setAdapter(adapter);


        dialogView.findViewById(R.id.submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Whole-course mode orders the full item with the share flag. Chapter mode orders
                // only the picked chapters, and an empty pick shows a toast instead. The dialog is
                // dismissed in every case, which also resets the selection.
                if (isBuyAll) {
                    ConfirmOrderActivity.toThis(mContext, ConfirmOrderActivity.fromWhere_exam_class, new ConfirmOrderExamClassWrapperBean(detailBean, listBean), isShared);
                } else {
                    if (mBuyDatas.size() > 0) {
                        ConfirmOrderActivity.toThis(mContext, ConfirmOrderActivity.fromWhere_exam_course, new ConfirmOrderWrapperBean(mBuyDatas));
                    } else {
                        ToastUtils.show("请选择您要购买的商品");
                    }
                }
                selectCourseDialog.dismiss();
            }
        });


        dialogView.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectCourseDialog.dismiss();
            }
        });

        selectCourseDialog.setContentView(dialogView);
        selectCourseDialog.setCancelable(true);
        selectCourseDialog.setCanceledOnTouchOutside(true);
        // Full width, 3/5 of the screen height, pinned to the bottom. For example, a height of
        // 1920 px gives 1152 px; multiplying before dividing keeps the integer math exact.
        selectCourseDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, DevicesUtils.getScreenHight(mContext) * 3 / 5);
        selectCourseDialog.getWindow().setGravity(Gravity.BOTTOM);
        selectCourseDialog.show();
        // Resets the selection on every dismissal (close icon, submit, back or outside touch), so
        // the next dialog opens in whole-course mode with nothing picked.
        selectCourseDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                isBuyAll = true;
                mBuyDatas.clear();
            }
        });
    }


    /**
     * True means the whole course is chosen. Each path that sets it to true also clears mBuyDatas,
     * so picked chapters only exist while it is false.
     */
    boolean isBuyAll = true;
    ArrayList<ResponseExamIntroBean.DataBean.ResourseChapterListBean> mBuyDatas = new ArrayList<>();//记录选择的数据

    /***
     * 获取未购买课程的数量
     */
    public int getResNoBuyNum() {
        // A null chapter list counts as 0 unbought chapters.
        if (detailBean.resourseChapterList == null) {
            return 0;
        }
        int num = 0;
        for (int i = 0; i < detailBean.resourseChapterList.size(); i++) {
            if (!detailBean.resourseChapterList.get(i).isBuy) {
                num++;
            }
        }
        return num;
    }

    /**
     * Float sum of the picked chapters' discount prices, shown with two decimals. For example,
     * 19.9 + 29.9 shows 49.80; an empty selection gives 0.
     */
    public float getWillBuyPrice() {
        float num = 0;
        for (int i = 0; i < mBuyDatas.size(); i++) {
            num += mBuyDatas.get(i).chapterDiscountPrice;
        }
        return num;
    }

    /**
     * Grid adapter for the selection dialog: one cell per chapter, plus a trailing whole-course
     * cell.
     */
    class BuyResAdapter extends RecyclerView.Adapter<BuyResAdapter.BuyResViewHolder> {

        /**
         * A private copy of the chapter list with a null appended as the whole-course cell. For
         * example, 4 chapters give 5 cells, and the last cell is the null one.
         */
        List<ResponseExamIntroBean.DataBean.ResourseChapterListBean> resourseChapterList = new ArrayList<>();
        TextView name;
        TextView price;

        public BuyResAdapter(List<ResponseExamIntroBean.DataBean.ResourseChapterListBean> list, TextView name, TextView price) {
            if (list != null) {
                resourseChapterList.addAll(list);
            }
            // The null cell is added even when the list is null, so the grid always has at least
            // the whole-course cell.
            resourseChapterList.add(null);
            this.name = name;
            this.price = price;
        }

        @Override
        public BuyResViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new BuyResViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_buy_res, parent, false));
        }

        @Override
        public void onBindViewHolder(BuyResViewHolder holder, int position) {
            // A null entry marks the whole-course cell at the last position.
            ResponseExamIntroBean.DataBean.ResourseChapterListBean chapterBean = resourseChapterList.get(position);
            TextView itemView = (TextView)holder.itemView;
            if (chapterBean == null) {
                itemView.setText("全部课程");
                // The whole-course cell is highlighted only while isBuyAll is true.
                if (isBuyAll) {
                    itemView.setBackgroundResource(R.drawable.shape_buy_res_focus_bg);
                    itemView.setTextColor(Color.WHITE);
                } else {
                    itemView.setBackgroundResource(R.drawable.shape_buy_res_normol_bg);
                    itemView.setTextColor(Color.parseColor("#333333"));
                }

            } else {
                itemView.setText(chapterBean.chapterName);
                // In whole-course mode no chapter is highlighted; bought chapters are greyed. In
                // chapter mode bought chapters are greyed, picked ones highlighted, and the rest
                // plain.
                if (isBuyAll) {
                    if (chapterBean.isBuy) {
                        itemView.setBackgroundResource(R.drawable.shape_buy_res_normol_bg);
                        itemView.setTextColor(Color.parseColor("#C1C1C1"));
                    } else {
                        itemView.setBackgroundResource(R.drawable.shape_buy_res_normol_bg);
                        itemView.setTextColor(Color.parseColor("#333333"));
                    }
                } else {
                    if (chapterBean.isBuy) {
                        itemView.setBackgroundResource(R.drawable.shape_buy_res_normol_bg);
                        itemView.setTextColor(Color.parseColor("#C1C1C1"));
                    } else {
                        if (mBuyDatas.contains(chapterBean)) {
                            itemView.setBackgroundResource(R.drawable.shape_buy_res_focus_bg);
                            itemView.setTextColor(Color.WHITE);
                        } else {
                            itemView.setBackgroundResource(R.drawable.shape_buy_res_normol_bg);
                            itemView.setTextColor(Color.parseColor("#333333"));
                        }
                    }
                }
            }

            // The listener is rebound on each bind and captures this position's chapter, or null
            // for the whole-course cell.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (chapterBean == null) {
                        // Toggles whole-course mode and drops any picks. The price shows the
                        // whole-course price when switched on and 0 when switched off.
                        isBuyAll = !isBuyAll;
                        mBuyDatas.clear();
                        if (isBuyAll) {
                            price.setText("￥" + listBean.resourseDiscountPrice);
                        } else {
                            price.setText("￥" + 0);
                        }
                    } else {
                        // A bought chapter cannot be picked; the tap only shows a toast and
                        // changes no state.
                        if (chapterBean.isBuy) {
                            ToastUtils.show("本课程您已经购买，不可重复购买。");
                        } else if (mBuyDatas.contains(chapterBean)) {
                            isBuyAll = false;
                            mBuyDatas.remove(chapterBean);
                            price.setText("￥" + NumberFormatUtils.save2Point(getWillBuyPrice()));
                        } else {
                            // Tapping a chapter in whole-course mode starts a chapter selection
                            // with that chapter, since mBuyDatas is empty there.
                            mBuyDatas.add(chapterBean);
                            // Picks that cover every unbought chapter collapse into whole-course
                            // mode at the whole-course price. For example, with 3 unbought
                            // chapters, picking the third sets isBuyAll and clears the picks. When
                            // only one chapter is unbought, picking it stays a chapter order at
                            // that chapter's price.
                            if (mBuyDatas.size() == getResNoBuyNum() && getResNoBuyNum() != 1) {
                                isBuyAll = true;
                                mBuyDatas.clear();
                                price.setText("￥" + listBean.resourseDiscountPrice);
                            } else {
                                isBuyAll = false;
                                price.setText("￥" + NumberFormatUtils.save2Point(getWillBuyPrice()));
                            }
                        }
                    }
                    // Rebinds every cell, because one tap can change the look of all of them,
                    // including the whole-course cell.
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            return resourseChapterList.size();
        }

        class BuyResViewHolder extends RecyclerView.ViewHolder {
            public BuyResViewHolder(View itemView) {
                super(itemView);
            }
        }
    }

    private void requestShareData() {
        // Cancels any share request still pending under the same tag, so repeated taps leave at
        // most one request running.
        KalleHttpRequest.cancle(cancelTag + "share");

        KalleHttpRequest.request(new RequestShareBean(), cancelTag + "share", new OnResponseListener() {
            @Override
            public void onStart() {
                startMyDialog();
            }

            @Override
            public void onSucess(String body) {
                ResponseShareBean postBean = GsonWrapper.instanceOf().parseJson(body, ResponseShareBean.class);
                // Only a non-empty appUrl containing "http:" or "https:" is accepted. Anything else
                // shows the failure toast.
                if (postBean != null && postBean.statusCode == 200 && postBean.data != null && !TextUtils.isEmpty(postBean.data.appUrl) && (postBean.data.appUrl.contains("http:") || postBean.data.appUrl.contains("https:"))) {
                    // Adds a fixed dealerId query parameter, starting with '?', to the returned
                    // app URL.
                    shareUrl = postBean.data.appUrl + "?dealerId=2452819";
                    showShareDialog();
                } else {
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
        // Each share target the user picks is passed to checkPermission as its type code.
        new ShareDialogBuilder().builder(mContext, true, "分享").setListener(new ShareDialogBuilder.OnShareClickListener() {
            @Override
            public void onclick(int type) {
                checkPermission(type);
            }
        }).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to the share SDK so it can finish its callbacks after the
        // share target app returns.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }


    private void checkPermission(int type) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // Without read access to external storage, the share stops here; granting the
            // permission does not resume it, so the user must tap share again.
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                dynamicRequestPermission("QQ分享需要得到您的内存卡存储权限", REQUEST_STORAGE_READ_ACCESS_PERMISSION, Manifest.permission.READ_EXTERNAL_STORAGE);
                return;
            }
        }

        String title = "华夏影像题库";
        String description = "精心编写高含金量的经典习题库，覆盖考试重点、难点";
        // The empty thumb and url make share() fall back to the launcher icon and to shareUrl.
        String thumb = "";
        String url = "";


        share(type, title, description, thumb, url);
    }


    private void share(int type, String title, String description, String thumb, String url) {


        // Empty arguments fall back to shareUrl, the default title and description, and the
        // launcher icon.
        if (TextUtils.isEmpty(url)) {
            url = shareUrl;
        }
        UMWeb web = new UMWeb(url);
        web.setTitle(TextUtils.isEmpty(title) ? "华夏影像题库" : title);
        web.setDescription(TextUtils.isEmpty(description) ? "欢迎来到华夏影像" : description);
        web.setThumb(TextUtils.isEmpty(thumb) ? new UMImage(mContext, R.mipmap.ic_launcher) : new UMImage(mContext, thumb));

        // Type codes map as 1 to WeChat chat, 2 to WeChat moments and 3 to QQ; any other code
        // leaves shareMedia null.
        SHARE_MEDIA shareMedia = null;
        if (type == 1) {
            shareMedia = SHARE_MEDIA.WEIXIN;
        } else if (type == 3) {
            shareMedia = SHARE_MEDIA.QQ;
        } else if (type == 2) {
            shareMedia = SHARE_MEDIA.WEIXIN_CIRCLE;
        }

        new ShareAction(this).setPlatform(shareMedia).withMedia(web).setCallback(new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onResult(SHARE_MEDIA platform) {
                L.Li("分享成功了============================" + platform);
                ToastUtils.show("分享成功");
                // Records the success so a following whole-course order carries the shared flag.
                isShared = true;
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                ToastUtils.show("分享失败");
                // Both error and cancel close this screen after the toast.
                finish();
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
                ToastUtils.show("分享取消");
                finish();
            }
        }).share();
    }


    private void dynamicRequestPermission(String rationale, final int requestCode, final String permission) {
        // When the system reports no rationale is due, the request is made directly; a lasting
        // denial answers it with the settings prompt.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
            // Confirm asks for the permission again; cancel only closes the dialog.
            new MaterialDialog.Builder(mContext).title("权限申请").content(rationale).positiveText("确认").negativeText("取消").onAny(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                    if (which == DialogAction.NEGATIVE) {
                        dialog.dismiss();
                    } else if (which == DialogAction.POSITIVE) {
                        ActivityCompat.requestPermissions(ExamDetailActivity.this, new String[]{permission}, requestCode);
                    }
                }
            }).show();
        } else {
            ActivityCompat.requestPermissions(ExamDetailActivity.this, new String[]{permission}, requestCode);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Other request codes go to the superclass.
        if (requestCode == REQUEST_STORAGE_READ_ACCESS_PERMISSION) {
            // An interrupted request delivers empty result arrays
            if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                // A denial offers a shortcut to this app's system settings page.
                goSetting();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    private void goSetting() {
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

    /**
     * Prefix for a package URI; with the package name appended it opens this app's details page.
     */
    private static final String PACKAGE_URL_SCHEME = "package:";

    private void startAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse(PACKAGE_URL_SCHEME + getPackageName()));
        startActivity(intent);
    }
}
