/*
 * Orders ViewInstance objects by ascending priority score, so a lower score sorts first; compare
 * delegates to the static compareInstance, which Java code can also call without an instance.
 */
package com.cydelix.meeting.pool.comparator

import com.cydelix.meeting.pool.ViewInstance
import com.cydelix.meeting.pool.ViewInstancePriority
import java.util.Comparator

class ViewInstanceComparator : Comparator<ViewInstance> {
    override fun compare(instance1: ViewInstance, instance2: ViewInstance): Int {
        return compareInstance(instance1, instance2)
    }

    companion object {
        @JvmStatic
        fun compareInstance(instance1: ViewInstance, instance2: ViewInstance): Int {
            val priority: ViewInstancePriority = instance1.priority
            val priority1: ViewInstancePriority = instance2.priority
            // For example, scores 3 and 5 return -1, so the score-3 instance sorts first; equal
            // scores return 0.
            return if (priority.score > priority1.score) {
                1
            } else if (priority.score < priority1.score) {
                -1
            } else {
                0
            }
        }
    }
}
