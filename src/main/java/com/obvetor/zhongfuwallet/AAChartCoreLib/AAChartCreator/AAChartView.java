/*
 * Wraps a WebView with JavaScript enabled. aa_drawChartWithChartOptions serializes the options and
 * reloads the page, onPageFinished marks the page loaded and pushes the stored JSON into
 * drawChart, and aa_refreshChartWithChartOptions reuses the page once it has loaded. optionsJson
 * and pageLoaded are the state shared between these steps, so options given before the load
 * finishes wait, and only the last of them are drawn. Touch messages come back on the JavaScript
 * thread and are posted to the main thread before callBack sees them.
 */
package com.obvetor.zhongfuwallet.AAChartCoreLib.AAChartCreator;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.gson.Gson;
import com.obvetor.zhongfuwallet.AAChartCoreLib.AAOptionsModel.AAOptions;

/**
 * A WebView that shows one chart: it loads the local chart page (assets/AAChartView.html) and
 * hands it the chart's options as JSON. The page reports touched points back through the
 * "aaChartBridge" JavaScript interface, which reaches callBack on the main thread.
 */
public class AAChartView extends WebView {

    public interface AAChartViewCallBack {
        /** The page has loaded and drawn the options it was given. */
        void chartViewDidFinishLoad(AAChartView aaChartView);

        /** A point of the chart was touched. */
        void chartViewMoveOverEventMessage(AAChartView aaChartView, AAMoveOverEventMessageModel messageModel);
    }

    static final String PAGE_URL = "file:///android_asset/AAChartView.html";

    /**
     * May be null; every use checks it, and it is read only when an event fires, so it can be set
     * after drawing has started.
     */
    public AAChartViewCallBack callBack;

    private final Gson gson = new Gson();
    /** The latest options; drawn once the page has loaded. */
    private String optionsJson;
    private boolean pageLoaded;

    public AAChartView(Context context) {
        this(context, null);
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public AAChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new Bridge(), "aaChartBridge");
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                pageLoaded = true;
                showOptions();
                if (callBack != null) {
                    callBack.chartViewDidFinishLoad(AAChartView.this);
                }
            }
        });
    }

    /** Loads the chart page afresh and draws options on it. */
    public void aa_drawChartWithChartOptions(AAOptions options) {
        optionsJson = gson.toJson(options);
        // Cleared before loadUrl, so a refresh made while the new page loads only replaces
        // optionsJson instead of drawing on the old page.
        pageLoaded = false;
        loadUrl(PAGE_URL);
    }

    /** Redraws the loaded page with new options; before the page has loaded, they replace the pending ones. */
    public void aa_refreshChartWithChartOptions(AAOptions options) {
        optionsJson = gson.toJson(options);
        if (pageLoaded) {
            showOptions();
        }
    }

    private void showOptions() {
        if (optionsJson != null) {
            // Gson's JSON is a valid JavaScript object literal, so it is pasted straight in as
            // drawChart's argument; no result is awaited.
            evaluateJavascript("drawChart(" + optionsJson + ")", null);
        }
    }

    /** Called by the page, on the WebView's JavaScript thread. */
    private class Bridge {
        @JavascriptInterface
        public void moveOver(String message) {
            AAMoveOverEventMessageModel model = gson.fromJson(message, AAMoveOverEventMessageModel.class);
            // Posting to the main thread keeps callBack off the JavaScript thread, so listeners
            // may touch views.
            new Handler(Looper.getMainLooper()).post(() -> {
                if (callBack != null) {
                    callBack.chartViewMoveOverEventMessage(AAChartView.this, model);
                }
            });
        }
    }
}
