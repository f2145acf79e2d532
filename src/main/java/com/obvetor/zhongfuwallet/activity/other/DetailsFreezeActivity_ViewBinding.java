/*
 * Binds the freeze-detail activity's view fields to views found by id under the given root view,
 * and clears them again on unbind. Each lookup requires the view to exist and to be of the
 * declared type. The constructor is where all fields are assigned, and unbind may run only once
 * per binding.
 */
package com.obvetor.zhongfuwallet.activity.other;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obvetor.zhongfuwallet.R;
import butterknife.Unbinder;
import butterknife.internal.Utils;

public class DetailsFreezeActivity_ViewBinding implements Unbinder {
  private DetailsFreezeActivity target;

  /**
   * Each findRequiredViewAsType call fails with an error that names the field if the id is missing
   * or the view has a different type, so the layout must contain all twelve ids.
   */
  public DetailsFreezeActivity_ViewBinding(DetailsFreezeActivity target, View source) {
    this.target = target;

    target.jiaoyi_number = Utils.findRequiredViewAsType(source, R.id.jiaoyi_number, "field 'jiaoyi_number'", TextView.class);
    target.biandon_type = Utils.findRequiredViewAsType(source, R.id.biandon_type, "field 'biandon_type'", TextView.class);
    target.money_num = Utils.findRequiredViewAsType(source, R.id.money_num, "field 'money_num'", TextView.class);
    target.biandon_time = Utils.findRequiredViewAsType(source, R.id.biandon_time, "field 'biandon_time'", TextView.class);
    target.donjie_type = Utils.findRequiredViewAsType(source, R.id.donjie_type, "field 'donjie_type'", TextView.class);
    target.remake = Utils.findRequiredViewAsType(source, R.id.remake, "field 'remake'", TextView.class);
    target.money_unit = Utils.findRequiredViewAsType(source, R.id.money_unit, "field 'money_unit'", TextView.class);
    target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", TextView.class);
    target.jiaoyi_numberRel = Utils.findRequiredViewAsType(source, R.id.jiaoyi_number_rel, "field 'jiaoyi_numberRel'", LinearLayout.class);
    target.transactionSerialNumber = Utils.findRequiredViewAsType(source, R.id.transaction_serial_number, "field 'transactionSerialNumber'", TextView.class);
    target.transactionSerialNumberRel = Utils.findRequiredViewAsType(source, R.id.transaction_serial_number_rel, "field 'transactionSerialNumberRel'", LinearLayout.class);
    target.money_numRel = Utils.findRequiredViewAsType(source, R.id.money_num_rel, "field 'money_numRel'", RelativeLayout.class);
  }

  /**
   * Clearing target first makes a second call throw "Bindings already cleared."; the fields are
   * then nulled so the activity no longer refers to the views.
   */
  @Override
  public void unbind() {
    DetailsFreezeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.jiaoyi_number = null;
    target.biandon_type = null;
    target.money_num = null;
    target.biandon_time = null;
    target.donjie_type = null;
    target.remake = null;
    target.money_unit = null;
    target.money = null;
    target.jiaoyi_numberRel = null;
    target.transactionSerialNumber = null;
    target.transactionSerialNumberRel = null;
    target.money_numRel = null;
  }
}
