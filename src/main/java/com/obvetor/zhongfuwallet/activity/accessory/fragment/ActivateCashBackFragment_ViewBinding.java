/*
 * Butter Knife binding for the fragment: the constructor looks up recycler and noDataLin by id in
 * the given view and fails if either is absent or of the wrong type, while unbind nulls both
 * fields and drops the target.
 */
package com.obvetor.zhongfuwallet.activity.accessory.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melneria.agentlibrary.R;

public class ActivateCashBackFragment_ViewBinding implements Unbinder {
  private ActivateCashBackFragment target;

  public ActivateCashBackFragment_ViewBinding(ActivateCashBackFragment target, View source) {
    this.target = target;

    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.noDataLin = Utils.findRequiredViewAsType(source, R.id.noDataLin, "field 'noDataLin'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ActivateCashBackFragment target = this.target;
    // A second unbind throws, since the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
    target.noDataLin = null;
  }
}
