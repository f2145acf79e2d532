/*
 * Shows one value-added rate profit-share record, read from the serializable "item" intent extra,
 * turning its numeric codes into Chinese labels. Everything happens once in initData: the title
 * bar is set up, a hidden section is collapsed, the views are looked up, and each view is filled
 * from the record.
 */
package com.obvetor.zhongfuwallet.activity.other;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obvetor.zhongfuwallet.R;

import com.obvetor.zhongfuwallet.base.BaseActivity;
import com.obvetor.zhongfuwallet.dto.TranProceedsDTO;
import com.obvetor.zhongfuwallet.util.MoneyUtils;
import com.obvetor.zhongfuwallet.view.TitlebarView;

public class ValueFenRunDetailsActivity extends BaseActivity {

    TranProceedsDTO.DataDTO.RowsDTO detailItem;
    TextView realProfitView;
    TextView statusView;
    TextView snCodeView;
    TextView orderIdView;
    TextView payTypeView;
    TextView amountView;
    TextView unusedView;
    TextView transTimeView;
    TextView templateNameView;
    TextView profitWithUnitView;
    TextView settleTypeView;
    TextView creditStatusView;
    TextView creditDateView;

    @Override
    protected int getLayoutId() {
        return 2131427404;
    }

    @Override
    protected void initData() {
        // The "item" extra must hold a TranProceedsDTO.DataDTO.RowsDTO, since every later line
        // reads from it.
        detailItem = (TranProceedsDTO.DataDTO.RowsDTO) getIntent().getSerializableExtra("item");
        TitlebarView titlebarView = findViewById(R.id.title);
        titlebarView.setTitleSize(18);
        titlebarView.setRightTextSize(16);
        titlebarView.setLeftDrawable(2131558414);
        titlebarView.setBackgroundResource(com.luck.picture.lib.R.color.white);
        titlebarView.setTitle("费率增值分润详情");

        titlebarView.setOnViewClick(new TitlebarView.OnViewClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            // This screen has no right-side action.
            @Override
            public void onRightClick() {
            }
        });

        // The hidden section is set to GONE, so it takes no space in the layout.
        hiddenLayout = findViewById(R.id.hidden_layout);
        hiddenLayout.setVisibility(View.GONE);
        realProfitView = findViewById(R.id.profit);
        statusView = findViewById(R.id.status);
        snCodeView = findViewById(R.id.sn);
        orderIdView = findViewById(R.id.orderid);
        payTypeView = findViewById(R.id.paytype);
        amountView = findViewById(R.id.trans_amount);
        unusedView = findViewById(R.id.unused);
        transTimeView = findViewById(R.id.transtime);
        templateNameView = findViewById(R.id.template_name);
        profitWithUnitView = findViewById(R.id.rl_accounts_money);
        settleTypeView = findViewById(R.id.settle_type);
        creditStatusView = findViewById(R.id.credit_status);
        creditDateView = findViewById(R.id.credit_date);

        realProfitView.setText(MoneyUtils.format(detailItem.getTransRealProfit()));
        // Credit status 0 shows pending and 1 shows credited; any other value falls through to the
        // reversed label. The same mapping fills creditStatusView below.
        if (detailItem.getProceedsCreditStatus() == 0) {
            statusView.setText("待入账");
        } else if (detailItem.getProceedsCreditStatus() == 1) {
            statusView.setText("已入账");
        } else {
            statusView.setText("已冲正");
        }
        snCodeView.setText(detailItem.getSnCode());
        orderIdView.setText(detailItem.getOrderId());

        // Pay type 0 is card, 1 WeChat, 2 Alipay, 3 and 6 both UnionPay QR, and 5 quick pay. Any
        // other value, such as 4, leaves the view's existing text.
        if (detailItem.getPayType() == 0) {
            payTypeView.setText("刷卡");
        } else if (detailItem.getPayType() == 1) {
            payTypeView.setText("微信");
        } else if (detailItem.getPayType() == 2) {
            payTypeView.setText("支付宝");
        } else if (detailItem.getPayType() == 3 || detailItem.getPayType() == 6) {
            payTypeView.setText("银联二维码");
        } else if (detailItem.getPayType() == 5) {
            payTypeView.setText("快捷");
        }
        // 交易金额
        amountView.setText(MoneyUtils.format(detailItem.getTransAmount()) + "元");
        transTimeView.setText(detailItem.getTransTime());
        templateNameView.setText(detailItem.getProceedsTemplateName());
        // The same real profit as the top figure, shown again with the yuan unit.
        profitWithUnitView.setText(MoneyUtils.format(detailItem.getTransRealProfit()) + "元");
        // 0 shows daily settlement and 1 monthly; any other value leaves the text unchanged.
        if (detailItem.getIsflagProceedsMonth() == 0) {
            settleTypeView.setText("日结");
        } else if (detailItem.getIsflagProceedsMonth() == 1) {
            settleTypeView.setText("月结");
        }
        if (detailItem.getProceedsCreditStatus() == 0) {
            creditStatusView.setText("待入账");
        } else if (detailItem.getProceedsCreditStatus() == 1) {
            creditStatusView.setText("已入账");
        } else {
            creditStatusView.setText("已冲正");
        }
        // A null or empty credit date shows a dash.
        if (detailItem.getProceedsCreditDate() == null || detailItem.getProceedsCreditDate().equals("")) {
            creditDateView.setText("-");
        } else {
            creditDateView.setText(detailItem.getProceedsCreditDate());
        }

    }

    /**
     * Assigned in initData before any use.
     */
    RelativeLayout hiddenLayout;

}
