/*
 * Loads a paged list of businesses from the server into an LRecyclerView, ten rows a page. It
 * starts at page 1 in initData, and again on pull to refresh or on a filter event for this tab.
 * Load-more asks for the next page until the loaded row count reaches the total the server
 * reported. pageNum, total and the three filter strings are shared by all these paths; requestPage
 * reads them to build the JSON request, and its reply either replaces the rows (page 1) or appends
 * them.
 */
package com.obvetor.zhongfuwallet.activity.business.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.obvetor.zhongfuwallet.R;
import com.obvetor.zhongfuwallet.activity.business.UpcomingBusinessDetailsActivity;
import com.obvetor.zhongfuwallet.activity.business.model.BusinessTypeMessage;
import com.obvetor.zhongfuwallet.activity.business.model.GBussinessModel;
import com.obvetor.zhongfuwallet.activity.business.postmodel.PostBusiness;
import com.obvetor.zhongfuwallet.adapter.BusinessAdapter;
import com.obvetor.zhongfuwallet.api.ApiUrls;
import com.obvetor.zhongfuwallet.base.BaseFragment;
import com.obvetor.zhongfuwallet.dto.UserInfo;
import com.obvetor.zhongfuwallet.util.SpUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 待办业务 tab of AgencyBusinessActivity: the businesses not yet expired (isExpire 0), page by page,
 * filtered by the type and creation dates that ScreenBusinessActivity returns for classType 0. A row
 * opens UpcomingBusinessDetailsActivity with the row as "data".
 */
public class AgencyBusinessFragment extends BaseFragment {
    private static final int PAGE_SIZE = 10;

    LRecyclerView mRecyclerView;
    LinearLayout noDataLin;
    private BusinessAdapter adapter;
    private LRecyclerViewAdapter recyclerViewAdapter;
    /**
     * 1-based page number; load-more moves it forward before the request, and it is moved back if
     * that request fails.
     */
    private int pageNum = 1;
    /**
     * Row count across all pages, from the last successful reply; it is 0 until then.
     */
    private int total;
    /**
     * Empty strings mean no filter; requestPage turns them into null.
     */
    private String businessType = "";
    private String startTime = "";
    private String endTime = "";

    /** 0: the pending tab (not expired); UpcomingBusinessFragment asks for 1. */
    protected int isExpire() {
        return 0;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_business;
    }

    protected void findViews(View root) {
        mRecyclerView = root.findViewById(R.id.rv_business);
        noDataLin = root.findViewById(R.id.no_data_lin);
    }

    @Override
    protected void initViews(View root) {
        findViews(root);
        // Guarded because EventBus throws when the same subscriber registers twice, which a second
        // initViews would do.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        adapter = new BusinessAdapter(getActivity());
        adapter.setOnItemClickListener((view, id, position) -> {
            Intent intent = new Intent(getActivity(), UpcomingBusinessDetailsActivity.class);
            // The row goes into the Intent as an extra, so its type has to be Serializable or
            // Parcelable.
            intent.putExtra("data", adapter.getItems().get(position));
            startActivity(intent);
        });
        recyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(recyclerViewAdapter);
        mRecyclerView.setOnRefreshListener(() -> {
            // Clearing noMore lets load-more run again after the list had reached its end.
            mRecyclerView.setNoMore(false);
            pageNum = 1;
            requestPage(pageNum);
        });
        mRecyclerView.setLoadMoreEnabled(true);
        mRecyclerView.setOnLoadMoreListener(() -> {
            // Example: total 23 with 20 rows loaded asks for page 3; after its 3 rows arrive, 23
            // >= 23 ends loading.
            if (adapter.getItemCount() >= total) {
                mRecyclerView.setNoMore(true);
            } else {
                requestPage(++pageNum);
            }
        });
    }

    @Override
    protected void initData() {
        requestPage(pageNum);
    }

    /**
     * A filter confirmed for this tab reloads the list from page 1; the tab index (classType) equals
     * the isExpire value the tab lists.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFilter(BusinessTypeMessage message) {
        if (message.getClassType() != isExpire()) {
            return;
        }
        businessType = message.getBusinessType();
        startTime = message.getStartTime();
        endTime = message.getEndTime();
        // Starting again at page 1 makes the reply clear the old rows before the filtered ones are
        // added.
        pageNum = 1;
        mRecyclerView.setNoMore(false);
        requestPage(pageNum);
    }

    private void requestPage(int page) {
        PostBusiness post = new PostBusiness();
        post.setCopartnerId(UserInfo.getInstance().getId());
        post.setIsExpire(isExpire());
        post.setPageNum(page);
        post.setPageSize(PAGE_SIZE);
        // Null fields are left out of the JSON by fastjson's default, so an unset filter sends no
        // key at all.
        post.setBusinessTypeId(businessType == null || businessType.isEmpty() ? null : businessType);
        post.setStartCreateTime(startTime == null || startTime.isEmpty() ? null : startTime);
        post.setEndCreateTime(endTime == null || endTime.isEmpty() ? null : endTime);
        // Each call builds a fresh request; the network work runs on the io scheduler and the
        // observer's callbacks run on the main thread.
        OkGo.<String>post(ApiUrls.BUSINESS_LIST)
                .upJson(JSON.toJSONString(post))
                .headers("cookie", SpUtils.getString("cookie"))
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> showProgress())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> response) {
                        onRequestSuccess(response);
                        GBussinessModel model = new Gson().fromJson(response.body(), GBussinessModel.class);
                        // A missing or non-1 code shows the server's message and leaves both the
                        // list and total unchanged.
                        if (model.getCode() == null || model.getCode() != 1) {
                            showToastAsync(model.getMessage());
                            return;
                        }
                        // Page 1 replaces the rows, so a refresh or a new filter never appends to
                        // the old list.
                        if (page == 1) {
                            adapter.clear();
                        }
                        // A reply without data or total gives 0, which shows the empty view and
                        // makes the next load-more stop at once.
                        total = model.getData() == null || model.getData().getTotal() == null ? 0 : model.getData().getTotal();
                        if (model.getData() != null && model.getData().getRows() != null) {
                            adapter.addAll(model.getData().getRows());
                        }
                        recyclerViewAdapter.notifyDataSetChanged();
                        // The empty view follows the server total, not the rows now in the
                        // adapter.
                        noDataLin.setVisibility(total == 0 ? View.VISIBLE : View.GONE);
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissProgress();
                        // Rolls back the page that a failed load-more moved forward, but only if
                        // no later request has changed pageNum. For example, a failure on page 3
                        // sets pageNum to 2, so the next load-more asks for page 3 again.
                        if (page > 1 && pageNum == page) {
                            pageNum = page - 1;
                        }
                        // refreshComplete ends the refresh or load-more indicator, on the error
                        // path here and on the completion path below.
                        mRecyclerView.refreshComplete(PAGE_SIZE);
                        showToastAsync("您当前的网络状况不佳,请检查网络或者重试");
                        onRequestError(null);
                    }

                    @Override
                    public void onComplete() {
                        dismissProgress();
                        mRecyclerView.refreshComplete(PAGE_SIZE);
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register in initViews, so a destroyed fragment gets no more filter
        // events.
        EventBus.getDefault().unregister(this);
    }
}
