/*
 * Builder only passes the context up. Build it with the inherited setters and call create, which
 * returns the dialog without showing it.
 */
package com.melneria.agentlibrary.utils;

import android.content.Context;

/**
 * 身份证上传提示框 (DialogUtils): a TipsDialogBuilder.
 */
public class IdCardDialogUtil {

    public static class Builder extends TipsDialogBuilder {
        public Builder(Context context) {
            super(context);
        }
    }
}
