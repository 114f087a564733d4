/*
 * One process-wide watcher on the default network. It sends each change of status, on the main
 * thread, to the DLNet-annotated methods of registered objects. register scans an object's public
 * methods once and keeps those taking a single String. The network callback maps capabilities to
 * WIFI, NET or NET_UNKNOWN, or to NONE when the network is lost. post delivers a status only when
 * it differs from the last one delivered.
 */
package com.sellelor.common.utils.netstatus

import android.app.Application
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.os.Handler
import android.os.Looper
import com.sellelor.common.utils.netstatus.annotation.DLNet
import java.lang.reflect.Method

/**
 * Watches the default network and calls the @DLNet methods of registered objects, on the main
 * thread, whenever the status changes.
 */
class DLNetManager private constructor(application: Application) {
    private val connectivityManager = application.getSystemService(ConnectivityManager::class.java)
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Insertion order decides the order in which receivers are called. Registering the same object
     * again replaces its method list.
     */
    private val receivers = LinkedHashMap<Any, List<Method>>()
    private var lastStatus: String? = null

    private val callback = object : ConnectivityManager.NetworkCallback() {
        override fun onCapabilitiesChanged(network: Network, capabilities: NetworkCapabilities) {
            post(statusOf(capabilities))
        }

        override fun onLost(network: Network) {
            post(NONE)
        }
    }

    init {
        connectivityManager.registerDefaultNetworkCallback(callback)
    }

    fun register(target: Any) {
        val methods = target.javaClass.methods.filter {
            it.isAnnotationPresent(DLNet::class.java) && it.parameterTypes.contentEquals(arrayOf(String::class.java))
        }
        synchronized(receivers) { receivers[target] = methods }
    }

    fun unRegister(target: Any) {
        synchronized(receivers) { receivers.remove(target) }
    }

    private fun post(status: String) {
        mainHandler.post {
            // This comparison runs on the main thread. Repeated capability updates that give the
            // same status, such as signal changes on one Wi-Fi network that each give WIFI, reach
            // receivers only once.
            if (status == lastStatus) return@post
            lastStatus = status
            // The loop works on a copy, so a receiver may register or unregister during its
            // callback without changing the entries being iterated.
            val targets = synchronized(receivers) { receivers.toList() }
            for ((target, methods) in targets) {
                methods.forEach { it.invoke(target, status) }
            }
        }
    }

    private fun statusOf(capabilities: NetworkCapabilities): String = when {
        !capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) -> NET_UNKNOWN
        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> WIFI
        else -> NET
    }

    companion object {
        const val WIFI = "WIFI"
        const val NET = "NET"
        const val NET_UNKNOWN = "NET_UNKNOWN"
        const val NONE = "NONE"

        @Volatile
        private var instance: DLNetManager? = null

        @JvmStatic
        fun getInstance(application: Application): DLNetManager =
            instance ?: synchronized(this) { instance ?: DLNetManager(application).also { instance = it } }
    }
}
