/*
 * Closes the given activity from whichever route reaches it: a dialog button click, a dialog
 * cancel, or being run as a task, as InactivityTimer schedules it.
 */
package com.obvetor.zhongfuwallet.decoding;

import android.app.Activity;
import android.content.DialogInterface;

public final class FinishListener implements DialogInterface.OnClickListener, DialogInterface.OnCancelListener, Runnable {
   private final Activity activity;

   public FinishListener(Activity activity) {
      this.activity = activity;
   }

   public void onCancel(DialogInterface dialog) {
      this.run();
   }

   public void onClick(DialogInterface dialog, int which) {
      this.run();
   }

   public void run() {
      this.activity.finish();
   }
}
