/*
 * Orders Display.Mode objects by ascending refresh rate; an element that is not a Display.Mode
 * fails the cast.
 */
package com.cydelix.meeting.ui

import android.view.Display
import java.util.Comparator
import kotlin.comparisons.compareValues

class RefreshRateOrder<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        val t1 = (o1 as Display.Mode).refreshRate
        val t2 = (o2 as Display.Mode).refreshRate
        return compareValues(t1, t2)
    }

}
