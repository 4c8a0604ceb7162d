/*
 * Runs the daily sign-in screen. On every resume it fetches the sign-in record for the stored user
 * and course type. It then fills in the sign-in count, flags signed days on a calendar whose days
 * can't be selected, and sets the sign-in button to enabled or done. Tapping the enabled button
 * fetches test questions, converts them, posts them as a sticky EventBus event and opens the exam
 * screen. The share icon first fetches a share link and then shows a platform picker, and a pick
 * passes a storage-permission check before the share call runs.
 */
package com.bellanix.huaxia.project.exam;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.hjq.toast.ToastUtils;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnMonthChangedListener;
import com.prolificinteractive.materialcalendarview.format.WeekDayFormatter;
import com.bellanix.huaxia.R;
import com.bellanix.huaxia.base.BaseActivity;
import com.bellanix.huaxia.http.GsonWrapper;
import com.bellanix.huaxia.http.KalleHttpRequest;
import com.bellanix.huaxia.http.OnResponseListener;
import com.bellanix.huaxia.project.model.normal.ExamBean;
import com.bellanix.huaxia.project.model.normal.ExamIntentConfigBean;
import com.bellanix.huaxia.project.model.request.RequestGetExamSignInBean;
import com.bellanix.huaxia.project.model.request.RequestShareBean;
import com.bellanix.huaxia.project.model.request.RequestSignTestExamBean;
import com.bellanix.huaxia.project.model.response.ResponseOneDayResultBean;
import com.bellanix.huaxia.project.model.response.ResponseShareBean;
import com.bellanix.huaxia.project.model.response.ResponseSignInRecordBean;
import com.bellanix.huaxia.util.ExamConvertUtil;
import com.bellanix.huaxia.util.L;
import com.bellanix.huaxia.util.SPUtils;
import com.bellanix.huaxia.view.ShareDialogBuilder;
import com.bellanix.huaxia.view.statusview.StatusBarUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 签到
 */
public class SignInActivity extends BaseActivity {

    /**
     * Request code for the storage permission; onRequestPermissionsResult matches on it to handle
     * results that come from the share flow.
     */
    private static final int REQUEST_STORAGE_READ_ACCESS_PERMISSION = 1024;
    /**
     * Prefix for the data URI that opens this app's page in system settings, joined with
     * getPackageName() in startAppSettings.
     */
    private static final String PACKAGE_URL_SCHEME = "package:"; // 方案

    /**
     * Set only after a share-data response passes validation, with the query parameter appended.
     * share() falls back to it when no URL is passed, and checkPermission always passes an empty
     * one.
     */
    String shareUrl;
    // 签到
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_signin_txt_flag)
    TextView tvSigninTxtFlag;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.iv_head)
    CircleImageView ivHead;
    @BindView(R.id.tv_username)
    TextView tvUsername;
    @BindView(R.id.tv_signin_num)
    TextView tvSigninNum;
    @BindView(R.id.iv_signin)
    ImageView ivSignin;
    @BindView(R.id.calendar_pre)
    ImageView calendarPre;
    @BindView(R.id.calendar_title)
    TextView calendarTitle;
    @BindView(R.id.calendar_next)
    ImageView calendarNext;
    @BindView(R.id.calendarView)
    MaterialCalendarView calendarView;

    /**
     * Gives each day in mDates the flag background. shouldDecorate reads mDates when the calendar
     * evaluates decorators, so after mDates changes the decorator is removed and added again to
     * make the calendar check it anew.
     */
    DayViewDecorator mSignInFlagDecorator;
    /**
     * Disables every day, which makes the calendar display-only. It is added on its own when the
     * record can't be loaded.
     */
    NoClickDayViewDecorator mNoClickDecorator;

    /**
     * Days parsed from the server's sign list. contains() matches them by CalendarDay equality,
     * meaning the same year, month and day.
     */
    ArrayList<CalendarDay> mDates = new ArrayList<>();

    @Override
    protected int getContentResId() {
        return R.layout.activity_signin;
    }

    @Override
    protected void initView() {
        StatusBarUtil.setTranslucent(this, 60);
        tvTitle.setText("签到领积分");

        ivRight.setVisibility(View.VISIBLE);
        ivRight.setImageResource(R.drawable.icon_signin_share);

        String username = SPUtils.getInstance("SP_NAME_USER").getString("SP_USERNAME");
        tvUsername.setText(username);
        String headImg = SPUtils.getInstance("SP_NAME_USER").getString("SP_HEADIMG");
        // Placeholder and error both use the default head image, so a missing or failing avatar
        // URL still shows a picture.
        Glide.with(this).load(headImg).dontAnimate()
                .placeholder(R.drawable.icon_temp_head)
                .error(R.drawable.icon_temp_head)
                .into(ivHead);

        // Calendar.MONTH is zero-based, so 1 is added for display: MONTH 0 gives "1月签到日历".
        calendarTitle.setText((Calendar.getInstance().get(Calendar.MONTH) + 1) + "月签到日历");

        mNoClickDecorator = new NoClickDayViewDecorator();
        mSignInFlagDecorator = new DayViewDecorator() {
            @Override
            public boolean shouldDecorate(CalendarDay day) {
                return mDates.contains(day);
            }

            @Override
            public void decorate(DayViewFacade view) {
                view.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_calendar_flag));
            }
        };

        // Replaces the calendar's weekday header labels with the formatter defined below.
        calendarView.setWeekDayFormatter(new ChineseWeekDayFormatter());
    }

    @Override
    protected void onResume() {
        // Because the fetch happens on every resume, coming back from the exam screen refreshes
        // the count, the button and the flags.
        super.onResume();
        //请求签到数据
        requestSignInData();
    }

    /**
     * Reads the user id and course type id from preferences. The loading dialog opened in onStart
     * is closed in onFinish, whether the request succeeds or fails.
     */
    private void requestSignInData() {
        int userId = SPUtils.getInstance("SP_NAME_USER").getInt("SP_USERID");
        int courseTypeId = SPUtils.getInstance("SP_NAME_APP").getInt("SP_COURSETYPEID");
        KalleHttpRequest.request(new RequestGetExamSignInBean(courseTypeId, userId),
                cancelTag, new OnResponseListener() {
                    @Override
                    public void onStart() {
                        startMyDialog();
                    }

                    @Override
                    public void onSucess(String result) {
                        L.Li(result);
                        ResponseSignInRecordBean signIn =
                                GsonWrapper.instanceOf().parseJson(result, ResponseSignInRecordBean.class);
                        // An unparsable body, a status other than 200, or missing data leaves the
                        // count and button as they were and only disables the calendar.
                        if (signIn == null || signIn.statusCode != 200 || signIn.data == null) {
                            //显示不可点击的签到数据
                            calendarView.addDecorator(mNoClickDecorator);
                            return;
                        }
                        tvSigninNum.setText(String.valueOf(signIn.data.signNum));
                        if(signIn.data.signList!=null){
                            List<String> signLists = signIn.data.signList;
                            // Sets the button state from the raw strings before any parsing,
                            // because isOverSignIn compares text rather than dates.
                            isOverSignIn(signLists);
                            try {
                                // Each entry is parsed as yyyy-MM-dd. parse() sets the formatter's
                                // own Calendar, and CalendarDay.from reads that day back out of
                                // getCalendar().
                                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                                for (int i = 0; i < signLists.size(); i++) {
                                    format.parse(signLists.get(i));
                                    mDates.add(CalendarDay.from(format.getCalendar()));
                                }
                                // Removing both decorators first stops them from piling up across
                                // resumes, and adding them again makes the flag decorator run over
                                // the new mDates.
                                calendarView.removeDecorator(mSignInFlagDecorator);
                                calendarView.removeDecorator(mNoClickDecorator);
                                calendarView.addDecorators(mSignInFlagDecorator, mNoClickDecorator);
                            } catch (Exception e) {
                            }
                        }
                    }

                    @Override
                    public void onFailure(Exception ex) {
                        //显示不可点击的签到数据
                        calendarView.addDecorator(mNoClickDecorator);
                    }

                    @Override
                    public void onFinish() {
                        stopMyDialog();
                    }
                });

    }

    /**
     * Formats today's date with the same yyyy-MM-dd pattern in the device's default time zone and
     * looks for it among the server strings by exact text. A match disables the button, shows the
     * greyed icon and the done text; otherwise the button is enabled for a new test.
     */
    private void isOverSignIn(List<String> signLists) {
        String formatString = "yyyy-MM-dd";
        SimpleDateFormat sdf = new SimpleDateFormat(formatString);
        String today = sdf.format(new Date());
        if (signLists.contains(today)) {
            ivSignin.setEnabled(false);
            ivSignin.setImageResource(R.drawable.icon_home_fingerprint_unenable);
            tvSigninTxtFlag.setText("签到完成");
        } else {
            ivSignin.setEnabled(true);
            ivSignin.setImageResource(R.drawable.icon_signin_fingerprint);
            tvSigninTxtFlag.setText("签到测试");
        }
    }

    @Override
    protected void initListener() {
        // Keeps the title in step with the month shown, whether the user swipes or uses the arrow
        // buttons. 1 is added to CalendarDay's month in the same way as Calendar.MONTH above.
        calendarView.setOnMonthChangedListener(new OnMonthChangedListener() {
            @Override
            public void onMonthChanged(MaterialCalendarView widget, CalendarDay date) {
                calendarTitle.setText((date.getMonth() + 1) + "月签到日历");
            }
        });
    }

    /**
     * One handler for every bound click; the binding class forwards each click here, and the view
     * id selects the action.
     */
    @OnClick({R.id.calendar_next, R.id.calendar_pre, R.id.iv_left, R.id.iv_right, R.id.iv_signin})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.iv_right:
                requestShareData();
                break;
            case R.id.iv_signin:
                requestExamDatas();
                break;
            case R.id.calendar_pre:
                // goToPrevious and goToNext change the visible month, which fires the
                // month-changed listener that rewrites the title.
                calendarView.goToPrevious();
                break;
            case R.id.calendar_next:
                calendarView.goToNext();
                break;
        }
    }

    /**
     * Fetches the sign-in test questions for the stored course type, with the same loading-dialog
     * pairing as the record request.
     */
    private void requestExamDatas() {
        int courseTypeId = SPUtils.getInstance("SP_NAME_APP").getInt("SP_COURSETYPEID");
        KalleHttpRequest.request(new RequestSignTestExamBean(courseTypeId),
                cancelTag, new OnResponseListener() {
                    @Override
                    public void onStart() {
                        startMyDialog();
                    }

                    @Override
                    public void onSucess(String result) {
                        L.Li(result);
                        ResponseOneDayResultBean oneDay =
                                GsonWrapper.instanceOf().parseJson(result, ResponseOneDayResultBean.class);
                        // An empty question list counts as a failure, so the exam screen opens
                        // only when there is at least one question.
                        if (oneDay == null || oneDay.statusCode != 200 || oneDay.data == null ||
                                oneDay.data.size() <= 0) {
                            ToastUtils.show("试题请求失败");
                            return;
                        }
                        //实体转换
                        ArrayList<ExamBean> list = ExamConvertUtil.convert(oneDay.data);
                        // Because the event is sticky, the list stays held by EventBus after the
                        // post, so a subscriber that registers later still receives it.
                        EventBus.getDefault().postSticky(list);
                        // Opens the exam screen with the sign-in origin constant and a
                        // default-constructed config bean.
                        DoExamtActivity.toThis(mContext, DoExamtActivity.fromWhere_signIn, new ExamIntentConfigBean());
                    }

                    @Override
                    public void onFailure(Exception ex) {
                        ToastUtils.show(ex.getMessage());
                    }

                    @Override
                    public void onFinish() {
                        stopMyDialog();
                    }
                });

    }

    private void requestShareData() {
        // Cancels any share request still pending under its own tag before starting a new one, so
        // quick repeated taps don't stack up requests. Sign-in requests use the plain tag and are
        // not affected.
        KalleHttpRequest.cancle(cancelTag + "share");
        KalleHttpRequest.request(new RequestShareBean(), cancelTag + "share", new OnResponseListener() {
            @Override
            public void onStart() {
                startMyDialog();
            }

            @Override
            public void onSucess(String result) {
                ResponseShareBean shareBean = GsonWrapper.instanceOf()
                        .parseJson(result, ResponseShareBean.class);
                // Accepts only a non-empty appUrl that contains "http:" or "https:" somewhere in
                // its text; anything else shows the failure toast.
                if (shareBean == null || shareBean.statusCode != 200 ||
                        shareBean.data == null || TextUtils.isEmpty(shareBean.data.appUrl) || !(shareBean.data.appUrl.contains("http:") || shareBean.data.appUrl.contains("https:"))) {
                    ToastUtils.show("分享数据请求失败。");
                    return;
                }
                // The picker dialog opens only after shareUrl has been stored, so share() always
                // has a URL to fall back on.
                shareUrl = shareBean.data.appUrl + "?dealerId=2452819";
                showShareDialog();
            }

            @Override
            public void onFailure(Exception ex) {
                ToastUtils.show("分享数据请求失败。");
            }

            @Override
            public void onFinish() {
                stopMyDialog();
            }
        });
    }

    private void showShareDialog() {
        // The picker reports a position, which is passed on as the share flag that share() maps to
        // a platform.
        new ShareDialogBuilder().builder(mContext, true, "分享").setListener(new ShareDialogBuilder.OnShareClickListener() {
            @Override
            public void onclick(int position) {
                checkPermission(position);
            }
        }).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes every activity result to the share library, which needs it to deliver results to
        // the share callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The storage permission is checked on API 16 and up. If it is missing, the permission is
     * requested and the share stops there; after granting, the user has to pick a platform again.
     */
    private void checkPermission(final int shareFlag) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            int readStroageAccess = ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
            if (readStroageAccess != PackageManager.PERMISSION_GRANTED) {
                //QQ分享需要得到您的内存卡存储权限
                dynamicRequestPermission("QQ分享需要得到您的内存卡存储权限", REQUEST_STORAGE_READ_ACCESS_PERMISSION,
                        Manifest.permission.READ_EXTERNAL_STORAGE);
                return;
            }
        }
        // The empty image and URL arguments make share() fall back to the launcher icon and to
        // shareUrl.
        share(shareFlag, "示例学堂题库", "2019年医考改革在即，备考复习刻不容缓","", "");
    }

    /**
     * Empty arguments are replaced with defaults: the title and description get fixed texts, the
     * thumbnail the launcher icon, and the URL shareUrl.
     */
    private void share(int shareFlag, String title, String desc, String imgUrl,String appUrl) {
        if(TextUtils.isEmpty(appUrl)) appUrl = shareUrl;
        UMWeb umWeb = new UMWeb(appUrl);
        umWeb.setTitle(TextUtils.isEmpty(title)?"示例学堂题库":title);
        umWeb.setDescription(TextUtils.isEmpty(desc)?"欢迎来到示例学堂":desc);
        umWeb.setThumb(TextUtils.isEmpty(imgUrl)? new UMImage(mContext,R.mipmap.ic_launcher):new UMImage(mContext,imgUrl));
        SHARE_MEDIA shareMedia = null;
        // Maps picker flags to platforms: 1 to WEIXIN, 2 to WEIXIN_CIRCLE, 3 to QQ.
        if (shareFlag == 1) {
            shareMedia = SHARE_MEDIA.WEIXIN;
        } else if (shareFlag == 3) {
            shareMedia = SHARE_MEDIA.QQ;
        } else if (shareFlag == 2) {
            shareMedia = SHARE_MEDIA.WEIXIN_CIRCLE;
        }
        new ShareAction(this).setPlatform(shareMedia).withMedia(umWeb).setCallback(new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {
                L.Li("分享成功了============================" + share_media);
                ToastUtils.show("分享成功");
            }

            // Both error and cancel close the activity after their toast; after a successful share
            // the activity stays open.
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
        }).share();
    }

    private void dynamicRequestPermission(String tipDialogContent, final int requestCode, final String permission) {
        // The rationale dialog appears only when Android reports that an earlier request was
        // denied; in every other case, including a first request, the system request is made, and
        // a lasting denial answers it with the settings prompt.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
            // Pressing confirm repeats the system request under the same code. Cancel only
            // dismisses the dialog, and no share follows.
            new MaterialDialog.Builder(mContext)
                    .title("权限申请")
                    .content(tipDialogContent)
                    .positiveText("确认")
                    .negativeText("取消")
                    .onAny(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                            if (which == DialogAction.NEGATIVE) {
                                dialog.dismiss();
                            } else if (which == DialogAction.POSITIVE) {
                                ActivityCompat.requestPermissions(SignInActivity.this, new String[]{permission}, requestCode);
                            }
                        }
                    })
                    .show();

        } else {
            ActivityCompat.requestPermissions(SignInActivity.this, new String[]{permission}, requestCode);
        }
    }

    /**
     * Only the storage request code is handled here; any other code goes to the superclass.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_STORAGE_READ_ACCESS_PERMISSION:
                // Only the first result is read because exactly one permission is requested under
                // this code; an interrupted request delivers none.
                if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    // Denial leads to the settings prompt. A grant does nothing further here.
                    goSetting();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    /**
     * Explains why the permission is needed and offers to open the system settings page. Cancel
     * just dismisses the dialog.
     */
    private void goSetting() {
        new MaterialDialog.Builder(mContext)
                .title("温馨提示")
                .content("分享需您同意读取内存卡权限")
                .positiveText("去设置")
                .negativeText("取消")
                .onAny(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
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
        // The data URI "package:" plus this app's package name selects this app's detail page in
        // settings.
        intent.setData(Uri.parse(PACKAGE_URL_SCHEME + getPackageName()));
        startActivity(intent);
    }

    /**
     * shouldDecorate returns true for every day, so each date is disabled and tapping selects
     * nothing.
     */
    class NoClickDayViewDecorator implements DayViewDecorator {

        @Override
        public boolean shouldDecorate(CalendarDay day) {
            return true;
        }

        @Override
        public void decorate(DayViewFacade view) {
            view.setDaysDisabled(true);
        }
    }

    /**
     * Maps Calendar weekday constants to three-letter English labels, with Monday as "Mon". Any
     * other value gives an empty string.
     */
    class ChineseWeekDayFormatter implements WeekDayFormatter {

        @Override
        public CharSequence format(int dayOfWeek) {
            switch (dayOfWeek) {
                case Calendar.TUESDAY:
                    return "Tue";
                case Calendar.FRIDAY:
                    return "Fri";
                case Calendar.THURSDAY:
                    return "Thu";
                case Calendar.MONDAY:
                    return "Mon";
                case Calendar.WEDNESDAY:
                    return "Wed";
                case Calendar.SATURDAY:
                    return "Sat";
                case Calendar.SUNDAY:
                    return "Sun";
            }

            return "";
        }
    }
}
