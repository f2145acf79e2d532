/*
 * Looks up twelve views in the source view by their ids and stores each in the activity's matching
 * field at construction; unbind later clears those fields. Construction must happen after the
 * layout holding these ids is in place, and unbind must run only once, since a second call throws.
 */
package com.obvetor.zhongfuwallet.activity.business;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.obvetor.zhongfuwallet.view.TitlebarView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvetor.zhongfuwallet.R;

/**
 * Binds the business detail views by id; each lookup throws if the view is missing or of another type.
 */
public class UpcomingBusinessDetailsActivity_ViewBinding implements Unbinder {
    private UpcomingBusinessDetailsActivity target;

    public UpcomingBusinessDetailsActivity_ViewBinding(UpcomingBusinessDetailsActivity target, View source) {
        this.target = target;

        // The quoted text only names the field in the exception message when the view is missing.
        target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", TextView.class);
        target.deadline = Utils.findRequiredViewAsType(source, R.id.deadline, "field 'deadline'", TextView.class);
        target.merchantInformation = Utils.findRequiredViewAsType(source, R.id.merchant_information, "field 'merchantInformation'", TextView.class);
        target.sn = Utils.findRequiredViewAsType(source, R.id.sn, "field 'sn'", TextView.class);
        target.serviceProvider = Utils.findRequiredViewAsType(source, R.id.service_provider, "field 'serviceProvider'", TextView.class);
        target.creationTime = Utils.findRequiredViewAsType(source, R.id.creation_time, "field 'creationTime'", TextView.class);
        target.number = Utils.findRequiredViewAsType(source, R.id.number, "field 'number'", TextView.class);
        target.contentDescription = Utils.findRequiredViewAsType(source, R.id.content_description, "field 'contentDescription'", TextView.class);
        target.remakeLin = Utils.findRequiredViewAsType(source, R.id.remake_lin, "field 'remakeLin'", LinearLayout.class);
        target.remakeTv = Utils.findRequiredViewAsType(source, R.id.remake_tv, "field 'remakeTv'", TextView.class);
        target.remark = Utils.findRequiredViewAsType(source, R.id.remark, "field 'remark'", TextView.class);
        // The TitlebarView is found under R.id.title, an id that does not match the field name.
        target.titlebarView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titlebarView'", TitlebarView.class);
    }

    @Override
    public void unbind() {
        UpcomingBusinessDetailsActivity target = this.target;
        // Clearing this.target first makes any second unbind fail here, before the activity is
        // touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to the views once its layout goes
        // away.
        target.type = null;
        target.deadline = null;
        target.merchantInformation = null;
        target.sn = null;
        target.serviceProvider = null;
        target.creationTime = null;
        target.number = null;
        target.contentDescription = null;
        target.remakeLin = null;
        target.remakeTv = null;
        target.remark = null;
        target.titlebarView = null;
    }
}
