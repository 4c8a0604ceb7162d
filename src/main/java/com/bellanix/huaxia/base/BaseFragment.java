/*
 * Base for the app's fragments. The layout is inflated once and cached in viewContent, so
 * initContentView, initData and initListener run only on the first onCreateView of an instance.
 * Later calls return the same view tree after detaching it from its old parent. onDestroy cancels
 * requests tagged with the class name, dismisses the loading dialog and unbinds ButterKnife. The
 * error-panel helpers mirror the activity's, but they search within viewContent and do nothing
 * while the fragment is detached.
 */
package com.bellanix.huaxia.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bellanix.huaxia.R;
import com.bellanix.huaxia.http.KalleHttpRequest;
import com.bellanix.huaxia.view.LoadingView;

public abstract class BaseFragment extends Fragment implements View.OnClickListener {
    //主布局
    protected View viewContent;
    //网络异常
    protected View rl_net_error;
    protected Context mContext;

    /**
     * Set only when the view is first inflated. It is released in onDestroy rather than
     * onDestroyView, to match the cached view that outlives view recreation.
     */
    Unbinder unbinder;

    /**
     * 网络请求标签 （用于取消请求）
     */
    protected String cancelTag = this.getClass().getSimpleName();

    /**
     * 返回主布局
     *
     * @return
     */
    public abstract int getContentView();

    /**
     * 初始化控件
     */
    public abstract void initContentView(View mainView);


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //  初始化上下文
        FragmentActivity activity = getActivity();
        // mContext is refreshed on every onCreateView, even when the cached view is reused.
        mContext = activity;
        if (viewContent == null) {
            // Inflating with a null root means the root element's layout_* attributes from the XML
            // are not applied.
            viewContent = LayoutInflater.from(activity).inflate(getContentView(), null);
            unbinder = ButterKnife.bind(this, viewContent);
            rl_net_error = viewContent.findViewById(R.id.rl_net_error);
            if (rl_net_error != null){
                rl_net_error.setOnClickListener(this);
            }
            initContentView(viewContent);
            initData();
            initListener();

        }
        // 缓存的view需要判断是否已经被加了parent，
        ViewGroup parent = (ViewGroup) viewContent.getParent();
        // A cached view still attached to its previous container would make the framework throw
        // when it adds the view again, so it is detached first.
        if (parent != null) {
            parent.removeView(viewContent);
        }
        return viewContent;
    }

    @Override
    public void onClick(View v) {

    }

    public void initData() {

    }

    public void initListener() {
    }

    @Override
    public void onDestroy() {
        KalleHttpRequest.cancle(cancelTag);
        // The dialog is dismissed here but not cleared; that includes one kept by stopMyDialog
        // while the activity was finishing.
        if (myloading != null) {
            try {
                myloading.dismiss();
            } catch (Exception e) {

            }
        }
        if (null != unbinder){
            unbinder.unbind();
        }
        super.onDestroy();

    }

    /**
     * 等待对话框
     */
    private LoadingView myloading;

    /**
     * 显示等待加载
     */
    public void startMyDialog() {
        // mContext is only set in onCreateView, so this must not be called earlier. The dialog is
        // created before the attach checks and shown only if it is not already visible.
        if (myloading == null) {
            myloading = LoadingView.createLoadingDialog(mContext);
        }
        if (getActivity() == null){
            return;
        }
        if( getActivity().isFinishing() ){
            return;
        }
        if ( !myloading.isShowing() ) {
            myloading.show();
        }
    }

    /**
     * 隐藏等待加载
     */
    public void stopMyDialog() {
        if (myloading != null) {
            // When the fragment is detached and getActivity returns null, the dialog is also kept
            // rather than cleared.
            if (getActivity() != null && !getActivity().isFinishing()) {
                try {
                    myloading.dismiss();
                } catch (Exception e) {

                }
                myloading = null;
            }
            // While the activity finishes the dialog is kept, for onDestroy to dismiss.
        }
    }


    //------------------------------------错误页面的控制----------------------------------------

    /**
     * 显示暂无数据界面
     */
    protected void showNotData() {
        // Each helper returns early while the fragment is detached, and touches only views inside
        // the cached viewContent.
        if (getActivity() == null){
            return;
        }
        if (rl_net_error != null) {
            rl_net_error.setVisibility(View.VISIBLE);
            ((TextView) viewContent.findViewById(R.id.tv_warning))
                    .setText(R.string.net_empty);
            ((ImageView) viewContent.findViewById(R.id.iv_empty)).setImageResource(R.drawable.icon_warning_empty);
        }
    }

    /**
     * 显示暂无数据界面
     */
    protected void showNotData(String msg) {
        if (getActivity() == null){
            return;
        }
        if (rl_net_error != null) {
            rl_net_error.setVisibility(View.VISIBLE);
            ((TextView) viewContent.findViewById(R.id.tv_warning))
                    .setText(msg);
            ((ImageView) viewContent.findViewById(R.id.iv_empty)).setImageResource(R.drawable.icon_warning_empty);
        }
    }

    /**
     * 显示异常问题的界面
     */
    protected void showNetError() {
        if (getActivity() == null){
            return;
        }
        if (rl_net_error != null) {
            rl_net_error.setVisibility(View.VISIBLE);
            ((TextView) viewContent.findViewById(R.id.tv_warning))
                    .setText(R.string.net_error);
            ((ImageView) viewContent.findViewById(R.id.iv_empty)).setImageResource(R.drawable.icon_net_error);
        }
    }

    /**
     * 显示异常问题的界面
     */
    protected void showNetError(String msg) {
        if (getActivity() == null){
            return;
        }
        if (rl_net_error != null) {
            rl_net_error.setVisibility(View.VISIBLE);
            ((TextView) viewContent.findViewById(R.id.tv_warning))
                    .setText(msg);
            ((ImageView) viewContent.findViewById(R.id.iv_empty)).setImageResource(R.drawable.icon_net_error);
        }
    }

    /**
     * 显示自定义提示的界面
     */
    protected void showWarningWithMsgAndImgRes(String msg, int imgRes) {
        if (getActivity() == null){
            return;
        }
        if (rl_net_error != null) {
            rl_net_error.setVisibility(View.VISIBLE);
            ((TextView) viewContent.findViewById(R.id.tv_warning))
                    .setText(msg);
            ((ImageView) viewContent.findViewById(R.id.iv_empty)).setImageResource(imgRes);
        }
    }

    /**
     * 影藏错误页面
     */
    protected void hideNetError() {
        if (getActivity() == null){
            return;
        }
        if (rl_net_error != null) {
            // GONE frees the panel's layout space.
            rl_net_error.setVisibility(View.GONE);
        }
    }


}
