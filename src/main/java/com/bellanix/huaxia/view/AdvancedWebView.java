/*
 * A WebView with JavaScript and DOM storage switched on. Setting a plain WebViewClient makes links
 * load inside this view instead of being handed to another app. The owner must call onDestroy,
 * which stops loading and then destroys the view; after that the view must not be used.
 */
package com.bellanix.huaxia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 文件描述：网页控件，页面内打开链接，随页面生命周期暂停与释放
 */
public class AdvancedWebView extends WebView {

    public AdvancedWebView(Context context) {
        this(context, null);
    }

    public AdvancedWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        setWebViewClient(new WebViewClient());
    }

    public void onDestroy() {
        stopLoading();
        destroy();
    }
}
