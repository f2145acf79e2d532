/*
 * Builder adds nothing of its own. Set it up through TipsDialogBuilder's setters and call create,
 * then show the dialog.
 */
package com.melneria.agentlibrary.utils;

import android.content.Context;

/**
 * 图片上传提示框 (DialogUtils): a TipsDialogBuilder.
 */
public class ImgUploadNoticeTipsDialogUtil {

    public static class Builder extends TipsDialogBuilder {
        public Builder(Context context) {
            super(context);
        }
    }
}
