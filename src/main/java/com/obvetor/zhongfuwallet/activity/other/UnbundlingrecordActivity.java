/*
 * Shows a paged list of unbind-application records for one machine type, fetched by POST and
 * filtered by an SN code and an approval status. initData wires the title bar, search box, scanner
 * button and pull-to-refresh list, and initAfterLayout sends the first request. Every filter
 * change (search action, emptied text, scan result, picker choice) calls recyclerView.refresh().
 * The refresh listener empties the adapter, resets the counters to page 1 and calls
 * requestRecords. Scrolling to the end asks for the next page until loadedCount reaches the
 * server's total. snCode, status and machineType are read by requestRecords at each call, so they
 * must be set before the refresh is triggered.
 */
package com.obvetor.zhongfuwallet.activity.other;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSONObject;
import com.obvetor.zhongfuwallet.R;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.github.jdsjlzx.ItemDecoration.DividerDecoration;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.obvetor.zhongfuwallet.adapter.UnbindRecordAdapter;
import com.obvetor.zhongfuwallet.api.ApiUrls;
import com.obvetor.zhongfuwallet.base.BaseActivity;
import com.obvetor.zhongfuwallet.base.BaseFragment;
import com.obvetor.zhongfuwallet.dto.UnbundrecordDTO;
import com.obvetor.zhongfuwallet.listener.StatusCallback;
import com.obvetor.zhongfuwallet.log.Logger;
import com.obvetor.zhongfuwallet.util.PermissionUtils;
import com.obvetor.zhongfuwallet.util.SpUtils;
import com.obvetor.zhongfuwallet.view.TitlebarView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * desc:解绑记录
 */
public class UnbundlingrecordActivity extends BaseActivity {
    private LinearLayout emptyLayout;
    ImageView scanButton;
    EditText searchEdit;
    ImageView clearButton;
    /**
     * Rebuilt each time the filter is opened; statusOptions holds its labels, and a label's index
     * is the wheel position passed back on selection.
     */
    private OptionsPickerView statusPicker;//状态
    private ArrayList<String> statusOptions = new ArrayList<>();//状态
    private LRecyclerView recyclerView = null;
    private UnbindRecordAdapter adapter = null;
    /**
     * Row count reported by the latest successful response, compared with loadedCount to decide
     * whether another page exists.
     */
    private int total;
    /**
     * Rows appended so far across pages; only the refresh listener resets it to 0.
     */
    private int loadedCount = 0;
    /**
     * 1-based page last requested; load-more increments it before requesting, and onError steps it
     * back after a failed later page.
     */
    private int pageNum=1;//页码
    /**
     * Read once from the intent and sent with every request; the title branches below cover 1, 4
     * and 2.
     */
    int machineType;
    String snCode="";//sn号
    /**
     * Approval filter sent with each request; it starts at 0 and changes only through the status
     * picker.
     */
    int status=0;
    private LRecyclerViewAdapter wrapperAdapter = null;


    @Override
    protected int getLayoutId() {
        return 2131427486;
    }

    @Override
    protected void initData() {
        // A missing extra gives 0, which matches no title branch below, so no title text is set
        // here in that case.
        machineType =   getIntent().getIntExtra("machineType",0);
        TitlebarView titlebarView = findViewById(com.obvetor.zhongfuwallet.R.id.title);
        titlebarView.setTitleSize(18);
        titlebarView.setRightTextSize(16);
        titlebarView.setLeftDrawable(2131558414);
        titlebarView.setRightText("筛选");
        titlebarView.setBackgroundResource(com.luck.picture.lib.R.color.white);
        if (machineType==1){
            titlebarView.setTitle("MPOS解绑申请记录");
        }else if (machineType==4){
            titlebarView.setTitle("EPOS解绑申请记录");
        }else if (machineType==2){
            titlebarView.setTitle("TPOS解绑申请记录");
        }

        titlebarView.setOnViewClick(new TitlebarView.OnViewClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }
            @Override
            public void onRightClick() {
                // showStatusPicker appends the four labels on every call, so the list is emptied
                // first or the wheel would show them again each time the filter opens.
                statusOptions.clear();
                showStatusPicker();
                statusPicker.show();
            }
        });
        emptyLayout = findViewById(com.obvetor.zhongfuwallet.R.id.empty_layout);
        scanButton = findViewById(com.obvetor.zhongfuwallet.R.id.scan_button);
        searchEdit = findViewById(com.obvetor.zhongfuwallet.R.id.search_edit);
        clearButton = findViewById(com.obvetor.zhongfuwallet.R.id.clear_button);
        // Resets the SN filter and reloads from page 1 with the current status.
        clearButton.setOnClickListener(new BaseFragment.SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                searchEdit.setText("");
                snCode ="";
                recyclerView.refresh();
            }
        });
        scanButton.setOnClickListener(new BaseFragment.SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                openScanner();
            }
        });
        // Only the change to empty text acts here, so an emptied box drops the SN filter at once;
        // typed text is applied only by the search action in setupSearch, not on each keystroke.
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(s.toString())) {
                    snCode ="";
                    recyclerView.refresh();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The listeners set up here read the recyclerView field only when they fire, by which time
        // the next line has assigned it.
        setupSearch();
        recyclerView = findViewById(com.obvetor.zhongfuwallet.R.id.recyclerView);
        adapter = new UnbindRecordAdapter(this);
        wrapperAdapter = new LRecyclerViewAdapter(adapter);
        recyclerView.setAdapter(wrapperAdapter);
        DividerDecoration divider = new DividerDecoration.Builder(this)
                .setHeight(2131099744)
                .setPadding(2131099745)
                .setColorResource(2131034537)
                .build();
        recyclerView.addItemDecoration(divider);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.setRefreshProgressStyle(23);
        recyclerView.setArrowImageView(2131165402);
        recyclerView.setLoadingMoreProgressStyle(22);

        // The single reset point for every reload: setNoMore(false) re-enables the footer after an
        // earlier end of list, and the counters return to 0 and page 1 before the request.
        recyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                recyclerView.setNoMore(false);
                adapter.clear();
                wrapperAdapter.notifyDataSetChanged();
                loadedCount = 0;
                pageNum = 1;
                requestRecords( pageNum);
            }
        });

        recyclerView.setLoadMoreEnabled(true);

        // Example: total 45 at 20 per page: page 1 makes loadedCount 20, load-more asks for page 2
        // (40), then page 3 (45); the next call finds 45 not below 45 and marks the list finished.
        recyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                if (loadedCount < total) {
                    pageNum++;
                    requestRecords(pageNum);
                } else {
                    recyclerView.setNoMore(true);
                }
            }
        });

        recyclerView.setLScrollListener(new LRecyclerView.LScrollListener() {
            @Override
            public void onScrolled(int dx, int dy) {

            }

            @Override
            public void onScrollStateChanged(int state) {

            }

            @Override
            public void onScrollDown() {

            }

            @Override
            public void onScrollUp() {

            }
        });

        recyclerView.setHeaderViewColor(com.melneria.agentlibrary.R.color.colorAccent,
                2131034270,
                2131034186);
        recyclerView.setFooterViewColor(com.melneria.agentlibrary.R.color.colorAccent,
                2131034270,
                android.R.color.white);

        // Footer texts for loading, end of list, and network failure with tap to retry.
        recyclerView.setFooterViewHint("拼命加载中",
                "我是有底线的",
                "网络不给力啊，点击再试一次吧");

    }

    @Override
    protected void initAfterLayout() {
        // First load on page 1, with status 0 and an empty snCode unless they were already set.
        requestRecords(pageNum);

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 111 is the request code used in openScanner. result_type 1 carries the decoded text in
        // result_string, 2 means decoding failed, and other values are ignored.
        if (requestCode == 111 && data != null) {
            Bundle bundle = data.getExtras();
            if (bundle == null) {
                return;
            }
            if (bundle.getInt("result_type") == 1) {
                snCode = bundle.getString("result_string");
                // The new text is non-empty, so the watcher's empty branch does not fire; the
                // explicit refresh below is what reloads. The selection puts the cursor after the
                // text.
                searchEdit.setText(snCode);
                searchEdit.setSelection(String.valueOf(snCode).length());
                recyclerView.refresh();
            } else if (bundle.getInt("result_type") == 2) {
                showToast("解析条码失败");
            }
        }
    }
    /**
     * loadedCount grows by the rows actually received, not by the page size, so a short last page
     * still brings it level with total.
     */
    private void appendRows(List<UnbundrecordDTO.DataDTO.RowsDTO> data) {
        adapter.addAll(data);
        loadedCount += data.size();
    }


    /**
     * Trimmed so spaces around a typed SN are not sent to the server.
     */
    public String getSearchText() {
        return searchEdit.getText().toString().trim();
    }

    public void setupSearch() {

        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action applies the typed text; other actions return
                // false so the default editor handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    snCode = getSearchText();
                    recyclerView.refresh();
                    return true;
                }
                return false;
            }
        });
    }

    private void openScanner() {
        // The scanner is launched from the callback's onStop with request code 111, which
        // onActivityResult matches. onStart shows a hint to enable camera access in settings, and
        // onReset does nothing.
        PermissionUtils.requestPermissions((FragmentActivity) activity, new StatusCallback() {
            @Override
            public void onStart() {
                showMessageDialog("在设置-应用中开启相机应用权限，以确保功能的正常使用！");
            }

            @Override
            public void onStop() {
                Intent openCameraIntent = new Intent(UnbundlingrecordActivity.this, BarcodeActivity.class);
                startActivityForResult(openCameraIntent, 111);
            }

            @Override
            public void onReset() {

            }
        }, Manifest.permission.CAMERA);
    }
    //状态选择弹窗
    private void showStatusPicker() {
        // Maps the chosen label back to the server's status code by string comparison; a label
        // outside the four leaves status unchanged. The refresh then reloads page 1 with the new
        // filter.
        statusPicker = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                if (statusOptions.get(options1).equals("全部")) {
                    status=0;
                }else if (statusOptions.get(options1).equals("待审批")){
                    status=2;
                } else if (statusOptions.get(options1).equals("已通过")){
                    status=1;
                }else if (statusOptions.get(options1).equals("未通过")){
                    status=-1;
                }
                recyclerView.refresh();
            }
        }).setTextColorCenter(getResources().getColor(2131034356)).setLayoutRes(2131427776, new CustomListener() {
            @Override
            public void customLayout(View v) {
                final TextView tvSubmit = v.findViewById(com.obvetor.zhongfuwallet.R.id.tv_finish);

                final TextView tvCancel = v.findViewById(com.obvetor.zhongfuwallet.R.id.tv_cancel);
                tvSubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Hands the current wheel position to the select listener above before the
                        // dialog closes; cancel only closes it, so status stays as it was.
                        statusPicker.returnData();
                        statusPicker.dismiss();
                    }
                });
                tvCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        statusPicker.dismiss();
                    }
                });
            }
        }).build();
        // These adjustments apply only when the picker has a dialog: its container spans the full
        // width with no side margins and sits at the bottom of a lightly dimmed window.
        Dialog mDialog = statusPicker.getDialog();
        if (mDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            statusPicker.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.1f);//设置灰度
            }
        }
        // Added after build and passed to the wheel by setPicker; this order defines the indexes
        // the select listener receives.
        statusOptions.add("全部");
        statusOptions.add("待审批");
        statusOptions.add("已通过");
        statusOptions.add("未通过");
        statusPicker.setPicker(statusOptions);


    }

    /***
     *
     * 调用分页查询
     */
    private void requestRecords(int pageNum) {
        // The body carries the filters held in fields plus the page arguments, so a call always
        // uses the filter values current at the moment it is made.
        JSONObject mapJson = new JSONObject();
        mapJson.put("machineType", machineType);//1-MPOS 2-TPOS 4-EPOS
        mapJson.put("snCode",snCode );//机具SN号
        mapJson.put("status", status);//0-全部 2-待审批 1-已通过 -1未通过
        mapJson.put("pageNum", pageNum);
        // A fixed page of 20, the same number passed to refreshComplete below.
        mapJson.put("pageSize", 20);


        // Sends the stored cookie value as a header, and the raw response body is kept as a string
        // for parsing with Gson in onNext.
        OkGo.<String>post(ApiUrls.UNBIND_RECORD_LIST)
                .upJson(mapJson.toJSONString())
                .headers("cookie", SpUtils.getString("cookie"))
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        showProgress();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The subscription is registered through addDisposable, and onDestroy
                        // later calls clearDisposables.
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> response) {
                        onRequestSuccess(response);
                        Logger.debug("解绑申请记录列表返回" + response.body());
                        UnbundrecordDTO unbundrecordDTO =  new Gson().fromJson(response.body(), UnbundrecordDTO.class);
                        // Code 1 is success: total is replaced by the server's figure and the rows
                        // are appended. Any other code only shows the server's message, and no
                        // rows are added.
                        if (unbundrecordDTO.getCode()==1){
                            total = unbundrecordDTO.getData().getTotal();
                            List<UnbundrecordDTO.DataDTO.RowsDTO>  data =unbundrecordDTO.getData().getRows();
                            appendRows(data);
                            // The empty view depends only on the server total, so it shows when
                            // the filter matches nothing, whatever page was asked for.
                            if (total==0){
                                emptyLayout.setVisibility(View.VISIBLE);
                            }else {
                                emptyLayout.setVisibility(View.GONE);
                            }
                        }else {
                            showToast(unbundrecordDTO.getMessage());
                        }

                    }

                    @Override
                    public void onError(Throwable t) {
                        t.printStackTrace();
                        dismissProgress();
                        recyclerView.setPullRefreshEnabled(true);
                        if (pageNum > 1) {
                            UnbundlingrecordActivity.this.pageNum = pageNum - 1;
                        }
                        recyclerView.refreshComplete(20);
                        showToast("您当前的网络状况不佳,请检查网络或者重试");
                        onRequestError(null);
                    }

                    @Override
                    public void onComplete() {
                        recyclerView.refreshComplete(20);
                        dismissProgress();
                    }

                });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        clearDisposables();
    }

}
