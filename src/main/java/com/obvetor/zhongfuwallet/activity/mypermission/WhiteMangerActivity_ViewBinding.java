/*
 * Connects WhiteMangerActivity to its inflated layout. The constructor fills the activity's eight
 * view fields and sends four views' clicks to the activity's onClick(View), which switches on the
 * view id. The binding keeps those four clickable views so that unbind can clear their listeners
 * and then null the activity's fields; after that, the activity must not touch them. A second
 * unbind call throws because target is already null.
 */
package com.obvetor.zhongfuwallet.activity.mypermission;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.obvetor.zhongfuwallet.R;
import com.obvetor.zhongfuwallet.view.TitlebarView;

public class WhiteMangerActivity_ViewBinding implements Unbinder {
  private WhiteMangerActivity target;

  private View addBlackMangerView;

  private View checkAllView;

  private View addView;

  private View barcodeView;

  public WhiteMangerActivity_ViewBinding(final WhiteMangerActivity target, View source) {
    this.target = target;

    View view;
    target.titlebarView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titlebarView'", TitlebarView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", LRecyclerView.class);
    target.noDataLin = Utils.findRequiredViewAsType(source, R.id.noData_lin, "field 'noDataLin'", LinearLayout.class);
    target.checkAllImg = Utils.findRequiredViewAsType(source, R.id.checkAll_img, "field 'checkAllImg'", ImageView.class);
    target.number = Utils.findRequiredViewAsType(source, R.id.number, "field 'number'", TextView.class);
    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", EditText.class);
    target.checkAllLin = Utils.findRequiredViewAsType(source, R.id.checkAll_lin, "field 'checkAllLin'", LinearLayout.class);
    // addBlackManger is both a field and a click target, so it is fetched once as a plain View,
    // cast to LinearLayout for the field, and reused for the listener.
    view = Utils.findRequiredView(source, R.id.addBlackManger, "field 'addBlackManger' and method 'onClick'");
    target.addBlackManger = Utils.castView(view, R.id.addBlackManger, "field 'addBlackManger'", LinearLayout.class);
    addBlackMangerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Matched by the 全选 branch of the activity's onClick switch; this view is only clickable and
    // has no field of its own.
    view = Utils.findRequiredView(source, 2131231025, "method 'onClick'");
    checkAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.add, "method 'onClick'");
    addView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.barcode, "method 'onClick'");
    barcodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    WhiteMangerActivity target = this.target;
    // Guards against a double unbind: target is nulled on the first call, so any later call fails
    // here instead of dereferencing cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebarView = null;
    target.recycler = null;
    target.noDataLin = null;
    target.checkAllImg = null;
    target.number = null;
    target.search = null;
    target.checkAllLin = null;
    target.addBlackManger = null;

    // Each stored view drops its listener before the reference is released, because the listener
    // captures target and would keep the activity reachable from the view hierarchy.
    addBlackMangerView.setOnClickListener(null);
    addBlackMangerView = null;
    checkAllView.setOnClickListener(null);
    checkAllView = null;
    addView.setOnClickListener(null);
    addView = null;
    barcodeView.setOnClickListener(null);
    barcodeView = null;
  }
}
