/*
 * Wires ScreenWhiteMangerActivity's layout to the activity. The constructor looks up five views
 * and stores them in the activity's fields, then puts click listeners on five more views, and all
 * of them forward to the activity's single onClick(View). Each clickable view is kept in a private
 * field so that unbind can later detach its listener. unbind is meant to run once after
 * construction, and it clears both the activity's fields and these listeners.
 */
package com.obvetor.zhongfuwallet.activity.mypermission;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvetor.zhongfuwallet.R;
import com.obvetor.zhongfuwallet.view.TitlebarView;

public class ScreenWhiteMangerActivity_ViewBinding implements Unbinder {
  private ScreenWhiteMangerActivity target;

  private View startTimeView;

  private View endTimeView;

  private View scanSnView;

  private View searchButton;

  private View backView;

  public ScreenWhiteMangerActivity_ViewBinding(final ScreenWhiteMangerActivity target,
      View source) {
    // target is the only record that the binding is live; unbind nulls it and uses that to reject
    // a second call.
    this.target = target;

    View view;
    // Each lookup fails with an error naming the quoted field if the id is missing from the layout
    // or the view has a different type, so layout and activity must be changed together.
    target.titlebarView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titlebarView'", TitlebarView.class);
    target.sncode = Utils.findRequiredViewAsType(source, R.id.sncode, "field 'sncode'", EditText.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", EditText.class);
    target.startTimeTv = Utils.findRequiredViewAsType(source, R.id.start_time_tv, "field 'startTimeTv'", TextView.class);
    target.endTimeTv = Utils.findRequiredViewAsType(source, R.id.end_time_tv, "field 'endTimeTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.start_time, "method 'onClick'");
    startTimeView = view;
    // DebouncingOnClickListener drops rapid repeat taps, and every click goes to the same
    // target.onClick, which has to tell the buttons apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.end_time, "method 'onClick'");
    endTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_scan_sn, "method 'onClick'");
    scanSnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, 2131231920, "method 'onClick'");
    searchButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ScreenWhiteMangerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebarView = null;
    target.sncode = null;
    target.name = null;
    target.startTimeTv = null;
    target.endTimeTv = null;

    // Listeners are detached before the stored views are dropped, because each listener captures
    // target and would otherwise keep the activity reachable from its views.
    startTimeView.setOnClickListener(null);
    startTimeView = null;
    endTimeView.setOnClickListener(null);
    endTimeView = null;
    scanSnView.setOnClickListener(null);
    scanSnView = null;
    searchButton.setOnClickListener(null);
    searchButton = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
