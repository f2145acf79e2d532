/*
 * Displays one withdrawal-fee profit row, received as the serializable "item" extra. All the work
 * happens in initData: it reads the row, sets up the title bar, binds the views and maps numeric
 * codes for credit status, pay type and settlement to fixed labels. A code with no mapping leaves
 * that view's layout text unchanged.
 */
package com.obvetor.zhongfuwallet.activity.other;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obvetor.zhongfuwallet.R;

import com.obvetor.zhongfuwallet.base.BaseActivity;
import com.obvetor.zhongfuwallet.dto.WithdrawalfeeDTO;
import com.obvetor.zhongfuwallet.util.MoneyUtils;
import com.obvetor.zhongfuwallet.view.TitlebarView;

/**
 * 提现费详情
 */

public class WithdrawalfeeDetailsActivity extends BaseActivity {

    TextView tvProfit;//分润
    TextView tvCreditStatus;//是否入账
    TextView tvSnCode;//设备号
    TextView tvOrderId;//平台流水号
    TextView tvPayType;//支付类型
    TextView tvTransAmount;//支付金额
    TextView tvExtractionFee;//提现费
    TextView tvWithdrawalFee;//提现提现费
    TextView tvTransTime;//创建时间
    TextView tvTemplateName;//分润模板
    TextView tvRealProfit;//收益
    TextView tvSettleType;//模板日结月结
    TextView tvCreditState;//结算状态
    TextView tvCreditDate;//结算时间
    RelativeLayout layoutContent;

    WithdrawalfeeDTO.DataBean.RowsBean item;

    @Override
    protected int getLayoutId() {
        return 2131427404;
    }


    @Override
    protected void initData() {
        // The extra must be present and of this type, since every setText below reads from item.
        item= (WithdrawalfeeDTO.DataBean.RowsBean) getIntent().getSerializableExtra("item");//详情
        TitlebarView title = (TitlebarView) findViewById(R.id.title);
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
        tvProfit=(TextView)findViewById(R.id.tv_profit);
        tvCreditStatus=(TextView)findViewById(R.id.tv_credit_status);
        tvSnCode=(TextView)findViewById(R.id.tv_sn_code);
        tvOrderId=(TextView)findViewById(R.id.tv_order_id);
        tvPayType=(TextView)findViewById(R.id.tv_pay_type);
        tvTransAmount=(TextView)findViewById(R.id.tv_trans_amount);
        tvExtractionFee=(TextView)findViewById(R.id.tv_extraction_fee);
        tvWithdrawalFee=(TextView)findViewById(R.id.tv_withdrawal_fee);
        tvTransTime=(TextView)findViewById(R.id.tv_trans_time);
        tvTemplateName=(TextView)findViewById(R.id.tv_template_name);
        tvRealProfit=(TextView)findViewById(R.id.tv_real_profit);
        tvSettleType=(TextView)findViewById(R.id.tv_settle_type);
        tvCreditState=(TextView)findViewById(R.id.tv_credit_state);
        tvCreditDate=(TextView)findViewById(R.id.tv_credit_date);
        layoutContent=(RelativeLayout)findViewById(R.id.layout_content);
        // The content container is made visible before any field is filled.
        layoutContent.setVisibility(View.VISIBLE);
        // The same withdrawalRealProfit value is shown twice: plain here, and with a "元" suffix in
        // tvRealProfit.
        tvProfit.setText(MoneyUtils.formatMoney(item.getWithdrawalRealProfit()));//分润
        // Credit status 0, 1 and 2 map to three labels; any other value leaves the text unchanged.
        // The same mapping is repeated below for tvCreditState.
        if (item.getWithdrawalCreditStatus()==0){//是否入账
            tvCreditStatus.setText("待入账");
        }else if (item.getWithdrawalCreditStatus()==1){
            tvCreditStatus.setText("已入账");
        }else if (item.getWithdrawalCreditStatus()==2){
            tvCreditStatus.setText("已冲正");
        }
        tvSnCode.setText(item.getSnCode());//设备号
        tvOrderId.setText(item.getOrderId());//平台流水号

        // Codes 3 and 6 both map to the same label. Code 4 and any code above 6 have no branch.
        if (item.getPayType()==0) {//支付方式
            tvPayType.setText("刷卡");
        } else if (item.getPayType() == 1) {
            tvPayType.setText("微信");
        } else if (item.getPayType() == 2) {
            tvPayType.setText("支付宝");
        } else if (item.getPayType() == 3) {
            tvPayType.setText("银联二维码");
        } else if (item.getPayType() == 5) {
            tvPayType.setText("快捷");
        } else if (item.getPayType() == 6) {
            tvPayType.setText("银联二维码");
        }

        tvTransAmount.setText(MoneyUtils.formatMoney(item.getTransAmount())+"元");//交易金额
        tvExtractionFee.setText(MoneyUtils.formatMoney(item.getExtractionFee())+"元");//提现费
        tvTransTime.setText(item.getTransTime());//创建时间
        tvTemplateName.setText(item.getProceedsTemplateName());//分润模板
        tvRealProfit.setText(MoneyUtils.formatMoney(item.getWithdrawalRealProfit())+"元");//分润收益

        // 0 shows daily settlement and 1 shows monthly; any other value leaves the layout text.
        if (item.getIsflagWithdrawalMonth()==0){//结算方式
            tvSettleType.setText("日结");
        }else if (item.getIsflagWithdrawalMonth()==1){
            tvSettleType.setText("月结");
        }
        if (item.getWithdrawalCreditStatus()==0){//是否入账
            tvCreditState.setText("待入账");
        }else if (item.getWithdrawalCreditStatus()==1){
            tvCreditState.setText("已入账");
        }else if (item.getWithdrawalCreditStatus()==2){
            tvCreditState.setText("已冲正");
        }
        // A null or empty credit date is shown as "-".
        if (item.getWithdrawalCreditDate()!=null&&!item.getWithdrawalCreditDate().equals("")){
            tvCreditDate.setText(item.getWithdrawalCreditDate());//入账日期
        }else {
            tvCreditDate.setText("-");
        }
        // This view gets a fixed label, not a value from item.
        tvWithdrawalFee.setText("提现费");
    }




}
