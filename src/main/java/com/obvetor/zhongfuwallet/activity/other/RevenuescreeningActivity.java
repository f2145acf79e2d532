/*
 * Lets the user pick an earnings template from a list loaded once, and returns the choice to the
 * calling screen. initData maps the incoming "type" extra to a request type and sets up the list
 * with pull-to-refresh and load-more turned off. initAfterLayout then issues a single GET for the
 * templates of that type. On a successful reply, showList fills the adapter and installs a tap
 * listener that sends the chosen id and name back with result code 101 and closes the screen.
 */
package com.obvetor.zhongfuwallet.activity.other;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.obvetor.zhongfuwallet.R;

import com.github.jdsjlzx.ItemDecoration.DividerDecoration;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.google.gson.Gson;
import com.lzy.okgo.model.Response;
import com.obvetor.zhongfuwallet.adapter.ProceedsTemplateAdapter;
import com.obvetor.zhongfuwallet.api.ApiUrls;
import com.obvetor.zhongfuwallet.base.BaseActivity;
import com.obvetor.zhongfuwallet.dto.ReveDTO;
import com.obvetor.zhongfuwallet.log.Logger;
import com.obvetor.zhongfuwallet.util.SpUtils;
import com.obvetor.zhongfuwallet.view.TitlebarView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okrx2.adapter.ObservableResponse;
import io.reactivex.schedulers.Schedulers;

public class RevenuescreeningActivity extends BaseActivity {

    private LRecyclerView recyclerView = null;
    private LinearLayout emptyView;
    private ProceedsTemplateAdapter adapter = null;
    private LRecyclerViewAdapter wrapAdapter = null;
    /**
     * Value of the "type" extra, defaulting to 0 when the extra is absent.
     */
    int type;
    //请求类型
    int requestType;


    @Override
    protected void initData() {
        type = getIntent().getIntExtra("type", 0);
        // Maps type to the server's request type: 0 becomes 1, 1 becomes 4, 2 stays 2 and 3 stays
        // 3. Any other type leaves requestType at the int default 0, which is then sent as is.
        if (type == 0) {
            requestType = 1;
        }
        if (type == 1) {
            requestType = 4;
        }
        if (type == 2) {
            requestType = 2;
        }
        if (type == 3) {
            requestType = 3;
        }

        TitlebarView titlebarView = (TitlebarView) findViewById(R.id.title);
        titlebarView.setTitleSize(18);
        titlebarView.setRightTextSize(16);
        titlebarView.setLeftDrawable(R.mipmap.titlebarview_gray_arrow);
        titlebarView.setRightTextColor(R.color.colorAccent);
        titlebarView.setBackgroundResource(R.color.white);

        titlebarView.setTitle("收益模版");
        titlebarView.setOnViewClick(new TitlebarView.OnViewClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });


        recyclerView = (LRecyclerView) findViewById(R.id.rv);
        emptyView = (LinearLayout) findViewById(R.id.linearLayout);

        adapter = new ProceedsTemplateAdapter(this);

        // The wrapper hosts the library's header and footer. Since refresh and load-more are
        // disabled below, in practice it only shows the rows.
        wrapAdapter = new LRecyclerViewAdapter(adapter);
        recyclerView.setAdapter(wrapAdapter);

        DividerDecoration divider = new DividerDecoration.Builder(this)
                .setHeight(R.dimen.space_order)
                .setPadding(R.dimen.space_padding)
                .setColorResource(R.color.line_color)
                .build();
        recyclerView.addItemDecoration(divider);

        //禁用下拉刷新功能
        recyclerView.setPullRefreshEnabled(false);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        //设置是否可加载更多,出现加载更多的loadingView,当调用setNoMore的时候不会加载
        recyclerView.setLoadMoreEnabled(false);


        //recyclerview滚动监听;
        recyclerView.setLScrollListener(new LRecyclerView.LScrollListener() {
            @Override
            public void onScrollDown() {

            }

            @Override
            public void onScrollUp() {

            }

            @Override
            public void onScrollStateChanged(int state) {
            }

            @Override
            public void onScrolled(int distanceX, int distanceY) {
            }
        });
    }

    @Override
    protected void initAfterLayout() {
        // The only load this screen makes. It reads requestType and adapter, so initData must have
        // set them first.
        requestProceeds();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_proceeds;
    }

    private void requestProceeds() {

        // GET with the request type as the query parameter "type" and the stored cookie as a
        // header. The body is kept as a raw string so Gson can parse it into ReveDTO.
        GetRequest<String> request = OkGo.<String>get(ApiUrls.PROCEEDS_TEMPLATES)
                .params("type", requestType)
                .headers("cookie", SpUtils.getString("cookie"))
                .converter(new StringConvert());
        // The request is adapted to an RxJava Observable, subscribed on an IO thread and observed
        // on the main thread, so the callbacks may update views.
        Observable observable = (Observable) request.adapt(new ObservableResponse());

        observable.subscribeOn(Schedulers.io()).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
                // The progress indicator appears when the request is subscribed; onError and
                // onComplete both dismiss it.
                showProgress();
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Response<String>>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Registered with the base activity so that clearDisposables in onDestroy covers
                // this request.
                addDisposable(d);
            }

            @Override
            public void onNext(Response<String> stringResponse) {
                onRequestSuccess(stringResponse);
                Logger.debug("我的模版" + stringResponse.body());

                ReveDTO reveDTO = new Gson().fromJson(stringResponse.body(), ReveDTO.class);
                // Only code 1 fills the list. Any other code shows the server's message and leaves
                // the list and the empty view as they were.
                if (reveDTO.getCode() == 1) {
                    List<ReveDTO.DataDTO> rows = reveDTO.getData();
                    showList(rows);
                    // The empty view follows this reply's size, which is the whole list because
                    // there is only one load.
                    emptyView.setVisibility(rows.size() == 0 ? View.VISIBLE : View.GONE);
                } else {
                    showToast(reveDTO.getMessage());
                }

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                dismissProgress();
                // A failed request leaves the list empty and shows a fixed network-failure message
                // instead of a server message.
                showToast("您当前的网络状况不佳,请检查网络或者重试");
                onRequestError(null);
            }

            @Override
            public void onComplete() {
                dismissProgress();
            }
        });
    }


    private void showList(List<ReveDTO.DataDTO> record) {
        adapter.addAll(record);
        // The listener is set each time the list is filled. A tap puts the template's id and name
        // into the result intent with result code 101 and closes this screen, so the caller
        // receives them in its result callback.
        adapter.setOnItemClickListener(new ProceedsTemplateAdapter.OnTemplateSelectListener() {
            @Override
            public void onItemClick(String id, String modeName) {
                Intent intent = new Intent();
                intent.putExtra("proceedsTemplateId", id);
                intent.putExtra("proceedsTemplateIdName", modeName);
                setResult(101, intent);
                finish();
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the disposables registered in onSubscribe once the screen is destroyed.
        clearDisposables();
    }
}
