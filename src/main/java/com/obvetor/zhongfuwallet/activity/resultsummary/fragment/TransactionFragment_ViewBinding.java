/*
 * Connects a TransactionFragment to its inflated layout. The constructor looks up three groups of
 * views: a base group, an Epos group and an Mpos group. Each group has an AAChartView, two
 * TextView toggles and two more TextViews, and they are stored in the fragment's fields. All six
 * toggles send their clicks to the fragment's single onClick, so that method has to tell them
 * apart by view. unbind undoes this by clearing the fragment's fields and the click listeners, and
 * it may run only once per binding.
 */
package com.obvetor.zhongfuwallet.activity.resultsummary.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvetor.zhongfuwallet.AAChartCoreLib.AAChartCreator.AAChartView;
import com.obvetor.zhongfuwallet.R;

public class TransactionFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind; a null value is how unbind knows it has
     * already run.
     */
    private TransactionFragment target;

    /**
     * This field and the five like it below keep the clickable views only so unbind can detach
     * their listeners, because unbind nulls the fragment's own view fields before it reaches the
     * listeners.
     */
    private View nearlySevenDaysView;

    private View nearlyHalfAYearView;

    private View nearlySevenDaysEposView;

    private View nearlyHalfAYearEposView;

    private View nearlySevenDaysMposView;

    private View nearlyHalfAYearMposView;

    public TransactionFragment_ViewBinding(final TransactionFragment target, View source) {
        this.target = target;

        View view;
        // Utils.findRequiredViewAsType throws at once if the id is not under source or the view is
        // not an AAChartView, with the quoted description in the message, so a layout change fails
        // here instead of as a later NullPointerException.
        target.chart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'chart'", AAChartView.class);
        // The view is first fetched untyped because it has two uses: castView below checks it as a
        // TextView for the field, while the raw View is kept for attaching and later removing the
        // click listener.
        view = Utils.findRequiredView(source, R.id.nearly_seven_days, "field 'nearlySevenDays' and method 'onClick'");
        target.nearlySevenDays = Utils.castView(view, R.id.nearly_seven_days, "field 'nearlySevenDays'", TextView.class);
        nearlySevenDaysView = view;
        // DebouncingOnClickListener drops taps that arrive in quick succession, so onClick runs
        // once per burst; every toggle in this constructor forwards to the same target.onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.nearly_half_a_year, "field 'nearlyHalfAYear' and method 'onClick'");
        target.nearlyHalfAYear = Utils.castView(view, R.id.nearly_half_a_year, "field 'nearlyHalfAYear'", TextView.class);
        nearlyHalfAYearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The amount and content views have no listener, so they need no saved View field.
        target.transactionAmount = Utils.findRequiredViewAsType(source, R.id.transaction_amount, "field 'transactionAmount'", TextView.class);
        target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
        // The Epos group repeats the base group's order with its own ids: chart, two toggles wired
        // to onClick, then amount and content.
        target.chartEpos = Utils.findRequiredViewAsType(source, R.id.chart_epos, "field 'chartEpos'", AAChartView.class);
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
        target.transactionAmountEpos = Utils.findRequiredViewAsType(source, R.id.transaction_amount_epos, "field 'transactionAmountEpos'", TextView.class);
        target.contentEpos = Utils.findRequiredViewAsType(source, R.id.content_epos, "field 'contentEpos'", TextView.class);
        // The Mpos group follows the same order with the _mpos ids.
        target.chartMpos = Utils.findRequiredViewAsType(source, R.id.chart_mpos, "field 'chartMpos'", AAChartView.class);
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
        target.transactionAmountMpos = Utils.findRequiredViewAsType(source, R.id.transaction_amount_mpos, "field 'transactionAmountMpos'", TextView.class);
        target.contentMpos = Utils.findRequiredViewAsType(source, R.id.content_mpos, "field 'contentMpos'", TextView.class);
    }

    @Override
    public void unbind() {
        TransactionFragment target = this.target;
        // A second call fails here instead of calling setOnClickListener on saved views that are
        // already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the view fields means the fragment no longer holds its views once unbound.
        target.chart = null;
        target.nearlySevenDays = null;
        target.nearlyHalfAYear = null;
        target.transactionAmount = null;
        target.content = null;
        target.chartEpos = null;
        target.nearlySevenDaysEpos = null;
        target.nearlyHalfAYearEpos = null;
        target.transactionAmountEpos = null;
        target.contentEpos = null;
        target.chartMpos = null;
        target.nearlySevenDaysMpos = null;
        target.nearlyHalfAYearMpos = null;
        target.transactionAmountMpos = null;
        target.contentMpos = null;

        // Each listener captures target, so removing it cuts the link from the views back to the
        // fragment before the saved references are dropped.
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
