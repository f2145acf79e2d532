/*
 * Shows a fixed list of rate-setting log entries that arrives in the fragment arguments under
 * "rateSettingLogVOS"; nothing is fetched from the network. initViews reads the list, sets up the
 * adapter with pull-refresh and load-more turned off, then either shows the empty view or passes
 * the rows to loadRateLogs. initData does nothing.
 */
package com.obvetor.zhongfuwallet.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.melneria.agentlibrary.R;
import com.obvetor.zhongfuwallet.adapter.RateSettingLogAdapter;
import com.obvetor.zhongfuwallet.base.BaseFragment;
import com.obvetor.zhongfuwallet.dto.TemplateDetailsDTO;

import java.util.List;

public class RateSettingLogFragment extends BaseFragment {
    private LRecyclerView recyclerView = null;
    private RateSettingLogAdapter adapter = null;
    private LRecyclerViewAdapter wrapperAdapter = null;

    List<TemplateDetailsDTO.DataDTO.rateSettingLogVOSBean> rateSettingLogs;
    LinearLayout emptyView;
    String title = null;

    private void loadRateLogs(List<TemplateDetailsDTO.DataDTO.rateSettingLogVOSBean> reachTemplateApp) {
        // Adds rows to the adapter without clearing it; it is only called once, from initViews.
        adapter.addAll(reachTemplateApp);
    }

    @Override
    protected int getLayoutId() {
        return 2131427596;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initViews(View rootView) {

        Bundle bundle = getArguments();
        if (bundle != null) {
            // Unchecked cast of the serialized list; with no arguments the field stays null, which
            // the check below handles.
            rateSettingLogs = (List<TemplateDetailsDTO.DataDTO.rateSettingLogVOSBean>) bundle.getSerializable("rateSettingLogVOS");
        }

        recyclerView = (LRecyclerView) rootView.findViewById(R.id.recyclerView);
        emptyView = (LinearLayout) rootView.findViewById(R.id.llEmpty);
        adapter = new RateSettingLogAdapter(this.getActivity());
        wrapperAdapter = new LRecyclerViewAdapter(adapter);
        recyclerView.setAdapter(wrapperAdapter);
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));


        recyclerView.setLoadMoreEnabled(false);
        // A missing argument and an empty list both show the empty view, and the adapter is then
        // left empty.
        if (rateSettingLogs == null || rateSettingLogs.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            loadRateLogs(rateSettingLogs);
        }
    }


}
