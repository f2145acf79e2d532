/*
 * Shows the profit details of one transaction row passed in as the serializable "item" extra. No
 * network call is made. initData finds each view and fills it from the row, formatting amounts
 * with MoneyUtils. Numeric status, pay-type and settlement codes are turned into Chinese labels. A
 * code with no matching branch leaves its view with whatever text the layout gives it.
 */
package com.obvetor.zhongfuwallet.activity.other;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obvetor.zhongfuwallet.R;

import com.obvetor.zhongfuwallet.base.BaseActivity;
import com.obvetor.zhongfuwallet.dto.TradingListDTO;
import com.obvetor.zhongfuwallet.util.MoneyUtils;
import com.obvetor.zhongfuwallet.view.TitlebarView;

/**
 * DESC：分润详情
 */
public class TradingDetailsActivity extends BaseActivity {
    TextView realProfitText;
    RelativeLayout contentLayout;
    TextView proceedsStatusText;
    TextView snCodeText;
    TextView orderIdText;
    TextView payTypeText;
    TextView amountText;
    TextView feeText;
    TextView timeText;
    TextView templateText;
    TextView profitText;
    TextView settlementText;

    TextView creditStatusText;
    TextView creditDateText;

    /**
     * Read from the intent in initData and then dereferenced with no null check, so the caller
     * must always supply it.
     */
    TradingListDTO.DataDTO.RowsDTO item;


    @Override
    protected void initData() {
        item = (TradingListDTO.DataDTO.RowsDTO) getIntent().getSerializableExtra("item");
        TitlebarView title = findViewById(R.id.title);
        title.setTitleSize(18);
        title.setRightTextSize(16);
        title.setLeftDrawable(2131558414);
        title.setBackgroundResource(com.luck.picture.lib.R.color.white);
        title.setTitle("分润详情");
        title.setOnViewClick(new TitlebarView.OnViewClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });

        realProfitText = findViewById(R.id.tv_realprofit);
        contentLayout = findViewById(R.id.main_content);
        proceedsStatusText = findViewById(R.id.tv_proceedsstatus);
        snCodeText = findViewById(R.id.tv_sncode);
        orderIdText = findViewById(R.id.tv_orderId);
        payTypeText = findViewById(R.id.tv_PayType);
        amountText = findViewById(R.id.tv_amount);
        feeText = findViewById(R.id.tv_fee);
        timeText = findViewById(R.id.tv_time);
        templateText = findViewById(R.id.tv_template);
        profitText = findViewById(R.id.tv_profit);
        settlementText = findViewById(R.id.tv_settlement);
        creditStatusText = findViewById(R.id.tv_creditstatus);
        creditDateText = findViewById(R.id.tv_creditdate);
        // The content block is made visible before it is filled.
        contentLayout.setVisibility(View.VISIBLE);

        // The headline shows the same real profit as profitText, but without the currency suffix.
        realProfitText.setText(MoneyUtils.formatAmount(item.getTransRealProfit()));
        // Only codes 0 and 1 have labels; any other value leaves the view unchanged.
        if (item.getProceedsCreditStatus() == 0) {
            proceedsStatusText.setText("待入账");
        } else if (item.getProceedsCreditStatus() == 1) {
            proceedsStatusText.setText("已入账");
        }

        snCodeText.setText(item.getSnCode());
        orderIdText.setText(item.getOrderId());
        // Codes 3 and 6 share the UnionPay QR label; 4 and any other value get no branch, so the
        // layout text stays.
        if (item.getPayType() == 0) {
            payTypeText.setText("刷卡");
        } else if (item.getPayType() == 1) {
            payTypeText.setText("微信");
        } else if (item.getPayType() == 2) {
            payTypeText.setText("支付宝");
        } else if (item.getPayType() == 3||item.getPayType() == 6) {
            payTypeText.setText("银联二维码");
        } else if (item.getPayType() == 5) {
            payTypeText.setText("快捷");
        }
        amountText.setText(MoneyUtils.formatAmount(item.getTransAmount()) + "元");
        feeText.setText(MoneyUtils.formatAmount(item.getMerCappingFee()) + "元");
        timeText.setText(item.getTransTime());
        templateText.setText(item.getProceedsTemplateName());
        profitText.setText(MoneyUtils.formatAmount(item.getTransRealProfit()) + "元");
        // Flag 0 means daily settlement and 1 monthly; other values set nothing.
        if (item.getIsflagProceedsMonth() == 0) {
            settlementText.setText("日结");
        } else if (item.getIsflagProceedsMonth() == 1) {
            settlementText.setText("月结");
        }

        // The same credit status is shown a second time in the detail section.
        if (item.getProceedsCreditStatus() == 0) {
            creditStatusText.setText("待入账");
        } else if (item.getProceedsCreditStatus() == 1) {
            creditStatusText.setText("已入账");
        }

        // A missing or empty credit date is shown as "-", so the row never appears blank.
        if (item.getProceedsCreditDate() == null || item.getProceedsCreditDate().equals("")) {
            creditDateText.setText("-");
        } else {
            creditDateText.setText(item.getProceedsCreditDate());
        }
    }

    @Override
    protected int getLayoutId() {
        return 2131427404;
    }
}
