/*
 * Connects a CommercialFragment to its inflated layout. The constructor looks up three chart
 * views, six range-selector text views and six summary text views under a source view, stores them
 * in the fragment's fields, and routes clicks on the six selectors to the fragment's single
 * onClick. The unbind method reverses that work and must follow the constructor exactly once; a
 * second call throws. The selector views are kept in private fields so that unbind can detach
 * their listeners after the fragment's own references are cleared.
 */
package com.obvetor.zhongfuwallet.activity.resultsummary.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvetor.zhongfuwallet.AAChartCoreLib.AAChartCreator.AAChartView;
import com.obvetor.zhongfuwallet.R;

/**
 * Holds the bound fragment until unbind; a null target marks the binding as already released.
 */
public class CommercialFragment_ViewBinding implements Unbinder {
  private CommercialFragment target;

  /**
   * Each of these six fields keeps the clickable view itself, apart from the fragment, so its
   * listener can be removed in unbind even after the fragment field is nulled.
   */
  private View nearlySevenDaysView;

  private View nearlyHalfAYearView;

  private View nearlySevenDaysEposView;

  private View nearlyHalfAYearEposView;

  private View nearlySevenDaysMposView;

  private View nearlyHalfAYearMposView;

  public CommercialFragment_ViewBinding(final CommercialFragment target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if the ID is absent from source, and the typed variants also fail
    // when the view is not of the requested class, so a layout mismatch shows up at bind time
    // rather than at first use.
    target.chart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'chart'", AAChartView.class);
    view = Utils.findRequiredView(source, R.id.nearlySevenDays, "field 'nearlySevenDays' and method 'onClick'");
    target.nearlySevenDays = Utils.castView(view, R.id.nearlySevenDays, "field 'nearlySevenDays'", TextView.class);
    nearlySevenDaysView = view;
    // All six selector listeners forward to the same target.onClick, which must tell the ranges
    // apart by the clicked view's ID; ButterKnife's debouncing listener drops a click that follows
    // another before the first has been dispatched.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.nearlyHalfAYear, "field 'nearlyHalfAYear' and method 'onClick'");
    target.nearlyHalfAYear = Utils.castView(view, R.id.nearlyHalfAYear, "field 'nearlyHalfAYear'", TextView.class);
    nearlyHalfAYearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.transactionAmount = Utils.findRequiredViewAsType(source, R.id.transactionAmount, "field 'transactionAmount'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.chartEpos = Utils.findRequiredViewAsType(source, R.id.chartEpos, "field 'chartEpos'", AAChartView.class);
    view = Utils.findRequiredView(source, R.id.nearlySevenDaysEpos, "field 'nearlySevenDaysEpos' and method 'onClick'");
    target.nearlySevenDaysEpos = Utils.castView(view, R.id.nearlySevenDaysEpos, "field 'nearlySevenDaysEpos'", TextView.class);
    nearlySevenDaysEposView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.nearlyHalfAYearEpos, "field 'nearlyHalfAYearEpos' and method 'onClick'");
    target.nearlyHalfAYearEpos = Utils.castView(view, R.id.nearlyHalfAYearEpos, "field 'nearlyHalfAYearEpos'", TextView.class);
    nearlyHalfAYearEposView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.transactionAmountEpos = Utils.findRequiredViewAsType(source, R.id.transactionAmountEpos, "field 'transactionAmountEpos'", TextView.class);
    target.contentEpos = Utils.findRequiredViewAsType(source, R.id.contentEpos, "field 'contentEpos'", TextView.class);
    target.chartMpos = Utils.findRequiredViewAsType(source, R.id.chartMpos, "field 'chartMpos'", AAChartView.class);
    view = Utils.findRequiredView(source, R.id.nearlySevenDaysMpos, "field 'nearlySevenDaysMpos' and method 'onClick'");
    target.nearlySevenDaysMpos = Utils.castView(view, R.id.nearlySevenDaysMpos, "field 'nearlySevenDaysMpos'", TextView.class);
    nearlySevenDaysMposView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.nearlyHalfAYearMpos, "field 'nearlyHalfAYearMpos' and method 'onClick'");
    target.nearlyHalfAYearMpos = Utils.castView(view, R.id.nearlyHalfAYearMpos, "field 'nearlyHalfAYearMpos'", TextView.class);
    nearlyHalfAYearMposView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.transactionAmountMpos = Utils.findRequiredViewAsType(source, R.id.transactionAmountMpos, "field 'transactionAmountMpos'", TextView.class);
    target.contentMpos = Utils.findRequiredViewAsType(source, R.id.contentMpos, "field 'contentMpos'", TextView.class);
  }

  @Override
  public void unbind() {
    CommercialFragment target = this.target;
    // The target doubles as the bound flag: it is read into a local, checked and cleared before
    // anything else, so a repeated unbind fails fast instead of touching nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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

    // Listeners are removed through the kept views, not through the fragment fields just nulled
    // above, which is why those views were stored separately.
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
