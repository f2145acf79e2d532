/*
 * Displays one allowance record that arrives as a serialized AllowancesDTO row under the item
 * intent extra. initData sets up the title bar, hides the title text layout, binds the text views
 * and fills them from the row. It maps numeric credit status, pay type and settlement codes to
 * fixed Chinese labels, and formats money values with MoneyUtils.formatMoney.
 */
package com.obvetor.zhongfuwallet.activity.other;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obvetor.zhongfuwallet.R;
import com.obvetor.zhongfuwallet.base.BaseActivity;
import com.obvetor.zhongfuwallet.dto.AllowancesDTO;
import com.obvetor.zhongfuwallet.util.MoneyUtils;
import com.obvetor.zhongfuwallet.view.TitlebarView;

/**
 * Description: <h1>津贴详情</h1>
 */
public class AllowanceDetailsActivity extends BaseActivity {

    AllowancesDTO.DataDTO.RowsDTO allowanceItem;

    RelativeLayout hiddenLayout;

    TextView realProfitText;

    TextView creditStatusText;

    TextView snCodeText;

    TextView orderIdText;

    TextView payTypeText;

    TextView transAmountText;

    TextView remarkText;

    TextView transTimeText;

    TextView templateNameText;

    TextView realAmountText;

    TextView settleModeText;

    TextView accountStatusText;

    TextView creditDateText;

    @Override
    protected int getLayoutId() {
        return 2131427404;
    }

    @Override
    protected void initData() {
        // Precondition: the caller puts a row under item; every getter below reads from it
        // directly.
        allowanceItem =(AllowancesDTO.DataDTO.RowsDTO) getIntent().getSerializableExtra("item");
        TitlebarView titleBar = (TitlebarView) findViewById(com.obvetor.zhongfuwallet.R.id.title);
        titleBar.setTitleSize(18);
        titleBar.setRightTextSize(16);
        titleBar.setLeftDrawable(2131558414);
        titleBar.setBackgroundResource(com.luck.picture.lib.R.color.white);
        titleBar.setTitle("津贴详情");
        titleBar.setOnViewClick(new TitlebarView.OnViewClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });

        hiddenLayout=(RelativeLayout)findViewById(R.id.title_text_layout);
        // The title text layout is hidden for this record type.
        hiddenLayout.setVisibility(View.GONE);
        realProfitText=(TextView)findViewById(R.id.allowance_real_profit_text);
        creditStatusText=(TextView)findViewById(R.id.allowance_credit_status_text);
        snCodeText=(TextView)findViewById(R.id.allowance_sn_code_text);
        orderIdText=(TextView)findViewById(R.id.allowance_order_id_text);
        payTypeText=(TextView)findViewById(R.id.allowance_pay_type_text);
        transAmountText=(TextView)findViewById(R.id.allowance_trans_amount_text);
        remarkText=(TextView)findViewById(R.id.allowance_remark_text);
        transTimeText=(TextView)findViewById(R.id.allowance_trans_time_text);
        templateNameText=(TextView)findViewById(R.id.allowance_template_name_text);
        realAmountText=(TextView)findViewById(R.id.allowance_real_profit_text1);
        settleModeText=(TextView)findViewById(R.id.allowance_settle_mode_text);
        accountStatusText=(TextView)findViewById(R.id.allowance_account_status_text);
        creditDateText=(TextView)findViewById(R.id.allowance_credit_date_text);

        // The real profit appears twice: here without a unit and in realAmountText with the 元
        // suffix.
        realProfitText.setText(MoneyUtils.formatMoney(allowanceItem.getAllowanceRealProfit()));
        // 0 shows as pending and 1 as credited; any other value leaves the text the layout
        // supplies.
        if (allowanceItem.getCreditStatus()==0){
            creditStatusText.setText("待入账");
        } else if (allowanceItem.getCreditStatus()==1){
            creditStatusText.setText("已入账");
        }

        snCodeText.setText(allowanceItem.getSnCode());
        orderIdText.setText(allowanceItem.getOrderId());

        // Codes 0, 1, 2 and 5 each have their own label and 3 and 6 share one; 4 and any other
        // code set no text.
        if (allowanceItem.getPayType()==0){
            payTypeText.setText("刷卡");
        } else if (allowanceItem.getPayType()==1){
            payTypeText.setText("微信");
        } else if (allowanceItem.getPayType()==2){
            payTypeText.setText("支付宝");
        } else if (allowanceItem.getPayType()==3||allowanceItem.getPayType()==6){
            payTypeText.setText("银联二维码");
        } else if (allowanceItem.getPayType()==5){
            payTypeText.setText("快捷");
        }

        // The formatted amount gets the 元 currency suffix.
        transAmountText.setText(MoneyUtils.formatMoney(allowanceItem.getTransAmount())+"元");
        transTimeText.setText(allowanceItem.getTransTime());
        templateNameText.setText(allowanceItem.getProceedsTemplateName());
        realAmountText.setText(MoneyUtils.formatMoney(allowanceItem.getAllowanceRealProfit())+"元");

        // 0 is daily settlement and 1 monthly; other values set no text.
        if (allowanceItem.getIsflagAllowanceMonth()==0){
            settleModeText.setText("日结");
        } else if (allowanceItem.getIsflagAllowanceMonth()==1){
            settleModeText.setText("月结");
        }

        // Same mapping as creditStatusText, written to a second field.
        if (allowanceItem.getCreditStatus()==0){
            accountStatusText.setText("待入账");
        } else if (allowanceItem.getCreditStatus()==1){
            accountStatusText.setText("已入账");
        }

        // A null or empty credit date shows a dash; null is tested first so equals is never called
        // on null.
        if (allowanceItem.getCreditDate()==null||allowanceItem.getCreditDate().equals("")){
            creditDateText.setText("-");
        } else {
            creditDateText.setText(allowanceItem.getCreditDate());
        }

    }
}
