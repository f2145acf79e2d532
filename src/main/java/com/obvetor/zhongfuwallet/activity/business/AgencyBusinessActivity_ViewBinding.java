/*
 * Wires AgencyBusinessActivity's view fields and click handling to a root view, and undoes that
 * wiring on request. The constructor looks up five required views by id and assigns them to the
 * activity's fields. It then attaches debouncing click listeners to four more views, all
 * forwarding to the activity's single onClick. Those four views are kept here so unbind can detach
 * their listeners, and unbind may run only once.
 */
package com.obvetor.zhongfuwallet.activity.business;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melneria.agentlibrary.R;

public class AgencyBusinessActivity_ViewBinding implements Unbinder {
    private AgencyBusinessActivity target;

    private View filterView;

    private View leftBackView;

    private View tabOneView;

    private View tabTwoView;

    /**
     * Each lookup throws if source lacks the id or the view has the wrong type, so the layout must
     * contain every listed view.
     */
    public AgencyBusinessActivity_ViewBinding(final AgencyBusinessActivity target, View source) {
        this.target = target;

        View view;
        target.tv_tab_one = Utils.findRequiredViewAsType(source, R.id.tv_tab_one, "field 'tv_tab_one'", TextView.class);
        target.tv_tab_two = Utils.findRequiredViewAsType(source, R.id.tv_tab_two, "field 'tv_tab_two'", TextView.class);
        target.indicator_tab_one = Utils.findRequiredViewAsType(source, R.id.indicator_tab_one, "field 'indicator_tab_one'", ImageView.class);
        target.indicator_tab_two = Utils.findRequiredViewAsType(source, R.id.indicator_tab_two, "field 'indicator_tab_two'", ImageView.class);
        target.fl_layout = Utils.findRequiredViewAsType(source, R.id.fl_layout, "field 'fl_layout'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.filter_view, "method 'onClick'");
        filterView = view;
        // The debouncing wrapper suppresses a second click delivered right after the first, so a
        // quick double tap does not open the filter screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.left_back, "method 'onClick'");
        leftBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tab_one, "method 'onClick'");
        tabOneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tab_two, "method 'onClick'");
        tabTwoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Clearing target first makes a second call fail with IllegalStateException instead of
        // clearing the fields again.
        AgencyBusinessActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tv_tab_one = null;
        target.tv_tab_two = null;
        target.indicator_tab_one = null;
        target.indicator_tab_two = null;
        target.fl_layout = null;

        // Removing the listeners stops the views from holding references back to the activity.
        filterView.setOnClickListener(null);
        filterView = null;
        leftBackView.setOnClickListener(null);
        leftBackView = null;
        tabOneView.setOnClickListener(null);
        tabOneView = null;
        tabTwoView.setOnClickListener(null);
        tabTwoView = null;
    }
}
