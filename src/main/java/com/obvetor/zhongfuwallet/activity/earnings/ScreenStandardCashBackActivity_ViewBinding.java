/*
 * ButterKnife-style view binding for ScreenStandardCashBackActivity. The constructor looks up each
 * required view under the given root, fills the activity's nine annotated fields, and gives six
 * views a debounced click listener that forwards to the activity's onClick. Those six views are
 * kept in fields so unbind can detach their listeners later. unbind clears the activity's fields
 * and the listeners, and may be called only once.
 */
package com.obvetor.zhongfuwallet.activity.earnings;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvetor.zhongfuwallet.R;
import com.obvetor.zhongfuwallet.view.TitlebarView;

public class ScreenStandardCashBackActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; null marks the binding as already cleared.
   */
  private ScreenStandardCashBackActivity target;

  /**
   * Kept only so unbind can remove this view's click listener; the same holds for the other five
   * view fields.
   */
  private View scanView;

  private View revenueView;

  private View claimStatusView;

  private View entryStatusView;

  private View confirmView;

  private View resetView;

  public ScreenStandardCashBackActivity_ViewBinding(final ScreenStandardCashBackActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is missing or the view is of another type; the
    // description string names the field in that error.
    target.titlebarView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titlebarView'", TitlebarView.class);
    target.edit_sn = Utils.findRequiredViewAsType(source, R.id.edit_sn, "field 'edit_sn'", EditText.class);
    target.revenueTemplateTv = Utils.findRequiredViewAsType(source, R.id.tv_revenue_template, "field 'revenueTemplateTv'", TextView.class);
    target.claimStatusTv = Utils.findRequiredViewAsType(source, R.id.tv_claim_status, "field 'claimStatusTv'", TextView.class);
    target.entryStatusTv = Utils.findRequiredViewAsType(source, R.id.tv_entry_status, "field 'entryStatusTv'", TextView.class);
    target.btn1 = Utils.findRequiredViewAsType(source, R.id.btn1, "field 'btn1'", CheckBox.class);
    target.btn2 = Utils.findRequiredViewAsType(source, R.id.btn2, "field 'btn2'", CheckBox.class);
    target.btn3 = Utils.findRequiredViewAsType(source, R.id.btn3, "field 'btn3'", CheckBox.class);
    target.btn4 = Utils.findRequiredViewAsType(source, R.id.btn4, "field 'btn4'", CheckBox.class);
    // Found as a plain View because only its click is bound; the activity's shared onClick tells
    // the six views apart by id.
    view = Utils.findRequiredView(source, R.id.iv_scan, "method 'onClick'");
    scanView = view;
    // DebouncingOnClickListener drops clicks that follow too closely on an earlier one before
    // calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_revenue, "method 'onClick'");
    revenueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_claim_status, "method 'onClick'");
    claimStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_entry_status, "method 'onClick'");
    entryStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onClick'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.reset_id_, "method 'onClick'");
    resetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ScreenStandardCashBackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebarView = null;
    target.edit_sn = null;
    target.revenueTemplateTv = null;
    target.claimStatusTv = null;
    target.entryStatusTv = null;
    target.btn1 = null;
    target.btn2 = null;
    target.btn3 = null;
    target.btn4 = null;

    scanView.setOnClickListener(null);
    scanView = null;
    revenueView.setOnClickListener(null);
    revenueView = null;
    claimStatusView.setOnClickListener(null);
    claimStatusView = null;
    entryStatusView.setOnClickListener(null);
    entryStatusView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
    resetView.setOnClickListener(null);
    resetView = null;
  }
}
