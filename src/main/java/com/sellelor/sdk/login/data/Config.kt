/*
 * Groups four optional, mutable settings sections; any of them may be null.
 */
package com.sellelor.sdk.login.data

data class Config(
    var external: External?,
    var global: Global?,
    var userproperty: UserProperty?,
    var site_settings: SiteSetting?
)
