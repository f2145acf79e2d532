/*
 * Butter Knife binding that looks up the recycler and no-data views in the given root view,
 * failing when either is missing or of the wrong type; unbind clears both fields so the fragment
 * stops holding the views.
 */
package com.obvetor.zhongfuwallet.activity.accessory.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melneria.agentlibrary.R;

public class RateIncreaseFragment_ViewBinding implements Unbinder {
  private RateIncreaseFragment target;

  public RateIncreaseFragment_ViewBinding(RateIncreaseFragment target, View source) {
    this.target = target;

    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.noDataLin = Utils.findRequiredViewAsType(source, R.id.no_data_lin, "field 'noDataLin'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    RateIncreaseFragment target = this.target;
    // A second unbind throws because the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
    target.noDataLin = null;
  }
}
