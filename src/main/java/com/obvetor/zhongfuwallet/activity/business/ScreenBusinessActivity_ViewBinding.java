/*
 * Binds ScreenBusinessActivity's title bar and two labels to views in a root, and routes taps on
 * four more views to its onClick. Those four views are kept in fields only so unbind can remove
 * their listeners. unbind clears the activity's fields and may be called once.
 */
package com.obvetor.zhongfuwallet.activity.business;

import android.view.View;
import android.widget.TextView;

import com.obvetor.zhongfuwallet.R;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvetor.zhongfuwallet.view.TitlebarView;

public class ScreenBusinessActivity_ViewBinding implements Unbinder {
    private ScreenBusinessActivity target;

    private View businessTypeView;

    private View creationTimeView;

    private View resetView;

    private View confirmView;

    /**
     * Every view is required: a missing id or a view of another type throws during construction.
     */
    public ScreenBusinessActivity_ViewBinding(final ScreenBusinessActivity target, View source) {
        this.target = target;

        View view;
        target.titlebarView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titlebarView'", TitlebarView.class);
        target.businessTypeTv = Utils.findRequiredViewAsType(source, R.id.business_type_tv, "field 'businessTypeTv'", TextView.class);
        target.creationTimeTv = Utils.findRequiredViewAsType(source, R.id.creation_time_tv, "field 'creationTimeTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.select_business_type_layout, "method 'onClick'");
        businessTypeView = view;
        // All four listeners call the same onClick, which switches on the view id; the debouncing
        // wrapper suppresses a repeat tap delivered right after the first.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.select_creation_time_layout, "method 'onClick'");
        creationTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.reset_tv, "method 'onClick'");
        resetView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.confirm_tv, "method 'onClick'");
        confirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind finds target null and throws IllegalStateException.
        ScreenBusinessActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.titlebarView = null;
        target.businessTypeTv = null;
        target.creationTimeTv = null;

        // Removing the listeners drops the views' references to the activity.
        businessTypeView.setOnClickListener(null);
        businessTypeView = null;
        creationTimeView.setOnClickListener(null);
        creationTimeView = null;
        resetView.setOnClickListener(null);
        resetView = null;
        confirmView.setOnClickListener(null);
        confirmView = null;
    }
}
