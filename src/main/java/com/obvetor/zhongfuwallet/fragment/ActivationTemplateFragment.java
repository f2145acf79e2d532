/*
 * Displays a fixed list of activation template entries handed in through the fragment arguments,
 * not fetched from the network. initViews reads the list stored under "activationTemplateAppVOS",
 * wraps the adapter, places an extra inflated view as a header, turns off pull refresh and load
 * more, and fills the adapter once. initData does nothing.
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
import com.obvetor.zhongfuwallet.adapter.TemplateDetailsAdapter;
import com.obvetor.zhongfuwallet.base.BaseFragment;
import com.obvetor.zhongfuwallet.dto.TemplateDetailsDTO;

import java.util.List;

public class ActivationTemplateFragment extends BaseFragment {
    private LRecyclerView recyclerView=null;
    private TemplateDetailsAdapter adapter=null;
    private LRecyclerViewAdapter wrapperAdapter=null;
    LinearLayout emptyView;
    List<TemplateDetailsDTO.DataDTO.ActivationTemplateAppVOSDTO> templates;
    RelativeLayout rootLayout;
    private void showTemplates(List<TemplateDetailsDTO.DataDTO.ActivationTemplateAppVOSDTO> templateVOList)
     {
             // Adds the given entries, then shows the empty view only if the adapter still holds
             // no items.
             adapter.addAll(templateVOList);
             emptyView.setVisibility(adapter.getItems().size()==0?View.VISIBLE:View.GONE);

    }
    @Override
    protected void initViews(View view) {
        Bundle arguments = getArguments();
        // Without arguments, templates stays null and is still passed to showTemplates below.
        if (arguments!=null){
            // Unchecked cast. The caller must store a Serializable list of these entries under
            // this key.
            templates = (List<TemplateDetailsDTO.DataDTO.ActivationTemplateAppVOSDTO>) arguments.getSerializable("activationTemplateAppVOS");
        }
        emptyView = view.findViewById(com.melneria.agentlibrary.R.id.empty_view);
        recyclerView=view.findViewById(R.id.recyclerView);
        rootLayout = view.findViewById(R.id.panel_main);
        adapter=new TemplateDetailsAdapter(getActivity());
        wrapperAdapter=new LRecyclerViewAdapter(adapter);
        recyclerView.setAdapter(wrapperAdapter);
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Inflated with attachToRoot false so that only the wrapper adapter places it.
        // addHeaderView puts it above the rows.
        View footView = LayoutInflater.from(getActivity()).inflate(R.layout.activation_list_footview,  (ViewGroup) view.findViewById(android.R.id.content), false);
        wrapperAdapter.addHeaderView(footView);
        // Refresh and load more are both off because every row arrives at once from the arguments.
        recyclerView.setLoadMoreEnabled(false);
        //加载数据
       showTemplates(templates);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activation_template_list;
    }

}
