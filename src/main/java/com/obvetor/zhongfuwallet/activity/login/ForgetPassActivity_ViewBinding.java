/*
 * Binds ForgetPassActivity's views the way ButterKnife binders do. The constructor finds each view
 * by id in source, casts it and stores it in the activity's fields, then routes clicks on three
 * views to target.onClick through debouncing listeners. unbind reverses this by nulling the fields
 * and removing the listeners, and it can run only once.
 */
package com.obvetor.zhongfuwallet.activity.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ForgetPassActivity_ViewBinding implements Unbinder {
  private ForgetPassActivity target;

  private View getSmsCodeView;

  private View commitView;

  private View closeView;

  public ForgetPassActivity_ViewBinding(final ForgetPassActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView and its variants throw IllegalStateException, with the given description,
    // when the id is absent or the view has another type.
    target.phone = Utils.findRequiredViewAsType(source, 2131231814, "field 'phone'", EditText.class);
    target.passWord = Utils.findRequiredViewAsType(source, 2131231795, "field 'passWord'", EditText.class);
    target.code = Utils.findRequiredViewAsType(source, 2131231070, "field 'code'", EditText.class);
    view = Utils.findRequiredView(source, 2131231307, "field 'getSmsCode' and method 'onClick'");
    target.getSmsCode = Utils.castView(view, 2131231307, "field 'getSmsCode'", TextView.class);
    getSmsCodeView = view;
    // DebouncingOnClickListener ignores further clicks until its re-enable step runs on the main
    // thread, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, 2131231077, "field 'commit' and method 'onClick'");
    target.commit = Utils.castView(view, 2131231077, "field 'commit'", TextView.class);
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The close view has no field on the activity; it is kept here only so unbind can remove its
    // listener.
    view = Utils.findRequiredView(source, 2131231353, "method 'onClick'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ForgetPassActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phone = null;
    target.passWord = null;
    target.code = null;
    target.getSmsCode = null;
    target.commit = null;

    // Clearing the listeners drops the views' references to the anonymous listeners, which hold
    // the activity.
    getSmsCodeView.setOnClickListener(null);
    getSmsCodeView = null;
    commitView.setOnClickListener(null);
    commitView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
