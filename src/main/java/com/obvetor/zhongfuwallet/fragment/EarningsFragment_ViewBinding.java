/*
 * Butter Knife binder for EarningsFragment: the constructor resolves each bound field from the
 * inflated layout and installs a debouncing click listener on each of the ten views that the
 * fragment's onClick handles, with every listener forwarding to target.onClick. The ten clickable
 * views are kept in fields of their own, because seven of them have no field in the fragment and
 * unbind must still reach each one to detach its listener. unbind reverses the work: it nulls the
 * fragment's fields, then removes each listener, after which the binder can't be used again.
 */
package com.obvetor.zhongfuwallet.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvetor.zhongfuwallet.R;

public class EarningsFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; null once unbind has run.
   */
  private EarningsFragment target;

  /**
   * Clickable view kept only so unbind can detach its listener; the same holds for the nine view
   * fields below.
   */
  private View viewScreeningImage;

  private View viewEyesImg;

  private View viewValueAddedLy;

  private View viewIncomeFenrun;

  private View viewTvWithdrawal;

  private View viewIncomeTrading;

  private View viewIncomeFreeze;

  private View viewIncomeReach;

  private View viewActivities;

  private View viewZhuanti;

  /**
   * target is final because the anonymous listeners capture it.
   */
  public EarningsFragment_ViewBinding(final EarningsFragment target, View source) {
    this.target = target;

    // Reused for each clickable view: found once, cast if the fragment has a field for it, stored,
    // then given its listener.
    View view;
    // findRequiredViewAsType throws when the id is absent from the layout, naming the field in the
    // message, and casts the view to the given type.
    target.incomeLin = Utils.findRequiredViewAsType(source, R.id.income_lin, "field 'incomeLin'", LinearLayout.class);
    target.incomeLin2 = Utils.findRequiredViewAsType(source, R.id.income_lin2, "field 'incomeLin2'", LinearLayout.class);
    target.sw_refresh = Utils.findRequiredViewAsType(source, R.id.sw_refresh, "field 'sw_refresh'", SwipeRefreshLayout.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", RelativeLayout.class);
    // The scroll view's id comes from another package's R class, matching the fragment's @BindView
    // for it.
    target.scrollView = Utils.findRequiredViewAsType(source, com.umeng.cconfig.R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    // The description names both the field and onClick because this one view serves both; castView
    // checks the type separately from the lookup.
    view = Utils.findRequiredView(source, R.id.screening_image, "field 'screening_image' and method 'onClick'");
    target.screening_image = Utils.castView(view, R.id.screening_image, "field 'screening_image'", ImageView.class);
    viewScreeningImage = view;
    // DebouncingOnClickListener ignores further clicks on any debounced view until a runnable it
    // posts to the main thread has run, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.eyes_img, "field 'eyes_img' and method 'onClick'");
    target.eyes_img = Utils.castView(view, R.id.eyes_img, "field 'eyes_img'", ImageView.class);
    viewEyesImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.vp_card = Utils.findRequiredViewAsType(source, R.id.vp_card, "field 'vp_card'", LinearLayout.class);
    target.leiji_money = Utils.findRequiredViewAsType(source, R.id.leiji_money, "field 'leiji_money'", TextView.class);
    target.trading_fenRun = Utils.findRequiredViewAsType(source, R.id.trading_fenRun, "field 'trading_fenRun'", TextView.class);
    target.tixian_fenrun = Utils.findRequiredViewAsType(source, R.id.tixian_fenrun, "field 'tixian_fenrun'", TextView.class);
    target.jiaoyi_jintie = Utils.findRequiredViewAsType(source, R.id.jiaoyi_jintie, "field 'jiaoyi_jintie'", TextView.class);
    target.frozencashback = Utils.findRequiredViewAsType(source, R.id.frozencashback, "field 'frozencashback'", TextView.class);
    target.reachingstandardcashback = Utils.findRequiredViewAsType(source, R.id.reachingstandardcashback, "field 'reachingstandardcashback'", TextView.class);
    target.dataRebatecashback = Utils.findRequiredViewAsType(source, R.id.dataRebatecashback, "field 'dataRebatecashback'", TextView.class);
    // value_added_ly follows the same pattern as screening_image: field and click target in one
    // view.
    view = Utils.findRequiredView(source, R.id.value_added_ly, "field 'value_added_ly' and method 'onClick'");
    target.value_added_ly = Utils.castView(view, R.id.value_added_ly, "field 'value_added_ly'", LinearLayout.class);
    viewValueAddedLy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.moneyfenrun = Utils.findRequiredViewAsType(source, R.id.moneyfenrun, "field 'moneyfenrun'", TextView.class);
    target.earningTitleIcon = Utils.findRequiredViewAsType(source, R.id.earningTitleIcon, "field 'earningTitleIcon'", ImageView.class);
    // From here on the ids have no field in the fragment, so the lookup description names only
    // onClick and no cast is made.
    view = Utils.findRequiredView(source, R.id.income_fenrun, "method 'onClick'");
    viewIncomeFenrun = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_withdrawal, "method 'onClick'");
    viewTvWithdrawal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.income_trading, "method 'onClick'");
    viewIncomeTrading = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.income_freeze, "method 'onClick'");
    viewIncomeFreeze = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.income_reach, "method 'onClick'");
    viewIncomeReach = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.activities, "method 'onClick'");
    viewActivities = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.zhuanti, "method 'onClick'");
    viewZhuanti = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    EarningsFragment target = this.target;
    // Calling unbind a second time throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the fragment holds no view references.
    target.incomeLin = null;
    target.incomeLin2 = null;
    target.sw_refresh = null;
    target.rootView = null;
    target.scrollView = null;
    target.screening_image = null;
    target.eyes_img = null;
    target.vp_card = null;
    target.leiji_money = null;
    target.trading_fenRun = null;
    target.tixian_fenrun = null;
    target.jiaoyi_jintie = null;
    target.frozencashback = null;
    target.reachingstandardcashback = null;
    target.dataRebatecashback = null;
    target.value_added_ly = null;
    target.moneyfenrun = null;
    target.earningTitleIcon = null;

    // Removing each listener breaks the link from the view back to the fragment through the
    // captured target, and nulling the field leaves the binder holding no views either.
    viewScreeningImage.setOnClickListener(null);
    viewScreeningImage = null;
    viewEyesImg.setOnClickListener(null);
    viewEyesImg = null;
    viewValueAddedLy.setOnClickListener(null);
    viewValueAddedLy = null;
    viewIncomeFenrun.setOnClickListener(null);
    viewIncomeFenrun = null;
    viewTvWithdrawal.setOnClickListener(null);
    viewTvWithdrawal = null;
    viewIncomeTrading.setOnClickListener(null);
    viewIncomeTrading = null;
    viewIncomeFreeze.setOnClickListener(null);
    viewIncomeFreeze = null;
    viewIncomeReach.setOnClickListener(null);
    viewIncomeReach = null;
    viewActivities.setOnClickListener(null);
    viewActivities = null;
    viewZhuanti.setOnClickListener(null);
    viewZhuanti = null;
  }
}
