/*
 * Shows one data-flow fee cashback record on a details screen. initData reads a serialized
 * GDataReboteModel row from the launching Intent, sets up the title bar, then writes the row's
 * fields into the bound TextViews. The rowData field is shared between the loading and display
 * steps, so loading must come first. Without a row, the screen keeps its layout text.
 */
package com.obvetor.zhongfuwallet.activity.earnings;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.obvetor.zhongfuwallet.R;
import com.obvetor.zhongfuwallet.activity.earnings.model.GDataReboteModel;
import com.obvetor.zhongfuwallet.common.base.MyActivity;
import com.obvetor.zhongfuwallet.util.MoneyUtils;
import com.obvetor.zhongfuwallet.util.StatusTexts;
import com.obvetor.zhongfuwallet.view.TitlebarView;

public class DataFlowDetailsActivity extends MyActivity {

    @BindView(R.id.title)
    TitlebarView titlebarView;

    @BindView(R.id.freeze_order_number)
    TextView freezeOrderNumber;

    @BindView(R.id.business_name)
    TextView businessName;

    @BindView(R.id.machine_s_n)
    TextView machineSN;

    @BindView(R.id.product_type)
    TextView productType;

    @BindView(R.id.reveneTemplate)
    TextView revenueTemplate;

    @BindView(R.id.cash_back_time)
    TextView cashBackTime;

    @BindView(R.id.money)
    TextView money;

    @BindView(R.id.merchant_id)
    TextView merchantID;

    @BindView(R.id.chuzhang_type)
    TextView chuzhang_type;

    @BindView(R.id.reduction_time)
    TextView dataDeductionTime;

    @BindView(R.id.settlement_method)
    TextView settlementMethod;

    @Override
    public int getLayoutId() {
        return 2131427395;
    }

    @Override
    public Object createPresenter() {
        // Null here means the screen runs with no presenter, and nothing in this class calls one.
        return null;
    }

    /**
     * Stays null until loadIntentData finds a row, and initView returns early while it is null.
     */
    private GDataReboteModel.DataDTO.RowsDTO rowData = null;
    @Override
    public void initData(Bundle savedInstanceState) {
        // Must run before initView, which reads rowData. The title bar setup does not depend on
        // the row.
        loadIntentData();
        initTitleBar();
        initView();
    }

    private void loadIntentData() {
        Intent intent = getIntent();
        // With no Intent, the row stays null and initView leaves every field at its layout text.
        if (intent == null) return;

        // getSerializableExtra returns null when the "data" extra is missing. An extra of any
        // other Serializable type makes the cast throw ClassCastException.
        rowData = (GDataReboteModel.DataDTO.RowsDTO)intent.getSerializableExtra("data");
    }

    private void initTitleBar() {

        titlebarView.setTitleSize(18);
        titlebarView.setLeftDrawable(2131558414);
        titlebarView.setBackgroundResource(com.luck.picture.lib.R.color.white);
        titlebarView.setTitle("流量费返现详情");
        titlebarView.setOnViewClick(new TitlebarView.OnViewClickListener() {
            @Override
            public void onLeftClick() {
                // The left button only closes the screen, and the right button does nothing.
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });
    }

    private void initView() {

        if (rowData == null) return;

        // The font is loaded from app assets on every display and applied only to the amount.
        // Typeface.createFromAsset throws a RuntimeException if the file is absent.
        String font = "fonts/DIN Alternate Bold.ttf";
        Typeface typeFace = Typeface.createFromAsset(context.getAssets(),font);
        money.setTypeface(typeFace);

        money.setText(MoneyUtils.formatAmount(rowData.getCashBackRealProfit()));
        freezeOrderNumber.setText(rowData.getOrderId());
        // A null or empty merchant name, credit date or occurred time shows "-". The order id, SN
        // and merchant id are set as they come, so a null there shows empty text.
        businessName.setText(TextUtils.isEmpty(rowData.getMerName())?"-":rowData.getMerName());
        machineSN.setText(rowData.getChargeSnCode());
        merchantID.setText(rowData.getMerId());
        productType.setText(StatusTexts.getTerminalModel(rowData.getMachineType()));
        revenueTemplate.setText(rowData.getProceedsTemplateName());
        cashBackTime.setText(TextUtils.isEmpty(rowData.getCashBackCreditDate())?"-":rowData.getCashBackCreditDate());
        dataDeductionTime.setText(!TextUtils.isEmpty(rowData.getOccurredTime())?rowData.getOccurredTime():"-");

        // Status 0 shows pending credit, 1 shows credited and 2 shows reversed. Any other value
        // leaves the layout's text unchanged.
        if (rowData.getCashBackCreditStatus() == 0){
            chuzhang_type.setText("待入账");
        }else if(rowData.getCashBackCreditStatus() == 1){
            chuzhang_type.setText("已入账");
        }else if (rowData.getCashBackCreditStatus() == 2){
            chuzhang_type.setText("已冲正");
        }

        // Only 0 selects daily settlement; every other value, such as 1 or 2, shows monthly.
        settlementMethod.setText(rowData.getIsflagTrafficFeeMonth() == 0?"日结":"月结");
    }
}
