/*
 * Binds the fragment's views from a root view. Three views are looked up and cast directly, while
 * the time and type views also get debouncing click listeners that forward to the fragment's
 * onClick. The two clickable views are kept so that unbind can remove their listeners, and unbind
 * nulls every bound field; a second call throws IllegalStateException.
 */
package com.obvetor.zhongfuwallet.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvetor.zhongfuwallet.R;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LRecyclerView;

public class FreezeDetailsAllFragemnt_ViewBinding implements Unbinder {
    private FreezeDetailsAllFragemnt target;
    private View timeView;
    private View typeView;

    /**
     * Each lookup is required, so a layout missing one of these ids fails here with a message
     * naming the field.
     */
    public FreezeDetailsAllFragemnt_ViewBinding(FreezeDetailsAllFragemnt target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", LRecyclerView.class);
        target.noDataLin = Utils.findRequiredViewAsType(source, R.id.no_data_lin, "field 'noDataLin'", LinearLayout.class);
        target.amount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'amount'", TextView.class);

        View timeView = Utils.findRequiredView(source, R.id.time, "field 'time' and method 'onClick'");
        target.time = Utils.castView(timeView, R.id.time, "field 'time'", TextView.class);
        this.timeView = timeView;
        timeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        View typeView = Utils.findRequiredView(source, R.id.type, "field 'type' and method 'onClick'");
        target.type = Utils.castView(typeView, R.id.type, "field 'type'", TextView.class);
        this.typeView = typeView;
        typeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Nulling target before clearing the fields makes any later unbind call fail the
        // already-cleared check.
        FreezeDetailsAllFragemnt target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mRecyclerView = null;
        target.noDataLin = null;
        target.amount = null;
        target.time = null;
        target.type = null;

        timeView.setOnClickListener(null);
        this.timeView = null;
        typeView.setOnClickListener(null);
        this.typeView = null;
    }
}
