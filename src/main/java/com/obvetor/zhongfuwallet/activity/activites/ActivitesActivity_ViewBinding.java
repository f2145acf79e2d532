/*
 * Connects the view fields of ActivitesActivity to views in a given root layout, and routes taps
 * on the qrcode view to the activity's onClick. unbind reverses this. The constructor must run
 * before the activity uses those fields, and unbind may run only once, after which the fields are
 * null.
 */
package com.obvetor.zhongfuwallet.activity.activites;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.obvetor.zhongfuwallet.R;
import com.obvetor.zhongfuwallet.view.TitlebarView;

public class ActivitesActivity_ViewBinding implements Unbinder {
  private ActivitesActivity target;

  private View qrcodeView;

  /**
   * Each lookup throws if the id is missing or the view has another type, naming the quoted field
   * in the message, so a layout change fails here rather than as a null field later.
   */
  public ActivitesActivity_ViewBinding(final ActivitesActivity target, View source) {
    this.target = target;

    View view;
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.netScroview = Utils.findRequiredViewAsType(source, R.id.net_scroview, "field 'netScroview'", NestedScrollView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", LRecyclerView.class);
    target.titleBg = Utils.findRequiredViewAsType(source, R.id.iv_titleBg, "field 'titleBg'", ImageView.class);
    target.titleRel = Utils.findRequiredViewAsType(source, R.id.title_rel, "field 'titleRel'", RelativeLayout.class);
    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", EditText.class);
    target.searchImg = Utils.findRequiredViewAsType(source, R.id.search_img, "field 'searchImg'", ImageView.class);
    // The qrcode view is looked up once, cast for the field and given a listener, and it is kept
    // in qrcodeView so unbind can detach that listener.
    view = Utils.findRequiredView(source, R.id.qrcode, "field 'qrcode' and method 'onClick'");
    target.qrcode = Utils.castView(view, R.id.qrcode, "field 'qrcode'", ImageView.class);
    qrcodeView = view;
    // The debouncing listener drops rapid repeat taps before it calls target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.noDataLin = Utils.findRequiredViewAsType(source, R.id.no_data_lin, "field 'noDataLin'", LinearLayout.class);
    target.titlebarView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titlebarView'", TitlebarView.class);
  }

  @Override
  public void unbind() {
    ActivitesActivity target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.netScroview = null;
    target.recyclerView = null;
    target.titleBg = null;
    target.titleRel = null;
    target.search = null;
    target.searchImg = null;
    target.qrcode = null;
    target.noDataLin = null;
    target.titlebarView = null;

    // Removing the listener drops the anonymous listener's reference to the activity.
    qrcodeView.setOnClickListener(null);
    qrcodeView = null;
  }
}
