/*
 * Holds the Application once attached and hands it to GnetTool; attachContext must run before
 * application is read.
 */
package com.sellelor.common.mvvm.provider

import android.app.Application
import android.content.Context

import com.sellelor.common.mvvm.GnetTool

object ContextProvider {

    lateinit var application: Application

    fun attachContext(context: Context) {
       application = context as? Application ?: throw Throwable("init KtArmor error !")

        GnetTool.init(application)
    }

}
