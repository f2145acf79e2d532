/*
 * Builder only forwards the context. All behaviour comes from TipsDialogBuilder, whose create
 * returns the dialog unshown.
 */
package com.melneria.agentlibrary.utils;

import android.content.Context;

/**
 * 网络加载提示框 (DialogUtils): a TipsDialogBuilder.
 */
public class NetImgTipsDialogUtil {

    public static class Builder extends TipsDialogBuilder {
        public Builder(Context context) {
            super(context);
        }
    }
}
