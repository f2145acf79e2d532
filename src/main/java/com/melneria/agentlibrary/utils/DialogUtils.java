/*
 * Shows app dialogs through several builder classes and reports button clicks through one callback
 * interface. Callers get the shared instance from getDialogInstance and then call one show method.
 * Each show method fills a fresh builder with the title, message, button texts and outside-touch
 * flag, then creates the dialog and shows it at once. A click on the confirm button reaches
 * OnListener with code 1, and a click on the second button reaches it with code 2. The static
 * dissmiss method needs no instance and acts only on the static dialog field.
 */
package com.melneria.agentlibrary.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

public class DialogUtils {

    /**
     * The field is static so dissmiss can run without an instance, and it is null-checked before
     * use.
     */
    private static Dialog dialog;
    /**
     * Holds the lazily created shared instance that getDialogInstance returns.
     */
    private static DialogUtils instance;

    /**
     * The constructor is private, so getDialogInstance is the only way to get an instance.
     */
    private DialogUtils() {
    }

    /**
     * Does nothing while the field is null. Any exception from dismiss is printed and swallowed,
     * so the caller never sees it.
     */
    public static void dissmiss() {
        if (dialog != null) {
            try {
                dialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The first null check skips the lock in the common case. The second check, inside the class
     * lock, makes two threads that both saw null create only one instance.
     */
    public static DialogUtils getDialogInstance() {
        if (instance == null) {
            synchronized (DialogUtils.class) {
                if (instance == null) {
                    instance = new DialogUtils();
                }
            }
        }
        return instance;
    }

    /**
     * 默认的一个确认按钮版本的Dialog
     *
     * @param context     弹出dialog的上下文
     * @param title       弹出dialog的标题
     * @param message     弹出dialog的内容消息
     * @param certernText 弹出dialog可点击确认按钮的文字
     * @param canceledOut 手指触碰外边界是否允许退出Dialog
     */
    public void dialogToShow(Context context, String title, String message, String certernText,
                             boolean canceledOut, final OnListener listener) {
        // This builder gets only a confirm button, so from this method the listener is called only
        // with code 1.
        TwinsBtnDialogUtil.Builder builder = new TwinsBtnDialogUtil.Builder(context);
        builder.setTitle(title);
        builder.setMessage(message);
        // The lambda's own dialog parameter is the clicked dialog and hides the static field of
        // the same name. The builder's which argument is ignored, so the code passed on is fixed
        // by this lambda.
        builder.setCerternButton(certernText, (dialog, which) -> listener.listener(dialog, 1));
        builder.setCanceledOnTouchOutside(canceledOut);
        // The object that create returns is shown right away and is not stored, so this class
        // keeps no handle to it.
        builder.create().show();
    }

    /**
     * 默认的一个确认和取消按钮版本的Dialog
     *
     * @param context     弹出dialog的上下文
     * @param title       弹出dialog的标题
     * @param message     弹出dialog的内容消息
     * @param certernText 弹出dialog可点击确认按钮的文字
     * @param twoText     弹出dialog可点击取消按钮的文字
     * @param canceledOut 手指触碰外边界是否允许退出Dialog
     */
    public void dialogToShow(Context context, String title, String message, String certernText,
                             String twoText, boolean canceledOut, final OnListener listener) {
        // This works like the single-button version but also wires the second button, which
        // reports code 2. A null listener shows up only as an exception when a button is clicked,
        // because the lambdas call it only at that point.
        TwinsBtnDialogUtil.Builder builder = new TwinsBtnDialogUtil.Builder(context);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setCerternButton(certernText, (dialog, which) -> listener.listener(dialog, 1));
        builder.setTwoButton(twoText, (dialog, which) -> listener.listener(dialog, 2));
        builder.setCanceledOnTouchOutside(canceledOut);
        builder.create().show();
    }

    /**
     * 公告提示的确认和取消按钮版本的Dialog
     */
    public void newNoticeDialog(Context context, String title, String message, String certernText,
                                String twoText, boolean canceledOut, final OnListener listener) {
        // Uses the notice builder, while the button wiring and the codes stay the same as in the
        // two-button dialogToShow.
        NoticeTipsDialogUtil.Builder builder = new NoticeTipsDialogUtil.Builder(context);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setCerternButton(certernText, (dialog, which) -> listener.listener(dialog, 1));
        builder.setTwoButton(twoText, (dialog, which) -> listener.listener(dialog, 2));
        builder.setCanceledOnTouchOutside(canceledOut);
        builder.create().show();
    }

    /**
     * 默认的一个确认和取消按钮版本的Dialog
     *
     * @param context     弹出dialog的上下文
     * @param message     弹出dialog的内容消息
     * @param certernText 弹出dialog可点击确认按钮的文字
     * @param twoText     弹出dialog可点击取消按钮的文字
     * @param canceledOut 手指触碰外边界是否允许退出Dialog
     */
    public void noTitleDialogToShow(Context context, String message,
                                    String certernText, String twoText, boolean canceledOut,
                                    final OnListener listener) {
        // Sets no title; the message, the buttons and their codes are set the same way as in the
        // two-button dialogToShow.
        TwinsBtnNoTitleDialog.Builder builder = new TwinsBtnNoTitleDialog.Builder(context);
        builder.setMessage(message);
        builder.setCerternButton(certernText, (dialog, which) -> listener.listener(dialog, 1));
        builder.setTwoButton(twoText, (dialog, which) -> listener.listener(dialog, 2));
        builder.setCanceledOnTouchOutside(canceledOut);
        builder.create().show();
    }

    /**
     * 默认的身份证上传Dialog
     *
     * @param context     弹出dialog的上下文
     * @param title       弹出dialog的标题
     * @param message     弹出dialog的内容消息
     * @param certernText 弹出dialog可点击确认按钮的文字
     * @param twoText     弹出dialog可点击取消按钮的文字
     * @param canceledOut 手指触碰外边界是否允许退出Dialog
     */
    public void idCardShow(Context context, String title, String message, String certernText,
                           String twoText, boolean canceledOut, final OnListener listener) {
        // Uses the ID card builder, with title, message, buttons and codes set exactly as in the
        // two-button dialogToShow.
        IdCardDialogUtil.Builder builder = new IdCardDialogUtil.Builder(context);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setCerternButton(certernText, (dialog, which) -> listener.listener(dialog, 1));
        builder.setTwoButton(twoText, (dialog, which) -> listener.listener(dialog, 2));
        builder.setCanceledOnTouchOutside(canceledOut);
        builder.create().show();
    }

    /**
     * 图片上传提示的确认和取消按钮版本的Dialog
     */
    public void newImgUploadNoticeDialog(Context context, String certernText, String twoText,
                                         boolean canceledOut, final OnListener listener) {
        // Only the two button texts and the outside-touch flag reach this builder; no title or
        // message is set.
        ImgUploadNoticeTipsDialogUtil.Builder builder = new ImgUploadNoticeTipsDialogUtil.Builder(context);
        builder.setCerternButton(certernText, (dialog, which) -> listener.listener(dialog, 1));
        builder.setTwoButton(twoText, (dialog, which) -> listener.listener(dialog, 2));
        builder.setCanceledOnTouchOutside(canceledOut);
        builder.create().show();
    }

    /**
     * 网络加载图标
     *
     * @param title       弹出dialog的标题
     * @param message     未使用
     * @param certernText 弹出dialog可点击确认按钮的文字
     * @param twoText     弹出dialog可点击取消按钮的文字
     * @param canceledOut 手指触碰外边界是否允许退出Dialog
     */
    public void netImgTipsShow(Context context, String title, String message, String certernText,
                               String twoText, boolean canceledOut, final OnListener listener) {
        // Only the title, the button texts and the outside-touch flag are handed to the
        // network-image builder. Its buttons report 1 and 2 like the others.
        NetImgTipsDialogUtil.Builder builder = new NetImgTipsDialogUtil.Builder(context);
        builder.setTitle(title);
        builder.setCerternButton(certernText, (dialog, which) -> listener.listener(dialog, 1));
        builder.setTwoButton(twoText, (dialog, which) -> listener.listener(dialog, 2));
        builder.setCanceledOnTouchOutside(canceledOut);
        builder.create().show();
    }

    /**
     * 定义回调接口
     */
    public interface OnListener {
        /**
         * 1是确认，2是取消
         */
        void listener(DialogInterface dialog, int what);
    }
}
