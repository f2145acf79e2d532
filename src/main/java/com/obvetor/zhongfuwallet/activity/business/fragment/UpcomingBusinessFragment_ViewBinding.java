/*
 * Binds the fragment's two views from an inflated view tree into its fields and clears them again
 * on unbind. The constructor must run after the layout exists, and unbind may run only once per
 * binder.
 */
package com.obvetor.zhongfuwallet.activity.business.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.obvetor.zhongfuwallet.R;

public class UpcomingBusinessFragment_ViewBinding implements Unbinder {
    private UpcomingBusinessFragment target;

    public UpcomingBusinessFragment_ViewBinding(UpcomingBusinessFragment target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_business, "field 'mRecyclerView'", LRecyclerView.class);
        target.noDataLin = Utils.findRequiredViewAsType(source, R.id.no_data_lin, "field 'noDataLin'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        UpcomingBusinessFragment target = this.target;
        // A second unbind finds target already nulled and throws, so callers must drop the binder
        // after the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.noDataLin = null;
    }
}
