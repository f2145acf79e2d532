/*
 * Fills FreezeDetailsActivity's title and tab fields from the layout and sends clicks on both tabs
 * to its onClick through a debouncing listener. The tab views are kept so that unbind can detach
 * their listeners. unbind nulls the fields and the listeners, and a second call throws.
 */
package com.obvetor.zhongfuwallet.activity.other;

import android.view.View;
import android.widget.TextView;

import com.obvetor.zhongfuwallet.R;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvetor.zhongfuwallet.view.TitlebarView;

public class FreezeDetailsActivity_ViewBinding implements Unbinder {
    private FreezeDetailsActivity target;

    /**
     * Kept only so that unbind can remove the click listeners.
     */
    private View leftView;
    private View rightView;

    public FreezeDetailsActivity_ViewBinding(final FreezeDetailsActivity target, View source) {
        this.target = target;

        View view;
        target.titlebarView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titlebarView'", TitlebarView.class);
        // A required view: findRequiredView throws if the layout has no view with this id.
        view = Utils.findRequiredView(source, com.youth.banner.R.id.left, "field 'left' and method 'onClick'");
        target.left = Utils.castView(view, com.youth.banner.R.id.left, "field 'left'", TextView.class);
        leftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, com.youth.banner.R.id.right, "field 'right' and method 'onClick'");
        target.right = Utils.castView(view, com.youth.banner.R.id.right, "field 'right'", TextView.class);
        rightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        FreezeDetailsActivity target = this.target;
        // The cleared target marks the bindings as released, so calling unbind twice throws
        // instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titlebarView = null;
        target.left = null;
        target.right = null;

        leftView.setOnClickListener(null);
        leftView = null;
        rightView.setOnClickListener(null);
        rightView = null;
    }
}
