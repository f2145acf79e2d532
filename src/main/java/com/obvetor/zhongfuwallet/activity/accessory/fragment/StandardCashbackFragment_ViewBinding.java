/*
 * Binds the fragment's recycler and no-data views from the inflated layout by id, and unbind sets
 * both fields back to null.
 */
package com.obvetor.zhongfuwallet.activity.accessory.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melneria.agentlibrary.R;

public class StandardCashbackFragment_ViewBinding implements Unbinder {
  private StandardCashbackFragment target;

  public StandardCashbackFragment_ViewBinding(StandardCashbackFragment target, View source) {
    this.target = target;

    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.noDataLin = Utils.findRequiredViewAsType(source, R.id.no_data_lin, "field 'noDataLin'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    StandardCashbackFragment target = this.target;
    // Unbinding twice is refused, because the target reference is dropped on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
    target.noDataLin = null;
  }
}
