/*
 * Lets the user pick merchants from a paged, server-filtered list and submit one new fee setting
 * for all of them in a single request. initData wires the views and listeners and initAfterLayout
 * loads page 1. Pull-to-refresh, the merchant-type radio or a new date range clears the loaded
 * rows and starts again from page 1, while load-more appends the next page until loadedCount
 * reaches the server's total. The check state lives on each row object, and selectedCount and
 * allChecked track it for the header. The submit button collects the checked ids, fetches the
 * template's allowed ranges, then opens the MPOS dialog for machineType 1 or the card-rate dialog
 * otherwise; the dialog checks the input against those ranges and posts it through
 * submitRateChange.
 */
package com.obvetor.zhongfuwallet.activity.other;

import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.google.gson.Gson;
import com.lzy.okgo.model.Response;
import com.obvetor.zhongfuwallet.R;
import com.obvetor.zhongfuwallet.adapter.BulkListAdapter;
import com.obvetor.zhongfuwallet.api.ApiUrls;
import com.obvetor.zhongfuwallet.base.ActivityStack;
import com.obvetor.zhongfuwallet.base.BaseActivity;
import com.obvetor.zhongfuwallet.base.BaseFragment;
import com.obvetor.zhongfuwallet.dialog.DateRangeDialog;
import com.obvetor.zhongfuwallet.dto.BulklistDTO;
import com.obvetor.zhongfuwallet.dto.BulklisttionDto;
import com.obvetor.zhongfuwallet.dto.RateDTO;
import com.obvetor.zhongfuwallet.activity.accessory.model.GModel;
import com.obvetor.zhongfuwallet.log.Logger;
import com.obvetor.zhongfuwallet.util.KeyboardUtils;
import com.obvetor.zhongfuwallet.util.SpUtils;
import com.obvetor.zhongfuwallet.view.TitlebarView;
import com.obvetor.zhongfuwallet.weight.NumberEditText;

import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okrx2.adapter.ObservableResponse;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;


import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 批量改费率
 */
public class BulkchangesListActivity extends BaseActivity {

    /**
     * Total row count the server reports for the current filters, overwritten by every successful
     * page response; load-more compares loadedCount against it to decide whether another page
     * exists.
     */
    private int totalCount;

    /**
     * Wraps the list area; it is hidden whenever the server reports a total of zero, while
     * noDataLayout is shown in its place.
     */
    LinearLayout listContainer;
    LinearLayout checkAllLayout;
    ImageView checkAllIcon;//列表顶部选择图标
    CheckBox checkAllBox;
    TextView selectedCountText;
    Button submitButton;//底部按钮
    LinearLayout noDataLayout;
    /**
     * Held so a second tap on the search area can dismiss the old dialog before a new one is
     * built, and so onDateRangeSelected can close it.
     */
    private DateRangeDialog searchDialog;

    /**
     * Rate-type radio group inside the card-rate dialog; it is looked up again each time that
     * dialog is built, so it always points at the latest dialog.
     */
    RadioGroup merchantTypeGroupRate;
    /**
     * On-page merchant-type radio group; each change rewrites merchantType and refreshes the list
     * from page 1.
     */
    RadioGroup merchantTypeGroup;
    RadioButton singleRateRadio;
    RadioButton tieredRateRadio;
    LinearLayout debitSection;
    LinearLayout creditSection;
    LinearLayout debitCreditSection;
    Dialog tieredRateDialog;
    Dialog singleRateDialog;
    /**
     * Current merchant-type filter, 1 or 2. It is sent as merchantType when listing, as
     * oldMerchantType when submitting, and it decides which single-rate section the card-rate
     * dialog shows.
     */
    int merchantType = 1;

    /**
     * Bound in showTieredRateDialog to the debit_rate_edit, debit_cap_edit and credit_rate_edit
     * views; the merchantType 2 single-rate branch reads them, each gated by its own checkbox.
     */
    NumberEditText tieredDebitRateEdit;
    NumberEditText tieredDebitCapEdit;
    NumberEditText tieredCreditRateEdit;
    //机具类型
    int machineType;
    /**
     * Copy of the merchant type the card-rate dialog was built with; the dialog's radio listener
     * reads it to restore the right single-rate section when the user switches back from the
     * tiered option.
     */
    int rateTemplateType;

    /**
     * Single combined debit/credit rate field, used only when the tiered radio is chosen; its
     * value goes out as debitCreditCardRate.
     */
    NumberEditText debitCreditRateEdit;

    /**
     * Bound to the tiered_debit_rate_edit, tiered_debit_cap_edit and tiered_credit_rate_edit views
     * and read by the merchantType 1 single-rate branch, where all three are required.
     */
    NumberEditText debitRateEdit;
    NumberEditText debitCapEdit;
    NumberEditText creditRateEdit;


    String startDate = "";//开始结束时间
    /**
     * An empty start and end date means no registration-time filter; see how requestBulkList turns
     * them into time bounds.
     */
    String endDate = "";
    /**
     * Read from the launching intent; it is sent as the template filter when listing, as the
     * templateId when fetching allowed ranges, and again with the submitted change.
     */
    String proceedsTemplateId = "";

    /**
     * Read from the intent extra "proceedsTemplateIdName" and shown in titleText.
     */
    String proceedsTemplateName = "";


    //分页加载数据
    private LRecyclerView recyclerView = null;
    /**
     * Holds the row views; its item list is replaced wholesale from items after every page, and
     * item clicks flip the check flag on its rows.
     */
    private BulkListAdapter listAdapter = null;
    /**
     * Wraps listAdapter and is the adapter actually set on recyclerView, so most redraws after a
     * check change go through it.
     */
    private com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter wrapperAdapter = null;
    /**
     * Rows per request; the same value is handed to refreshComplete so the list knows how many
     * rows the last load asked for.
     */
    private final int pageSize = 20;
    /**
     * Number of rows loaded so far; updateAdapterItems keeps it equal to items.size().
     */
    private int loadedCount = 0;
    /**
     * Last page requested, starting at 1. Load-more advances it before asking, refresh resets it
     * to 1, and a failed later page rolls it back.
     */
    private int pageIndex = 1;

    //记录数据
    List<BulklisttionDto> items = new ArrayList<>();//仅保存已加载的列表数据

    TextView titleText;

    /**
     * Shows totalCount, the server's full count for the filters, not the number loaded.
     */
    TextView totalText;

    /**
     * Holds the merchant-type radios; hidden for machineType 1, where only merchantType 1 is ever
     * listed.
     */
    LinearLayout merchantTypeLayout;
    RadioButton mposRadio;
    RadioButton eposRadio;
    LinearLayout searchLayout;
    TextView mposTitleText;
    TextView eposTitleText;


    /**
     * 修改上送商户id
     */
    List<String> selectedIds = new ArrayList<>();

    /**
     * Changed by item clicks, toggleSelectAll and refresh; some paths show countChecked() instead,
     * which counts the check flags directly.
     */
    private int selectedCount;//多选的数据条数
    /**
     * Flipped by the header tap before toggleSelectAll applies it, and recomputed by
     * updateCheckAllState after each item click.
     */
    private boolean allChecked;//全选是否选中

    /**
     * 将已加载的数据设置到适配器
     */
    private void updateAdapterItems() {
        // The adapter gets the whole accumulated list each time, not only the new page, so earlier
        // pages keep their rows and check flags.
        listAdapter.replaceAll2(items);
        // Kept in step here so load-more can compare it against totalCount; with 45 total and 20
        // per page it reads 20, 40, then 45, and the next load-more stops.
        loadedCount = items.size();
    }

    /**
     * 全选或取消勾选
     */
    private void toggleSelectAll() {
        // Only rows already loaded are touched; rows on pages not yet fetched are neither checked
        // nor counted.
        for (int i = 0; i < listAdapter.getItems().size(); i++) {
            listAdapter.getItems().get(i).setCheck(allChecked);
        }
        // Redraw goes through the wrapper because that is the adapter attached to recyclerView.
        wrapperAdapter.notifyDataSetChanged();
        checkAllIcon.setImageResource(allChecked ? R.mipmap.zt_auth_button_yixuan : R.mipmap.zt_auth_button_weixuan);
        // The count equals the loaded row count, not totalCount: with 40 of 45 rows loaded,
        // select-all shows 40.
        selectedCount = allChecked ? listAdapter.getItems().size() : 0;
        selectedCountText.setText(selectedCount + "");
    }

    /**
     * It is reset to 2 each time the rate dialog is built, matching its default single option,
     * and then follows the rate type radio.
     */
    int newMerchantType =2;

    /**
     * @param agentCost     成本费率
     * @param extractionFee 提现费
     * @param merPrimaryIds 上送ids
     * @param debitCardRate 借记卡费率
     * @param debitCapping  借记卡费封顶
     * @param creditCardRate 贷记卡费率
     */
    private void submitRateChange(String agentCost, String extractionFee, List<String> merPrimaryIds,
                                  String debitCardRate, String debitCapping, String creditCardRate, String debitCreditCardRate) {


        // Builds the update body. merPrimaryIds is the id list gathered by the submit button, and
        // oldMerchantType is the merchant-type filter the rows were listed under.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("merPrimaryIds", merPrimaryIds);
        jsonObject.put("machineType", machineType);
        jsonObject.put("oldMerchantType", merchantType);
        // MPOS (machineType 1) sends only the card fee and extraction fee and always asks for
        // newMerchantType 1; every other machine type sends the four card-rate fields and the type
        // chosen in the dialog.
        if (machineType == 1) {
            jsonObject.put("agentCost", agentCost);
            jsonObject.put("extractionFee", extractionFee);
            jsonObject.put("newMerchantType", 1);
        } else {
            // newMerchantType is 2 when the dialog's single-rate option is active and 1 when the
            // tiered option is picked; fields the chosen branch does not use arrive here as empty
            // strings.
            jsonObject.put("newMerchantType", newMerchantType);
            jsonObject.put("debitCardRate", debitCardRate);
            jsonObject.put("debitCardCapping", debitCapping);
            jsonObject.put("creditCardRate", creditCardRate);//贷记卡
            jsonObject.put("debitCreditCardRate", debitCreditCardRate);
        }
        jsonObject.put("proceedsTemplateId", proceedsTemplateId);//收益模板
        // Always 0 here, so only the ids in merPrimaryIds are covered by the request.
        jsonObject.put("isAll", 0);

        // The request is a JSON POST that carries the stored login cookie as a header, as do the
        // other requests in this class.
        PostRequest<String> post_str = OkGo.post(ApiUrls.BULK_UPDATE_RATE);
        Observable<Response<String>> observable = post_str
                .upJson(jsonObject.toJSONString())
                .headers("cookie", SpUtils.getString("cookie"))
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>());

        // Network work runs on the io scheduler and results come back on the main thread.
        // doOnSubscribe sits below subscribeOn, so the progress indicator is shown on the thread
        // that subscribes.
        observable.subscribeOn(Schedulers.io())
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
                        // Registered so the clearDisposables call in onDestroy can cover this
                        // request.
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> response) {
                        // The shared success hook runs before parsing; the body is then parsed
                        // whatever the HTTP outcome, so a body that is not this JSON will fail
                        // here.
                        onRequestSuccess(response);
                        Logger.debug("修改费率返回" + response.body());
                        GModel dto = new Gson().fromJson(response.body(), GModel.class);
                        if (dto.getCode() == 1) {
                            // Closes the dialog that fetchTemplateRate opened for this machine
                            // type; the other dialog field may still be null.
                            if (machineType == 1) {
                                singleRateDialog.dismiss();
                            } else {
                                tieredRateDialog.dismiss();
                            }
                            showToast("提交成功!");
                            // After a success the flow ends by finishing the activities held in
                            // ActivityStack; this screen pushed itself there in initData.
                            ActivityStack.finishAll();
                        } else {
                            // On a non-success code the dialog stays open, so the user can change
                            // the values and submit again.
                            showToast(dto.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        throwable.printStackTrace();
                        // onError and onComplete never both run for one subscription, so each of
                        // them must hide the progress indicator itself.
                        dismissProgress();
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
     * Requests one page of merchants for the current machine type, merchant type, template and
     * date filter, and appends the rows to items. pageNum is 1-based; the caller sets pageIndex
     * before calling so a failure can roll it back.
     */
    private void requestBulkList(int pageNum) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("machineType", machineType);//1MPOS  2TPOS
        jsonObject.put("merchantType", merchantType);
        jsonObject.put("proceedsTemplateId", proceedsTemplateId);//收益模板
        // When either date is set, both values get a day-boundary time appended, making the range
        // start at the start of the first day and run to the end of the last day; with no dates
        // both go out empty.
        if (!startDate.equals("") || !endDate.equals("")) {
            jsonObject.put("registerStartTime", startDate + " 00:00:00");
            jsonObject.put("registerEndTime", endDate + " 23:59:59");
        } else {
            jsonObject.put("registerStartTime", startDate);
            jsonObject.put("registerEndTime", endDate);
        }

        // Page number and size tell the server which slice to return; page 2 with size 20 asks for
        // rows 21 to 40.
        jsonObject.put("pageNum", pageNum);
        jsonObject.put("pageSize", pageSize);

        PostRequest<String> post_str = OkGo.post(ApiUrls.BULK_MERCHANT_LIST);

        Observable<Response<String>> observable = post_str
                .upJson(jsonObject.toJSONString())
                .headers("cookie", SpUtils.getString("cookie"))
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>());

        observable.subscribeOn(Schedulers.io())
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
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> response) {
                        onRequestSuccess(response);
                        Logger.debug("修改费率申请列表返回" + response.body());
                        // The body is parsed whatever the HTTP status, so a body that is not this
                        // JSON fails in this callback.
                        BulklistDTO dto = new Gson().fromJson(response.body(), BulklistDTO.class);
                        //判断是否获取成功
                        if (dto.getCode() == 1) {
                            // The total is refreshed on every page, so if rows are added or
                            // removed on the server between pages, load-more uses the newer count.
                            totalCount = dto.getData().getTotal();
                            totalText.setText(totalCount + "");
                            if (totalCount == 0) {
                                listContainer.setVisibility(View.GONE);
                            } else {
                                listContainer.setVisibility(View.VISIBLE);
                            }
                            // Each server row is copied into a fresh BulklisttionDto with an
                            // unchecked state, which is the object the adapter and the selection
                            // logic work on.
                            List<BulklistDTO.DataDTO.RowsDTO> bulkList = dto.getData().getRows();
                            for (int i = 0; i < bulkList.size(); i++) {
                                BulklistDTO.DataDTO.RowsDTO rowsDTO = bulkList.get(i);
                                BulklisttionDto bulklisttionDto = new BulklisttionDto();

                                bulklisttionDto.setId(rowsDTO.getId());
                                bulklisttionDto.setCreateTime(rowsDTO.getCreateTime());
                                bulklisttionDto.setLoanSeparation(rowsDTO.getLoanSeparation());
                                bulklisttionDto.setMachineType(rowsDTO.getMachineType());
                                bulklisttionDto.setMerId(rowsDTO.getMerId());
                                bulklisttionDto.setMerName(rowsDTO.getMerName());
                                bulklisttionDto.setSnCode(rowsDTO.getSnCode());
                                bulklisttionDto.setProceedsTemplateId(rowsDTO.getProceedsTemplateId());
                                bulklisttionDto.setProceedsTemplateName(rowsDTO.getProceedsTemplateName());

                                // The position is the row's index within its own page, so it
                                // restarts at 0 for every page rather than counting across pages.
                                bulklisttionDto.setPosition(i);
                                // Rows are appended, never replaced, here; only the refresh
                                // listener empties items before page 1 is asked for again.
                                items.add(bulklisttionDto);
                            }

                            updateAdapterItems();
                            // Ends the pull or load-more spinner; onComplete calls it too.
                            recyclerView.refreshComplete(pageSize);
                            // The empty-state view follows the server total, not how many rows are
                            // loaded.
                            noDataLayout.setVisibility(totalCount != 0 ? View.GONE : View.VISIBLE);

                        } else {
                            showToast(dto.getMessage());
                        }

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        throwable.printStackTrace();
                        dismissProgress();
                        // Pull-to-refresh is switched back on so the user can retry from the top
                        // after a failure.
                        recyclerView.setPullRefreshEnabled(true);
                        // Rolls the page counter back only if this failed page is still the latest
                        // one requested: if page 3 fails, pageIndex goes back to 2 and the next
                        // load-more asks for page 3 again. A failed page 1 stays at 1.
                        if (pageNum > 1 && pageIndex == pageNum) {
                            pageIndex = pageNum - 1;
                        }
                        recyclerView.refreshComplete(pageSize);
                        showToast("您当前的网络状况不佳,请检查网络或者重试");
                        onRequestError(null);
                    }

                    @Override
                    public void onComplete() {
                        dismissProgress();
                        // Also ends the spinner here, so a response with a failure code or a parse
                        // failure does not leave it running.
                        recyclerView.refreshComplete(pageSize);
                    }
                });

    }


    /**
     * 请求模板费率
     */
    private void fetchTemplateRate(String templateId) {

        // GET request for the template's allowed lower and upper bounds; the response decides
        // which edit dialog opens and what ranges it enforces.
        GetRequest<String> get_str = OkGo.get(ApiUrls.TEMPLATE_RATE);
        Observable<Response<String>> observable = get_str
                .params("templateId", templateId)
                .headers("cookie", SpUtils.getString("cookie"))
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>());

        observable.subscribeOn(Schedulers.io())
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
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> response) {
                        onRequestSuccess(response);
                        Logger.debug("获取费率返回" + response.body());
                        RateDTO dto = new Gson().fromJson(response.body(), RateDTO.class);
                        if (dto.getCode() == 1) {

                            // The dialog depends on machineType: MPOS gets the card fee and
                            // extraction fee dialog, every other type gets the card-rate dialog
                            // built for the current merchantType filter.
                            if (machineType == 1) {
                                showMposRateDialog(dto);
                            } else {
                                showTieredRateDialog(merchantType, dto);
                            }

                        } else {
                            // The server's message is shown and no dialog opens, so selectedIds
                            // stays filled but unused until the next submit tap rebuilds it.
                            showToast(dto.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        throwable.printStackTrace();
                        dismissProgress();
                        showToast("您当前的网络状况不佳,请检查网络或者重试");
                        onRequestError(null);
                    }

                    @Override
                    public void onComplete() {
                        dismissProgress();
                    }
                });

    }

    //显示时间选择弹窗
    private void showSearchDialog() {
        // Any earlier dialog is closed first, so only one date dialog is on screen and
        // searchDialog always refers to it.
        if (searchDialog != null) {
            searchDialog.dismiss();
        }
        // A new dialog opens on the current startDate and endDate.
        searchDialog = new DateRangeDialog(activity, startDate, endDate, false, R.style.DialogStyle);
        searchDialog.onOnclickListener((startTime, endTime) -> onDateRangeSelected(startTime, endTime));
        searchDialog.show();
    }

    /**
     * Sets the header icon and allChecked from selectedCount: with 20 rows loaded, the icon turns
     * to the checked image only once selectedCount reaches 20.
     */
    private void updateCheckAllState() {
        if (listAdapter.getItems().size() == selectedCount) {
            allChecked = true;
            checkAllIcon.setImageResource(R.mipmap.zt_auth_button_yixuan);
        } else {
            allChecked = false;
            checkAllIcon.setImageResource(R.mipmap.zt_auth_button_weixuan);
        }
    }


    /**
     * Handles the checkAllBox toggle by setting every loaded row's flag and showing a fresh count
     * from countChecked; selectedCount, allChecked and the header icon are left unchanged.
     */
    private void onCheckAllChanged(CompoundButton buttonView, boolean checked) {
        if (checked) {
            setAllItemsChecked(true);
            listAdapter.notifyDataSetChanged();
            selectedCountText.setText(countChecked() + "");
        } else {
            setAllItemsChecked(false);
            listAdapter.notifyDataSetChanged();
            selectedCountText.setText(countChecked() + "");
        }
    }

    // 辅助方法：统计已选数量
    private int countChecked() {
        // Counts by scanning the check flags on items, so the result reflects the rows themselves
        // rather than the running selectedCount.
        int count = 0;
        for (BulklisttionDto item : items) {
            if (item.isCheck()) count++;
        }
        return count;
    }

    /**
     * Stores the dates from the date dialog, closes it, and calls recyclerView.refresh, relying on
     * the onRefresh listener in initData to clear the list and fetch page 1 with the new range.
     */
    private void onDateRangeSelected(String startTime, String endTime) {
        startDate = "";
        endDate = "";
        startDate = startTime;
        endDate = endTime;
        searchDialog.dismiss();
        recyclerView.refresh();
    }

    /**
     * Sets the flag on every loaded row in items and leaves redrawing and counting to the caller.
     */
    private void setAllItemsChecked(boolean checked) {
        for (int i = 0; i < items.size(); i++) {
            items.get(i).setCheck(checked);
        }
    }


    /**
     * Fields rather than locals because the dialog's listeners, including the keyboard callback,
     * read them after this method returns; each new dialog rebinds them.
     */
    NumberEditText cardFeeEditTwo;
    NumberEditText extractionFeeEditTwo;

    /**
     * Builds the MPOS fee dialog from the template bounds in dto. Each field is off until its
     * checkbox is ticked, leaving a field warns with a toast, and the confirm layout rechecks
     * everything before calling submitRateChange with selectedIds.
     */
    private void showMposRateDialog(RateDTO dto) {
        singleRateDialog = new Dialog(this, R.style.DialogStyle);
        View dialogView = View.inflate(this, R.layout.dialog_bulkchanges_show_item, null);
        singleRateDialog.setContentView(dialogView);
        // The dialog cannot be dismissed by back or by tapping outside; it closes on cancel or on
        // a successful submit.
        singleRateDialog.setCancelable(false);
        Window dialogWindow = singleRateDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.main_menu_animStyle);
        dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        singleRateDialog.show();

        LinearLayout selecText = dialogView.findViewById(R.id.select_text);
        TextView countTextshow = dialogView.findViewById(R.id.count);
        selecText.setVisibility(View.VISIBLE);
        // Shows how many loaded rows are checked, counted from the row flags.
        countTextshow.setText(countChecked() +"户");

        CheckBox carddFeeContB = dialogView.findViewById(R.id.carddFee_cont_b);
        CheckBox extractionFeeContB = dialogView.findViewById(R.id.extractionFee_cont_b);
        carddFeeContB.setSelected(false);
        extractionFeeContB.setSelected(false);

        TextView carddFeeCont2 = dialogView.findViewById(R.id.carddFee_cont2);
        TextView extractionFeeCont2 = dialogView.findViewById(R.id.extractionFee_cont2);

        LinearLayout putBg = dialogView.findViewById(R.id.put_bg);
        LinearLayout takeBg = dialogView.findViewById(R.id.take_bg);

        LinearLayout cancelLayout = dialogView.findViewById(R.id.cancel_layout);
        LinearLayout resetLayout = dialogView.findViewById(R.id.reset_layout);

        cardFeeEditTwo = dialogView.findViewById(R.id.cardFee_edit);
        extractionFeeEditTwo = dialogView.findViewById(R.id.extractionFee_edit);

        // Both inputs start disabled; only a ticked checkbox enables its field.
        cardFeeEditTwo.setEnabled(false);
        extractionFeeEditTwo.setEnabled(false);

        // Hints show the allowed range as lower-upper, straight from the template response.
        cardFeeEditTwo.setHint(dto.getData().getCardFeeLower() + "-" + dto.getData().getCardFeeUpper());
        extractionFeeEditTwo.setHint(dto.getData().getExtractionFeeLower() + "-" + dto.getData().getExtractionFeeUpper());

        // Bounds are parsed once per dialog from the server's strings and captured by the
        // listeners below.
        BigDecimal bigDecimal1 = new BigDecimal(dto.getData().getCardFeeLower());
        BigDecimal bigDecimal2 = new BigDecimal(dto.getData().getCardFeeUpper());
        BigDecimal bigDecimal3 = new BigDecimal(dto.getData().getExtractionFeeLower());
        BigDecimal bigDecimal4 = new BigDecimal(dto.getData().getExtractionFeeUpper());

        // Whenever the keyboard utility reports the keyboard shown, focus is cleared from both
        // fields, which fires their focus-lost checks.
        KeyboardUtils.attach(this, new KeyboardUtils.KeyboardListener() {
            @Override
            public void onKeyboardShown(int keyboardHeight) {
                cardFeeEditTwo.clearFocus();
                extractionFeeEditTwo.clearFocus();
            }

            @Override
            public void onKeyboardHidden(int keyboardHeight) {
            }
        });


        // Ticking highlights the card-fee row and enables its input; unticking greys it, clears
        // the text and disables it, so a cleared field goes out as an empty string.
        carddFeeContB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    carddFeeContB.setTextColor(getResources().getColor(R.color.tab_checked));
                    carddFeeCont2.setTextColor(getResources().getColor(R.color.tab_checked));

                    putBg.setBackgroundResource(R.drawable.blue_trans_bg);
                    cardFeeEditTwo.setEnabled(true);
                } else {
                    carddFeeContB.setTextColor(getResources().getColor(R.color.color_999));
                    carddFeeCont2.setTextColor(getResources().getColor(R.color.color_999));

                    putBg.setBackgroundResource(R.drawable.grey_trans_bg_normal);
                    cardFeeEditTwo.setText("");
                    cardFeeEditTwo.setEnabled(false);
                }
            }
        });
        // Same toggle for the extraction fee row and its input.
        extractionFeeContB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    extractionFeeContB.setTextColor(getResources().getColor(R.color.tab_checked));
                    extractionFeeCont2.setTextColor(getResources().getColor(R.color.tab_checked));

                    takeBg.setBackgroundResource(R.drawable.blue_trans_bg);
                    extractionFeeEditTwo.setEnabled(true);
                } else {
                    extractionFeeContB.setTextColor(getResources().getColor(R.color.color_999));
                    extractionFeeCont2.setTextColor(getResources().getColor(R.color.color_999));
                    takeBg.setBackgroundResource(R.drawable.grey_trans_bg_normal);
                    extractionFeeEditTwo.setText("");
                    extractionFeeEditTwo.setEnabled(false);
                }
            }
        });


        // Leaving the field only warns; the value is not blocked here, since the confirm handler
        // repeats the range check before any submit.
        cardFeeEditTwo.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    if (cardFeeEditTwo.getText().toString().trim().equals("")) {
                        return;
                    }
                    // Example: with bounds 3 and 10, an entry of 12 makes the upper bound compare
                    // as smaller, so the too-high toast shows, while 5 passes both checks.
                    BigDecimal bigDecimalCard = new BigDecimal(Double.parseDouble(cardFeeEditTwo.getText().toString()));
                    int card = bigDecimal1.compareTo(bigDecimalCard);
                    if (card == 1) {
                        showToast("刷卡费率太低");
                    } else if (bigDecimal2.compareTo(bigDecimalCard) == -1) {
                        showToast("刷卡费率太高");
                    }
                }
            }
        });
        extractionFeeEditTwo.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    if (extractionFeeEditTwo.getText().toString().trim().equals("")) {
                        return;
                    }
                    BigDecimal bigDecimalCard = new BigDecimal(Double.parseDouble(extractionFeeEditTwo.getText().toString()));
                    int cand = bigDecimal3.compareTo(bigDecimalCard);
                    if (cand == 1) {
                        showToast("提现费太低");
                    } else if (bigDecimal4.compareTo(bigDecimalCard) == -1) {
                        showToast("提现费太高");
                    }
                }
            }
        });

        // Confirm handler. The order is: a ticked checkbox with an empty field, then both fields
        // empty, then each filled value against its bounds; any failure shows a toast and returns
        // without a request.
        resetLayout.setOnClickListener(new BaseFragment.SingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                if (carddFeeContB.isChecked() && cardFeeEditTwo.getText().toString().trim().equals("")) {
                    showToast("请填写刷卡费率");
                    return;
                }
                if (extractionFeeContB.isChecked() && extractionFeeEditTwo.getText().toString().trim().equals("")) {
                    showToast("请填写提现费");
                    return;
                }
                // Catches the case where no checkbox is ticked, since both fields are then empty
                // and disabled.
                if (cardFeeEditTwo.getText().toString().trim().equals("") && extractionFeeEditTwo.getText().toString().trim().equals("")) {
                    showToast("请填写信息");
                    return;
                }
                // Only a filled field is range-checked; an empty one is sent as an empty string
                // and left to the server.
                if (!cardFeeEditTwo.getText().toString().trim().equals("")) {
                    BigDecimal bigDecimalCard = new BigDecimal(Double.parseDouble(cardFeeEditTwo.getText().toString()));
                    int card = bigDecimal1.compareTo(bigDecimalCard);
                    if (card == 1) {
                        showToast("刷卡费率太低");
                        return;
                    } else if (bigDecimal2.compareTo(bigDecimalCard) == -1) {
                        showToast("刷卡费率太高");
                        return;
                    }
                }
                if (!extractionFeeEditTwo.getText().toString().trim().equals("")) {
                    BigDecimal bigDecimalCard = new BigDecimal(Double.parseDouble(extractionFeeEditTwo.getText().toString()));
                    int cand = bigDecimal3.compareTo(bigDecimalCard);
                    if (cand == 1) {
                        showToast("提现费太低");
                        return;
                    } else if (bigDecimal4.compareTo(bigDecimalCard) == -1) {
                        showToast("提现费太高");
                        return;
                    }
                }

                //提交到后台
                submitRateChange(cardFeeEditTwo.getText().toString().trim(), extractionFeeEditTwo.getText().toString().trim(), selectedIds, "", "", "", "");

            }
        });

        // Cancel only closes the dialog; the checked rows and selectedIds stay as they are.
        cancelLayout.setOnClickListener(new BaseFragment.SingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                singleRateDialog.dismiss();
            }
        });


    }


    /**
     * Builds the card-rate dialog. merchantType here is the parameter passed by fetchTemplateRate,
     * and the listeners below read this parameter, not the field. The single-rate option shows the
     * debit section for type 1 or the credit section for type 2, while the tiered option shows one
     * combined rate field.
     */
    private void showTieredRateDialog(int merchantType, RateDTO dto) {
        tieredRateDialog = new Dialog(this, R.style.bg_transparent);
        View dialogView = View.inflate(this, R.layout.dialog_bulkchanges_single_edit, null);
        tieredRateDialog.setContentView(dialogView);
        tieredRateDialog.setCancelable(false);
        Window dialogWindow = tieredRateDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.main_menu_animStyle);
        dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        tieredRateDialog.show();

        merchantTypeGroupRate = dialogView.findViewById(R.id.merchant_type_group_rate);
        singleRateRadio = dialogView.findViewById(R.id.single_rate_radio);//单独费率
        tieredRateRadio = dialogView.findViewById(R.id.tiered_rate_radio);//阶梯费率
        debitSection = dialogView.findViewById(R.id.debit_section);
        creditSection = dialogView.findViewById(R.id.credit_section);
        debitCreditSection = dialogView.findViewById(R.id.debit_credit_section);

        LinearLayout selecText = dialogView.findViewById(R.id.select_text);
        TextView countTextshow = dialogView.findViewById(R.id.count);
        selecText.setVisibility(View.VISIBLE);
        countTextshow.setText(countChecked()+"户");

        LinearLayout cancelLayout = dialogView.findViewById(R.id.cancel_layout);
        LinearLayout resetLayout = dialogView.findViewById(R.id.reset_layout);
        // rateTemplateType keeps the type for the radio listener, and newMerchantType is reset to
        // 2 to match the single-rate option shown by default.
        rateTemplateType = merchantType;
        newMerchantType = 2;
        //默认显示单笔
        if (merchantType == 1) {
            debitSection.setVisibility(View.VISIBLE);
            creditSection.setVisibility(View.GONE);
            debitCreditSection.setVisibility(View.GONE);
        } else if (merchantType == 2) {
            debitSection.setVisibility(View.GONE);
            creditSection.setVisibility(View.VISIBLE);
            debitCreditSection.setVisibility(View.GONE);
        }

        // Switching options swaps the visible section and records the type sent as
        // newMerchantType: 2 for the single rate, 1 for the tiered rate.
        merchantTypeGroupRate.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.single_rate_radio) {
                    //单独费率
                    if (rateTemplateType == 1) {
                        debitSection.setVisibility(View.VISIBLE);
                        creditSection.setVisibility(View.GONE);
                        debitCreditSection.setVisibility(View.GONE);

                    } else if (rateTemplateType == 2) {
                        debitSection.setVisibility(View.GONE);
                        creditSection.setVisibility(View.VISIBLE);
                        debitCreditSection.setVisibility(View.GONE);
                    }
                    newMerchantType =2;
                } else if (checkedId == R.id.tiered_rate_radio) {
                    //阶梯费率
                    debitSection.setVisibility(View.GONE);
                    creditSection.setVisibility(View.GONE);
                    debitCreditSection.setVisibility(View.VISIBLE);
                    newMerchantType = 1;
                }
            }
        });
        // Background layouts that the focus listeners below highlight while their field has focus.
        LinearLayout putBg = dialogView.findViewById(R.id.debit_rate_bg);
        LinearLayout duoputBg = dialogView.findViewById(R.id.duoput_bg);
        LinearLayout duoFiansthubg = dialogView.findViewById(R.id.duoFiansthu_bg);

        // These three fields have no checkboxes; in the merchantType 1 branch all of them are
        // required.
        debitRateEdit = dialogView.findViewById(R.id.tiered_debit_rate_edit);
        debitCapEdit = dialogView.findViewById(R.id.tiered_debit_cap_edit);
        creditRateEdit = dialogView.findViewById(R.id.tiered_credit_rate_edit);

        CheckBox tieredDebitRateContB = dialogView.findViewById(R.id.debit_rate_cont_b);
        CheckBox tieredDebitCapContB = dialogView.findViewById(R.id.debit_cap_cont_b);
        CheckBox tieredCreditRateContB = dialogView.findViewById(R.id.credit_rate_cont_b);
        // This changes the selected state, not the checked state; the isChecked tests below sync
        // the fields with the checked state the layout starts with.
        tieredDebitRateContB.setSelected(false);
        tieredDebitCapContB.setSelected(false);
        tieredCreditRateContB.setSelected(false);


        //单笔费率
        tieredDebitRateEdit = dialogView.findViewById(R.id.debit_rate_edit);
        // The checkbox-gated fields for the merchantType 2 branch; each stays disabled until its
        // checkbox is ticked.
        tieredDebitCapEdit = dialogView.findViewById(R.id.debit_cap_edit);
        tieredCreditRateEdit = dialogView.findViewById(R.id.credit_rate_edit);
        TextView tieredDebitRateTextB = dialogView.findViewById(R.id.debit_rate_cont2);
        TextView tieredDebitCapTextB = dialogView.findViewById(R.id.debit_cap_cont2);
        TextView tieredCreditRateTextB = dialogView.findViewById(R.id.credit_rate_cont2);

        tieredDebitRateEdit.setEnabled(false);
        tieredDebitCapEdit.setEnabled(false);
        tieredCreditRateEdit.setEnabled(false);

        // Colours and enabled state are first synced with the checked state each checkbox has
        // after inflation, before any listener is attached.
        if (tieredDebitRateContB.isChecked()) {
            tieredDebitRateContB.setTextColor(getResources().getColor(R.color.tab_checked));
            tieredDebitRateTextB.setTextColor(getResources().getColor(R.color.tab_checked));
            tieredDebitRateEdit.setEnabled(true);
        } else {
            tieredDebitRateContB.setTextColor(getResources().getColor(R.color.color_999));
            tieredDebitRateTextB.setTextColor(getResources().getColor(R.color.color_999));
            tieredDebitRateEdit.setEnabled(false);
        }
        if (tieredDebitCapContB.isChecked()) {
            tieredDebitCapContB.setTextColor(getResources().getColor(R.color.tab_checked));
            tieredDebitCapTextB.setTextColor(getResources().getColor(R.color.tab_checked));
            tieredDebitCapEdit.setEnabled(true);
        } else {
            tieredDebitCapContB.setTextColor(getResources().getColor(R.color.color_999));
            tieredDebitCapTextB.setTextColor(getResources().getColor(R.color.color_999));
            tieredDebitCapEdit.setEnabled(false);
        }
        if (tieredCreditRateContB.isChecked()) {
            tieredCreditRateContB.setTextColor(getResources().getColor(R.color.tab_checked));
            tieredCreditRateTextB.setTextColor(getResources().getColor(R.color.tab_checked));
            tieredCreditRateEdit.setEnabled(true);
        } else {
            tieredCreditRateContB.setTextColor(getResources().getColor(R.color.color_999));
            tieredCreditRateTextB.setTextColor(getResources().getColor(R.color.color_999));
            tieredCreditRateEdit.setEnabled(false);
        }
        LinearLayout duoputBg1 = dialogView.findViewById(R.id.duoput_bg1);
        LinearLayout duoputBg2 = dialogView.findViewById(R.id.duoput_bg2);
        LinearLayout duoputBg3 = dialogView.findViewById(R.id.duoput_bg3);

        // Ticking enables the debit-rate field; unticking clears and disables it, so an unticked
        // field is sent as an empty string.
        tieredDebitRateContB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    tieredDebitRateContB.setTextColor(getResources().getColor(R.color.tab_checked));
                    tieredDebitRateTextB.setTextColor(getResources().getColor(R.color.tab_checked));

                    duoputBg1.setBackgroundResource(R.drawable.blue_trans_bg);
                    tieredDebitRateEdit.setEnabled(true);
                } else {
                    tieredDebitRateContB.setTextColor(getResources().getColor(R.color.color_999));
                    tieredDebitRateTextB.setTextColor(getResources().getColor(R.color.color_999));

                    duoputBg1.setBackgroundResource(R.drawable.grey_trans_bg_normal);
                    tieredDebitRateEdit.setText("");
                    tieredDebitRateEdit.setEnabled(false);
                }
            }
        });

        // Same toggle for the debit-cap field and its background.
        tieredDebitCapContB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    tieredDebitCapContB.setTextColor(getResources().getColor(R.color.tab_checked));
                    tieredDebitCapTextB.setTextColor(getResources().getColor(R.color.tab_checked));

                    duoputBg2.setBackgroundResource(R.drawable.blue_trans_bg);
                    tieredDebitCapEdit.setEnabled(true);
                } else {
                    tieredDebitCapContB.setTextColor(getResources().getColor(R.color.color_999));
                    tieredDebitCapTextB.setTextColor(getResources().getColor(R.color.color_999));
                    duoputBg2.setBackgroundResource(R.drawable.grey_trans_bg_normal);
                    tieredDebitCapEdit.setText("");
                    tieredDebitCapEdit.setEnabled(false);
                }
            }
        });

        // Same toggle for the credit-rate field and its background.
        tieredCreditRateContB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    tieredCreditRateContB.setTextColor(getResources().getColor(R.color.tab_checked));
                    tieredCreditRateTextB.setTextColor(getResources().getColor(R.color.tab_checked));
                    duoputBg3.setBackgroundResource(R.drawable.blue_trans_bg);
                    tieredCreditRateEdit.setEnabled(true);
                } else {
                    tieredCreditRateContB.setTextColor(getResources().getColor(R.color.color_999));
                    tieredCreditRateTextB.setTextColor(getResources().getColor(R.color.color_999));
                    duoputBg3.setBackgroundResource(R.drawable.grey_trans_bg_normal);
                    tieredCreditRateEdit.setText("");
                    tieredCreditRateEdit.setEnabled(false);
                }
            }
        });


        LinearLayout debitCreditRateBg = dialogView.findViewById(R.id.duoFiansthu_bg2);
        debitCreditRateEdit = dialogView.findViewById(R.id.debit_rate_edit2);


        // Both field sets share the same template bounds, so their hints show identical ranges.
        debitRateEdit.setHint(dto.getData().getDebitCardFeeLower() + "-" + dto.getData().getDebitCardFeeUpper());
        debitCapEdit.setHint(dto.getData().getDebitCardFdFeeLower() + "-" + dto.getData().getDebitCardFdFeeUpper());
        creditRateEdit.setHint(dto.getData().getCreditCardFeeLower() + "-" + dto.getData().getCreditCardFeeUpper());

        tieredDebitRateEdit.setHint(dto.getData().getDebitCardFeeLower() + "-" + dto.getData().getDebitCardFeeUpper());
        tieredDebitCapEdit.setHint(dto.getData().getDebitCardFdFeeLower() + "-" + dto.getData().getDebitCardFdFeeUpper());
        tieredCreditRateEdit.setHint(dto.getData().getCreditCardFeeLower() + "-" + dto.getData().getCreditCardFeeUpper());

        debitCreditRateEdit.setHint(dto.getData().getDebitCreditCardFeeLower() + "-" + dto.getData().getDebitCreditCardFeeUpper());


        // Bounds parsed once per dialog from the template strings; every focus check and the
        // confirm handler compare against these captured values.
        BigDecimal bigDecimalDebitRateLower = new BigDecimal(dto.getData().getDebitCardFeeLower());
        BigDecimal bigDecimalDebitRateUpper = new BigDecimal(dto.getData().getDebitCardFeeUpper());
        BigDecimal bigDecimalDebitCapLower = new BigDecimal(dto.getData().getDebitCardFdFeeLower());

        BigDecimal bigDecimalDebitCapUpper = new BigDecimal(dto.getData().getDebitCardFdFeeUpper());
        BigDecimal bigDecimalCreditRateLower = new BigDecimal(dto.getData().getCreditCardFeeLower());
        BigDecimal bigDecimalCreditRateUpper = new BigDecimal(dto.getData().getCreditCardFeeUpper());

        BigDecimal bigDecimalDebitCreditRateLower = new BigDecimal(dto.getData().getDebitCreditCardFeeLower());
        BigDecimal bigDecimalDebitCreditRateUpper = new BigDecimal(dto.getData().getDebitCreditCardFeeUpper());

        // Whenever the keyboard utility reports the keyboard shown, focus is cleared from all
        // seven fields, firing the focus-lost checks of whichever field had it.
        KeyboardUtils.attach(this, new KeyboardUtils.KeyboardListener() {
            @Override
            public void onKeyboardShown(int keyboardHeight) {
                debitRateEdit.clearFocus();
                debitCapEdit.clearFocus();
                creditRateEdit.clearFocus();
                tieredDebitRateEdit.clearFocus();
                tieredDebitCapEdit.clearFocus();
                tieredCreditRateEdit.clearFocus();
                debitCreditRateEdit.clearFocus();
            }

            @Override
            public void onKeyboardHidden(int keyboardHeight) {
            }
        });

        // Gaining focus highlights the debit-rate row, and losing it greys the row and warns with
        // a toast if the value is outside the bounds; an empty field gets no warning.
        debitRateEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    putBg.setBackgroundResource(R.drawable.blue_trans_bg);
                } else {
                    putBg.setBackgroundResource(R.drawable.grey_trans_bg_normal);
                    if (debitRateEdit.getText().toString().equals("")) {

                    } else {
                        BigDecimal bigDecimal = new BigDecimal(Double.parseDouble(debitRateEdit.getText().toString()));
                        int lower = bigDecimalDebitRateLower.compareTo(bigDecimal);
                        if (lower == 1) {
                            showToast("借记卡费率太低");
                        } else if (bigDecimalDebitRateUpper.compareTo(bigDecimal) == -1) {
                            showToast("借记卡费率太高");
                        }
                    }
                }
            }
        });

        // Same highlight and warning for the debit cap, against the debit-cap bounds.
        debitCapEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    duoputBg.setBackgroundResource(R.drawable.blue_trans_bg);
                } else {
                    duoputBg.setBackgroundResource(R.drawable.grey_trans_bg_normal);
                    if (debitCapEdit.getText().toString().equals("")) {

                    } else {
                        BigDecimal bigDecimal = new BigDecimal(Double.parseDouble(debitCapEdit.getText().toString()));
                        int lower = bigDecimalDebitCapLower.compareTo(bigDecimal);
                        if (lower == 1) {
                            showToast("借记卡封顶费太低");
                        } else if (bigDecimalDebitCapUpper.compareTo(bigDecimal) == -1) {
                            showToast("借记卡封顶费太高");
                        }
                    }
                }
            }
        });

        // Same highlight and warning for the credit rate, against the credit bounds.
        creditRateEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    duoFiansthubg.setBackgroundResource(R.drawable.blue_trans_bg);
                } else {
                    duoFiansthubg.setBackgroundResource(R.drawable.grey_trans_bg_normal);
                    if (creditRateEdit.getText().toString().equals("")) {

                    } else {
                        BigDecimal bigDecimal = new BigDecimal(Double.parseDouble(creditRateEdit.getText().toString()));
                        int lower = bigDecimalCreditRateLower.compareTo(bigDecimal);
                        if (lower == 1) {
                            showToast("贷记卡费率太低");
                        } else if (bigDecimalCreditRateUpper.compareTo(bigDecimal) == -1) {
                            showToast("贷记卡费率太高");
                        }
                    }
                }
            }
        });

        // Checkbox-gated fields warn on focus loss only; they have no highlight because their
        // checkboxes set the background.
        tieredDebitRateEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    if (tieredDebitRateEdit.getText().toString().equals("")) {
                        return;
                    }
                    BigDecimal bigDecimal = new BigDecimal(Double.parseDouble(tieredDebitRateEdit.getText().toString()));
                    int lower = bigDecimalDebitRateLower.compareTo(bigDecimal);
                    if (lower == 1) {
                        showToast("借记卡费率太低");
                    } else if (bigDecimalDebitRateUpper.compareTo(bigDecimal) == -1) {
                        showToast("借记卡费率太高");
                    }
                }
            }
        });

        tieredDebitCapEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    if (tieredDebitCapEdit.getText().toString().equals("")) {
                        return;
                    }
                    BigDecimal bigDecimal = new BigDecimal(Double.parseDouble(tieredDebitCapEdit.getText().toString()));
                    int lower = bigDecimalDebitCapLower.compareTo(bigDecimal);
                    if (lower == 1) {
                        showToast("借记卡封顶费太低");
                    } else if (bigDecimalDebitCapUpper.compareTo(bigDecimal) == -1) {
                        showToast("借记卡封顶费太高");
                    }

                }
            }
        });

        tieredCreditRateEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    if (tieredCreditRateEdit.getText().toString().equals("")) {
                        return;
                    }
                    BigDecimal bigDecimal = new BigDecimal(Double.parseDouble(tieredCreditRateEdit.getText().toString()));
                    int lower = bigDecimalCreditRateLower.compareTo(bigDecimal);
                    if (lower == 1) {
                        showToast("贷记卡费率太低");
                    } else if (bigDecimalCreditRateUpper.compareTo(bigDecimal) == -1) {
                        showToast("贷记卡费率太高");
                    }
                }
            }
        });

        // The combined field uses its own debit/credit bounds, separate from the debit and credit
        // ranges.
        debitCreditRateEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    debitCreditRateBg.setBackgroundResource(R.drawable.blue_trans_bg);
                } else {
                    debitCreditRateBg.setBackgroundResource(R.drawable.grey_trans_bg_normal);
                    if (debitCreditRateEdit.getText().toString().equals("")) {

                    } else {
                        BigDecimal bigDecimal = new BigDecimal(Double.parseDouble(debitCreditRateEdit.getText().toString()));
                        int lower = bigDecimalDebitCreditRateLower.compareTo(bigDecimal);
                        if (lower == 1) {
                            showToast("借记卡/贷记卡费率太低");
                        } else if (bigDecimalDebitCreditRateUpper.compareTo(bigDecimal) == -1) {
                            showToast("借记卡/贷记卡费率太高");
                        }
                    }
                }
            }
        });


        // Confirm handler. The active radio picks the branch, and within the single-rate option
        // the merchant type picks the field set. Every failed check shows a toast and returns
        // before any request.
        resetLayout.setOnClickListener(new BaseFragment.SingleClickListener() {
            @Override
            public void onSingleClick(View view) {

                // If neither radio is checked, no branch runs and the tap does nothing.
                if (singleRateRadio.isChecked()) {
                    //单独费率
                    if (merchantType == 1) {
                        // Type 1 requires all three values, each inside its bounds, before
                        // submitting.
                        if (debitRateEdit.getText().toString().equals("")) {
                            showToast("请填写借记卡费率");
                            return;
                        } else {
                            BigDecimal bigDecimal = new BigDecimal(Double.parseDouble(debitRateEdit.getText().toString()));
                            int lower = bigDecimalDebitRateLower.compareTo(bigDecimal);
                            if (lower == 1) {
                                showToast("借记卡费率太低");
                                return;
                            } else if (bigDecimalDebitRateUpper.compareTo(bigDecimal) == -1) {
                                showToast("借记卡费率太高");
                                return;
                            }
                        }
                        if (debitCapEdit.getText().toString().equals("")) {
                            showToast("请填写借记卡封顶费");
                            return;
                        } else {
                            BigDecimal bigDecimalLength = new BigDecimal(Double.parseDouble(debitCapEdit.getText().toString()));
                            int lowerLength = bigDecimalDebitCapLower.compareTo(bigDecimalLength);
                            if (lowerLength == 1) {
                                showToast("借记卡封顶费太低");
                                return;
                            } else if (bigDecimalDebitCapUpper.compareTo(bigDecimalLength) == -1) {
                                showToast("借记卡封顶费太高");
                                return;
                            }
                        }
                        if (creditRateEdit.getText().toString().equals("")) {
                            showToast("请填写贷记卡费率");
                            return;
                        } else {
                            BigDecimal bigDecimalLength = new BigDecimal(Double.parseDouble(creditRateEdit.getText().toString()));
                            int lowerLength = bigDecimalCreditRateLower.compareTo(bigDecimalLength);
                            if (lowerLength == 1) {
                                showToast("贷记卡费率太低");
                                return;
                            } else if (bigDecimalCreditRateUpper.compareTo(bigDecimalLength) == -1) {
                                showToast("贷记卡费率太高");
                                return;
                            }
                        }
                        //提交到后台
                        submitRateChange("", "", selectedIds, debitRateEdit.getText().toString(), debitCapEdit.getText().toString(), creditRateEdit.getText().toString(), "");
                    } else if (merchantType == 2) {
                        // Type 2 first rejects a ticked checkbox whose field is empty, then
                        // requires at least one filled field, then range-checks only the filled
                        // ones.
                        if (tieredDebitRateContB.isChecked() && tieredDebitRateEdit.getText().toString().equals("")) {
                            showToast("请填写借记卡费率");
                            return;
                        }
                        if (tieredDebitCapContB.isChecked() && tieredDebitCapEdit.getText().toString().equals("")) {
                            showToast("请填写借记卡封顶费");
                            return;
                        }
                        if (tieredCreditRateContB.isChecked() && tieredCreditRateEdit.getText().toString().equals("")) {
                            showToast("请填写贷记卡费率");
                            return;
                        }
                        // Rejects the case where no checkbox is ticked, since all three fields are
                        // then empty.
                        if (tieredDebitRateEdit.getText().toString().equals("") && tieredDebitCapEdit.getText().toString().equals("") && tieredCreditRateEdit.getText().toString().equals("")) {
                            showToast("请填写信息");
                            return;
                        }

                        if (!tieredDebitRateEdit.getText().toString().equals("")) {
                            BigDecimal bigDecimal = new BigDecimal(Double.parseDouble(tieredDebitRateEdit.getText().toString()));
                            int lower = bigDecimalDebitRateLower.compareTo(bigDecimal);
                            if (lower == 1) {
                                showToast("借记卡费率太低");
                                return;
                            } else if (bigDecimalDebitRateUpper.compareTo(bigDecimal) == -1) {
                                showToast("借记卡费率太高");
                                return;
                            }
                        }
                        if (!tieredDebitCapEdit.getText().toString().equals("")) {
                            BigDecimal bigDecimalX = new BigDecimal(Double.parseDouble(tieredDebitCapEdit.getText().toString()));
                            int lowerx = bigDecimalDebitCapLower.compareTo(bigDecimalX);
                            if (lowerx == 1) {
                                showToast("借记卡封顶费太低");
                                return;
                            } else if (bigDecimalDebitCapUpper.compareTo(bigDecimalX) == -1) {
                                showToast("借记卡封顶费太高");
                                return;
                            }
                        }
                        if (!tieredCreditRateEdit.getText().toString().equals("")) {
                            BigDecimal bigDecimalY = new BigDecimal(Double.parseDouble(tieredCreditRateEdit.getText().toString()));
                            int lowerY = bigDecimalCreditRateLower.compareTo(bigDecimalY);
                            if (lowerY == 1) {
                                showToast("贷记卡费率太低");
                                return;
                            } else if (bigDecimalCreditRateUpper.compareTo(bigDecimalY) == -1) {
                                showToast("贷记卡费率太高");
                                return;
                            }
                        }

                        //提交到后台
                        submitRateChange("", "", selectedIds, tieredDebitRateEdit.getText().toString(), tieredDebitCapEdit.getText().toString(), tieredCreditRateEdit.getText().toString(), "");

                    }
                } else if (tieredRateRadio.isChecked()) {
                    // The tiered option needs only the combined rate; the three single-rate values
                    // go out as empty strings.
                    if (debitCreditRateEdit.getText().toString().equals("")) {
                        showToast("请填写借记卡/贷记卡费率");
                        return;
                    } else {
                        BigDecimal bigDecimal = new BigDecimal(Double.parseDouble(debitCreditRateEdit.getText().toString()));
                        int lower = bigDecimalDebitCreditRateLower.compareTo(bigDecimal);
                        if (lower == 1) {
                            showToast("借记卡/贷记卡费率太低");
                            return;
                        } else if (bigDecimalDebitCreditRateUpper.compareTo(bigDecimal) == -1) {
                            showToast("借记卡/贷记卡费率太高");
                            return;
                        }
                    }
                    //提交到后台
                    submitRateChange("", "", selectedIds, "", "", "", debitCreditRateEdit.getText().toString());
                }

            }
        });

        // Cancel closes the dialog without touching the selection or selectedIds.
        cancelLayout.setOnClickListener(new BaseFragment.SingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                tieredRateDialog.dismiss();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with addDisposable in each request's onSubscribe.
        clearDisposables();
    }

    @Override
    protected void initData() {
        // Pushed so that finishAll after a successful submit also closes this screen.
        ActivityStack.push(this);
        // Defaults to 0 when the extra is missing, which matches no title branch and goes down the
        // non-MPOS paths elsewhere.
        machineType = getIntent().getIntExtra("machineType", 0);
        proceedsTemplateId = getIntent().getStringExtra("proceedsTemplateId");
        proceedsTemplateName = getIntent().getStringExtra("proceedsTemplateIdName");

        TitlebarView titlebarView = findViewById(R.id.title);
        titlebarView.setTitleSize(18);
        titlebarView.setLeftDrawable(R.mipmap.left);
        titlebarView.setBackgroundResource(R.color.white);
        // Types 1, 4 and 2 get their own titles; any other value keeps the title bar's default.
        if (machineType == 1) {
            titlebarView.setTitle("MPOS批量修改费率");
        } else if (machineType == 4) {
            titlebarView.setTitle("EPOS批量修改费率");
        }else if(machineType==2){
            titlebarView.setTitle("TPOS批量修改费率");
        }

        titlebarView.setOnViewClick(new TitlebarView.OnViewClickListener() {
            @Override
            public void onLeftClick() {
                BulkchangesListActivity.this.finish();
            }

            @Override
            public void onRightClick() {

            }
        });

        titleText = findViewById(R.id.title_text);
        totalText = findViewById(R.id.total_text);
        merchantTypeLayout = findViewById(R.id.merchant_type_layout);
        merchantTypeGroup = findViewById(R.id.merchant_type_group);
        mposRadio = findViewById(R.id.mpos_radio);
        eposRadio = findViewById(R.id.epos_radio);
        searchLayout = findViewById(R.id.search_layout);
        mposTitleText = findViewById(R.id.mpos_title_text);
        eposTitleText = findViewById(R.id.epos_title_text);
        checkAllLayout = findViewById(R.id.check_all_layout);
        checkAllIcon = findViewById(R.id.check_all_icon);

        titleText.setText(proceedsTemplateName);
        // The merchant-type filter starts at 1 either way; only the visibility of the type radios
        // differs.
        if (machineType == 1) {
            merchantTypeLayout.setVisibility(View.GONE);
            merchantType = 1;
        } else {
            merchantTypeLayout.setVisibility(View.VISIBLE);
            merchantType = 1;
        }
        noDataLayout = findViewById(R.id.no_data_layout);
        listContainer = findViewById(R.id.list_container);
        checkAllBox = findViewById(R.id.check_all_box);
        selectedCountText = findViewById(R.id.selected_count_text);
        submitButton = findViewById(R.id.submit_button);
        recyclerView = findViewById(R.id.recycler_view);
        //初始化RecyclerView和Adapter
        listAdapter = new BulkListAdapter(this);
        // An item tap flips that row's flag, moves selectedCount by one in the matching direction,
        // redraws, and then recomputes the header state.
        listAdapter.setRecyclerViewOnItemClickListener(new BulkListAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Ignores taps when the adapter has no list.
                if (listAdapter.getItems() == null) return;
                boolean isChecked = listAdapter.getItems().get(position).isCheck();
                listAdapter.getItems().get(position).setCheck(!isChecked);
                // 更新选中数量
                selectedCount = !isChecked ? selectedCount + 1 : selectedCount - 1;
                // The header shows the running selectedCount rather than a fresh count.
                selectedCountText.setText(selectedCount + "");
                wrapperAdapter.notifyDataSetChanged();
                // 检查是否需要更新全选框
                updateCheckAllState();
            }
        });
        //监听全选
        checkAllBox.setOnCheckedChangeListener((buttonView, isChecked) -> onCheckAllChanged(buttonView, isChecked));
        // The header tap flips allChecked first, so toggleSelectAll applies the new value.
        checkAllLayout.setOnClickListener(new BaseFragment.SingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                allChecked = !allChecked;
                toggleSelectAll();
            }
        });
        //创建适配器
        wrapperAdapter = new com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter(listAdapter);
        // The wrapper is attached, not listAdapter itself, so redraws must be notified on the
        // wrapper.
        recyclerView.setAdapter(wrapperAdapter);
        //设置分割线
        com.github.jdsjlzx.ItemDecoration.DividerDecoration divider = new com.github.jdsjlzx.ItemDecoration.DividerDecoration.Builder(this)
                .setHeight(R.dimen.activity_horizontal_margin)
                .setPadding(R.dimen.activity_vertical_margin)
                .setColorResource(R.color.bg)
                .build();
        // Divider height, padding and colour come from shared dimension and colour resources.
        recyclerView.addItemDecoration(divider);
        //设置布局管理器
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        //设置刷新样式
        recyclerView.setRefreshProgressStyle(23);
        //箭头图片和提示的
        recyclerView.setArrowImageView(R.drawable.iconfont_downgrey);
        //设置加载更多样式---
        recyclerView.setLoadingMoreProgressStyle(22);
        // 设置下拉刷新监听器
        recyclerView.setOnRefreshListener(new com.github.jdsjlzx.interfaces.OnRefreshListener() {
            // Refresh resets selection, rows and paging, then asks for page 1. The check flags are
            // cleared on the adapter rows before items and the adapter are emptied.
            @Override
            public void onRefresh() {
                //重置选中状态
                selectedCount = 0;
                allChecked = false;
                for (int i = 0; i < listAdapter.getItems().size(); i++) {
                    listAdapter.getItems().get(i).setCheck(false);
                }

                selectedCountText.setText(selectedCount + "");
                checkAllIcon.setImageResource(allChecked ? R.mipmap.zt_auth_button_yixuan : R.mipmap.zt_auth_button_weixuan);

                // Re-allows load-more, which the no-more state from a previous run would otherwise
                // block.
                recyclerView.setNoMore(false);
                // items is cleared before checkAllBox is unticked, so the checkbox listener it may
                // fire finds no rows to change and countChecked returns 0.
                items.clear();
                listAdapter.clear();
                checkAllBox.setChecked(false);
                selectedCountText.setText(countChecked() + "");
                wrapperAdapter.notifyDataSetChanged();
                // loadedCount and pageIndex go back to their start values so the next load-more
                // check and page number start over.
                loadedCount = 0;
                pageIndex = 1;

                requestBulkList(pageIndex);

            }
        });
        //设置上拉加载更多----------------------------------------------
        recyclerView.setLoadMoreEnabled(true);
        // Asks for the next page only while fewer rows are loaded than the server total; once they
        // match, the footer is switched to its no-more state.
        recyclerView.setOnLoadMoreListener(new com.github.jdsjlzx.interfaces.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                if (loadedCount < totalCount) {
                    pageIndex = pageIndex + 1;
                    requestBulkList(pageIndex);

                } else {
                    recyclerView.setNoMore(true);
                }
            }
        });
        //列表滚动监听
        recyclerView.setLScrollListener(new LRecyclerView.LScrollListener() {
            @Override
            public void onScrollUp() {
            }

            @Override
            public void onScrollStateChanged(int newState) {
            }

            @Override
            public void onScrolled(int dx, int dy) {
            }

            @Override
            public void onScrollDown() {
            }
        });
        // Colours for the pull header and load-more footer; the footer hints cover loading, all
        // loaded, and a failed load.
        recyclerView.setHeaderViewColor(R.color.colorAccent, R.color.color_fff,
                R.color.color_u10);
        recyclerView.setFooterViewColor(R.color.colorAccent, R.color.color_999,
                android.R.color.white);
        recyclerView.setFooterViewHint("拼命加载中", "已全部加载完毕",
                "网络不给力啊，点击再试一次吧");

        //时间选择
        searchLayout.setOnClickListener(new BaseFragment.SingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                showSearchDialog();
            }
        });

        // Rebuilds selectedIds from the check flags on items on every tap, then fetches the
        // template ranges; nothing is requested when no row is checked.
        submitButton.setOnClickListener(new BaseFragment.SingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                // Cleared first so ids from an earlier tap are not sent again.
                selectedIds.clear();
                for (int i = 0; i < items.size(); i++) {
                    if (items.get(i).isCheck()) {
                        selectedIds.add(items.get(i).getId());
                    }
                }
                if (selectedIds.size() == 0) {
                    showToast("请先选择商户！");
                    return;
                }

                // The rate dialog opens only after this request succeeds, since its bounds come
                // from the response.
                fetchTemplateRate(proceedsTemplateId);


            }
        });

        // Each merchant-type radio change sets the filter and refreshes, which discards the loaded
        // rows and any selection.
        merchantTypeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.mpos_radio) {
                    merchantType = 1;
                    recyclerView.refresh();
                } else if (checkedId == R.id.epos_radio) {
                    merchantType = 2;
                    recyclerView.refresh();
                }
            }
        });


    }

    @Override
    protected void initAfterLayout() {

        // First load happens after the layout is ready, using pageIndex, which is still 1.
        requestBulkList(pageIndex);

    }

    /**
     * Layout used for this screen; it must contain every view id looked up in initData.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_bulkadjustlist;
    }
}
