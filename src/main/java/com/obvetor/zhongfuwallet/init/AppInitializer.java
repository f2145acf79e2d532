/*
 * Runs the consent-gated start step, the full Umeng init, always with the application context, so
 * both the application and the splash activity can pass themselves in.
 */
package com.obvetor.zhongfuwallet.init;

import android.content.Context;

import com.obvetor.zhongfuwallet.umeng.UmengHelper;

/**
 * The part of the start that waits for the privacy consent. MyApplication runs it itself on the
 * launches after consent; on the launch where the user agrees, the splash screen runs it here.
 */
public class AppInitializer {

    public static void init(Context context) {
        UmengHelper.init(context.getApplicationContext());
    }
}
