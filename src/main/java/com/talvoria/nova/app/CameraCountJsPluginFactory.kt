/*
 * Koin factory that builds a CameraCountJsPlugin from two parameters: a ComponentActivity at index
 * 0 and a Lifecycle at index 1. The plugin uses the activity's result registry and is added as a
 * lifecycle observer before it is returned.
 */
package com.talvoria.nova.app

import androidx.activity.ComponentActivity
import androidx.lifecycle.Lifecycle

import com.talvoria.nova.jsplugin.CameraCountJsPlugin

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CameraCountJsPluginFactory : (Scope, ParametersHolder) -> CameraCountJsPlugin {
    override operator fun invoke(scope: Scope, parameters: ParametersHolder): CameraCountJsPlugin {
        // Callers must pass the parameters in this order.
        val componentActivity = parameters.elementAt<ComponentActivity>(0, ComponentActivity::class)
        val lifecycle = parameters.elementAt<Lifecycle>(1, Lifecycle::class)
        return CameraCountJsPlugin(
            componentActivity,
            componentActivity.activityResultRegistry
        ).also {
            // Adding the plugin as an observer lets it receive the lifecycle's events.
            lifecycle.addObserver(it)
        }
    }

}
