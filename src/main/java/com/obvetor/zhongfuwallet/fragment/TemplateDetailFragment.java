/*
 * Shows a fixed, non-paged list of profit templates passed in through the fragment arguments under
 * "profitTemplateAppVOS". All the work happens in initViews, and initData is empty.
 * Pull-to-refresh and load-more are both switched off, so the list is filled once. The empty view
 * appears when the adapter holds no items after filling.
 */
package com.obvetor.zhongfuwallet.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.github.jdsjlzx.ItemDecoration.DividerDecoration;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.melneria.agentlibrary.R;
import com.obvetor.zhongfuwallet.adapter.ProfitTemplateAdapter;
import com.obvetor.zhongfuwallet.base.BaseFragment;
import com.obvetor.zhongfuwallet.dto.TemplateDetailsDTO;

import java.util.List;

/**
 * @Description: 模版详情
 */
public class TemplateDetailFragment extends BaseFragment {
    String pageTitle = null;
    RelativeLayout contentLayout;
    LinearLayout emptyView;
    List<TemplateDetailsDTO.DataDTO.ProfitTemplateAppVOSDTO> profitTemplates;
    private LRecyclerView recyclerView = null;
    private ProfitTemplateAdapter templateAdapter = null;
    private LRecyclerViewAdapter wrapperAdapter = null;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_template_list;
    }

    @Override
    protected void initViews(View view) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // The cast is unchecked, so the caller must store a list of ProfitTemplateAppVOSDTO
            // under this key. Without arguments, profitTemplates stays null.
            profitTemplates = (List<TemplateDetailsDTO.DataDTO.ProfitTemplateAppVOSDTO>) bundle.getSerializable("profitTemplateAppVOS");
        }
        recyclerView = view.findViewById(R.id.recycler_view);
        contentLayout = view.findViewById(R.id.content_layout);
        emptyView = view.findViewById(R.id.empty_view);
        templateAdapter = new ProfitTemplateAdapter(getActivity());
        wrapperAdapter = new LRecyclerViewAdapter(templateAdapter);
        recyclerView.setAdapter(wrapperAdapter);
        // A 10dp grey divider separates the template cards.
        DividerDecoration divider = new DividerDecoration.Builder(getActivity())
                .setHeight(R.dimen.dp_10)
                .setPadding(R.dimen.dp_1)
                .setColorResource(R.color.bg_grey)
                .build();
        recyclerView.addItemDecoration(divider);

        // No paging or refresh; the list is shown once from the arguments.
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setLoadMoreEnabled(false);
        recyclerView.setLScrollListener(new LRecyclerView.LScrollListener() {
            @Override
            public void onScrollUp() {

            }

            @Override
            public void onScrollDown() {
            }

            @Override
            public void onScrollStateChanged(int state) {

            }

            @Override
            public void onScrolled(int dx, int dy) {

            }
        });

       showTemplates(profitTemplates);
    }

    @Override
    protected void initData() {

    }


    /**
     * The empty check reads the adapter's full item list after adding, not just the passed list.
     */
    private void showTemplates(List<TemplateDetailsDTO.DataDTO.ProfitTemplateAppVOSDTO> profitTemplates) {
        templateAdapter.addAll(profitTemplates);

    if (templateAdapter.getItems().size() == 0){
        emptyView.setVisibility(View.VISIBLE);
    }else{
        emptyView.setVisibility(View.GONE);
    }

}

}
