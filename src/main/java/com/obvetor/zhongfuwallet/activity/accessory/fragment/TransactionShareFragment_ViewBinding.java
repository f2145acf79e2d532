/*
 * Looks up the fragment's recycler and no-data layout by id in the inflated view and assigns them
 * to its fields, then clears those fields again on unbind.
 */
package com.obvetor.zhongfuwallet.activity.accessory.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melneria.agentlibrary.R;

public class TransactionShareFragment_ViewBinding implements Unbinder {
    private TransactionShareFragment target;

    public TransactionShareFragment_ViewBinding(
            TransactionShareFragment target,
            View source
    ) {
        this.target = target;
        // findRequiredViewAsType fails when the id is missing or the view has another type.
        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
        target.noDataLin = Utils.findRequiredViewAsType(source, R.id.no_data_lin, "field 'noDataLin'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        TransactionShareFragment target = this.target;
        // A null target means unbind already ran, so a second call throws instead of passing
        // silently.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.recycler = null;
        target.noDataLin = null;
    }
}
