/*
 * Displays a fixed list of allowance template entries handed in through the fragment arguments
 * rather than fetched. initViews reads the list under "allowanceTemplateAppVOS", wraps the
 * adapter, adds an inflated view as a header, disables pull refresh and load more, and fills the
 * adapter once. initData is empty.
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
import com.obvetor.zhongfuwallet.adapter.AllowanceRateAdapter;
import com.obvetor.zhongfuwallet.base.BaseFragment;
import com.obvetor.zhongfuwallet.dto.TemplateDetailsDTO;

import java.util.List;

public class AllowanceTemplateFragment extends BaseFragment {
    private LRecyclerView recyclerView=null;
    private AllowanceRateAdapter adapter=null;
    private LRecyclerViewAdapter wrapperAdapter=null;
    LinearLayout emptyView;
    List<TemplateDetailsDTO.DataDTO.AllowanceTemplateAppVOSDTO> templates;
    RelativeLayout rootLayout;
    private void showTemplates(List<TemplateDetailsDTO.DataDTO.AllowanceTemplateAppVOSDTO> templateVOList)
    {
        // Adds the entries, then shows the empty view only when the adapter holds no items
        // afterwards.
        adapter.addAll(templateVOList);
        emptyView.setVisibility(adapter.getItems().size()==0?View.VISIBLE:View.GONE);

    }
    @Override
    protected void initViews(View view) {
        Bundle arguments = getArguments();
        // If no arguments were set, templates stays null when it reaches showTemplates.
        if (arguments!=null){
            // Unchecked cast. The caller must put a Serializable list of allowance entries under
            // this key.
            templates = (List<TemplateDetailsDTO.DataDTO.AllowanceTemplateAppVOSDTO>) arguments.getSerializable("allowanceTemplateAppVOS");
        }
        emptyView = view.findViewById(com.melneria.agentlibrary.R.id.empty_view);
        recyclerView=view.findViewById(R.id.recyclerView);
        rootLayout = view.findViewById(R.id.panel_main);
        adapter=new AllowanceRateAdapter(getActivity());
        wrapperAdapter=new LRecyclerViewAdapter(adapter);
        recyclerView.setAdapter(wrapperAdapter);
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // attachToRoot is false, so the view is placed only by the wrapper adapter. It goes in as
        // a header, above the rate rows.
        View footView = LayoutInflater.from(getActivity()).inflate(R.layout.custom_foot_view,  (ViewGroup) view.findViewById(android.R.id.content), false);
        wrapperAdapter.addHeaderView(footView);
        // No paging is needed because the whole list comes from the arguments.
        recyclerView.setLoadMoreEnabled(false);
        //加载数据
        showTemplates(templates);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return 2131427578;
    }

}
