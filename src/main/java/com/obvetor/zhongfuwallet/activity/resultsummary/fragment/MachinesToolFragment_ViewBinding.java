/*
 * Looks up MachinesToolFragment's views in a given root view, stores them in the fragment's
 * fields, and routes clicks on six toggle views to the fragment's single onClick. Each required
 * lookup throws if the id is missing or the view has the wrong type, and the message names the
 * field. The six clickable views are also kept here, so unbind can remove their listeners. unbind
 * may be called only once; it leaves every bound field null.
 */
package com.obvetor.zhongfuwallet.activity.resultsummary.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvetor.zhongfuwallet.AAChartCoreLib.AAChartCreator.AAChartView;
import com.obvetor.zhongfuwallet.R;

/**
 * Binds the views of MachinesToolFragment and routes its six period-switch clicks to its onClick.
 */
public class MachinesToolFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null here marks the binding as already released.
     */
    private MachinesToolFragment target;
    /**
     * This field and the five below it are kept only so that unbind can take off their click
     * listeners.
     */
    private View nearlySevenDaysView;
    private View nearlyHalfAYearView;
    private View nearlySevenDaysEposView;
    private View nearlyHalfAYearEposView;
    private View nearlySevenDaysMposView;
    private View nearlyHalfAYearMposView;

    public MachinesToolFragment_ViewBinding(final MachinesToolFragment target, View source) {
        this.target = target;

        // Reused for each clickable view: it is found once as a plain View to carry the listener,
        // then cast to the field's type.
        View view;
        // Views without a click handler are found and cast in one step, so a missing id or a wrong
        // class fails when binding rather than on first use.
        target.chart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'chart'", AAChartView.class);
        target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
        target.chartEpos = Utils.findRequiredViewAsType(source, R.id.chart_epos, "field 'chartEpos'", AAChartView.class);
        target.contentEpos = Utils.findRequiredViewAsType(source, R.id.content_epos, "field 'contentEpos'", TextView.class);
        target.chartMpos = Utils.findRequiredViewAsType(source, R.id.chart_mpos, "field 'chartMpos'", AAChartView.class);
        target.contentMpos = Utils.findRequiredViewAsType(source, R.id.content_mpos, "field 'contentMpos'", TextView.class);
        target.toolActivationLin = Utils.findRequiredViewAsType(source, R.id.tool_activation_lin, "field 'toolActivationLin'", LinearLayout.class);
        // The message names both the field and the method, so a failure shows which binding needed
        // this view.
        view = Utils.findRequiredView(source, R.id.nearly_seven_days, "field 'nearlySevenDays' and method 'onClick'");
        target.nearlySevenDays = Utils.castView(view, R.id.nearly_seven_days, "field 'nearlySevenDays'", TextView.class);
        nearlySevenDaysView = view;
        // DebouncingOnClickListener drops further clicks until the main loop has run once after
        // the first, so a quick double tap reaches onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The tapped view is passed on as it is, so the single handler receives the view
                // that was clicked.
                target.onClick(v);
            }
        });
        // The same find, cast, keep and listen steps repeat for the half-year toggle and for the
        // four toggles below.
        view = Utils.findRequiredView(source, R.id.nearly_half_a_year, "field 'nearlyHalfAYear' and method 'onClick'");
        target.nearlyHalfAYear = Utils.castView(view, R.id.nearly_half_a_year, "field 'nearlyHalfAYear'", TextView.class);
        nearlyHalfAYearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.nearly_seven_days_epos, "field 'nearlySevenDaysEpos' and method 'onClick'");
        target.nearlySevenDaysEpos = Utils.castView(view, R.id.nearly_seven_days_epos, "field 'nearlySevenDaysEpos'", TextView.class);
        nearlySevenDaysEposView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.nearly_half_a_year_epos, "field 'nearlyHalfAYearEpos' and method 'onClick'");
        target.nearlyHalfAYearEpos = Utils.castView(view, R.id.nearly_half_a_year_epos, "field 'nearlyHalfAYearEpos'", TextView.class);
        nearlyHalfAYearEposView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.nearly_seven_days_mpos, "field 'nearlySevenDaysMpos' and method 'onClick'");
        target.nearlySevenDaysMpos = Utils.castView(view, R.id.nearly_seven_days_mpos, "field 'nearlySevenDaysMpos'", TextView.class);
        nearlySevenDaysMposView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.nearly_half_a_year_mpos, "field 'nearlyHalfAYearMpos' and method 'onClick'");
        target.nearlyHalfAYearMpos = Utils.castView(view, R.id.nearly_half_a_year_mpos, "field 'nearlyHalfAYearMpos'", TextView.class);
        nearlyHalfAYearMposView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        MachinesToolFragment target = this.target;
        // A second unbind throws instead of passing quietly, since target is already null after
        // the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Setting the fragment's view fields to null lets the old view tree be freed while the
        // fragment object lives on.
        target.chart = null;
        target.content = null;
        target.chartEpos = null;
        target.contentEpos = null;
        target.chartMpos = null;
        target.contentMpos = null;
        target.toolActivationLin = null;
        target.nearlySevenDays = null;
        target.nearlyHalfAYear = null;
        target.nearlySevenDaysEpos = null;
        target.nearlyHalfAYearEpos = null;
        target.nearlySevenDaysMpos = null;
        target.nearlyHalfAYearMpos = null;

        // Each listener is taken off before its view reference is dropped, so the views stop
        // holding listeners that point back at the fragment.
        nearlySevenDaysView.setOnClickListener(null);
        nearlySevenDaysView = null;
        nearlyHalfAYearView.setOnClickListener(null);
        nearlyHalfAYearView = null;
        nearlySevenDaysEposView.setOnClickListener(null);
        nearlySevenDaysEposView = null;
        nearlyHalfAYearEposView.setOnClickListener(null);
        nearlyHalfAYearEposView = null;
        nearlySevenDaysMposView.setOnClickListener(null);
        nearlySevenDaysMposView = null;
        nearlyHalfAYearMposView.setOnClickListener(null);
        nearlyHalfAYearMposView = null;
    }
}
