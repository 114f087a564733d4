package com.sellelor.common.mvvm

import android.app.Application
import com.sellelor.common.mvvm.ext.Toasts
import com.sellelor.common.mvvm.http.BaseRetrofitConfig
import com.sellelor.common.mvvm.mvvm.actuator.IActivityActuator
import com.sellelor.common.mvvm.mvvm.actuator.impl.DefaultActivityActuator

/**
 * Global settings of the mvvm library: the Retrofit config used for services created without one,
 * and the actuator that shows request failures on a view.
 */
object GnetTool {
    lateinit var application: Application
        private set

    var retrofitConfig: BaseRetrofitConfig = object : BaseRetrofitConfig() {}

    var activityActuator: IActivityActuator = DefaultActivityActuator()

    fun init(application: Application): GnetTool {
        this.application = application
        Toasts.init(application)
        return this
    }
}
