/*
 * Fills a detail page for one frozen-cashback row read from the "data" extra. Money is formatted
 * through MoneyUtils, the terminal model through StatusTexts, and empty texts become a dash.
 */
package com.obvetor.zhongfuwallet.activity.earnings;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.obvetor.zhongfuwallet.R;
import com.obvetor.zhongfuwallet.activity.earnings.model.GDataReboteNewModel;
import com.obvetor.zhongfuwallet.common.base.MyActivity;
import com.obvetor.zhongfuwallet.util.MoneyUtils;
import com.obvetor.zhongfuwallet.util.StatusTexts;
import com.obvetor.zhongfuwallet.view.TitlebarView;

/**
 * 冻结返现详情: one frozen-cashback row received through the "data" Intent extra.
 */
public class FreezeCashbackDetailsActivity extends MyActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_freeze_cashback_details;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        TitlebarView titlebarView = findViewById(R.id.title);
        titlebarView.setTitleSize(18);
        titlebarView.setLeftDrawable(2131558414);
        titlebarView.setBackgroundResource(com.luck.picture.lib.R.color.white);
        titlebarView.setTitle("冻结返现详情");
        titlebarView.setOnViewClick(new TitlebarView.OnViewClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {
            }
        });
        // The extra must hold a GDataReboteNewModel row; without it the screen keeps the layout's
        // own texts.
        GDataReboteNewModel.DataDTO.RowsDTO row = (GDataReboteNewModel.DataDTO.RowsDTO) getIntent().getSerializableExtra("data");
        if (row == null) return;
        setText(R.id.money, MoneyUtils.formatMoney(row.getActivationRealProfit()) + "元");
        setText(R.id.serial_no, "订单号：" + dash(row.getSerialNo()));
        setText(R.id.business_name, "商户名称：" + dash(row.getMerName()));
        setText(R.id.merchant_id, "商户编号：" + dash(row.getMerId()));
        // The SN is shown as it comes, followed by the terminal model name in brackets; unlike the
        // other fields it does not pass through dash.
        setText(R.id.machine_s_n, "机具SN：" + row.getSnCode() + "(" + StatusTexts.getTerminalModel(row.getMachineType()) + ")");
        setText(R.id.reveneTemplate, "收益模板：" + dash(row.getProceedsTemplateName()));
        setText(R.id.trans_time, "交易时间：" + dash(row.getTransTime()));
        setText(R.id.credit_time, "入账时间：" + dash(row.getCreditTime()));
        Integer status = row.getCreditStatus();
        // Maps the credit status: 0 is pending (待入账), 1 is credited (已入账) and 2 is reversed (已冲正);
        // null or any other value shows a dash.
        setText(R.id.chuzhang_type, status == null ? "-" : status == 0 ? "待入账" : status == 1 ? "已入账" : status == 2 ? "已冲正" : "-");
    }

    private static String dash(String s) {
        // Null or empty text becomes "-", so a missing field reads as a dash instead of being
        // blank.
        return TextUtils.isEmpty(s) ? "-" : s;
    }

    /**
     * Each id passed here must name a TextView in this layout, or the cast fails.
     */
    private void setText(int id, String text) {
        ((TextView) findViewById(id)).setText(text);
    }

    @Override
    public Object createPresenter() {
        // No presenter: the screen only displays the row it was given.
        return null;
    }
}
