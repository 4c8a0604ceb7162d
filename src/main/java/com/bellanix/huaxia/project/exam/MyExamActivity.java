/*
 * Lists the chapters of the user's own question banks for the current course type. Tapping a
 * chapter opens its section list when it has sections, and shows a notice otherwise. `initView`
 * builds the list and calls `requestData`. `requestData` replaces the shared `mDatas` list that
 * the inner adapter reads. The net-error view's click handler in `onClick` retries the same
 * request.
 */
package com.bellanix.huaxia.project.exam;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hjq.toast.ToastUtils;
import com.bellanix.huaxia.R;
import com.bellanix.huaxia.base.BaseActivity;
import com.bellanix.huaxia.http.GsonWrapper;
import com.bellanix.huaxia.http.KalleHttpRequest;
import com.bellanix.huaxia.http.OnResponseListener;
import com.bellanix.huaxia.project.model.request.RequestMyQuestionBankBean;
import com.bellanix.huaxia.project.model.response.ResponseMyQuestionBankBean;
import com.bellanix.huaxia.util.L;
import com.bellanix.huaxia.util.SPUtils;
import com.bellanix.huaxia.view.statusview.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

public class MyExamActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_content)
    RecyclerView rvContent;

    /**
     * Shared by the activity, which fills it, and the adapter, which reads it by position. It is
     * public, so code outside this class can also change it.
     */
    public List<ResponseMyQuestionBankBean.DataBean> mDatas = new ArrayList<>();
    MyExamAdapter mAdapter;

    @Override
    protected void initView() {
        StatusBarUtil.setTranslucent(this, 60);
        tvTitle.setText("我的题库");

        rvContent.setLayoutManager(new LinearLayoutManager(mContext));
        rvContent.setAdapter(mAdapter = new MyExamAdapter());

        requestData();
    }

    private void requestData() {
        int userId = SPUtils.getInstance("SP_NAME_USER").getInt("SP_USERID");
        int courseTypeId = SPUtils.getInstance("SP_NAME_APP").getInt("SP_COURSETYPEID");
        // The request is tagged with `cancelTag` and brackets the call with the loading dialog
        // through `onStart`/`onFinish`.
        KalleHttpRequest.request(new RequestMyQuestionBankBean(userId, courseTypeId), cancelTag, new OnResponseListener() {
            @Override
            public void onStart() {
                startMyDialog();
            }

            @Override
            public void onSucess(String result) {
                L.Li(result);
                hideNetError();
                ResponseMyQuestionBankBean bean = GsonWrapper.instanceOf().parseJson(result, ResponseMyQuestionBankBean.class);
                // Content is shown only for status 200 with a non-empty data list. Anything else
                // shows the empty-state message and leaves `mDatas` as it was.
                if (bean != null && bean.statusCode == 200 && bean.data!=null &&bean.data.size()>0) {
                    // Clearing before `addAll` replaces the previous rows instead of appending to
                    // them on a retry.
                    mDatas.clear();
                    mDatas.addAll(bean.data);
                    mAdapter.notifyDataSetChanged();
                } else {
                    showNotData("没有数据");
                }
            }

            @Override
            public void onFailure(Exception e) {
                // Failures go to the empty-state view with the raw exception message and no extra
                // text.
                showNotData(e.getMessage());
            }

            @Override
            public void onFinish() {
                stopMyDialog();
            }
        });
    }


    @OnClick(R.id.iv_left)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onClick(View v) {
        // Only clicks on the net-error view are handled, and they re-run the request. Other ids
        // are ignored.
        switch (v.getId()) {
            case R.id.rl_net_error:
                requestData();
                break;
            default:
                break;
        }
    }

    @Override
    protected int getContentResId() {
        return R.layout.activity_myexam;
    }

    class MyExamAdapter extends RecyclerView.Adapter<MyExamAdapter.MyExamViewHolder> {

        @Override
        public MyExamViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            return new MyExamViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_myexam, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(MyExamViewHolder holder, int position) {
            ResponseMyQuestionBankBean.DataBean bean = mDatas.get(position);
            holder.tvName.setText(bean.chapterName);
            // For example, 5 sections and 40 questions give the labels "共5小节" and "题量40".
            holder.tvSectionNum.setText("共" + bean.chapterSectionNum + "小节");
            holder.tvQuestionNum.setText("题量" + bean.chapterExamNum);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A chapter with zero sections shows a notice instead of opening. This keeps
                    // `SectionActivity` from opening for a chapter with no sections.
                    if (bean.chapterSectionNum == 0) {
                        ToastUtils.show("本目录章节试题尚未更新");
                    } else {
                        SectionActivity.toThis(mContext, bean.chapterId);
                    }
                }
            });

        }

        @Override
        public int getItemCount() {
            return mDatas.size();
        }

        class MyExamViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tv_name)
            TextView tvName;
            @BindView(R.id.tv_sectionNum)
            TextView tvSectionNum;
            @BindView(R.id.tv_questionNum)
            TextView tvQuestionNum;


            public MyExamViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

}
