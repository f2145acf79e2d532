/*
 * Shows reach-template entries that arrive in the fragment arguments under "reachTemplateAppVOS",
 * below a header view, with no network loading, refresh or paging. initViews reads the list,
 * builds the adapter and its wrapper, adds the header to the wrapper, and then calls
 * showReachApps. showReachApps adds the rows and shows the empty view only when the adapter still
 * holds no items.
 */
package com.obvetor.zhongfuwallet.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.melneria.agentlibrary.R;
import com.obvetor.zhongfuwallet.adapter.ReachTemplateAdapter;
import com.obvetor.zhongfuwallet.base.BaseFragment;
import com.obvetor.zhongfuwallet.dto.TemplateDetailsDTO;

import java.util.List;

public class ReachTemplateFragment extends BaseFragment {
    private LRecyclerView recyclerView = null;
    private ReachTemplateAdapter adapter = null;
    private LRecyclerViewAdapter wrapperAdapter = null;
    List<TemplateDetailsDTO.DataDTO.ReachTemplateAppVOSDTO> reachTemplateApps;
    LinearLayout emptyView;
    String title = null;
    RelativeLayout contentLayout;


    private void showReachApps(List<TemplateDetailsDTO.DataDTO.ReachTemplateAppVOSDTO> reachTemplateApp) {
        adapter.addAll(reachTemplateApp);
        // The header belongs to the wrapper, not to the adapter, so it is not counted here; a
        // header alone still shows the empty view.
        emptyView.setVisibility(adapter.getItems().size() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    protected int getLayoutId() {
        return 2131427599;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initViews(View rootView) {

        Bundle bundle = getArguments();
        if (bundle != null) {
            reachTemplateApps = (List<TemplateDetailsDTO.DataDTO.ReachTemplateAppVOSDTO>) bundle.getSerializable("reachTemplateAppVOS");
        }

        recyclerView = (LRecyclerView) rootView.findViewById(R.id.recyclerView);
        contentLayout = (RelativeLayout) rootView.findViewById(R.id.rlContent);
        emptyView = (LinearLayout) rootView.findViewById(R.id.llEmpty);
        adapter = new ReachTemplateAdapter(this.getActivity());
        wrapperAdapter = new LRecyclerViewAdapter(adapter);
        recyclerView.setAdapter(wrapperAdapter);
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Inflated with attachToRoot false, so the only place the header is added is the wrapper
        // below.
        View headerView = LayoutInflater.from(getActivity()).inflate(2131427830, (ViewGroup) rootView.findViewById(android.R.id.content), false);
        // Putting the header in the wrapper places it above every row without shifting the
        // adapter's own positions.
        wrapperAdapter.addHeaderView(headerView);
        recyclerView.setLoadMoreEnabled(false);
        // Rows are added after the header is attached and the load-more and refresh features are
        // turned off.
        showReachApps(reachTemplateApps);
    }


}
