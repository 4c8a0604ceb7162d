/*
 * Shows a question bank's intro: its name, discount price, course count and one row per chapter,
 * marked bought or priced. The resource id comes from the arguments. The server response is posted
 * on EventBus for other subscribers and then rendered. parseData can be called before the view
 * exists; it then only keeps the data in mData, and initContentView shows it once the views are
 * found.
 */
package com.bellanix.huaxia.project.exam.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hjq.toast.ToastUtils;
import com.bellanix.huaxia.R;
import com.bellanix.huaxia.base.BaseFragment;
import com.bellanix.huaxia.http.GsonWrapper;
import com.bellanix.huaxia.http.KalleHttpRequest;
import com.bellanix.huaxia.http.OnResponseListener;
import com.bellanix.huaxia.project.model.request.RequestExamIntroBean;
import com.bellanix.huaxia.project.model.response.ResponseExamIntroBean;
import com.bellanix.huaxia.util.SPUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 题库详情-课程介绍：名称、价格、章节（已购买的章节标出），详情同时交给 ExamDetailActivity 购买用
 */
public class ExamIntroFragment extends BaseFragment {

    /**
     * Found in initContentView; a null tvName tells parseData that the view is not built yet.
     */
    TextView tvName;
    TextView tvPrice;
    TextView tvCourseNum;
    LinearLayout llChapter;

    /**
     * The last data passed to parseData, kept so a view built later can show it at once.
     */
    ResponseExamIntroBean.DataBean mData;

    public static ExamIntroFragment getInstance(int resourceId) {
        ExamIntroFragment fragment = new ExamIntroFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("BUNDLE_EXTRA_ID", resourceId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getContentView() {
        return R.layout.fragment_examintro;
    }

    @Override
    public void initContentView(View contentView) {
        tvName = contentView.findViewById(R.id.tv_name);
        tvPrice = contentView.findViewById(R.id.tv_price);
        tvCourseNum = contentView.findViewById(R.id.tv_courseNum);
        llChapter = contentView.findViewById(R.id.ll_chapter);
        // Shows data that arrived before the view existed, then refreshes from the server anyway.
        if (mData != null) {
            parseData(mData);
        }
        // A missing id is sent as -1.
        requestData(getArguments().getInt("BUNDLE_EXTRA_ID", -1));
    }

    private void requestData(int resourceId) {
        int userId = SPUtils.getInstance("SP_NAME_USER").getInt("SP_USERID");
        KalleHttpRequest.request(new RequestExamIntroBean(resourceId, userId), cancelTag, new OnResponseListener() {
            @Override
            public void onSucess(String result) {
                ResponseExamIntroBean postBean = GsonWrapper.instanceOf().parseJson(result, ResponseExamIntroBean.class);
                // On any failure it only shows a toast: nothing is posted and whatever is already
                // displayed stays.
                if (postBean == null || postBean.statusCode != 200 || postBean.data == null) {
                    ToastUtils.show("题库详情请求失败");
                    return;
                }
                // 交给 ExamDetailActivity，购买时不用再请求
                EventBus.getDefault().post(postBean.data);
                // The data is posted before rendering, so subscribers receive the DataBean even if
                // this view is not built.
                parseData(postBean.data);
            }

            @Override
            public void onFailure(Exception e) {
                ToastUtils.show(e.getMessage());
            }
        });
    }

    public void parseData(ResponseExamIntroBean.DataBean data) {
        mData = data;
        // 页面还没创建时先保存，创建后再显示
        if (tvName == null || data == null) {
            return;
        }
        tvName.setText(data.resourseName);
        tvPrice.setText("￥" + data.resourseDiscountPrice);
        llChapter.removeAllViews();
        // Without a chapter list, the name and price still show, the chapter rows are emptied, and
        // the course count keeps its previous text.
        if (data.resourseChapterList == null) {
            return;
        }
        // E.g. three chapters show "共3个课程".
        tvCourseNum.setText("共" + data.resourseChapterList.size() + "个课程");
        for (ResponseExamIntroBean.DataBean.ResourseChapterListBean chapter : data.resourseChapterList) {
            // Rows are inflated with llChapter as the parent for layout params but attached only
            // by addView, so each one is added exactly once.
            View row = LayoutInflater.from(mContext).inflate(R.layout.item_examintro_chapter, llChapter, false);
            ((TextView) row.findViewById(R.id.tv_chapter_name)).setText(chapter.chapterName);
            ((TextView) row.findViewById(R.id.tv_chapter_price)).setText(chapter.isBuy ? "已购买" : "￥" + chapter.chapterDiscountPrice);
            llChapter.addView(row);
        }
    }
}
