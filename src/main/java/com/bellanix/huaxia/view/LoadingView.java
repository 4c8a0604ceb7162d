/*
 * A plain dialog that holds only an indeterminate ProgressBar, built through the static factory;
 * the back key can dismiss it.
 */
package com.bellanix.huaxia.view;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

/**
 * 文件描述：加载中对话框
 */
public class LoadingView extends Dialog {

    private LoadingView(Context context) {
        super(context);
        setContentView(new ProgressBar(context));
        setCancelable(true);
    }

    public static LoadingView createLoadingDialog(Context context) {
        return new LoadingView(context);
    }
}
