/*
 * Offers a nested Builder that adds nothing to TipsDialogBuilder beyond a constructor passing the
 * Context on.
 */
package com.melneria.agentlibrary.utils;

import android.content.Context;

/**
 * 两个按钮、带标题的提示框 (DialogUtils): a TipsDialogBuilder.
 */
public class TwinsBtnDialogUtil {

    public static class Builder extends TipsDialogBuilder {
        public Builder(Context context) {
            super(context);
        }
    }
}
