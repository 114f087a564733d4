package com.cydelix.meeting.ui

import com.cydelix.meeting.pool.tip.TipsManager

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

/**
 * Each invoke builds a new TipsManager; nothing is cached here.
 */
internal object TipsManagerProvider : Lambda<TipsManager>(0), Function0<TipsManager> {
    override fun invoke(): TipsManager {
        return TipsManager()
    }
}
