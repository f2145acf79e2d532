/*
 * Lets the user pick one of their own earnings templates for a machine type, and returns the
 * choice to the calling screen. initData reads the "machineType" extra and sets up a list with
 * pull-to-refresh and load-more turned off. initAfterLayout then issues one GET for that type's
 * templates. A successful reply fills TemplateAdapter3 through showOwnerList, whose selection
 * listener sends the chosen id and name back with result code 101, using the same code and extra
 * keys as RevenuescreeningActivity.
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
import com.obvetor.zhongfuwallet.adapter.TemplateAdapter3;
import com.obvetor.zhongfuwallet.api.ApiUrls;
import com.obvetor.zhongfuwallet.base.BaseActivity;
import com.obvetor.zhongfuwallet.dto.ReveOwnerDTO;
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

public class RevenuescreeningOwnerActivity extends BaseActivity {

    private LRecyclerView recyclerView = null;
    private LinearLayout emptyView;
    private TemplateAdapter3 adapter = null;
    private LRecyclerViewAdapter wrapAdapter = null;
    //请求类型
    int machineType;


    @Override
    protected void initData() {
        // Defaults to 0 when the extra is absent, and is sent to the server unchanged with no
        // mapping.
        machineType = getIntent().getIntExtra("machineType", 0);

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

        adapter = new TemplateAdapter3(this);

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
        // The only load this screen makes. It needs the machineType and adapter set by initData.
        requestOwnerData();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_proceeds;
    }

    private void requestOwnerData() {

        // GET to the owner-templates endpoint with machineType as a query parameter and the stored
        // cookie as a header. The raw string body is parsed with Gson into ReveOwnerDTO.
        GetRequest<String> request = OkGo.<String>get(ApiUrls.OWNER_PROCEEDS_TEMPLATES)
                .params("machineType", machineType)
                .headers("cookie", SpUtils.getString("cookie"))
                .converter(new StringConvert());
        // Runs on an IO thread and is observed on the main thread, so the callbacks may touch
        // views.
        Observable observable = (Observable) request.adapt(new ObservableResponse());

        observable.subscribeOn(Schedulers.io()).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
                // The progress indicator shown here is dismissed by both onError and onComplete.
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

                ReveOwnerDTO reveOwnerDTO = new Gson().fromJson(stringResponse.body(), ReveOwnerDTO.class);
                // Code 1 fills the list and shows or hides the empty view by this reply's size.
                // Any other code only shows the server's message and leaves the list as it was.
                if (reveOwnerDTO.getCode() == 1) {
                    List<ReveOwnerDTO.DataDTO> rows = reveOwnerDTO.getData();
                    showOwnerList(rows);
                    emptyView.setVisibility(rows.size() == 0 ? View.VISIBLE : View.GONE);
                } else {
                    showToast(reveOwnerDTO.getMessage());
                }

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                dismissProgress();
                // A failed request leaves the list empty and shows a fixed network-failure
                // message.
                showToast("您当前的网络状况不佳,请检查网络或者重试");
                onRequestError(null);
            }

            @Override
            public void onComplete() {
                dismissProgress();
            }
        });
    }


    private void showOwnerList(List<ReveOwnerDTO.DataDTO> record) {
        adapter.addAll(record);
        // Set each time the list is filled. A tap puts the id and name into the result intent with
        // code 101 and closes this screen, so the caller gets them in its result callback.
        adapter.setOnTemplateSelectListener(new TemplateAdapter3.TemplateSelectListener() {
            @Override
            public void onTemplateSelected(String id, String modeName) {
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
