/*
 * Looks up the list, title bar and empty-state layout of AccessoryTemplateListActivity in a root
 * view and stores them in its fields, then nulls them on unbind. findRequiredViewAsType throws
 * when an id is missing or has another view type.
 */
package com.obvetor.zhongfuwallet.activity.accessory;

import android.view.View;
import android.widget.LinearLayout;

import com.obvetor.zhongfuwallet.R;
import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.obvetor.zhongfuwallet.view.TitlebarView;

public class AccessoryTemplateListActivity_ViewBinding implements Unbinder {
  private AccessoryTemplateListActivity target;

  public AccessoryTemplateListActivity_ViewBinding(AccessoryTemplateListActivity target,
      View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, 2131231895, "field 'mRecyclerView'", LRecyclerView.class);
    target.titlebarView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titlebarView'", TitlebarView.class);
    target.noDataLin = Utils.findRequiredViewAsType(source, 2131231748, "field 'noDataLin'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AccessoryTemplateListActivity target = this.target;
    // A second unbind finds target already cleared and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.titlebarView = null;
    target.noDataLin = null;
  }
}
