/*
 * Collects settings through chained setters and turns them into an AlertDialog only in create, so
 * later setter calls affect only dialogs created afterwards. Each create builds a new dialog and
 * does not show it; the caller calls show. The nested Builder subclasses of the dialog utils add
 * nothing, so all the behaviour lives here.
 */
package com.melneria.agentlibrary.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

/**
 * What the preset dialogs of DialogUtils share: a title, a message, a confirm button and a second
 * (cancel) button, each shown only when set. Each button closes the dialog and then calls its
 * listener.
 */
public class TipsDialogBuilder {
    private final Context context;
    private String title;
    private String message;
    private String certernText;
    private String twoText;
    private DialogInterface.OnClickListener certernListener;
    private DialogInterface.OnClickListener twoListener;
    /**
     * True unless changed, so by default a tap outside closes the dialog.
     */
    private boolean canceledOnTouchOutside = true;

    public TipsDialogBuilder(Context context) {
        this.context = context;
    }

    public TipsDialogBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    public TipsDialogBuilder setMessage(String message) {
        this.message = message;
        return this;
    }

    public TipsDialogBuilder setCerternButton(String text, DialogInterface.OnClickListener listener) {
        this.certernText = text;
        this.certernListener = listener;
        return this;
    }

    public TipsDialogBuilder setTwoButton(String text, DialogInterface.OnClickListener listener) {
        this.twoText = text;
        this.twoListener = listener;
        return this;
    }

    public TipsDialogBuilder setCanceledOnTouchOutside(boolean cancel) {
        this.canceledOnTouchOutside = cancel;
        return this;
    }

    public Dialog create() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // Title and message are skipped when null or empty, so the dialog gets no blank title or
        // message area.
        if (!TextUtils.isEmpty(title)) builder.setTitle(title);
        if (!TextUtils.isEmpty(message)) builder.setMessage(message);
        // The buttons test only for null, so an empty text still adds a button. A null listener
        // gives a button that only closes the dialog.
        if (certernText != null) builder.setPositiveButton(certernText, certernListener);
        if (twoText != null) builder.setNegativeButton(twoText, twoListener);
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        return dialog;
    }
}
