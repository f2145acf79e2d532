/*
 * Binds the reset and confirm views of ScreeningTradingActivity to its onClick through debounced
 * listeners, and unbind detaches them once, throwing if called again.
 */
package com.obvetor.zhongfuwallet.activity.other;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvetor.zhongfuwallet.R;

public class ScreeningTradingActivity_ViewBinding implements Unbinder {
  private ScreeningTradingActivity target;

  private View resetView;

  private View confirmView;

  public ScreeningTradingActivity_ViewBinding(ScreeningTradingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the view is missing from the layout.
    view = Utils.findRequiredView(source, R.id.tv_reset, "method 'onClick'");
    resetView = view;
    // The debouncing listener drops rapid repeat clicks before calling onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right, "method 'onClick'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is nulled first, so a second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    resetView.setOnClickListener(null);
    resetView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
