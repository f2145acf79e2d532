/*
 * Builder only forwards the context. Use the inherited setters, then create and show the dialog.
 */
package com.melneria.agentlibrary.utils;

import android.content.Context;

/**
 * 公告提示框 (DialogUtils): a TipsDialogBuilder.
 */
public class NoticeTipsDialogUtil {

    public static class Builder extends TipsDialogBuilder {
        public Builder(Context context) {
            super(context);
        }
    }
}
