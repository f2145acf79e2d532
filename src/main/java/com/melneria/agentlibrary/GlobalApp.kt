/*
 * Holds one process-wide GlobalApp and starts the SDK from it. initMelneRiaSDK stores the
 * application Context in a companion field, then initialises BaseApplication, then sets up
 * HttpEngine with the message URL and device info. If any of these steps throws, the later steps
 * are skipped and the exception is only printed.
 */
package com.melneria.agentlibrary

import android.content.Context
import android.util.Log

import com.axl.android.frameworkbase.BaseApplication
import com.axl.android.frameworkbase.net.HttpEngine
import com.melneria.agentlibrary.utils.VersionHelper
import com.melneria.agentlibrary.utils.url.DynamicUrlManager

class GlobalApp {

    companion object{

        /**
         * Public and mutable. getInstance fills it lazily.
         */
        var instanceMainApp: GlobalApp? = null
        var appContext:Context? = null

        fun getInstance(): GlobalApp {
            // Creation happens while holding the locks on both GlobalApp::class.java and
            // BaseApplication::class.java, and the null check is repeated inside them, so at most
            // one instance is created.
            synchronized(GlobalApp::class.java) {
             if (instanceMainApp == null) {
                    synchronized(BaseApplication::class.java) {
                        if (instanceMainApp == null) {
                            instanceMainApp = GlobalApp()
                        }
                    }
                }
            }
            return instanceMainApp!!
        }
    }

    fun initMelneRiaSDK(applicationContext: Context){
        try {
            Log.e("Melneria:", "load melneria lib")
            appContext = applicationContext
            // BaseApplication is initialised before HttpEngine.init.
            BaseApplication.getInstance().initApp(applicationContext)
            HttpEngine.init(
                DynamicUrlManager.getInstance().getMsgURL(),
                VersionHelper.getAppXDeviceInfo(), true
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
