/*
 * Wires ReplaceTempSuccActivity's views. The constructor finds the title bar and dataTv in the
 * given source view and stores them in the activity's fields. It then attaches a
 * DebouncingOnClickListener to the left and right views, and each listener forwards to the
 * activity's onClick. The two clickable views are kept so that unbind can detach their listeners,
 * and unbind may run only once.
 */
package com.obvetor.zhongfuwallet.activity.temp;

import android.view.View;
import android.widget.TextView;

import com.obvetor.zhongfuwallet.R;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvetor.zhongfuwallet.view.TitlebarView;

public class ReplaceTempSuccActivity_ViewBinding implements Unbinder {
  private ReplaceTempSuccActivity target;

  private View view2131231508;

  private View view2131231937;

  public ReplaceTempSuccActivity_ViewBinding(final ReplaceTempSuccActivity target, View source) {
    this.target = target;

    View view;
    target.titlebarView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titlebarView'", TitlebarView.class);
    target.dataTv = Utils.findRequiredViewAsType(source, 2131231116, "field 'dataTv'", TextView.class);
    view = Utils.findRequiredView(source, com.youth.banner.R.id.left, "method 'onClick'");
    view2131231508 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.youth.banner.R.id.right, "method 'onClick'");
    view2131231937 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ReplaceTempSuccActivity target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebarView = null;
    target.dataTv = null;

    // Removing the listeners drops their captured references to the activity.
    view2131231508.setOnClickListener(null);
    view2131231508 = null;
    view2131231937.setOnClickListener(null);
    view2131231937 = null;
  }
}
