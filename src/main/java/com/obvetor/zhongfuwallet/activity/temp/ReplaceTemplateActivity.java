/*
 * Lists the activity templates available for one machine category. initData registers for
 * EventBus, maps the "type" extra to a request template type, sets up the title bar and a list
 * with no paging, and then asks ReplaceTemplatePresenter to load. onTemplatesLoaded receives the
 * result, appends it to the adapter and toggles the empty view. The title bar's right text opens
 * the change-record page, and a "machineHome" string event closes this screen. onDestroy cancels
 * requests and unregisters from EventBus.
 */
package com.obvetor.zhongfuwallet.activity.temp;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.obvetor.zhongfuwallet.R;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.obvetor.zhongfuwallet.activity.temp.model.GReplacetemplate;
import com.obvetor.zhongfuwallet.activity.temp.presenter.ReplaceTemplatePresenter;
import com.obvetor.zhongfuwallet.adapter.TemplateAdapter2;
import com.obvetor.zhongfuwallet.common.base.MyActivity;
import com.obvetor.zhongfuwallet.common.mvp.ActivityNavigator;
import com.obvetor.zhongfuwallet.view.TitlebarView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 更换模板活动
 */

public class ReplaceTemplateActivity extends MyActivity<ReplaceTemplatePresenter> {

    String title = "";

    int type;

    /**
     * Template type sent to the presenter: type 0 gives 1, type 1 gives 4 and type 2 gives 2. Any
     * other type leaves it at 0.
     */
    int templateType;

    private LRecyclerView recyclerView = null;
    private TemplateAdapter2 templateAdapter = null;
    private LRecyclerViewAdapter recyclerViewAdapter = null;

    LinearLayout emptyView;

    @Override
    public int getLayoutId() {

        return 2131427453;
    }

    @Override
    public ReplaceTemplatePresenter createPresenter() {
        return new ReplaceTemplatePresenter();
    }

    @Override
    public void initData(Bundle args) {
        // onDestroy undoes this registration; without it the "machineHome" subscriber below would
        // never run.
        EventBus.getDefault().register(this);
        title = getIntent().getStringExtra("title");
        type = getIntent().getIntExtra("type", 0);

        // 页面类型转换为请求使用的模板类型
        if (type == 0) {
            templateType = 1;
        }
        if (type == 1) {
            templateType = 4;

        }
        if (type == 2) {
            templateType = 2;
        }

        TitlebarView titlebarView = findViewById(R.id.title);
        titlebarView.setTitleSize(18);
        titlebarView.setRightTextSize(16);
        titlebarView.setLeftDrawable(2131558414);
        titlebarView.setBackgroundResource(com.luck.picture.lib.R.color.white);
        titlebarView.setRightText("更换记录");
        titlebarView.setRightTextColor(getResources().getColor(2131034356));
        // If no "title" extra was passed, title is null and the concatenation shows the text
        // "null" before the suffix.
        titlebarView.setTitle(title + "更换活动模板");
        titlebarView.setOnViewClick(new TitlebarView.OnViewClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {
                ActivityNavigator.with(activity).to(TempChangeRecordActivity.class).start();
            }
        });

        recyclerView = findViewById(2131231527);
        emptyView = findViewById(2131231748);
        templateAdapter = new TemplateAdapter2(ReplaceTemplateActivity.this);
        recyclerViewAdapter = new LRecyclerViewAdapter(templateAdapter);
        recyclerView.setAdapter(recyclerViewAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(ReplaceTemplateActivity.this));
        // Pull-to-refresh and load-more are both off, so the list shows only what the single load
        // returns.
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLoadMoreEnabled(false);


        loadTemplates(templateType);
    }

    /**
     * 加载模板
     */
    private void loadTemplates(int templateType) {
        getPresenter().loadTemplates(templateType);
    }

    /**
     * 显示模板列表
     */
    private void showTemplates(List<GReplacetemplate.DataDTO> list) {
        // Items are appended, not replaced, so the list grows if templates are delivered more than
        // once.
        templateAdapter.addAll(list);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        cancelRequests();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventMessage(String message) {
        // ReplaceTempSuccActivity posts this when the user returns home from the result screen.
        // Other strings, such as "TempReplaceSucc", are ignored here.
        if (message.equals("machineHome")) {
            finish();
        }
    }

    public void onTemplatesLoaded(GReplacetemplate replacetemplate) {
        List<GReplacetemplate.DataDTO> data = replacetemplate.getData();
        showTemplates(data);
        // The empty view shows only when the response holds no templates; for example, three
        // templates hide it.
        emptyView.setVisibility(data.size() == 0 ? View.VISIBLE : View.GONE);
    }
}
