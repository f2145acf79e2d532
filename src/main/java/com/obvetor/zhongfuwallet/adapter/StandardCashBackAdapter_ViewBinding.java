/*
 * Looks up nine views in a source view by ID and stores them in the matching fields of a
 * StandardCashBackAdapter, then clears those fields on unbind. Each lookup uses ButterKnife's
 * findRequiredViewAsType, which throws if the ID is missing or the view has the wrong type, naming
 * the quoted field in the message. unbind can run once only: it nulls the target reference first,
 * so a second call finds it null and throws IllegalStateException.
 */
package com.obvetor.zhongfuwallet.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvetor.zhongfuwallet.R;

public class StandardCashBackAdapter_ViewBinding implements Unbinder {
  private StandardCashBackAdapter target;

  public StandardCashBackAdapter_ViewBinding(StandardCashBackAdapter target, View source) {
    this.target = target;

    // Every ID must exist in the item layout passed as source. The first missing one aborts the
    // constructor and leaves the fields assigned before it in place.
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", LinearLayout.class);
    target.machineTool = Utils.findRequiredViewAsType(source, R.id.machine_tool, "field 'machineTool'", TextView.class);
    target.cycle = Utils.findRequiredViewAsType(source, R.id.cycle, "field 'cycle'", TextView.class);
    target.assessmentAmount = Utils.findRequiredViewAsType(source, R.id.assessment_amount, "field 'assessmentAmount'", TextView.class);
    target.examTime = Utils.findRequiredViewAsType(source, R.id.examTime, "field 'examTime'", TextView.class);
    target.complianceTime = Utils.findRequiredViewAsType(source, R.id.complianceTime, "field 'complianceTime'", TextView.class);
    target.collectionTime = Utils.findRequiredViewAsType(source, R.id.collectionTime, "field 'collectionTime'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
    target.assessmentNumber = Utils.findRequiredViewAsType(source, R.id.assessment_number, "field 'assessmentNumber'", TextView.class);
  }

  @Override
  public void unbind() {
    StandardCashBackAdapter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootView = null;
    target.machineTool = null;
    target.cycle = null;
    target.assessmentAmount = null;
    target.examTime = null;
    target.complianceTime = null;
    target.collectionTime = null;
    target.status = null;
    target.assessmentNumber = null;
  }
}
