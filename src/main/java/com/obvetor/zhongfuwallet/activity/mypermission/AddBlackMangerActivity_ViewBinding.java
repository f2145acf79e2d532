/*
 * Binds six views and two click targets of AddBlackMangerActivity from a root view, and undoes
 * that in unbind. Both click targets go through debouncing listeners to the activity's single
 * onClick, which switches on the view id. The click views are kept in fields so unbind can detach
 * their listeners.
 */
package com.obvetor.zhongfuwallet.activity.mypermission;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvetor.zhongfuwallet.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.obvetor.zhongfuwallet.view.TitlebarView;

public class AddBlackMangerActivity_ViewBinding implements Unbinder {
    private AddBlackMangerActivity target;
    private View checkAllView;
    private View addView;

    public AddBlackMangerActivity_ViewBinding(final AddBlackMangerActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup finds the view by id and casts it to the given type; the quoted description
        // names the field in the error raised when the view is missing or of another type.
        target.titlebarView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titlebarView'", TitlebarView.class);
        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", LRecyclerView.class);
        target.noDataLin = Utils.findRequiredViewAsType(source, R.id.noDataLin, "field 'noDataLin'", LinearLayout.class);
        target.checkAllImg = Utils.findRequiredViewAsType(source, R.id.checkAllImg, "field 'checkAllImg'", ImageView.class);
        target.number = Utils.findRequiredViewAsType(source, R.id.number, "field 'number'", TextView.class);
        target.checkAllLin = Utils.findRequiredViewAsType(source, R.id.checkAllLin, "field 'checkAllLin'", LinearLayout.class);
        view = Utils.findRequiredView(source, 2131231025, "method 'onClick'");
        checkAllView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, 2131230838, "method 'onClick'");
        addView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // A second call throws, because target is cleared before the fields are nulled and the
        // click listeners detached.
        AddBlackMangerActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titlebarView = null;
        target.recycler = null;
        target.noDataLin = null;
        target.checkAllImg = null;
        target.number = null;
        target.checkAllLin = null;

        checkAllView.setOnClickListener(null);
        checkAllView = null;
        addView.setOnClickListener(null);
        addView = null;
    }
}
