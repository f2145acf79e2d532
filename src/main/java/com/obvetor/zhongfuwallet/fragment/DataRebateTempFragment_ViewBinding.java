/*
 * Butter Knife binder that fills the fragment's five view fields from the inflated layout and
 * clears them again on unbind.
 */
package com.obvetor.zhongfuwallet.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvetor.zhongfuwallet.R;

public class DataRebateTempFragment_ViewBinding implements Unbinder {
    private DataRebateTempFragment target;

    public DataRebateTempFragment_ViewBinding(DataRebateTempFragment target, View source) {
        this.target = target;

        // Each lookup fails with the quoted field name if the id is absent from the layout, and
        // the AsType variants also cast the view to the field's type.
        target.noDataLin = Utils.findRequiredViewAsType(source, R.id.noDataLin, "field 'noDataLin'", LinearLayout.class);
        target.valueLin = Utils.findRequiredViewAsType(source, R.id.valueLin, "field 'valueLin'", LinearLayout.class);
        // bottomView and lin3 are plain View fields, so no cast is needed.
        target.bottomView = Utils.findRequiredView(source, R.id.bottom_view, "field 'bottomView'");
        target.lin3 = Utils.findRequiredView(source, R.id.lin3, "field 'lin3'");
        target.value = Utils.findRequiredViewAsType(source, R.id.value, "field 'value'", TextView.class);
    }

    @Override
    public void unbind() {
        DataRebateTempFragment target = this.target;
        // A second unbind throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.noDataLin = null;
        target.valueLin = null;
        target.bottomView = null;
        target.lin3 = null;
        target.value = null;
    }
}
