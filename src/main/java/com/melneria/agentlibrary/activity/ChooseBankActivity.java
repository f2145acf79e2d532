/*
 * Lets the user pick a bank name or branch name from a searchable list and returns the pick as the
 * activity result. The "chooseBankStyle" extra picks the source. With "0" the rows are parsed with
 * Gson from the BankNameData.json asset. Any other value shows the BANKNAME fields of the
 * "dataBean" list passed by the caller. The same style value then decides the result code and
 * extra key set on click, and the search view filters whichever list ended up in the list field.
 */
package com.melneria.agentlibrary.activity;

import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.axl.android.frameworkbase.ui.AbsBaseActivity;
import com.google.gson.Gson;
import com.melneria.agentlibrary.R;
import com.melneria.agentlibrary.adapter.ChooseBankAdapter;
import com.melneria.agentlibrary.entity.response.BankBranchBean;
import com.melneria.agentlibrary.entity.response.BankNameRepModel;
import com.melneria.agentlibrary.entity.response.BankTestBean;
import com.melneria.agentlibrary.utils.SearchViewLib;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class ChooseBankActivity extends AbsBaseActivity {

    private List<BankTestBean> list;
    private ChooseBankAdapter mAdapter;
    /**
     * equals is called on this value in initViewsAndEvents and in the click handler, so the
     * "chooseBankStyle" extra must be present.
     */
    private String chooseBankStyle;
    /**
     * Result codes: 100 when returning a bank name, 101 (BANKBRANCHNAME) when returning a branch
     * name.
     */
    private int BANKNAME = 100;
    private int BANKBRANCHNAME = 101;
    private ArrayList<BankNameRepModel.DataBean> dataBean;

    private void setListViewData(List<BankTestBean> newDatas) {
        mAdapter.clear();
        mAdapter.appendToList(newDatas);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        chooseBankStyle = extras.getString("chooseBankStyle");
        // Assigned only when the extra exists; dataBean stays null otherwise, and the non-"0"
        // style loops over it, so that style needs the extra.
        if (extras.getParcelableArrayList("dataBean") != null)
            dataBean = extras.getParcelableArrayList("dataBean");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.public_search_style;
    }

    @Override
    protected void initViewsAndEvents() {
        RecyclerView searchRecycView = findViewById(R.id.recyclerView);
        SearchViewLib searchView = findViewById(R.id.searchView);
        TextView cancelBtn = findViewById(R.id.tv_cancel);
        searchRecycView.setLayoutManager(new LinearLayoutManager(mContext));
        searchRecycView.setAdapter(mAdapter = new ChooseBankAdapter());
        cancelBtn.setOnClickListener(v -> {
            finish();
        });

        AssetManager assetManager = getResources().getAssets();
        InputStream file = null;
        StringBuilder sb = new StringBuilder();
        try {
            file = assetManager.open("BankNameData.json");
            InputStreamReader isr = new InputStreamReader(file);
            BufferedReader br = new BufferedReader(isr);
            String str;
            // readLine drops line breaks, so lines are joined with no separator; whitespace
            // between JSON tokens is not needed, so parsing still works.
            while ((str = br.readLine()) != null) {
                sb.append(str);
            }
            br.close();
            isr.close();
            file.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        String json = sb.toString();
        Log.d("json", json);
        Gson gson = new Gson();
        // The asset is parsed in both styles, even though the branch style then replaces list with
        // rows built from dataBean.
        BankBranchBean bankBranchBean = gson.fromJson(json, BankBranchBean.class);
        list = bankBranchBean.getData();
        if (chooseBankStyle.equals("0"))
            mAdapter.appendToList(list);
        else {
            // Branch rows carry only a name; their id stays at the bean's default.
            list = new ArrayList<>();
            for (int i = 0; i < dataBean.size(); i++) {
                BankTestBean bankTestBean = new BankTestBean();
                bankTestBean.setBankName(dataBean.get(i).getBANKNAME());
                list.add(bankTestBean);
            }
            mAdapter.appendToList(list);
        }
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
                // Case-sensitive substring match; an empty keyword matches every row.
                return item.getBankName().contains(keyWord);
            }
        });

        // Both branches return the tapped row's bankName, only under a different extra key and
        // result code chosen by the style.
        mAdapter.setmListener((view, item, position) -> {
            if (chooseBankStyle.equals("0")) {
                Intent intent = new Intent();
                intent.putExtra("bankName", item.bankName);
                setResult(BANKNAME, intent);
                finish();
            } else {
                Intent intent = new Intent();
                intent.putExtra("bankBranchName", item.bankName);
                setResult(BANKBRANCHNAME, intent);
                finish();
            }
        });
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }
}
