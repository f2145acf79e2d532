/*
 * Connects DataRebateFragment's annotated fields to views found by id in the source view. It also
 * sends clicks on the is_open view to the fragment's onClick through a debouncing listener. unbind
 * reverses all of this and throws if the bindings were already cleared.
 */
package com.obvetor.zhongfuwallet.activity.accessory.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvetor.zhongfuwallet.R;

public class DataRebateFragment_ViewBinding implements Unbinder {
    private DataRebateFragment target;

    /**
     * Kept so that unbind can remove the click listener it installed.
     */
    private View isOpenView;

    public DataRebateFragment_ViewBinding(final DataRebateFragment target, View source) {
        this.target = target;

        View view;
        target.noDataLin = Utils.findRequiredViewAsType(source, R.id.no_data_lin, "field 'noDataLin'", LinearLayout.class);
        // Looked up without a cast first, because the same view needs both the field assignment
        // and the click listener.
        view = Utils.findRequiredView(source, R.id.is_open, "field 'isOpen' and method 'onClick'");
        target.isOpen = Utils.castView(view, R.id.is_open, "field 'isOpen'", ImageView.class);
        isOpenView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
        target.value = Utils.findRequiredViewAsType(source, R.id.value, "field 'value'", EditText.class);
    }

    @Override
    public void unbind() {
        DataRebateFragment target = this.target;
        // A second unbind call fails here, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.noDataLin = null;
        target.isOpen = null;
        target.content = null;
        target.value = null;

        // The listener is removed so that the view no longer holds a reference back to the
        // fragment.
        isOpenView.setOnClickListener(null);
        isOpenView = null;
    }
}
