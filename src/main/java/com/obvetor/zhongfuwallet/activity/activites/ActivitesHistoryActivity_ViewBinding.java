/*
 * Connects the recycler, search box, title bar and empty-state layout of ActivitesHistoryActivity
 * to views in the given root, and routes debounced taps on the qrcode view to the activity's
 * onClick. unbind clears all of this once.
 */
package com.obvetor.zhongfuwallet.activity.activites;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.obvetor.zhongfuwallet.R;
import com.obvetor.zhongfuwallet.view.TitlebarView;

public class ActivitesHistoryActivity_ViewBinding implements Unbinder {
  private ActivitesHistoryActivity target;

  private View qrcodeView;

  public ActivitesHistoryActivity_ViewBinding(final ActivitesHistoryActivity target, View source) {
    this.target = target;

    View view;
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", LRecyclerView.class);
    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", EditText.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TitlebarView.class);
    target.noDataLin = Utils.findRequiredViewAsType(source, R.id.no_data_lin, "field 'noDataLin'", LinearLayout.class);
    // The activity has no field for the qrcode view, so it is kept only here, for unbind to remove
    // its listener.
    view = Utils.findRequiredView(source, R.id.qrcode, "method 'onClick'");
    qrcodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ActivitesHistoryActivity target = this.target;
    // Calling unbind again throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
    target.search = null;
    target.title = null;
    target.noDataLin = null;

    // Detaching the listener releases its reference to the activity.
    qrcodeView.setOnClickListener(null);
    qrcodeView = null;
  }
}
