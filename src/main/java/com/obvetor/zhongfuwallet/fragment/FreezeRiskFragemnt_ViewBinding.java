/*
 * Connects a FreezeRiskFragemnt to its view tree. The constructor assigns the five view fields by
 * id and puts debounced click listeners on time and type that forward to target.onClick; unbind
 * undoes both. unbind may run once, because it clears target and throws if target is already null.
 */
package com.obvetor.zhongfuwallet.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.obvetor.zhongfuwallet.R;

public class FreezeRiskFragemnt_ViewBinding implements Unbinder {
    private FreezeRiskFragemnt target;

    private View timeView;
    private View typeView;

    public FreezeRiskFragemnt_ViewBinding(FreezeRiskFragemnt target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent from source or the view has another
        // type; the description string names the field in that error.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", LRecyclerView.class);
        target.noDataLin = Utils.findRequiredViewAsType(source, R.id.noDataLin, "field 'noDataLin'", LinearLayout.class);
        target.amount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'amount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.time, "field 'time' and method 'onClick'");
        target.time = Utils.castView(view, R.id.time, "field 'time'", TextView.class);
        // Kept here so unbind can detach the listener even after the fragment's own field is set
        // to null.
        timeView = view;
        // The debouncing listener drops clicks that come in quick succession, so one tap opens one
        // dialog or picker.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.type, "field 'type' and method 'onClick'");
        target.type = Utils.castView(view, R.id.type, "field 'type'", TextView.class);
        typeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        FreezeRiskFragemnt target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Fragment fields are cleared first, then listeners are removed through the stored views.
        target.mRecyclerView = null;
        target.noDataLin = null;
        target.amount = null;
        target.time = null;
        target.type = null;

        timeView.setOnClickListener(null);
        timeView = null;
        typeView.setOnClickListener(null);
        typeView = null;
    }
}
