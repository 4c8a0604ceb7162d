/*
 * Lets the user write a comment on one exam item and posts it with the stored user id. On success,
 * the server's first returned comment is handed back to the caller as an activity result and the
 * screen closes. toResult starts this screen with request code 10001 and the exam id. The caller
 * then reads the result under code 10002 and key INTENT_EXTRA_ENTITY.
 */
package com.bellanix.huaxia.project.exam;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bellanix.huaxia.R;
import com.bellanix.huaxia.base.BaseActivity;
import com.bellanix.huaxia.http.GsonWrapper;
import com.bellanix.huaxia.http.KalleHttpRequest;
import com.bellanix.huaxia.http.OnResponseListener;
import com.bellanix.huaxia.project.model.request.RequestSubmitExamCommentBean;
import com.bellanix.huaxia.project.model.response.ResponseExamCommentBean;
import com.bellanix.huaxia.util.SPUtils;
import com.bellanix.huaxia.view.statusview.StatusBarUtil;
import com.hjq.toast.ToastUtils;

/**
 * 写试题评论，成功后把新评论返回给做题页
 */
public class ExamEditCommentActivity extends BaseActivity {

    EditText etContent;
    /**
     * Taken from INTENT_EXTRA_ID; it is 0 when the activity was started without that extra.
     */
    int examId;

    @Override
    protected int getContentResId() {
        return R.layout.activity_exam_edit_comment;
    }

    @Override
    protected void initView() {
        StatusBarUtil.setTranslucent(this, 60);
        examId = getIntent().getIntExtra("INTENT_EXTRA_ID", 0);
        ((TextView) findViewById(R.id.tv_title)).setText("写评论");
        etContent = findViewById(R.id.et_content);
        findViewById(R.id.iv_left).setOnClickListener(this);
        findViewById(R.id.tv_submit).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_submit:
                submitComment();
                break;
        }
    }

    private void submitComment() {
        // Trimming means input of only spaces counts as empty, so no request is sent.
        String content = etContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtils.show("请填写评论内容");
            return;
        }
        int userId = SPUtils.getInstance("SP_NAME_USER").getInt("SP_USERID");
        KalleHttpRequest.request(new RequestSubmitExamCommentBean(userId, examId, content), cancelTag, new OnResponseListener() {
            @Override
            public void onStart() {
                startMyDialog();
            }

            @Override
            public void onSucess(String result) {
                ResponseExamCommentBean bean = GsonWrapper.instanceOf().parseJson(result, ResponseExamCommentBean.class);
                // Success needs status 200 and at least one comment in data.list. A 200 reply with
                // an empty list is still shown as a failure, and the screen stays open for another
                // try.
                if (bean != null && bean.statusCode == 200 && bean.data != null && bean.data.list != null && bean.data.list.size() > 0) {
                    ToastUtils.show("评论成功");
                    Intent intent = new Intent();
                    intent.putExtra("INTENT_EXTRA_ENTITY", bean.data.list.get(0));
                    // 10002 is the result code the caller must check; the intent carries only the
                    // first comment of the list.
                    setResult(10002, intent);
                    finish();
                } else {
                    ToastUtils.show("评论失败，请稍后重试");
                }
            }

            @Override
            public void onFailure(Exception e) {
                // Shows the exception's own message; the screen stays open.
                ToastUtils.show(e.getMessage());
            }

            @Override
            public void onFinish() {
                stopMyDialog();
            }
        });
    }

    /**
     * Takes an Activity rather than any Context because the result comes back to that activity's
     * onActivityResult with request code 10001.
     */
    public static void toResult(Activity activity, int examId) {
        Intent intent = new Intent(activity, ExamEditCommentActivity.class);
        intent.putExtra("INTENT_EXTRA_ID", examId);
        activity.startActivityForResult(intent, 10001);
    }
}
