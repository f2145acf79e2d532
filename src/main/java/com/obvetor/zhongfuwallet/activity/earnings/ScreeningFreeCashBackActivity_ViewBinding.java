/*
 * Attaches debounced click listeners to the reset and commit views of the filter screen, and both
 * route to its onClick. The target and both views are held so that unbind can detach the listeners
 * and drop the references; a second unbind throws.
 */
package com.obvetor.zhongfuwallet.activity.earnings;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvetor.zhongfuwallet.R;

public class ScreeningFreeCashBackActivity_ViewBinding implements Unbinder {
  private ScreeningFreeCashBackActivity target;

  private View resetView;

  private View commitView;

  public ScreeningFreeCashBackActivity_ViewBinding(final ScreeningFreeCashBackActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is missing from the layout; the string names the bound
    // method for that error message.
    view = Utils.findRequiredView(source, R.id.tv_reset, "method 'onClick'");
    resetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_commit, "method 'onClick'");
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    resetView.setOnClickListener(null);
    resetView = null;
    commitView.setOnClickListener(null);
    commitView = null;
  }
}
