package com.sellelor.common.utils.netstatus.annotation

/**
 * Marks a method fun x(netStatus: String) that DLNetManager calls with the new network status:
 * "WIFI", "NET" (mobile or other), "NET_UNKNOWN" or "NONE".
 */
@MustBeDocumented
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class DLNet
