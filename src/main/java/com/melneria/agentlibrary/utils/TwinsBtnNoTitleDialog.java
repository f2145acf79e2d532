/*
 * Wraps a nested Builder that only forwards its Context to TipsDialogBuilder and inherits
 * everything else.
 */
package com.melneria.agentlibrary.utils;

import android.content.Context;

/**
 * 无标题、两个按钮的提示框 (DialogUtils): a TipsDialogBuilder.
 */
public class TwinsBtnNoTitleDialog {

    public static class Builder extends TipsDialogBuilder {
        public Builder(Context context) {
            super(context);
        }
    }
}
