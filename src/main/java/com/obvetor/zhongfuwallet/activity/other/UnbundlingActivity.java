/*
 * Lists the terminals of one kind that can be unbound, filtered by a serial-number search, and
 * sends an unbind request for an item once the user confirms it. initData maps the intent's "type"
 * extra to machineType, sets up the title bar, search field, scan button and the paging
 * LRecyclerView, and initAfterLayout loads page 1. Pull-to-refresh resets the paging state and
 * refetches; load-more asks for the next page while fewer rows are loaded than the server's total.
 * Tapping a row opens a confirmation dialog that calls submitUnbind. Both requests send the stored
 * cookie header, and their subscriptions go through addDisposable and are cleared in onDestroy.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSONObject;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.melneria.agentlibrary.R;
import com.obvetor.zhongfuwallet.adapter.UnbundAdapter;
import com.obvetor.zhongfuwallet.api.ApiUrls;
import com.obvetor.zhongfuwallet.base.BaseActivity;
import com.obvetor.zhongfuwallet.base.BaseFragment.SingleClickListener;
import com.obvetor.zhongfuwallet.dto.UnbundDTO;
import com.obvetor.zhongfuwallet.activity.accessory.model.GModel;
import com.obvetor.zhongfuwallet.listener.StatusCallback;
import com.obvetor.zhongfuwallet.log.Logger;
import com.obvetor.zhongfuwallet.util.PermissionUtils;
import com.obvetor.zhongfuwallet.util.SpUtils;
import com.obvetor.zhongfuwallet.view.TitlebarView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

public class UnbundlingActivity extends BaseActivity {

    EditText snInput;
    ImageView clearButton;
    /**
     * Filter sent with every page request. It changes on the keyboard search action, a scan
     * result, the clear button, or the field becoming empty, so the list follows the last
     * committed search rather than each keystroke.
     */
    String snCode = "";//搜索条件
    ImageView scanButton;
    private LinearLayout emptyView;
    Dialog confirmDialog;
    private UnbundAdapter adapter = null;
    int type;//0 mpos, 1 epos, 2 tpos
    /**
     * Derived from type in initData: 0 gives 1, 1 gives 4, 2 gives 2; any other type leaves it at
     * 0, so no title is set and 0 is sent to the server.
     */
    int machineType;//1 mpos, 4 epos, 2 tpos
    private LRecyclerView recyclerView = null;
    private LRecyclerViewAdapter wrapperAdapter = null;
    /**
     * Rows appended since the last refresh, compared with totalCount to decide whether load-more
     * fetches another page.
     */
    private int loadedCount = 0;
    private int totalCount;
    /**
     * Last page requested; load-more increments it, refresh resets it to 1, and a failed later
     * page rolls it back.
     */
    private int pageNum = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_unbundling;
    }

    /**
     * Keeps loadedCount in step with the adapter; refresh clears both together, so the count never
     * includes rows from an earlier search.
     */
    private void appendRecords(List<UnbundDTO.DataDTO.RowsDTO> records) {
        adapter.addAll(records);
        loadedCount += records.size();
    }

    /**
     * PermissionUtils drives the callback: onStart shows a hint to enable the camera in settings,
     * and onStop opens the barcode scanner with request code 111, which onActivityResult matches.
     */
    private void requestCameraScan() {
        PermissionUtils.requestPermissions((FragmentActivity) activity, new StatusCallback() {
            @Override
            public void onStart() {
                showMessageDialog("在设置-应用中开启相机应用权限，以确保功能的正常使用！");
            }

            @Override
            public void onStop() {
                Intent intent = new Intent(UnbundlingActivity.this, BarcodeActivity.class);
                startActivityForResult(intent, 111);
            }

            @Override
            public void onReset() {
            }
        }, Manifest.permission.CAMERA);

    }

    /**
     * Sends snCode and the row's type as query parameters on a GET. The result only produces a
     * toast; the list contents are not requested again here.
     */
    private void submitUnbind(String snCode, int type) {
        GetRequest<String> request = OkGo.<String>get(ApiUrls.UNBIND_APPLY)
                .params("snCode", snCode)
                .params("type", type)
                .headers("cookie", SpUtils.getString("cookie"))
                .converter(new StringConvert());
        // The adapter turns the request into an Observable emitting the whole Response; the call
        // is made only when it is subscribed.
        Observable<Response<String>> responseObservable = request.adapt(new ObservableResponse<String>());
        Observable<Response<String>> responseObservable1 = responseObservable.subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() { // 在执行网络请求之前, 显示进度条
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        showProgress();
                    }
                }).observeOn(AndroidSchedulers.mainThread());
        responseObservable1.subscribe(new Observer<Response<String>>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(Response<String> response) {
                onRequestSuccess(response);
                Logger.debug("解绑返回" + response.body());
                Gson gson = new Gson();
                GModel result = gson.fromJson(response.body(), GModel.class);
                // A code of 1 means success; both branches show the server's message.
                if (result.getCode() == 1) {
                    showToast(result.getMessage());
                    wrapperAdapter.notifyDataSetChanged();
                } else {
                    showToast(result.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                dismissProgress();
                // Pull-to-refresh is switched back on so the user can retry by pulling.
                recyclerView.setPullRefreshEnabled(true);
                showToast("您当前的网络状况不佳,请检查网络或者重试");
                onRequestError(null);
            }

            @Override
            public void onComplete() {
                dismissProgress();
            }
        });
    }

    /**
     * Posts a JSON body with the current filter, machineType, the page number and a fixed page
     * size of 20, the same number passed to refreshComplete.
     */
    private void fetchPage(int pageNo) {
        JSONObject requestBody = new JSONObject();
        requestBody.put("snCode", snCode);
        requestBody.put("machineType", machineType);
        requestBody.put("pageNum", pageNo);
        requestBody.put("pageSize", 20);

        PostRequest<String> request = OkGo.<String>post(ApiUrls.UNBIND_MACHINE_LIST)
                .upJson(requestBody.toJSONString())
                .headers("cookie", SpUtils.getString("cookie"))
                .converter(new StringConvert());
        Observable<Response<String>> responseObservable = request.adapt(new ObservableResponse<String>());
        Observable<Response<String>> responseObservable1 = responseObservable.subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() { // 在执行网络请求之前, 显示进度条
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        showProgress();
                    }
                }).observeOn(AndroidSchedulers.mainThread());
        responseObservable1.subscribe(new Observer<Response<String>>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(Response<String> response) {
                onRequestSuccess(response);
                Gson gson = new Gson();
                UnbundDTO result = gson.fromJson(response.body(), UnbundDTO.class);
                if (result.getCode() == 1) {
                    // The total is overwritten from every page's response and is what load-more
                    // compares loadedCount against.
                    totalCount = result.getData().getTotal();
                    List<UnbundDTO.DataDTO.RowsDTO> data = result.getData().getRows();
                    appendRecords(data);

                    // Reflects only the page just received: an empty page shows the no-data view.
                    emptyView.setVisibility(data.size() == 0 ? View.VISIBLE : View.GONE);
                    // Set again on each successful page; a row click passes its serial and type
                    // into the confirmation dialog.
                    adapter.setItemClickListener(new UnbundAdapter.OnSnItemClickListener() {
                        @Override
                        public void onSnItemClick(String bbpost, int type) {
                            showConfirmDialog(bbpost, type);
                        }
                    });
                } else {
                    showToast(result.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                dismissProgress();
                // Rolls the page back so the next load-more asks for it again. Example: pageNum 2,
                // load-more makes it 3, fetchPage(3) fails, pageNum returns to 2. Page 1 is never
                // rolled back, and the pageNum check skips the rollback if a refresh has since
                // reset pageNum.
                if (pageNo > 1 && pageNum == pageNo) {
                    pageNum = pageNo - 1;
                }
                recyclerView.setPullRefreshEnabled(true);
                showToast("您当前的网络状况不佳,请检查网络或者重试");
                onRequestError(null);
                // onError and onComplete are exclusive, so the header or footer indicator is
                // finished exactly once per request either way.
                recyclerView.refreshComplete(20);
            }

            @Override
            public void onComplete() {
                recyclerView.refreshComplete(20);
                dismissProgress();
            }
        });
    }

    /**
     * The dialog can't be cancelled by back or outside taps, so only its two buttons close it.
     * Confirm dismisses it before starting the request. Each call replaces the confirmDialog field
     * with a new dialog.
     */
    private void showConfirmDialog(String snCode, int type) {
        confirmDialog = new Dialog(this, R.style.customDialog);
        View view = View.inflate(this, R.layout.dialog_unbund, null);
        confirmDialog.setContentView(view);
        confirmDialog.setCancelable(false);

        Window dialogWindow = confirmDialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setWindowAnimations(R.style.butdialogstyle);
        dialogWindow.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        confirmDialog.show();

        TextView cancelTextView = view.findViewById(R.id.tv_cancel);
        TextView confirmTextView = view.findViewById(R.id.tv_ok);
        confirmTextView.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                confirmDialog.dismiss();
                submitUnbind(snCode, type);
            }
        });

        cancelTextView.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                confirmDialog.dismiss();
            }
        });
    }


    public String getInputSnCode() {
        // Trimmed so leading or trailing spaces are not sent as part of the serial.
        return snInput.getText().toString().trim();
    }

    public void bindSearchListener() {
        // 监听键盘“搜索”事件
        snInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action commits the typed text as the filter and
                // reloads; returning true stops further handling of that action.
                if (actionId == EditorInfo.IME_ACTION_SEARCH){
                    snCode = getInputSnCode();
                    recyclerView.refresh();
                    return true; // 消费该事件
                }
                return false;
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 111 is the code used when launching the scanner. result_type 1 carries a decoded string
        // and 2 a decode failure; any other value is ignored.
        if (requestCode == 111 && data != null) {
            Bundle bundle = data.getExtras();
            if (bundle == null) {
                return;
            }
            if (bundle.getInt("result_type") == 1) {
                // The scanned serial becomes the filter and fills the field with the cursor at its
                // end, but the list is not reloaded until a search action or refresh.
                snCode = bundle.getString("result_string");
                snInput.setText(snCode);
                snInput.setSelection(String.valueOf(snCode).length());
            } else if (bundle.getInt("result_type") == 2) {
                showToast("解析条码失败");
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with addDisposable in both request methods, so subscriptions still running are
        // dealt with when the screen goes away.
        clearDisposables();
    }


    @Override
    protected void initData() {
        type = getIntent().getIntExtra("type", 0);

        // Each type value sets a different machineType; the title and the record screen use
        // machineType, not type.
        if (type == 0) {
            machineType = 1;
        }
        if (type == 1) {
            machineType = 4;
        }
        if (type == 2) {
            machineType = 2;
        }
        TitlebarView title = findViewById(com.obvetor.zhongfuwallet.R.id.title);
        title.setTitleSize(18);
        title.setRightTextSize(16);
        title.setLeftDrawable(R.mipmap.back);
        title.setRightText("申请记录");
        title.setBackgroundResource(com.luck.picture.lib.R.color.white);

        if (machineType == 1) {
            title.setTitle("MPOS解绑申请");
        }
        if (machineType == 4) {
            title.setTitle("EPOS解绑申请");
        }
        if (machineType == 2) {
            title.setTitle("TPOS解绑申请");
        }
        title.setOnViewClick(new TitlebarView.OnViewClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {
                // The record screen receives machineType, the value also sent to the list
                // endpoint.
                Intent intent = new Intent(UnbundlingActivity.this, UnbundlingrecordActivity.class);
                intent.putExtra("machineType", machineType);
                startActivity(intent);
            }
        });


        emptyView = (LinearLayout) findViewById(R.id.ll_no_data);
        scanButton = findViewById(R.id.scan_button);

        snInput = findViewById(R.id.et_inner_out_sn_number_value);

        clearButton = (ImageView) findViewById(R.id.clear_button);
        // Clearing resets both the field and the filter, then reloads the unfiltered list.
        clearButton.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                snInput.setText("");
                snCode = "";
                recyclerView.refresh();
            }
        });

        scanButton.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                requestCameraScan();
            }
        });

        snInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(final CharSequence s, int start, int before, int count) {
                // Emptying the field by any means drops the filter and reloads at once, without
                // waiting for a search action; non-empty edits don't trigger a request.
                if (TextUtils.isEmpty(s.toString())) {
                    snCode = "";
                    recyclerView.refresh();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        bindSearchListener();

        recyclerView = (LRecyclerView) findViewById(R.id.recycler_view);
        adapter = new UnbundAdapter(this);
        wrapperAdapter = new LRecyclerViewAdapter(adapter);
        recyclerView.setAdapter(wrapperAdapter);

        com.github.jdsjlzx.ItemDecoration.DividerDecoration divider = new com.github.jdsjlzx.ItemDecoration.DividerDecoration.Builder(this)
                .setHeight(2131099744)
                .setPadding(2131099745)
                .setColorResource(2131034537)
                .build();
        recyclerView.addItemDecoration(divider);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        recyclerView.setRefreshProgressStyle(23);
        recyclerView.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
        recyclerView.setLoadingMoreProgressStyle(22);

        // Order matters: the no-more footer is reset, the adapter cleared and the counters zeroed
        // before page 1 is fetched, so appendRecords counts only the new search's rows.
        recyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                recyclerView.setNoMore(false);
                adapter.clear();
                wrapperAdapter.notifyDataSetChanged();
                loadedCount = 0;
                pageNum = 1;
                fetchPage(pageNum);
            }
        });
        recyclerView.setLoadMoreEnabled(true);
        recyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Example: totalCount 45 with 20 rows per page; after two pages loadedCount is 40,
                // so page 3 is fetched and brings it to 45, and the next load-more marks the list
                // as having no more.
                if (loadedCount < totalCount) {
                    pageNum++;
                    fetchPage(pageNum);
                } else {
                    recyclerView.setNoMore(true);
                }
            }
        });

        recyclerView.setLScrollListener(new LRecyclerView.LScrollListener() {
            @Override
            public void onScrollUp() {
            }

            @Override
            public void onScrollStateChanged(int state) {
            }

            @Override
            public void onScrolled(int dx, int dy) {
            }

            @Override
            public void onScrollDown() {
            }
        });

        recyclerView.setHeaderViewColor(R.color.colorAccent, R.color.secondaryTextColor, R.color.primaryDarkColor);
        recyclerView.setFooterViewColor(R.color.colorAccent, R.color.secondaryTextColor, android.R.color.white);
        // Footer texts for the loading, end-of-list and network-error states.
        recyclerView.setFooterViewHint("拼命加载中", "我是有底线的", "网络不给力啊，点击再试一次吧");
    }

    @Override
    protected void initAfterLayout() {
        // The first load calls fetchPage directly rather than through the refresh listener; the
        // adapter and counters are still empty at this point, so no reset is needed.
        fetchPage(pageNum);
    }
}
