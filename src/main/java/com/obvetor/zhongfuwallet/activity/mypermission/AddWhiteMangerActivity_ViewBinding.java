/*
 * Wires the add-white-manager screen's views to its activity fields and routes two click targets
 * to the activity's onClick. The constructor looks up each view in the given source view and
 * assigns it to the target, then installs debouncing click listeners. unbind reverses this by
 * nulling the fields and detaching the listeners. It works only once per binding, because it
 * clears the stored target and throws on a second call.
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

public class AddWhiteMangerActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; clearing it is how a repeated unbind is detected.
     */
    private AddWhiteMangerActivity target;

    /**
     * Kept only so unbind can remove the listener it installed on this view.
     */
    private View checkAllView;
    private View addView;

    public AddWhiteMangerActivity_ViewBinding(AddWhiteMangerActivity target, View source) {
        this.target = target;

        // Each required lookup throws, naming the field, if the id is absent from the layout or
        // the view has another type, so every one of these ids must exist in the layout.
        target.titlebarView = Utils.findRequiredViewAsType(source, R.id.title,
                "field 'titlebarView'", TitlebarView.class);
        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler,
                "field 'recycler'", LRecyclerView.class);
        target.noDataLin = Utils.findRequiredViewAsType(source, R.id.no_data_lin,
                "field 'noDataLin'", LinearLayout.class);
        target.checkAllImg = Utils.findRequiredViewAsType(source, R.id.check_all_img,
                "field 'checkAllImg'", ImageView.class);
        target.number = Utils.findRequiredViewAsType(source, R.id.number,
                "field 'number'", TextView.class);
        target.checkAllLin = Utils.findRequiredViewAsType(source, R.id.check_all_lin,
                "field 'checkAllLin'", LinearLayout.class);

        checkAllView = Utils.findRequiredView(source, 2131231025, "method 'onClick'");
        // Both click targets forward to the same target.onClick, which has to tell them apart by
        // view id.
        checkAllView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        addView = Utils.findRequiredView(source, R.id.add, "method 'onClick'");
        addView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        AddWhiteMangerActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared before the fields, so a second unbind fails at the check above
        // instead of running again.
        this.target = null;

        target.titlebarView = null;
        target.recycler = null;
        target.noDataLin = null;
        target.checkAllImg = null;
        target.number = null;
        target.checkAllLin = null;

        // Detaching the listeners stops the views from calling back into an activity whose
        // bindings are gone.
        checkAllView.setOnClickListener(null);
        checkAllView = null;
        addView.setOnClickListener(null);
        addView = null;
    }
}
