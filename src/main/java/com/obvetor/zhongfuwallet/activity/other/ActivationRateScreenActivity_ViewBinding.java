/*
 * Binds the filter screen's views by id, following the Butter Knife pattern, and routes each
 * clickable view's taps to its onClick. The constructor looks up every view in source, assigns the
 * typed field on the activity, and for clickable views installs a DebouncingOnClickListener that
 * forwards the tapped view. References to the clickable views are kept so that unbind can detach
 * their listeners after clearing the activity's fields.
 */
package com.obvetor.zhongfuwallet.activity.other;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvetor.zhongfuwallet.R;
import com.obvetor.zhongfuwallet.view.TitlebarView;

public class ActivationRateScreenActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which makes a second unbind fail.
   */
  private ActivationRateScreenActivity target;

  /**
   * Kept separately because reset, confirm and sort have no field on the activity, yet their
   * listeners still need removing.
   */
  private View viewBtn1;

  private View viewBtn2;

  private View viewBtn3;

  private View viewActivationRateTv;

  private View viewPartnerInformation;

  private View viewReset;

  private View viewVariable;

  private View viewConfirm;

  private View viewSort;

  /**
   * findRequiredView throws an IllegalStateException when an id is missing from source; the
   * description string names the field and method in that error.
   */
  public ActivationRateScreenActivity_ViewBinding(final ActivationRateScreenActivity target,
      View source) {
    this.target = target;

    View view;
    target.titlebarView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titlebarView'", TitlebarView.class);
    view = Utils.findRequiredView(source, R.id.btn1, "field 'btn1' and method 'onClick'");
    target.btn1 = Utils.castView(view, R.id.btn1, "field 'btn1'", TextView.class);
    viewBtn1 = view;
    // The debouncing listener drops taps that arrive before it re-enables itself, so a quick
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn2, "field 'btn2' and method 'onClick'");
    target.btn2 = Utils.castView(view, R.id.btn2, "field 'btn2'", TextView.class);
    viewBtn2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn3, "field 'btn3' and method 'onClick'");
    target.btn3 = Utils.castView(view, R.id.btn3, "field 'btn3'", TextView.class);
    viewBtn3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activationRateTv, "field 'activationRateTv' and method 'onClick'");
    target.activationRateTv = Utils.castView(view, R.id.activationRateTv, "field 'activationRateTv'", TextView.class);
    viewActivationRateTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // arrow, settlement, activationRateTitle, image_sort and sortTv are only assigned and get no
    // listener.
    target.arrow = Utils.findRequiredViewAsType(source, R.id.arrow, "field 'arrow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.variable, "field 'variable' and method 'onClick'");
    target.variable = Utils.castView(view, R.id.variable, "field 'variable'", EditText.class);
    viewVariable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.settlement = Utils.findRequiredViewAsType(source, R.id.settlement, "field 'settlement'", TextView.class);
    target.activationRateTitle = Utils.findRequiredViewAsType(source, R.id.activationRateTitle, "field 'activationRateTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.partnerInformation, "field 'partnerInformation' and method 'onClick'");
    target.partnerInformation = Utils.castView(view, R.id.partnerInformation, "field 'partnerInformation'", LinearLayout.class);
    viewPartnerInformation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.image_sort = Utils.findRequiredViewAsType(source, R.id.image_sort, "field 'image_sort'", ImageView.class);
    target.sortTv = Utils.findRequiredViewAsType(source, R.id.sortTv, "field 'sortTv'", TextView.class);
    // These three ids get a click listener but no field.
    view = Utils.findRequiredView(source, R.id.reset, "method 'onClick'");
    viewReset = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm, "method 'onClick'");
    viewConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sort, "method 'onClick'");
    viewSort = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ActivationRateScreenActivity target = this.target;
    // Calling unbind twice throws, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebarView = null;
    target.btn1 = null;
    target.btn2 = null;
    target.btn3 = null;
    target.activationRateTv = null;
    target.arrow = null;
    target.variable = null;
    target.settlement = null;
    target.activationRateTitle = null;
    target.partnerInformation = null;
    target.image_sort = null;
    target.sortTv = null;

    // Each listener captures target, so removing it stops the views from keeping the activity
    // reachable.
    viewBtn1.setOnClickListener(null);
    viewBtn1 = null;
    viewBtn2.setOnClickListener(null);
    viewBtn2 = null;
    viewBtn3.setOnClickListener(null);
    viewBtn3 = null;
    viewActivationRateTv.setOnClickListener(null);
    viewActivationRateTv = null;
    viewVariable.setOnClickListener(null);
    viewVariable = null;
    viewPartnerInformation.setOnClickListener(null);
    viewPartnerInformation = null;
    viewReset.setOnClickListener(null);
    viewReset = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
    viewSort.setOnClickListener(null);
    viewSort = null;
  }
}
