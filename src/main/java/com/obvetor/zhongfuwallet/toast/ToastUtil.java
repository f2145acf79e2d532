/*
 * Shows long toasts through one static Toast that is reused across calls.
 */
package com.obvetor.zhongfuwallet.toast;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {
    private static Toast toast;

    /**
     * 复用同一个Toast显示消息
     */
    private static void makeAndShow(Context context, String message, int duration) {
        // The context and duration are used only when the Toast is first made. Later calls just
        // change the text, so the first call's duration stays.
        if (toast == null) {
            toast = Toast.makeText(context, message, duration);

        } else {
            toast.setText(message);
        }
        toast.show();
    }



    /**
     * 长时间显示Toast
     */
    public static void showLong(Context context, String message) {
        makeAndShow(context, message, Toast.LENGTH_LONG);

    }




}
