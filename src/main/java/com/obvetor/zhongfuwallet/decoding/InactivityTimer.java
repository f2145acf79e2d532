/*
 * Finishes an activity after 300 seconds with no reported activity. The constructor starts the
 * first countdown. Each onActivity call cancels the pending finish and schedules a fresh
 * FinishListener on a single daemon thread. shutdown cancels the pending finish and stops the
 * executor, after which the executor rejects any new schedule from onActivity.
 */
package com.obvetor.zhongfuwallet.decoding;

import android.app.Activity;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

public final class InactivityTimer {
   private final Activity activity;
   private final ScheduledExecutorService inactivityExecutor = Executors.newSingleThreadScheduledExecutor(new InactivityTimer.DaemonThreadFactory());
   private ScheduledFuture<?> inactivityFuture = null;

   public InactivityTimer(Activity activity) {
      this.activity = activity;
      this.onActivity();
   }

   private void cancelPending() {
      if(this.inactivityFuture != null) {
         this.inactivityFuture.cancel(true);
         this.inactivityFuture = null;
      }

   }

   public void onActivity() {
      this.cancelPending();
      this.inactivityFuture = this.inactivityExecutor.schedule(new FinishListener(this.activity), 300L, TimeUnit.SECONDS);
   }

   public void shutdown() {
      this.cancelPending();
      this.inactivityExecutor.shutdown();
   }

   private static final class DaemonThreadFactory implements ThreadFactory {
      public Thread newThread(Runnable runnable) {
         Thread thread = new Thread(runnable);
         // Daemon threads keep a pending timer from holding the process alive.
         thread.setDaemon(true);
         return thread;
      }
   }
}
