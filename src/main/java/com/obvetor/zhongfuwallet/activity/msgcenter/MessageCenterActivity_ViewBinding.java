/*
 * ButterKnife binding for MessageCenterActivity. The constructor looks up the required no_data_lin
 * view in source and stores it in noDataLin. unbind clears that field and the target, and throws
 * IllegalStateException if it is called a second time.
 */
package com.obvetor.zhongfuwallet.activity.msgcenter;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melneria.agentlibrary.R;

public class MessageCenterActivity_ViewBinding implements Unbinder {
    private MessageCenterActivity target;

    public MessageCenterActivity_ViewBinding(MessageCenterActivity target, View source) {
        this.target = target;

        target.noDataLin = Utils.findRequiredViewAsType(source, R.id.no_data_lin, "field 'noDataLin'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        MessageCenterActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.noDataLin = null;
    }
}
