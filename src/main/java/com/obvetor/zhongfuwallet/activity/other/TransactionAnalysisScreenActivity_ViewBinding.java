/*
 * Binds the views of the transaction-analysis screening screen to fields of
 * TransactionAnalysisScreenActivity and sends every clickable view's taps to its single onClick
 * method. The constructor looks up each view in source, assigns it to the activity and attaches a
 * debouncing listener. Views that get a listener are also kept in fields here. unbind may run at
 * most once: it nulls the activity's view fields and removes every listener the constructor set.
 */
package com.obvetor.zhongfuwallet.activity.other;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvetor.zhongfuwallet.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvetor.zhongfuwallet.view.TitlebarView;

/**
 * Holds the activity until unbind, which clears it and relies on that null to reject a second
 * call.
 */
public class TransactionAnalysisScreenActivity_ViewBinding implements Unbinder {
  private TransactionAnalysisScreenActivity target;

  /**
   * Every view given a click listener is kept here only so unbind can detach it; views bound
   * without a listener are not stored.
   */
  private View btn1View;

  private View btn2View;

  private View btn3View;

  private View tranTvView;

  private View tranVariableView;

  private View averageTvView;

  private View averageVariableView;

  private View swipeTvView;

  private View swipeVariableView;

  private View partnerInformationView;

  private View sortLayout1View;

  private View sortLayout2View;

  private View sortLayout3View;

  private View resetView;

  private View submitView;

  /**
   * Each required lookup fails if the id is absent from source, and the description string names
   * the field or method for that failure.
   */
  public TransactionAnalysisScreenActivity_ViewBinding(TransactionAnalysisScreenActivity target,
      View source) {
    this.target = target;

    target.titlebarView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titlebarView'", TitlebarView.class);
    View view;
    // A view that is both a field and a click target is found once, cast to its declared type for
    // the field, stored for unbind, and given a listener that passes the clicked view to onClick,
    // so one method serves all of them.
    view = Utils.findRequiredView(source, R.id.btn1, "field 'btn1' and method 'onClick'");
    target.btn1 = Utils.castView(view, R.id.btn1, "field 'btn1'", TextView.class);
    btn1View = view;
    // DebouncingOnClickListener ignores taps that arrive before the previous one has been handled,
    // so rapid repeated taps reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn2, "field 'btn2' and method 'onClick'");
    target.btn2 = Utils.castView(view, R.id.btn2, "field 'btn2'", TextView.class);
    btn2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn3, "field 'btn3' and method 'onClick'");
    target.btn3 = Utils.castView(view, R.id.btn3, "field 'btn3'", TextView.class);
    btn3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The sort icons are bound as fields only; they get no listener, so nothing is stored here for
    // them.
    target.image_sort_1 = Utils.findRequiredViewAsType(source, R.id.image_sort_1, "field 'image_sort_1'", ImageView.class);
    target.image_sort_2 = Utils.findRequiredViewAsType(source, R.id.image_sort_2, "field 'image_sort_2'", ImageView.class);
    target.image_sort_3 = Utils.findRequiredViewAsType(source, R.id.image_sort_3, "field 'image_sort_3'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tran_tv, "field 'tranTv' and method 'onClick'");
    target.tranTv = Utils.castView(view, R.id.tran_tv, "field 'tranTv'", TextView.class);
    tranTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tranArrow = Utils.findRequiredViewAsType(source, R.id.tran_arrow, "field 'tranArrow'", ImageView.class);
    // This EditText is both a text field and a click target that forwards to onClick.
    view = Utils.findRequiredView(source, R.id.tran_variable, "field 'tranVariable' and method 'onClick'");
    target.tranVariable = Utils.castView(view, R.id.tran_variable, "field 'tranVariable'", EditText.class);
    tranVariableView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.average_tv, "field 'averageTv' and method 'onClick'");
    target.averageTv = Utils.castView(view, R.id.average_tv, "field 'averageTv'", TextView.class);
    averageTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.averageArrow = Utils.findRequiredViewAsType(source, R.id.average_arrow, "field 'averageArrow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.average_variable, "field 'averageVariable' and method 'onClick'");
    target.averageVariable = Utils.castView(view, R.id.average_variable, "field 'averageVariable'", EditText.class);
    averageVariableView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.swipe_tv, "field 'swipeTv' and method 'onClick'");
    target.swipeTv = Utils.castView(view, R.id.swipe_tv, "field 'swipeTv'", TextView.class);
    swipeTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.swipeArrow = Utils.findRequiredViewAsType(source, R.id.swipe_arrow, "field 'swipeArrow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.swipe_variable, "field 'swipeVariable' and method 'onClick'");
    target.swipeVariable = Utils.castView(view, R.id.swipe_variable, "field 'swipeVariable'", EditText.class);
    swipeVariableView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The sort labels and the settlement text are display-only fields with no listener.
    target.sortTv1 = Utils.findRequiredViewAsType(source, R.id.sort_tv_1, "field 'sortTv1'", TextView.class);
    target.sortTv2 = Utils.findRequiredViewAsType(source, R.id.sort_tv_2, "field 'sortTv2'", TextView.class);
    target.sortTv3 = Utils.findRequiredViewAsType(source, R.id.sort_tv_3, "field 'sortTv3'", TextView.class);
    target.settlement = Utils.findRequiredViewAsType(source, R.id.settlement, "field 'settlement'", TextView.class);
    view = Utils.findRequiredView(source, R.id.partnerInformation, "field 'partnerInformation' and method 'onClick'");
    target.partnerInformation = Utils.castView(view, R.id.partnerInformation, "field 'partnerInformation'", LinearLayout.class);
    partnerInformationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The three sort rows, reset and submit are click targets only: no activity field is set, but
    // each view is still stored so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.sort_layout_1, "method 'onClick'");
    sortLayout1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sort_layout_2, "method 'onClick'");
    sortLayout2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sort_layout_3, "method 'onClick'");
    sortLayout3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.reset, "method 'onClick'");
    resetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit, "method 'onClick'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Call it after the constructor and only once; removing the listeners ends their hold on the
   * activity through this binding.
   */
  @Override
  public void unbind() {
    TransactionAnalysisScreenActivity target = this.target;
    // A second call finds target already null and throws instead of detaching again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears each activity field that the constructor set, so the activity stops holding those
    // views.
    target.titlebarView = null;
    target.btn1 = null;
    target.btn2 = null;
    target.btn3 = null;
    target.image_sort_1 = null;
    target.image_sort_2 = null;
    target.image_sort_3 = null;
    target.tranTv = null;
    target.tranArrow = null;
    target.tranVariable = null;
    target.averageTv = null;
    target.averageArrow = null;
    target.averageVariable = null;
    target.swipeTv = null;
    target.swipeArrow = null;
    target.swipeVariable = null;
    target.sortTv1 = null;
    target.sortTv2 = null;
    target.sortTv3 = null;
    target.settlement = null;
    target.partnerInformation = null;

    // Each listener set in the constructor is removed, then its stored view reference is dropped.
    btn1View.setOnClickListener(null);
    btn1View = null;
    btn2View.setOnClickListener(null);
    btn2View = null;
    btn3View.setOnClickListener(null);
    btn3View = null;
    tranTvView.setOnClickListener(null);
    tranTvView = null;
    tranVariableView.setOnClickListener(null);
    tranVariableView = null;
    averageTvView.setOnClickListener(null);
    averageTvView = null;
    averageVariableView.setOnClickListener(null);
    averageVariableView = null;
    swipeTvView.setOnClickListener(null);
    swipeTvView = null;
    swipeVariableView.setOnClickListener(null);
    swipeVariableView = null;
    partnerInformationView.setOnClickListener(null);
    partnerInformationView = null;
    sortLayout1View.setOnClickListener(null);
    sortLayout1View = null;
    sortLayout2View.setOnClickListener(null);
    sortLayout2View = null;
    sortLayout3View.setOnClickListener(null);
    sortLayout3View = null;
    resetView.setOnClickListener(null);
    resetView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
