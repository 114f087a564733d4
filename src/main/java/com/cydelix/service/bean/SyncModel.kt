/*
 * Groups flags, a layout, an Info list and a Sender; only barrage and countinpage can be
 * reassigned, and both default to zero.
 */
package com.cydelix.service.bean

data class SyncModel(
        val isLoop : Boolean,
        val force : Boolean,
        val layout : Int,
        var barrage : Int = 0,
        val list : List<Info>,
        var countinpage : Int = 0,
        val sender : Sender
)
