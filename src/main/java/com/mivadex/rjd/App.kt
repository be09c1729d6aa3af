/*
 * Keeps the application context in a static field set in onCreate, so code without a Context can
 * read it through the companion.
 */
package com.mivadex.rjd

import android.app.Application
import android.content.Context

class App : Application() {

    override fun onCreate() {
        super.onCreate()

        context = applicationContext
    }

    companion object {

        /**
         * Stays null until onCreate runs, so earlier readers get null.
         */
        private var context: Context? = null

        val appContext: Context?
            @JvmName("appContextValue") get() = context

        fun getAppContext(): Context? {
            return context
        }

    }

}
