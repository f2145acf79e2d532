/*
 * Butterknife binding that fills the activity's tab layout, view pager and title bar fields from
 * the inflated view and sets them back to null on unbind.
 */
package com.obvetor.zhongfuwallet.activity.resultsummary;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.obvetor.zhongfuwallet.R;
import com.obvetor.zhongfuwallet.view.TitlebarView;

public class ResultSummaryTrendActivity_ViewBinding implements Unbinder {
    private ResultSummaryTrendActivity target;

    public ResultSummaryTrendActivity_ViewBinding(ResultSummaryTrendActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when an id is missing or the view has another type, and
        // names the field in the message.
        target.mMyTab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'mMyTab'", SlidingTabLayout.class);
        target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", ViewPager.class);
        target.titlebarView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titlebarView'", TitlebarView.class);
    }

    @Override
    public void unbind() {
        ResultSummaryTrendActivity target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before its fields, so this binding drops its hold on the activity
        // even though the fields are reset through a local copy.
        this.target = null;

        target.mMyTab = null;
        target.mViewpager = null;
        target.titlebarView = null;
    }
}
