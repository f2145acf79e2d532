/*
 * Connects ScreenAccessoryActivity to its layout. The constructor looks up each required view
 * under source, stores it in the activity's fields and sends clicks on six views to the activity's
 * onClick. It also keeps the clickable views so that unbind can detach their listeners. The
 * constructor must run before the activity touches its bound fields, and unbind may run only once,
 * after which those fields are null.
 */
package com.obvetor.zhongfuwallet.activity.accessory;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvetor.zhongfuwallet.R;
import com.obvetor.zhongfuwallet.view.TitlebarView;

public class ScreenAccessoryActivity_ViewBinding implements Unbinder {
  private ScreenAccessoryActivity target;

  private View viewTime;

  private View viewCertificationStatus;

  private View viewPartnerSelect;

  private View viewPartnerLower;

  private View viewConfirm;

  private View viewReset;

  public ScreenAccessoryActivity_ViewBinding(final ScreenAccessoryActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an exception naming the field if the id is absent or the view has
    // another type, so layout mismatches surface at bind time.
    target.titlebarView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titlebarView'", TitlebarView.class);
    target.partnerTypeTv = Utils.findRequiredViewAsType(source, R.id.partnerTypeTv, "field 'partnerTypeTv'", TextView.class);
    target.partnerNameTv = Utils.findRequiredViewAsType(source, R.id.partnerNameTv, "field 'partnerNameTv'", TextView.class);
    target.partnerMobileNumber = Utils.findRequiredViewAsType(source, R.id.partnerMobileNumber, "field 'partnerMobileNumber'", EditText.class);
    // time and certificationStatus are both a field and a click target, so one lookup fills the
    // field and receives the listener.
    view = Utils.findRequiredView(source, R.id.time, "field 'time' and method 'onClick'");
    target.time = Utils.castView(view, R.id.time, "field 'time'", TextView.class);
    viewTime = view;
    // DebouncingOnClickListener drops a second click that arrives before the first has been fully
    // handled, so a double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.certificationStatus, "field 'certificationStatus' and method 'onClick'");
    target.certificationStatus = Utils.castView(view, R.id.certificationStatus, "field 'certificationStatus'", TextView.class);
    viewCertificationStatus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These four views only route clicks; the activity has no field for them.
    view = Utils.findRequiredView(source, R.id.partnerSelect, "method 'onClick'");
    viewPartnerSelect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.partnerLower, "method 'onClick'");
    viewPartnerLower = view;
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
    view = Utils.findRequiredView(source, R.id.reset, "method 'onClick'");
    viewReset = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ScreenAccessoryActivity target = this.target;
    // A second call throws, so each binding is unbound exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebarView = null;
    target.partnerTypeTv = null;
    target.partnerNameTv = null;
    target.partnerMobileNumber = null;
    target.time = null;
    target.certificationStatus = null;

    // Removing the listeners stops these views from reaching the activity through the click
    // callbacks.
    viewTime.setOnClickListener(null);
    viewTime = null;
    viewCertificationStatus.setOnClickListener(null);
    viewCertificationStatus = null;
    viewPartnerSelect.setOnClickListener(null);
    viewPartnerSelect = null;
    viewPartnerLower.setOnClickListener(null);
    viewPartnerLower = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
    viewReset.setOnClickListener(null);
    viewReset = null;
  }
}
