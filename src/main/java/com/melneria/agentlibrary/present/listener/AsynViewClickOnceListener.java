/*
 * Click listener that runs a Runnable on a new background thread and ignores further clicks until
 * that run ends. The synchronized onClick sets the onClick flag and calls the runOnUIThread hook
 * on the clicking thread. It then starts a thread that runs r followed by the runOnNewThread hook.
 * Subclasses override the two empty hooks, and reset clears the flag by hand.
 */
package com.melneria.agentlibrary.present.listener;

import android.view.View;

public class AsynViewClickOnceListener implements android.view.View.OnClickListener {
    private boolean onClick = false;
    private Runnable r = null;

    public AsynViewClickOnceListener(Runnable run) {
        this.r = run;
    }

    //运行在UI线程,不可做耗时操作
    public void runOnUIThread() {

    }

    //运行在新线程,可做耗时操作
    public void runOnNewThread() {

    }

    @Override
    synchronized public void onClick(View v) {
        try {
            if (!this.onClick) {
                this.onClick = true;

                try {
                    runOnUIThread();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The flag is cleared in finally, so a throwing Runnable still re-enables clicks;
                // runOnNewThread is skipped when r is null or throws.
                new Thread() {
                    @Override
                    public void run() {
                        try {
                            if (r != null) {
                                r.run();
                                runOnNewThread();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            onClick = false;
                        }
                    }

                }.start();

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void reset() {
        this.onClick = false;
    }
}
