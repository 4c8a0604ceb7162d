/*
 * Lists the course types fetched from the server and lets the user pick one, highlighting the one
 * currently chosen. initView reads the current type id and a caller flag from the intent, sets up
 * the list and calls requestData. A successful, non-empty reply replaces mDatas and refreshes
 * CourseTypeAdapter. Picking a different type saves its id, name and alias to app preferences and
 * posts an EventBusCourseTypeSwitchBean. Every pick then closes the screen, first opening
 * MainActivity when the flag is 0.
 */
package com.bellanix.huaxia.project.common;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bellanix.huaxia.MainActivity;
import com.bellanix.huaxia.R;
import com.bellanix.huaxia.base.BaseActivity;
import com.bellanix.huaxia.http.GsonWrapper;
import com.bellanix.huaxia.http.KalleHttpRequest;
import com.bellanix.huaxia.http.OnResponseListener;
import com.bellanix.huaxia.project.model.eventbus.EventBusCourseTypeSwitchBean;
import com.bellanix.huaxia.project.model.request.RequestCourseTypeBean;
import com.bellanix.huaxia.project.model.response.ResponseCourseTypeBean;
import com.bellanix.huaxia.util.SPUtils;
import com.bellanix.huaxia.view.statusview.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SelectCourseTypeActivity extends BaseActivity {

    /**
     * Backing list for the adapter. parseData refills it in place, so the adapter always reads the
     * same list object.
     */
    public List<ResponseCourseTypeBean.CourseListBean> mDatas = new ArrayList<>();
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    /**
     * Caller flag, 0 when the extra is absent. With 0, a pick opens MainActivity before finishing.
     */
    int fromWhere;
    /**
     * Id of the currently chosen type, 0 when absent. The row with this id is highlighted, and
     * tapping that row saves nothing.
     */
    int courseTypeId;
    CourseTypeAdapter mAdapter;

    @Override
    protected int getContentResId() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return R.layout.activity_select_coursetype;
    }

    @Override
    protected void initView() {

        // Sets the close icon's top margin to the status-bar height, because the window is made
        // full screen in getContentResId.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ivClose.getLayoutParams();
        layoutParams.topMargin = StatusBarUtil.getStatusBarHeight(mContext);
        ivClose.setLayoutParams(layoutParams);

        courseTypeId = getIntent().getIntExtra("INTENT_EXTRA_COURSETYPEID", 0);
        fromWhere = getIntent().getIntExtra("INTENT_EXTRA_FROMWHERE", 0);

        rvContent.setLayoutManager(new LinearLayoutManager(mContext));
        rvContent.setAdapter(mAdapter = new CourseTypeAdapter());

        requestData();
    }

    private void requestData() {
        // The loading dialog is shown in onStart and hidden in onFinish. cancelTag, the dialog
        // helpers and the empty-data helpers are inherited.
        KalleHttpRequest.request(new RequestCourseTypeBean(), cancelTag, new OnResponseListener() {
            @Override
            public void onStart() {
                startMyDialog();
            }

            @Override
            public void onSucess(String result) {

                ResponseCourseTypeBean bean = GsonWrapper.instanceOf().parseJson(result, ResponseCourseTypeBean.class);
                // A null parse, a status other than 200 or an empty course list shows the
                // empty-data view and leaves mDatas unchanged.
                if (bean != null
                        && 200 == bean.statusCode
                        && bean.courseList.size() > 0) {
                    parseData(bean.courseList);
                } else {
                    showNotData("请求数据为空");
                }
            }

            @Override
            public void onFailure(Exception e) {
                // On a failure, the exception's message goes to the same empty-data view.
                showNotData(e.getMessage());
            }

            @Override
            public void onFinish() {
                stopMyDialog();
            }
        });
    }

    /**
     * Hides the network-error view, then replaces the whole list content and redraws every row.
     */
    private void parseData(List<ResponseCourseTypeBean.CourseListBean> list) {
        hideNetError();
        mDatas.clear();
        mDatas.addAll(list);
        mAdapter.notifyDataSetChanged();
    }

    @OnClick(R.id.iv_close)
    public void onViewClicked() {
        finish();
    }

    /**
     * Tapping the network-error view repeats the same request; clicks from other views routed here
     * are ignored.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_net_error) {
            requestData();
        }
    }


    class CourseTypeAdapter extends RecyclerView.Adapter<CourseTypeAdapter.CourseTypeViewHolder> {
        @NonNull
        @Override
        public CourseTypeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new CourseTypeViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_coursetype, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull CourseTypeViewHolder holder, int position) {
            // The item is captured as final, so the listener acts on this row's data even after
            // the holder is recycled.
            final ResponseCourseTypeBean.CourseListBean courseBean = mDatas.get(position);
            holder.tvCoursetypename.setText(courseBean.courseName);
            // Both branches set the flag, background and text color because holders are reused.
            // For example, with courseTypeId 3, only the row whose id is 3 gets the flag and green
            // text, and every other row is reset to the plain background and dark text.
            if (courseBean.id == courseTypeId) {
                holder.ivFlag.setVisibility(View.VISIBLE);
                holder.tvCoursetypename.setBackgroundResource(R.drawable.shape_coursetype_bg_focus);
                holder.tvCoursetypename.setTextColor(Color.parseColor("#20C133"));
            } else {
                holder.ivFlag.setVisibility(View.GONE);
                holder.tvCoursetypename.setBackgroundResource(R.drawable.shape_coursetype_bg);
                holder.tvCoursetypename.setTextColor(Color.parseColor("#333333"));
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the type that is already chosen skips the save and the event, but
                    // still runs the navigation below.
                    if (courseBean.id != courseTypeId) {
                        SPUtils.getInstance("SP_NAME_APP").put("SP_COURSETYPEID", courseBean.id);
                        SPUtils.getInstance("SP_NAME_APP").put("SP_COURSETYPENAME", courseBean.courseName);
                        SPUtils.getInstance("SP_NAME_APP").put("SP_COURSETYPEALIAS", courseBean.courseAlias);

                        EventBus.getDefault().post(new EventBusCourseTypeSwitchBean());
                    }

                    // The screen finishes after every tap; when fromWhere is 0, MainActivity is
                    // opened first.
                    if (fromWhere==0) {
                        MainActivity.toThis(mContext);
                    }

                    finish();
                }
            });
        }

        @Override
        public int getItemCount() {
            return mDatas.size();
        }

        /**
         * The two fields are filled from the inflated row when the holder is constructed.
         */
        class CourseTypeViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tv_coursetypename)
            TextView tvCoursetypename;
            @BindView(R.id.iv_flag)
            ImageView ivFlag;

            public CourseTypeViewHolder(@NonNull View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

    /**
     * Starts this screen with the current type id and the caller flag under the keys initView
     * reads. Passing 0 as fromWhere makes a pick open MainActivity.
     */
    public static void toThis(Context mContext, int courseTypeId, int fromWhere) {
        Intent i = new Intent(mContext, SelectCourseTypeActivity.class);
        i.putExtra("INTENT_EXTRA_COURSETYPEID", courseTypeId);
        i.putExtra("INTENT_EXTRA_FROMWHERE", fromWhere);
        mContext.startActivity(i);
    }


}
