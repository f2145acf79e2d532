/*
 * Binds the detail screen's views into its fields, routes clicks on the copy and revenue-template
 * views to its onClick, and undoes all of this in unbind. The constructor must run before the
 * activity reads any bound field. The two clickable views are also kept here so unbind can detach
 * their listeners after clearing the activity's references.
 */
package com.obvetor.zhongfuwallet.activity.accessory;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvetor.zhongfuwallet.R;
import com.obvetor.zhongfuwallet.view.TitlebarView;

public class AccessoryDetailsActivity_ViewBinding implements Unbinder {
    private AccessoryDetailsActivity target;

    private View viewRevenueTemplate;
    private View viewCopy;

    /**
     * Each lookup throws if the id is missing from source or the view is not of the requested
     * type; the quoted text names the field in that error.
     */
    public AccessoryDetailsActivity_ViewBinding(final AccessoryDetailsActivity target, View source) {
        this.target = target;

        View view;
        target.titlebarView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titlebarView'", TitlebarView.class);
        target.nameNumberTV = Utils.findRequiredViewAsType(source, R.id.name_number, "field 'nameNumberTV'", TextView.class);
        target.nameTV = Utils.findRequiredViewAsType(source, R.id.name, "field 'nameTV'", TextView.class);
        target.idCardTV = Utils.findRequiredViewAsType(source, R.id.id_card, "field 'idCardTV'", TextView.class);
        target.nickNameTV = Utils.findRequiredViewAsType(source, R.id.nickname, "field 'nickNameTV'", TextView.class);
        target.contactNumberTV = Utils.findRequiredViewAsType(source, R.id.contact_number, "field 'contactNumberTV'", TextView.class);
        target.accountStatusTV = Utils.findRequiredViewAsType(source, R.id.account_status, "field 'accountStatusTV'", TextView.class);
        target.certificationStatusTV = Utils.findRequiredViewAsType(source, R.id.certification_status, "field 'certificationStatusTV'", TextView.class);
        target.numberOfLowerLevelsTV = Utils.findRequiredViewAsType(source, R.id.number_of_lower_levels, "field 'numberOfLowerLevelsTV'", TextView.class);
        // This view serves both a field and a click method, so it is found once untyped, cast for
        // the field, and then given a listener.
        view = Utils.findRequiredView(source, R.id.revenue_template, "field 'revenueTemplate' and method 'onClick'");
        target.revenueTemplate = Utils.castView(view, R.id.revenue_template, "field 'revenueTemplate'", TextView.class);
        viewRevenueTemplate = view;
        // The debouncing listener drops further clicks that arrive before the first one has been
        // dispatched, so a double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.copy, "field 'copy' and method 'onClick'");
        target.copy = Utils.castView(view, R.id.copy, "field 'copy'", TextView.class);
        viewCopy = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Clearing target first makes a second unbind throw instead of running twice.
        AccessoryDetailsActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.titlebarView = null;
        target.nameNumberTV = null;
        target.nameTV = null;
        target.idCardTV = null;
        target.nickNameTV = null;
        target.contactNumberTV = null;
        target.accountStatusTV = null;
        target.certificationStatusTV = null;
        target.numberOfLowerLevelsTV = null;
        target.revenueTemplate = null;
        target.copy = null;

        // Removing the listeners detaches the anonymous listener classes, which hold the activity,
        // from the views.
        viewRevenueTemplate.setOnClickListener(null);
        viewRevenueTemplate = null;
        viewCopy.setOnClickListener(null);
        viewCopy = null;
    }
}
