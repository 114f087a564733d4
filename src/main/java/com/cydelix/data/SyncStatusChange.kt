/*
 * Carries a sync flag plus whether a toast should be shown.
 */
package com.cydelix.data

data class SyncStatusChange( var isSync: Boolean,
                             var showToast: Boolean)
