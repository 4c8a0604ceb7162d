/*
 * Shows the details of one class, such as name, price, chapter count, buyer count and three
 * optional text sections. initContentView reads the class id and sends one request that also
 * carries the stored user id. A wait dialog opens when the request starts and closes when it
 * finishes. A good response fills the views. Any section with empty text is hidden along with its
 * title.
 */
package com.bellanix.huaxia.project.video.fragment;

import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.hjq.toast.ToastUtils;
import com.bellanix.huaxia.R;
import com.bellanix.huaxia.base.BaseFragment;
import com.bellanix.huaxia.http.GsonWrapper;
import com.bellanix.huaxia.http.KalleHttpRequest;
import com.bellanix.huaxia.http.OnResponseListener;
import com.bellanix.huaxia.project.model.request.RequestVideoIntroBean;
import com.bellanix.huaxia.project.model.response.ResponseVideoIntroBean;
import com.bellanix.huaxia.util.SPUtils;

public class VideoIntroFragment extends BaseFragment {

    @BindView(R.id.scrollView)
    public NestedScrollView scrollView;

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_courseNum)
    TextView tvCourseNum;
    @BindView(R.id.tv_buyNum)
    TextView tvBuyNum;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_desc_title)
    TextView tvDescTitle;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.tv_feature_title)
    TextView tvFeatureTitle;
    @BindView(R.id.tv_feature)
    TextView tvFeature;
    @BindView(R.id.tv_promise_title)
    TextView tvPromiseTitle;
    @BindView(R.id.tv_promise)
    TextView tvPromise;

    /**
     * The id is stored in the arguments, so it is kept along with the fragment's state.
     */
    public static VideoIntroFragment getInstance(int classId) {
        VideoIntroFragment fragment = new VideoIntroFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("BUNDLE_EXTRA_ID", classId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initContentView(View contentView) {
        // Gives -1 when the key is missing, and that value is still sent.
        int classId = getArguments().getInt("BUNDLE_EXTRA_ID", -1);
        requestData(classId);
    }

    private void requestData(int classId) {
        // Reads the user id from the preferences file named SP_NAME_USER.
        int userId = SPUtils.getInstance("SP_NAME_USER").getInt("SP_USERID");
        KalleHttpRequest.request(new RequestVideoIntroBean(classId, userId), cancelTag, new OnResponseListener() {

            @Override
            public void onStart() {
                // The dialog opened here is closed in onFinish.
                startMyDialog();
            }

            @Override
            public void onSucess(String respones) {
                ResponseVideoIntroBean responseBean = GsonWrapper.instanceOf().parseJson(respones, ResponseVideoIntroBean.class);
                // A null body, a status other than 200, or missing data shows a toast and leaves
                // the views unchanged.
                if (responseBean == null || responseBean.statusCode != 200 || responseBean.data == null) {
                    ToastUtils.show("班级详情请求失败");
                } else {

                    // Stops if the fragment was detached while the request was running.
                    if (isDetached()) {
                        return;
                    }

                    // A null tvName means the views are no longer bound, so stopping avoids
                    // writing to missing views.
                    if (tvName == null) {
                        return;
                    }
                    tvName.setText(responseBean.data.className);
                    // The discounted price is shown with the currency sign as a prefix.
                    tvPrice.setText("￥" + responseBean.data.classDiscountPrice);
                    tvCourseNum.setText("共" + responseBean.data.chapterNum + "章");
                    tvBuyNum.setText(responseBean.data.classBuyNum + "人已购买");

                    // Empty or null text hides both the body and its title, so no heading appears
                    // without content.
                    if (TextUtils.isEmpty(responseBean.data.classDescription)) {
                        tvDesc.setVisibility(View.GONE);
                        tvDescTitle.setVisibility(View.GONE);
                    } else {
                        tvDesc.setText(responseBean.data.classDescription);
                    }

                    if (TextUtils.isEmpty(responseBean.data.classFeature)) {
                        tvFeature.setVisibility(View.GONE);
                        tvFeatureTitle.setVisibility(View.GONE);
                    } else {
                        tvFeature.setText(responseBean.data.classFeature);
                    }

                    if (TextUtils.isEmpty(responseBean.data.classPromise)) {
                        tvPromise.setVisibility(View.GONE);
                        tvPromiseTitle.setVisibility(View.GONE);
                    } else {
                        tvPromise.setText(responseBean.data.classPromise);
                    }

                }
            }

            @Override
            public void onFailure(Exception e) {
                // Shows the exception message as a toast; the dialog is still closed in onFinish.
                ToastUtils.show(e.getMessage());
            }

            @Override
            public void onFinish() {
                stopMyDialog();
            }
        });
    }

    @Override
    public int getContentView() {
        return R.layout.fragment_videointro;
    }

}
