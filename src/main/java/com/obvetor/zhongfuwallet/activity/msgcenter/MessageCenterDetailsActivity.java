/*
 * Shows one system notice. On startup it reads extras from the launching intent: with no "id"
 * extra it fills a plain text layout straight from those extras; otherwise it fetches the notice
 * by id over HTTP, sending the stored cookie, and on a success code shows the title, time and HTML
 * body in a WebView. The request runs on an IO thread and delivers on the main thread. Its
 * disposable is registered so onDestroy can clear it before the WebView is destroyed. The back key
 * steps back through WebView history before it closes the screen.
 */
package com.obvetor.zhongfuwallet.activity.msgcenter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.obvetor.zhongfuwallet.R;

import com.lzy.okgo.model.Response;
import com.obvetor.zhongfuwallet.api.ApiUrls;
import com.obvetor.zhongfuwallet.base.BaseActivity;
import com.obvetor.zhongfuwallet.dto.MessageCentreDetailsDTO;
import com.obvetor.zhongfuwallet.util.SpUtils;
import com.obvetor.zhongfuwallet.view.TitlebarView;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okrx2.adapter.ObservableResponse;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class MessageCenterDetailsActivity extends BaseActivity implements TitlebarView.OnViewClickListener {
    /**
     * Taken from the "id" extra; null or empty selects the offline text layout instead of the
     * network request.
     */
    private String noticeId;
    WebView webView;
    private TitlebarView titlebarView;
    private TextView titleView, timeView;
    ProgressBar progressBar;
    private LinearLayout detailLayout, emptyLayout;
    private TextView emptyTitleView, emptyTimeView, emptyDetailView;
    /**
     * Filled from intent extras in initData2; time is the fallback shown in the detail layout when
     * the response carries no creation time.
     */
    private String title, details, message, time;

    @Override
    protected int getLayoutId() {
        return 2131427431;
    }

    /**
     * Every view is looked up before initData2 runs, because initData2 either writes to the empty
     * layout at once or starts a request whose callbacks write to the detail views.
     */
    @Override
    protected void initData() {
        super.initData();
        titlebarView = (TitlebarView) findViewById(R.id.title);
        titleView = (TextView) findViewById(R.id.title_tv);
        timeView = (TextView) findViewById(R.id.time);
        titlebarView.setTitleSize(18);
        titlebarView.setLeftDrawable(2131558414);
        titlebarView.setBackgroundResource(com.luck.picture.lib.R.color.white);
        titlebarView.setTitle("系统公告");
        titlebarView.setOnViewClick(this);
        webView = (WebView) findViewById(R.id.web_view);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        detailLayout = (LinearLayout) findViewById(R.id.detailLayout);
        emptyLayout = (LinearLayout) findViewById(R.id.emptyLayout);
        emptyTitleView = (TextView) findViewById(R.id.title_tv3);
        emptyTimeView = (TextView) findViewById(R.id.time2);
        emptyDetailView = (TextView) findViewById(R.id.details);
        initData2();
    }

    @Override
    public void onLeftClick() {
        finish();
    }

    @Override
    public void onRightClick() {

    }

    /**
     * Disposing the registered subscriptions first stops a late response from reaching
     * showDetails, which would load content into a WebView already destroyed on the next line.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        clearDisposables();
        if (webView != null) {
            webView.destroy();
        }
    }

    /**
     * With history, back goes one page back in the WebView and consumes the event; without history
     * it calls finish and still passes the event to super.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // 在activity里控制webview的返回事件
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;

        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();


        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Builds a GET with noticeId as a query parameter and the saved cookie as a header, converts
     * the body to a String and adapts it to an Observable of the raw Response. The progress
     * indicator is shown when the subscription starts and hidden in onComplete or onError.
     */
    private void requestDetails() {
        ((Observable<Response<String>>) OkGo.<String>get(ApiUrls.NOTICE_DETAIL)
                .params("noticeId", noticeId, new boolean[0])
                .headers("cookie", SpUtils.getString("cookie")).converter(new StringConvert()).adapt(new ObservableResponse()))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        showProgress();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // Registered so clearDisposables in onDestroy can cancel the request if
                        // the screen closes first.
                        addDisposable(disposable);
                    }

                    @Override
                    public void onNext(Response<String> response) {
                        // The success hook is called on every response before parsing. Parsing then
                        // continues anyway, so a failed response still reaches parseObject.
                        onRequestSuccess(response);
                        final MessageCentreDetailsDTO commonBaseDTO = JSON.parseObject(response.body(), MessageCentreDetailsDTO.class);
                        // A body that parses to null ends handling silently; a code other than 1
                        // shows the server's message; a code of 1 with null data shows nothing.
                        if (commonBaseDTO == null) {
                            return;
                        }
                        if (commonBaseDTO.getCode() != 1) {
                            showToast(commonBaseDTO.getMessage());
                        } else {
                            MessageCentreDetailsDTO.DataDTO dataDTO = commonBaseDTO.getData();
                            if (dataDTO != null) {
                                showDetails(dataDTO);
                            }
                        }
                    }

                    // Transport failures hide the progress bar, show a generic network message and
                    // report to the base class with null, since no response exists here.
                    @Override
                    public void onError(Throwable throwable) {
                        throwable.printStackTrace();
                        dismissProgress();
                        showToast("您当前的网络状况不佳,请检查网络或者重试");
                        onRequestError(null);
                    }

                    @Override
                    public void onComplete() {
                        dismissProgress();
                    }
                });
    }

    /**
     * A null intent leaves both layouts as the XML declares them. For example, with "id" empty and
     * title "T", time "9:00" and details "D" in the extras, the empty layout shows T, 9:00 and D
     * and no request is made.
     */
    private void initData2() {
        Intent intent = getIntent();
        if (intent != null) {
            message = intent.getStringExtra("message");
            title = intent.getStringExtra("title");
            details = intent.getStringExtra("details");
            noticeId = intent.getStringExtra("id");
            time = intent.getStringExtra("time");
            if (TextUtils.isEmpty(noticeId)) {
                detailLayout.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.VISIBLE);
                emptyTitleView.setText(title);
                emptyTimeView.setText(time);
                emptyDetailView.setText(details);
            } else {
                requestDetails();
            }
        }
    }


    /**
     * Switches to the detail layout and overwrites each view only with a non-empty value. The time
     * is set twice in order: the intent time first, then popCreateTime if present, so with intent
     * time "A" and popCreateTime "B" the view ends as "B".
     */
    private void showDetails(MessageCentreDetailsDTO.DataDTO dto) {
        detailLayout.setVisibility(View.VISIBLE);
        emptyLayout.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(dto.getTitle())) {
            titleView.setText(dto.getTitle());
        }
        if (!TextUtils.isEmpty(dto.getDetail())) {
            loadWebContent(dto.getDetail());
        }
        if (!TextUtils.isEmpty(time)) {
            timeView.setText(time);
        }
        if (!TextUtils.isEmpty(dto.getPopCreateTime())) {
            timeView.setText(dto.getPopCreateTime());
        }


    }


    /**
     * 加载内容
     */
    private void loadWebContent(String content) {
        // Wide viewport plus overview mode fit the page to the screen width, and the single-column
        // algorithm reflows text; the largest text size and enabled JavaScript apply to the loaded
        // HTML.
        WebSettings settings = webView.getSettings();
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        webView.setVerticalScrollBarEnabled(false);//垂直滚动条不显示
        webView.setHorizontalScrollBarEnabled(false);//水平滚动条不显示
        settings.setTextSize(WebSettings.TextSize.LARGEST);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setJavaScriptEnabled(true);

        // Because a WebViewClient is set, links in the content load here and add history, which is
        // what onKeyDown walks back through.
        webView.setWebViewClient(new WebViewClient());//设置webView点击网页的链接还是在当前的webView跳转，不跳到手机浏览器中
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//单一的列显示
        // The HTML string is rendered directly as UTF-8 with no base URL or history URL.
        webView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
    }
}
