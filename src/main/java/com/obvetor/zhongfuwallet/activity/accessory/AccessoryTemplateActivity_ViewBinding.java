/*
 * Looks up the title bar, sliding tab layout, view pager and two text views of
 * AccessoryTemplateActivity in a root view and assigns them to its fields, then sets them back to
 * null on unbind. findRequiredViewAsType throws, naming the field, when an id is absent or the
 * view is of the wrong type.
 */
package com.obvetor.zhongfuwallet.activity.accessory;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.obvetor.zhongfuwallet.R;
import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.obvetor.zhongfuwallet.view.TitlebarView;

public class AccessoryTemplateActivity_ViewBinding implements Unbinder {
  private AccessoryTemplateActivity target;

  public AccessoryTemplateActivity_ViewBinding(AccessoryTemplateActivity target, View source) {
    this.target = target;

    target.titlebarView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titlebarView'", TitlebarView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, 2131231724, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, 2131232603, "field 'viewpager'", ViewPager.class);
    target.nameNumberTv = Utils.findRequiredViewAsType(source, 2131231728, "field 'nameNumberTv'", TextView.class);
    target.typeTv = Utils.findRequiredViewAsType(source, 2131232544, "field 'typeTv'", TextView.class);
  }

  @Override
  public void unbind() {
    AccessoryTemplateActivity target = this.target;
    // Clearing target first makes any later unbind call throw instead of touching the activity
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebarView = null;
    target.tabLayout = null;
    target.viewpager = null;
    target.nameNumberTv = null;
    target.typeTv = null;
  }
}
