/*
 * Connects JuniorPartnerActivity to its layout: it finds the seven bound views in the given root
 * and assigns them to the activity's fields. Clicks on three views are routed to the activity's
 * onClick through DebouncingOnClickListener, which drops rapid repeated taps. The clickable views
 * are kept so that unbind can detach their listeners along with nulling the fields. Required
 * lookups throw with the quoted field or method name when a view is missing.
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

public class JuniorPartnerActivity_ViewBinding implements Unbinder {
  private JuniorPartnerActivity target;

  /**
   * Kept only so unbind can remove this view's click listener.
   */
  private View addBlackMangerView;

  private View checkAllView;

  private View addView;

  public JuniorPartnerActivity_ViewBinding(JuniorPartnerActivity target, View source) {
    this.target = target;

    target.titlebarView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titlebarView'", TitlebarView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", LRecyclerView.class);
    target.noDataLin = Utils.findRequiredViewAsType(source, R.id.no_data_lin, "field 'noDataLin'", LinearLayout.class);
    target.checkAllImg = Utils.findRequiredViewAsType(source, R.id.check_all_img, "field 'checkAllImg'", ImageView.class);
    target.number = Utils.findRequiredViewAsType(source, R.id.number, "field 'number'", TextView.class);
    target.checkAllLin = Utils.findRequiredViewAsType(source, R.id.check_all_lin, "field 'checkAllLin'", LinearLayout.class);
    // add_black_manger is both a field and a click source, so it is looked up once, cast for the
    // field and then given a listener.
    View view = Utils.findRequiredView(source, R.id.add_black_manger, "field 'addBlackManger' and method 'onClick'");
    target.addBlackManger = Utils.castView(view, R.id.add_black_manger, "field 'addBlackManger'", LinearLayout.class);
    addBlackMangerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // check_all and add only receive clicks and are not stored on the activity.
    view = Utils.findRequiredView(source, R.id.check_all, "method 'onClick'");
    checkAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.add, "method 'onClick'");
    addView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    JuniorPartnerActivity target = this.target;
    // A second unbind throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebarView = null;
    target.recycler = null;
    target.noDataLin = null;
    target.checkAllImg = null;
    target.number = null;
    target.checkAllLin = null;
    target.addBlackManger = null;

    // Removing the listeners drops their references to the activity.
    addBlackMangerView.setOnClickListener(null);
    addBlackMangerView = null;
    checkAllView.setOnClickListener(null);
    checkAllView = null;
    addView.setOnClickListener(null);
    addView = null;
  }
}
