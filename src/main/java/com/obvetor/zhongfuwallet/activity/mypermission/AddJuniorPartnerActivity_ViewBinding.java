/*
 * Binds AddJuniorPartnerActivity's annotated fields to the views under a given root and sends
 * clicks on check_all and add to its onClick through debouncing listeners. The constructor must
 * run before the activity uses those fields; unbind undoes it by nulling each field and removing
 * both listeners, and throws if it is called a second time.
 */
package com.obvetor.zhongfuwallet.activity.mypermission;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.obvetor.zhongfuwallet.R;
import com.obvetor.zhongfuwallet.view.TitlebarView;

public class AddJuniorPartnerActivity_ViewBinding implements Unbinder {
  private AddJuniorPartnerActivity target;

  /**
   * The two clickable views are kept only so unbind can detach their listeners.
   */
  private View viewCheckAll;

  private View viewAdd;

  /**
   * Each required lookup fails with an error naming the field or method if the id is missing or
   * the view has the wrong type, so a layout without one of these ids cannot be bound.
   */
  public AddJuniorPartnerActivity_ViewBinding(final AddJuniorPartnerActivity target,
      View source) {
    this.target = target;

    View view;
    target.titlebarView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titlebarView'", TitlebarView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", LRecyclerView.class);
    target.noDataLin = Utils.findRequiredViewAsType(source, R.id.no_data_lin, "field 'noDataLin'", LinearLayout.class);
    target.checkAllImg = Utils.findRequiredViewAsType(source, R.id.check_all_img, "field 'checkAllImg'", ImageView.class);
    target.number = Utils.findRequiredViewAsType(source, R.id.number, "field 'number'", TextView.class);
    target.checkAllLin = Utils.findRequiredViewAsType(source, R.id.check_all_lin, "field 'checkAllLin'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.check_all, "method 'onClick'");
    viewCheckAll = view;
    // The debouncing listener drops a click that arrives right after another, so a quick double
    // tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.add, "method 'onClick'");
    viewAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    AddJuniorPartnerActivity target = this.target;
    // The target is nulled straight after this check, which is what makes a second unbind fail
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebarView = null;
    target.recycler = null;
    target.noDataLin = null;
    target.checkAllImg = null;
    target.number = null;
    target.checkAllLin = null;

    viewCheckAll.setOnClickListener(null);
    viewCheckAll = null;
    viewAdd.setOnClickListener(null);
    viewAdd = null;
  }
}
