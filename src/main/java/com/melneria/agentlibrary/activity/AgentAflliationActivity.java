/*
 * Shows a searchable list of customer managers handed in by the caller and returns the tapped one
 * as the activity result. initViewsAndEvents reads customerList, so it depends on getBundleExtras
 * having stored it first. It turns each manager into a BankTestBean row and fills the adapter. The
 * search view reads the full rows through getData and pushes filtered rows back through update.
 */
package com.melneria.agentlibrary.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.axl.android.frameworkbase.ui.AbsBaseActivity;
import com.melneria.agentlibrary.R;
import com.melneria.agentlibrary.adapter.AgentChooseAdapter;
import com.melneria.agentlibrary.entity.response.BankTestBean;
import com.melneria.agentlibrary.entity.response.CustomerManagerModel;
import com.melneria.agentlibrary.present.listener.OnRecyclerViewItemChildViewClickListener;
import com.melneria.agentlibrary.utils.SearchViewLib;

import java.util.ArrayList;
import java.util.List;

public class AgentAflliationActivity extends AbsBaseActivity {
    /**
     * Full, unfiltered rows built once in initViewsAndEvents; filtering never changes this list,
     * only what the adapter shows.
     */
    private List<BankTestBean> list;
    private AgentChooseAdapter mAdapter;
    private ArrayList<CustomerManagerModel.DataBean> customerList;

    /**
     * Clears before appending, so each search result replaces the previous one instead of piling
     * up below it.
     */
    private void setListViewData(List<BankTestBean> newDatas) {
        mAdapter.clear();
        mAdapter.appendToList(newDatas);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // The loop in initViewsAndEvents calls size() on this list, so callers must supply the
        // "agent_name" extra.
        customerList = extras.getParcelableArrayList("agent_name");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_agent_aflliation;
    }

    @Override
    protected void initViewsAndEvents() {
        RecyclerView searchRecycView = findViewById(R.id.recyclerView);
        SearchViewLib searchView = findViewById(R.id.searchView);
        TextView cancelBtn = findViewById(R.id.tv_cancel);
        searchRecycView.setLayoutManager(new LinearLayoutManager(mContext));
        searchRecycView.setAdapter(mAdapter = new AgentChooseAdapter());
        cancelBtn.setOnClickListener(v -> {
            finish();
        });
        list = new ArrayList<>();
        for (int i = 0; i < customerList.size(); i++) {
            // BankTestBean serves as a plain name/id row: the manager's name goes into bankName
            // and its id into id.
            BankTestBean bankTestBean = new BankTestBean();
            bankTestBean.setBankName(customerList.get(i).getCustomerManagerName());
            bankTestBean.setId(customerList.get(i).getId());
            list.add(bankTestBean);
        }
        // Fills the adapter with every row before any search runs.
        mAdapter.appendToList(list);
        searchView.setSearchWay(new SearchViewLib.SearchWay<BankTestBean>() {
            @Override
            public List<BankTestBean> getData() {
                return list;
            }

            @Override
            public void update(List<BankTestBean> newDatas) {
                setListViewData(newDatas);
            }

            @Override
            public boolean matchItem(BankTestBean item, String keyWord) {
                // String.contains is case-sensitive, and an empty keyword matches every item.
                return item.getBankName().contains(keyWord);
            }
        });

        mAdapter.setmOnRecyclerViewItemChildViewClickListener(new OnRecyclerViewItemChildViewClickListener<BankTestBean>() {
            @Override
            public void onItemClick(View itemView, BankTestBean item, int position) {
                Intent intent = new Intent();
                intent.putExtra("agent_affiliation_name", item.bankName);
                intent.putExtra("agent_affiliation_id", item.id);
                // The caller recognises this screen's result by code 101 and reads the name and id
                // extras.
                setResult(101, intent);
                finish();
            }
        });
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }
}
