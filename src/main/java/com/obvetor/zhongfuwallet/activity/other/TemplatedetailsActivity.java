/*
 * Loads one template's details from the server when the screen starts, then builds a tab strip
 * whose pages each get one part of the reply as fragment arguments. initData reads the intent
 * extras, sets up the title bar and finds the views, and only then calls requestDetails, so the id
 * and the views are ready when the reply arrives on the main thread. requestDetails parses the
 * reply with Gson and either passes the data to showDetails or shows the empty view. showDetails
 * fills a fragment list and a title list side by side and binds them to the pager and the tab
 * layout. The request's Disposable is handed to the base class and cleared in onDestroy.
 */
package com.obvetor.zhongfuwallet.activity.other;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.obvetor.zhongfuwallet.R;
import com.obvetor.zhongfuwallet.adapter.TabPagerAdapter;
import com.obvetor.zhongfuwallet.api.ApiUrls;
import com.obvetor.zhongfuwallet.base.BaseActivity;
import com.obvetor.zhongfuwallet.dto.TemplateDetailsDTO;
import com.obvetor.zhongfuwallet.fragment.ActivationTemplateFragment;
import com.obvetor.zhongfuwallet.fragment.AllowanceTemplateFragment;
import com.obvetor.zhongfuwallet.fragment.DataRebateTempFragment;
import com.obvetor.zhongfuwallet.fragment.RateSettingLogFragment;
import com.obvetor.zhongfuwallet.fragment.ReachTemplateFragment;
import com.obvetor.zhongfuwallet.fragment.TemplateDetailFragment;
import com.obvetor.zhongfuwallet.log.Logger;
import com.obvetor.zhongfuwallet.util.SpUtils;
import com.obvetor.zhongfuwallet.view.TitlebarView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 模版详情 of one of my templates ("proceedsTemplateDetailId", "name" extras): one tab per income
 * kind, each a read-only fragment fed from the loaded details; the rate tab only when there are
 * rate settings.
 */
public class TemplatedetailsActivity extends BaseActivity {


    private SlidingTabLayout tabLayout;
    private ViewPager viewpager;
    private LinearLayout emptyView;
    /**
     * Read from the intent in initData and sent as the only query parameter of the request; it is
     * null when the caller put no such extra.
     */
    private String proceedsTemplateDetailId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_templatedetails;
    }

    @Override
    protected void initData() {
        proceedsTemplateDetailId = getIntent().getStringExtra("proceedsTemplateDetailId");
        String name = getIntent().getStringExtra("name");
        TitlebarView titlebarView = findViewById(R.id.title);
        titlebarView.setTitleSize(18);
        titlebarView.setLeftDrawable(R.mipmap.titlebarview_gray_arrow);
        titlebarView.setBackgroundResource(R.color.white);
        // A missing "name" extra falls back to the fixed title.
        titlebarView.setTitle(name == null ? "模版详情" : name);
        titlebarView.setOnViewClick(new TitlebarView.OnViewClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {
            }
        });
        tabLayout = findViewById(R.id.tabLayout);
        viewpager = findViewById(R.id.viewpager);
        emptyView = findViewById(R.id.empty_view);
        // Called last, after the views are found, because the reply handlers write to emptyView,
        // viewpager and tabLayout.
        requestDetails();
    }

    private void requestDetails() {
        // Sends a GET with the id and the saved cookie header and reads the body as a plain
        // string; the network work runs on the io scheduler and every callback comes back on the
        // main thread, where views may be touched.
        OkGo.<String>get(ApiUrls.TEMPLATE_DETAILS)
                .params("proceedsTemplateDetailId", proceedsTemplateDetailId, new boolean[0])
                .headers("cookie", SpUtils.getString("cookie"))
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Handed to the base class so clearDisposables in onDestroy can reach a
                        // request that is still running.
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> stringResponse) {
                        onRequestSuccess(stringResponse);
                        Logger.debug("模版详情" + stringResponse.body());
                        TemplateDetailsDTO dto = new Gson().fromJson(stringResponse.body(), TemplateDetailsDTO.class);
                        // Gson returns null for an empty body, so an empty reply shows the empty
                        // view instead of failing on dto.getCode().
                        if (dto == null) {
                            emptyView.setVisibility(View.VISIBLE);
                            return;
                        }
                        // Success needs both code 1 and a data object; any other reply shows the
                        // empty view and the server's message as a toast.
                        if (dto.getCode() == 1 && dto.getData() != null) {
                            showDetails(dto.getData());
                        } else {
                            emptyView.setVisibility(View.VISIBLE);
                            showToast(dto.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A thrown error only toasts and reports to the base class with no
                        // response; unlike a failed code, it does not show the empty view.
                        e.printStackTrace();
                        showToast("您当前的网络状况不佳,请检查网络或者重试");
                        onRequestError(null);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private void showDetails(TemplateDetailsDTO.DataDTO data) {
        // fragments and titles are filled in step, so the title at index i names the page at index
        // i. The first five tabs are always added; the sixth only when there are rate settings.
        List<Fragment> fragments = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        // A null list from the reply reaches the fragment as an empty list; see withList.
        fragments.add(withList(new TemplateDetailFragment(), "profitTemplateAppVOS", data.getProfitTemplateAppVOS()));
        titles.add("交易分润");
        fragments.add(withList(new AllowanceTemplateFragment(), "allowanceTemplateAppVOS", data.getAllowanceTemplateAppVOS()));
        titles.add("津贴奖励");
        fragments.add(withList(new ActivationTemplateFragment(), "activationTemplateAppVOS", data.getActivationTemplateAppVOS()));
        titles.add("激活返现");
        fragments.add(withList(new ReachTemplateFragment(), "reachTemplateAppVOS", data.getReachTemplateAppVOS()));
        titles.add("达标返现");
        DataRebateTempFragment rebateFragment = new DataRebateTempFragment();
        Bundle rebateBundle = new Bundle();
        // A negative amount is the fragment's "no data".
        rebateBundle.putDouble("backAmount", data.getBackAmount() == null ? -1 : data.getBackAmount());
        rebateFragment.setArguments(rebateBundle);
        fragments.add(rebateFragment);
        titles.add("流量费返现");
        // Both a null list and an empty list skip the rate tab, so such a template shows five tabs
        // instead of six.
        if (data.getRateSettingLogVOS() != null && data.getRateSettingLogVOS().size() != 0) {
            fragments.add(withList(new RateSettingLogFragment(), "rateSettingLogVOS", data.getRateSettingLogVOS()));
            titles.add("费率增值分润");
        }
        // The limit equals the page count, so the pager keeps every tab alive and never destroys
        // one while swiping; with six tabs the limit is 6.
        viewpager.setOffscreenPageLimit(fragments.size());
        viewpager.setAdapter(new TabPagerAdapter(getSupportFragmentManager(), fragments, titles.toArray(new String[0])));
        // Called after setAdapter, because the tab strip builds its tabs from the pager's adapter.
        tabLayout.setViewPager(viewpager);
    }

    /**
     * Wraps a list as the fragment's only argument under the given key, and a null list becomes an
     * empty ArrayList so the fragment never finds null there. The cast works only when the list
     * implements Serializable, as ArrayList does; any other list throws ClassCastException here.
     */
    private static Fragment withList(Fragment fragment, String key, List<?> list) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(key, list == null ? new ArrayList<>() : (Serializable) list);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the request Disposables gathered through addDisposable once the screen is
        // destroyed.
        clearDisposables();
    }
}
