/*
 * Shows a web page in an embedded WebView, using the title and address passed in the launching
 * Intent. initData reads those extras, sets up the title bar, looks up the WebView and progress
 * bar, and then calls loadWebPage. loadWebPage configures the WebView settings, starts the load
 * and installs clients that drive the progress bar. The back key first steps back through the
 * WebView's history and closes the screen only when there is no history left. onDestroy releases
 * the WebView.
 */
package com.obvetor.zhongfuwallet.activity.other;

import android.net.Uri;
import android.os.Build;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.obvetor.zhongfuwallet.R;

import com.obvetor.zhongfuwallet.base.BaseActivity;
import com.obvetor.zhongfuwallet.view.TitlebarView;

public class HomeH5Activity extends BaseActivity {

    WebView webView;
    ProgressBar progressBar;
    String title, url;


    /**
     * Any exception thrown while configuring or loading is printed and swallowed, so the screen
     * stays open without the page.
     */
    private void loadWebPage(String url) {
        try {
            WebSettings settings = webView.getSettings();
            //5.0以上禁止混合内容加载
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                webView.getSettings()
                        .setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
            }
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setDomStorageEnabled(true);
            settings.setLoadsImagesAutomatically(true); // 支持自动加载图片
            // 设置js可以直接打开窗口，如window.open()，默认为false
            settings.setJavaScriptCanOpenWindowsAutomatically(true);
            settings.setDefaultTextEncodingName("utf-8");
            webView.loadUrl(url);
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String s) {
                    // Images are set to load automatically before loading starts, so this only
                    // takes effect if something turned that setting off afterwards.
                    if (!webView.getSettings().getLoadsImagesAutomatically()) {
                        webView.getSettings().setLoadsImagesAutomatically(true);
                    }
                }
            });

            // 加载进度条
            webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public boolean onJsAlert(WebView view, String url, String message,
                                         JsResult result) {
                    return super.onJsAlert(view, url, message, result);
                }

                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    // Progress runs from 0 to 100. Any value below 100 shows the bar again, so
                    // each new navigation makes it reappear until that page completes.
                    if (newProgress == 100) {
                        progressBar.setVisibility(View.GONE);//加载完网页进度条消失
                    } else {
                        progressBar.setVisibility(View.VISIBLE);//开始加载网页时显示进度条
                        progressBar.setProgress(newProgress);//设置进度值
                    }
                }

                @Override
                public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                    // Returning true claims the file-chooser request without opening any picker.
                    return true;
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //最好在onDestroy（）中销毁Webview
        if (webView != null) {
            webView.destroy();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 如果是返回键,且当前Webview可以返回了
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();//并不是退出本页面，而是返回上一url
            return true;
            // 如果是返回键,且当前Webview不可以返回了
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        // Keys other than back reach the default handling. Back with history returns true above,
        // which keeps the activity from closing.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void initData() {
        // getStringExtra returns null when the launcher did not supply "title" or "url".
        title = getIntent().getStringExtra("title");
        url =getIntent().getStringExtra("url");

        TitlebarView titleBar = findViewById(R.id.title);
        titleBar.setTitleSize(18);
        titleBar.setRightTextSize(16);
        titleBar.setLeftDrawable(2131558414);
        titleBar.setBackgroundResource(com.luck.picture.lib.R.color.white);
        titleBar.setTitle(title);
        titleBar.setOnViewClick(new TitlebarView.OnViewClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {
            }
        });

        // These lookups must come before loadWebPage, which dereferences both webView and
        // progressBar.
        webView = findViewById(2131232681);
        progressBar = findViewById(2131231854);
        loadWebPage(url);
    }

    @Override
    protected int getLayoutId() {
        return 2131427410;
    }

    @Override
    protected void initAfterLayout() {

    }
}
