/*
 * Looks up the twelve views the details activity marks with BindView and assigns them to its
 * fields. On unbind it nulls them again, so the activity no longer holds those views.
 */
package com.obvetor.zhongfuwallet.activity.earnings;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvetor.zhongfuwallet.R;
import com.obvetor.zhongfuwallet.view.TitlebarView;

public class DataFlowDetailsActivity_ViewBinding implements Unbinder {
    private DataFlowDetailsActivity target;

    /**
     * Each lookup searches source by id and throws IllegalStateException, quoting the field
     * description, if the view is missing or of the wrong type. A layout lacking any of these
     * twelve ids therefore fails here.
     */
    public DataFlowDetailsActivity_ViewBinding(DataFlowDetailsActivity target, View source) {
        this.target = target;

        target.freezeOrderNumber = Utils.findRequiredViewAsType(source, R.id.freeze_order_number, "field 'freezeOrderNumber'", TextView.class);
        target.businessName = Utils.findRequiredViewAsType(source, R.id.business_name, "field 'businessName'", TextView.class);
        target.machineSN = Utils.findRequiredViewAsType(source, R.id.machine_s_n, "field 'machineSN'", TextView.class);
        target.productType = Utils.findRequiredViewAsType(source, R.id.product_type, "field 'productType'", TextView.class);
        target.revenueTemplate = Utils.findRequiredViewAsType(source, R.id.reveneTemplate, "field 'revenueTemplate'", TextView.class);
        target.cashBackTime = Utils.findRequiredViewAsType(source, R.id.cash_back_time, "field 'cashBackTime'", TextView.class);
        target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", TextView.class);
        target.merchantID = Utils.findRequiredViewAsType(source, R.id.merchant_id, "field 'merchantID'", TextView.class);
        target.chuzhang_type = Utils.findRequiredViewAsType(source, R.id.chuzhang_type, "field 'chuzhang_type'", TextView.class);
        target.dataDeductionTime = Utils.findRequiredViewAsType(source, R.id.reduction_time, "field 'dataDeductionTime'", TextView.class);
        target.settlementMethod = Utils.findRequiredViewAsType(source, R.id.settlement_method, "field 'settlementMethod'", TextView.class);
        target.titlebarView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titlebarView'", TitlebarView.class);
    }

    @Override
    public void unbind() {
        DataFlowDetailsActivity target = this.target;
        // Nulling target right after this check makes any second unbind throw instead of silently
        // repeating.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Once these are null, an initView call with a row present would throw
        // NullPointerException on the first TextView it touches.
        target.freezeOrderNumber = null;
        target.businessName = null;
        target.machineSN = null;
        target.productType = null;
        target.revenueTemplate = null;
        target.cashBackTime = null;
        target.money = null;
        target.merchantID = null;
        target.chuzhang_type = null;
        target.dataDeductionTime = null;
        target.settlementMethod = null;
        target.titlebarView = null;
    }
}
