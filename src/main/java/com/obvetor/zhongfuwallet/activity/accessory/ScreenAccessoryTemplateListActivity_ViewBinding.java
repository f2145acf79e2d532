/*
 * Connects ScreenAccessoryTemplateListActivity to its layout. The constructor fills the title,
 * label and five check-box fields from source, and sends clicks on three views to the activity's
 * onClick. It keeps those three views so that unbind can remove their listeners. Binding must
 * happen before the activity uses its fields. unbind clears the fields and the listeners and can
 * run only once.
 */
package com.obvetor.zhongfuwallet.activity.accessory;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvetor.zhongfuwallet.R;
import com.obvetor.zhongfuwallet.view.TitlebarView;

public class ScreenAccessoryTemplateListActivity_ViewBinding implements Unbinder {
  private ScreenAccessoryTemplateListActivity target;

  private View viewConfigurationStatus;

  private View viewConfirm;

  private View viewReset;

  public ScreenAccessoryTemplateListActivity_ViewBinding(final ScreenAccessoryTemplateListActivity target,
                                                         View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the field, if the id is missing or the view is of another type.
    target.titlebarView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titlebarView'", TitlebarView.class);
    target.configurationStatusTv = Utils.findRequiredViewAsType(source, R.id.configurationStatusTv, "field 'configurationStatusTv'", TextView.class);
    target.btn1 = Utils.findRequiredViewAsType(source, R.id.btn1, "field 'btn1'", CheckBox.class);
    target.btn2 = Utils.findRequiredViewAsType(source, R.id.btn2, "field 'btn2'", CheckBox.class);
    target.btn3 = Utils.findRequiredViewAsType(source, R.id.btn3, "field 'btn3'", CheckBox.class);
    target.btn4 = Utils.findRequiredViewAsType(source, R.id.btn4, "field 'btn4'", CheckBox.class);
    target.btn5 = Utils.findRequiredViewAsType(source, R.id.btn5, "field 'btn5'", CheckBox.class);
    // This view has no field in the activity; it only routes clicks to onClick's picker case.
    view = Utils.findRequiredView(source, 2131231083, "method 'onClick'");
    viewConfigurationStatus = view;
    // The debouncing listener ignores a repeat click that arrives before the previous one has been
    // fully handled.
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
    ScreenAccessoryTemplateListActivity target = this.target;
    // A second call throws, so each binding is unbound exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebarView = null;
    target.configurationStatusTv = null;
    target.btn1 = null;
    target.btn2 = null;
    target.btn3 = null;
    target.btn4 = null;
    target.btn5 = null;

    // Detaching the listeners stops these views from calling back into the activity.
    viewConfigurationStatus.setOnClickListener(null);
    viewConfigurationStatus = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
    viewReset.setOnClickListener(null);
    viewReset = null;
  }
}
