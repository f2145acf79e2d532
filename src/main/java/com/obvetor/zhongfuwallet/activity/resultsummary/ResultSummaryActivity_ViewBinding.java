/*
 * Binds ResultSummaryActivity's annotated fields to views in the given source view and forwards
 * their clicks to the activity's onClick. Every clickable view is wrapped in a
 * DebouncingOnClickListener and kept in a field, so unbind can remove its listener later. The
 * constructor does all the binding; unbind reverses it and may run only once.
 */
package com.obvetor.zhongfuwallet.activity.resultsummary;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.melneria.agentlibrary.R;

public class ResultSummaryActivity_ViewBinding implements Unbinder {
  private ResultSummaryActivity target;

  private View dayView;

  private View monthView;

  private View typeNameLayoutView;

  private View backTopView;

  private View backView;

  private View titleView;

  private View productTypeLayoutView;

  /**
   * Utils.findRequiredView throws when an id is missing, and the quoted description names the
   * field or method in that error.
   */
  public ResultSummaryActivity_ViewBinding(final ResultSummaryActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecyclerView'", LRecyclerView.class);
    target.mStickyView = Utils.findRequiredViewAsType(source, R.id.stick_item, "field 'mStickyView'", LinearLayout.class);
    // day and month are both fields and click targets; the four views that follow are bound only
    // for clicks.
    view = Utils.findRequiredView(source, R.id.day, "field 'homeDay' and method 'onClick'");
    target.homeDay = Utils.castView(view, R.id.day, "field 'homeDay'", TextView.class);
    dayView = view;
    // DebouncingOnClickListener drops a click that arrives right after another bound click, so a
    // quick double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.month, "field 'homeMonth' and method 'onClick'");
    target.homeMonth = Utils.castView(view, R.id.month, "field 'homeMonth'", TextView.class);
    monthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.homeType = Utils.findRequiredViewAsType(source, R.id.type_name, "field 'homeType'", TextView.class);
    target.productType = Utils.findRequiredViewAsType(source, R.id.product_type, "field 'productType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.type_name_layout, "method 'onClick'");
    typeNameLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_top, "method 'onClick'");
    backTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_title, "method 'onClick'");
    titleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.product_type_layout, "method 'onClick'");
    productTypeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ResultSummaryActivity target = this.target;
    // Clearing target first makes any second call fail here instead of nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to views that are being released.
    target.mRecyclerView = null;
    target.mStickyView = null;
    target.homeDay = null;
    target.homeMonth = null;
    target.homeType = null;
    target.productType = null;

    // The stored views get their listeners removed, so they no longer call into the activity.
    dayView.setOnClickListener(null);
    dayView = null;
    monthView.setOnClickListener(null);
    monthView = null;
    typeNameLayoutView.setOnClickListener(null);
    typeNameLayoutView = null;
    backTopView.setOnClickListener(null);
    backTopView = null;
    backView.setOnClickListener(null);
    backView = null;
    titleView.setOnClickListener(null);
    titleView = null;
    productTypeLayoutView.setOnClickListener(null);
    productTypeLayoutView = null;
  }
}
