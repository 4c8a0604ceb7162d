/*
 * Shows the correction screen for one exam question. After the layout is bound, initView sets up a
 * two-column list of checkbox rows, and initData loads the available correction types from the
 * server into mDatas. Tapping a row toggles its checkbox and adds or removes that type's
 * categoryId in mSelectIds. Submitting checks that at least one type is chosen and the detail text
 * is non-blank, then posts user id, question id, the comma-joined ids and the text. Both requests
 * share cancelTag, so the onDestroy call to KalleHttpRequest.cancle uses the same tag as every
 * request this screen issues.
 */
package com.bellanix.huaxia.project.exam;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.toast.ToastUtils;
import com.bellanix.huaxia.R;
import com.bellanix.huaxia.base.BaseActivity;
import com.bellanix.huaxia.http.GsonWrapper;
import com.bellanix.huaxia.http.KalleHttpRequest;
import com.bellanix.huaxia.http.OnResponseListener;
import com.bellanix.huaxia.project.model.request.RequestErrorExamTypeBean;
import com.bellanix.huaxia.project.model.request.RequestSubmitExamCorrectionBean;
import com.bellanix.huaxia.project.model.response.ResponseCodeAndMsgBean;
import com.bellanix.huaxia.project.model.response.ResponseExamErrorTypeBean;
import com.bellanix.huaxia.util.L;
import com.bellanix.huaxia.util.SPUtils;
import com.bellanix.huaxia.view.statusview.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

public class SubmitExamErrorActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView titleTxt;

    @BindView(R.id.rv_content)
    RecyclerView rvContent;

    @BindView(R.id.content)
    EditText content;

    @BindView(R.id.submit)
    Button submit;

    /**
     * Correction types from the server, shown one per row by ErrorAdapter; it is empty until
     * requestErrorType succeeds.
     */
    List<ResponseExamErrorTypeBean.DataBean> mDatas = new ArrayList<>();

    /**
     * Ticked categoryIds in tap order, kept in step with the checkboxes by the row click listener
     * and read by submitError.
     */
    ArrayList<Integer> mSelectIds = new ArrayList<>();

    ErrorAdapter mAdapter;

    /**
     * The one tag for both requests, so the onDestroy call can name everything this screen has
     * started.
     */
    public static final String cancelTag = SubmitExamErrorActivity.class.getSimpleName();
    @Override
    protected int getContentResId() {
        return R.layout.activity_submitexam_error;
    }

    @Override
    protected void initView() {
        StatusBarUtil.setTranslucent(this, 60);
        titleTxt.setText("纠错");

        // Two columns, so the correction types are laid out as a grid of checkbox rows.
        rvContent.setLayoutManager(new GridLayoutManager(mContext, 2));
        mAdapter = new ErrorAdapter();
        rvContent.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        requestErrorType();
    }

    private void requestErrorType() {
        // The progress dialog is started in onStart and stopped in onFinish, so it covers the
        // request whether it succeeds or fails.
        KalleHttpRequest.request(new RequestErrorExamTypeBean(), cancelTag, new OnResponseListener() {

            @Override
            public void onStart() {
                startMyDialog();
            }

            @Override
            public void onSucess(String json) {
                ResponseExamErrorTypeBean responseExamErrorTypeBean = GsonWrapper.instanceOf()
                        .parseJson(json, ResponseExamErrorTypeBean.class);
                // The null check comes first so statusCode is read only from a parsed response. A
                // non-200 code or an empty type list closes the screen, because there would be
                // nothing to choose.
                if (responseExamErrorTypeBean != null && responseExamErrorTypeBean.statusCode == 200
                        && responseExamErrorTypeBean.data.size() > 0) {
                    // The list is replaced rather than appended to, so a repeated load does not
                    // show duplicate rows.
                    mDatas.clear();
                    mDatas.addAll(responseExamErrorTypeBean.data);
                    mAdapter.notifyDataSetChanged();
                } else {
                    ToastUtils.show("未知错误");
                    finish();
                }
            }

            @Override
            public void onFailure(Exception e) {
                ToastUtils.show(e.getMessage());
                // A failed type load also closes the screen, unlike a failed submit, which leaves
                // the user on it.
                finish();
            }

            @Override
            public void onFinish() {
                stopMyDialog();
            }


        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        KalleHttpRequest.cancle(cancelTag);
    }

    @OnClick({R.id.iv_left, R.id.submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.submit://提交纠错
                submitError();
                break;
        }
    }

    //提交纠错
    private void submitError() {
        L.Li(mSelectIds + "==");
        // Type selection is checked before the text, so an empty form reports the missing type
        // first.
        if (mSelectIds.size() == 0) {
            ToastUtils.show("请选择纠错类型");
            return;
        }

        // The trimmed text is both what is checked and what is sent, so whitespace-only input is
        // rejected.
        String trim = content.getText().toString().trim();
        if (TextUtils.isEmpty(trim)) {
            ToastUtils.show("请填写纠错详情");
            return;
        }

        int userId = SPUtils.getInstance("SP_NAME_USER").getInt("SP_USERID");
        // The key must match the one written by toThis. Without the extra, questionId falls back
        // to 0.
        int questionId = getIntent().getIntExtra("INTENT_EXTRA_ID",0);
        // Joins the ids with commas and no trailing separator. For example, [3, 7] gives "3,7" and
        // [5] gives "5".
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < mSelectIds.size(); i++) {
            buffer.append(mSelectIds.get(i));
            if (i != mSelectIds.size() - 1) {
                buffer.append(",");
            }
        }

        KalleHttpRequest.request(new RequestSubmitExamCorrectionBean(userId, questionId, buffer.toString(), trim),
                cancelTag, new OnResponseListener() {
                    @Override
                    public void onStart() {
                        startMyDialog();
                    }

                    @Override
                    public void onSucess(String json) {
                        L.Li(json);
                        ResponseCodeAndMsgBean bean = GsonWrapper.instanceOf()
                                .parseJson(json, ResponseCodeAndMsgBean.class);
                        if (bean != null) {
                            // A non-200 answer keeps the screen open with the input intact, so the
                            // user can tap submit again.
                            if (bean.statusCode == 200) {
                                ToastUtils.show("提交成功，谢谢您的反馈");
                                finish();
                            } else {
                                ToastUtils.show("提交失败，请稍后重试");
                            }
                        } else {
                            ToastUtils.show("未知错误，请稍后重试");
                        }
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
     * Launches this screen for one question. The extra key here is the one submitError reads back.
     */
    public static void toThis(Context mContext,int questionId) {
        Intent intent = new Intent(mContext, SubmitExamErrorActivity.class);
        intent.putExtra("INTENT_EXTRA_ID",questionId);
        mContext.startActivity(intent);
    }

    /**
     * An inner class, so it reads the activity's mDatas and mSelectIds directly.
     */
    class ErrorAdapter extends RecyclerView.Adapter<ErrorAdapter.ErrorViewHolder> {

        @Override
        public ErrorAdapter.ErrorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflates with attachToRoot false, because RecyclerView attaches the row itself.
            return new ErrorViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_exam_error, parent,
                    false));
        }

        @Override
        public void onBindViewHolder(ErrorAdapter.ErrorViewHolder holder, final int position) {
            final ResponseExamErrorTypeBean.DataBean bean = mDatas.get(position);
            holder.checkBox.setText(bean.categoryName);
            // A recycled row carries its last tick, so it is set from the selection.
            holder.checkBox.setChecked(mSelectIds.contains(bean.categoryId));

            // The whole row is clickable. It flips the checkbox, then adds or removes the id to
            // match the new state, so the list and the ticks stay in step.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    holder.checkBox.setChecked(!holder.checkBox.isChecked());

                    if (holder.checkBox.isChecked()) {
                                mSelectIds.add(bean.categoryId);
                    } else {
                        // Wrapping the id in Integer selects remove(Object), so the id value is
                        // removed rather than the element at that index.
                        mSelectIds.remove(Integer.valueOf(bean.categoryId));
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // Zero until the type request fills mDatas.
            return mDatas.size();
        }

        class ErrorViewHolder extends RecyclerView.ViewHolder {

            CheckBox checkBox;

            public ErrorViewHolder(View itemView) {
                super(itemView);
                // The checkbox is looked up once per holder, and rebinding reuses it.
                checkBox = itemView.findViewById(R.id.checkbox);
            }
        }
    }
}
