/*
 * View binding for ScreenTemplatActivity: it fills the title bar and recycler fields from the
 * given root and clears both in unbind. It binds no click handlers, since the activity sets its
 * own listeners.
 */
package com.obvetor.zhongfuwallet.activity.earnings;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvetor.zhongfuwallet.R;
import com.obvetor.zhongfuwallet.view.TitlebarView;

public class ScreenTemplatActivity_ViewBinding implements Unbinder {
  private ScreenTemplatActivity target;

  public ScreenTemplatActivity_ViewBinding(ScreenTemplatActivity target, View source) {
    this.target = target;

    target.titlebarView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titlebarView'", TitlebarView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ScreenTemplatActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebarView = null;
    target.recycler = null;
  }
}
