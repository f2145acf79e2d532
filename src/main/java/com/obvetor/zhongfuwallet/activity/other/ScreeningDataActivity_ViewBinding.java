/*
 * Connects the reset and confirm buttons of ScreeningDataActivity to its onClick through
 * debouncing listeners, and keeps both views so unbind can detach them.
 */
package com.obvetor.zhongfuwallet.activity.other;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvetor.zhongfuwallet.R;

public class ScreeningDataActivity_ViewBinding implements Unbinder {
  private ScreeningDataActivity target;

  private View view2131231920;

  private View view2131231077;

  public ScreeningDataActivity_ViewBinding(final ScreeningDataActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is not found in source, so both buttons must exist in the
    // layout.
    view = Utils.findRequiredView(source, R.id.reset_button, "method 'onClick'");
    view2131231920 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm_button, "method 'onClick'");
    view2131231077 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws, because target is cleared on the first; the listeners are removed
    // and the view references dropped so they no longer hold the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131231920.setOnClickListener(null);
    view2131231920 = null;
    view2131231077.setOnClickListener(null);
    view2131231077 = null;
  }
}
