/*
 * Specialises AgencyBusinessFragment for one tab: isExpire answers 1, and findViews binds the
 * fragment's views through ViewBinder on the root view it is given.
 */
package com.obvetor.zhongfuwallet.activity.business.fragment;

import android.view.View;

import com.obvetor.zhongfuwallet.common.mvp.ViewBinder;

/**
 * Second tab of AgencyBusinessActivity: the expired businesses (isExpire 1, filter classType 1),
 * listed like the first tab; its views come through UpcomingBusinessFragment_ViewBinding.
 */
public class UpcomingBusinessFragment extends AgencyBusinessFragment {

    @Override
    protected int isExpire() {
        return 1;
    }

    @Override
    protected void findViews(View root) {
        ViewBinder.bind(this, root);
    }
}
