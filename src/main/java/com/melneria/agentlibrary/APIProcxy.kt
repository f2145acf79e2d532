/*
 * Supplies the two SDK implementations by loading fixed class names through this class's own class
 * loader and creating them by reflection. Each getter caches its instance in a companion field, so
 * later calls return the same object. If the class cannot be found, the getter throws a
 * RuntimeException. If the class is found but creating it fails, the getter returns null, and the
 * next call tries again.
 */
package com.melneria.agentlibrary

import com.melneria.agentlibrary.present.listener.MelneriaSdkInterface
import com.melneria.agentlibrary.present.listener.QueryDetailsSdkInterface

class APIProcxy {

    companion object {

        private var mMelneriaInterface: MelneriaSdkInterface? = null
        private var mQueryDetailsInterface: QueryDetailsSdkInterface? = null

        /**
         * Returns null instead of throwing when the class is missing; the stack trace is printed.
         * Both getters turn that null into a RuntimeException.
         */
        private fun loadClass(className: String): Class<*>? {
            return APIProcxy::class.java.classLoader.run {
                try {
                    loadClass(className)
                } catch (e: ClassNotFoundException) {
                    e.printStackTrace()
                    null
                }
            }
        }

        fun getMelneriaImpl(): MelneriaSdkInterface? {
            val pClass = loadClass("com.melneria.agentlibrary.present.impl.MelneriaSdkImpl")
            // A missing implementation class is reported here on every call, even when an instance
            // is already cached.
            pClass ?: run {
                throw RuntimeException("MelneriaSdkImpl not implemented.")
            }
            if (mMelneriaInterface == null) {
                pClass?.let {
                    try {
                        // Uses the no-argument constructor. A class that does not implement
                        // MelneriaSdkInterface fails at the cast with a ClassCastException, which
                        // is not caught here.
                        val pInstance = it.newInstance()
                        mMelneriaInterface = pInstance as MelneriaSdkInterface
                    } catch (e: InstantiationException) {
                        e.printStackTrace()
                    } catch (e: IllegalAccessException) {
                        e.printStackTrace()
                    }
                }
            }
            return mMelneriaInterface
        }

        fun getMelneriaDetailsImpl(): QueryDetailsSdkInterface? {
            val pClass = loadClass("com.melneria.agentlibrary.present.impl.MelneriaDetailsSdkImlp")
            pClass ?: run {
                throw RuntimeException("MelneriaDetailsSdkImlp not implemented.")
            }
            if (mQueryDetailsInterface == null) {
                pClass?.let {
                    try {
                        val pInstance = it.newInstance()
                        mQueryDetailsInterface = pInstance as QueryDetailsSdkInterface
                    } catch (e: InstantiationException) {
                        e.printStackTrace()
                    } catch (e: IllegalAccessException) {
                        e.printStackTrace()
                    }
                }
            }
            // Stays null if newInstance threw one of the two caught exceptions.
            return mQueryDetailsInterface as QueryDetailsSdkInterface?
        }
    }
}
