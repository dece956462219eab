/*
 * Application subclass that stores itself in a companion field and initialises Toaster when
 * created, so get() works only after onCreate.
 */
package com.selvoto.shunxi

import android.app.Application
import android.content.Context

import com.hjq.toast.Toaster

class App :Application(){
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
    }

    override fun onCreate() {
        super.onCreate()
        instance = this
        Toaster.init(this@App)
    }

    companion object{
        lateinit var instance:App
        fun get() = instance
    }
}
