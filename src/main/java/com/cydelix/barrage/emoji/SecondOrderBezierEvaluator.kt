/*
 * Computes points on a quadratic Bézier curve from the start point to the end point, pulled toward
 * a fixed control point.
 */
package com.cydelix.barrage.emoji

import android.animation.TypeEvaluator
import android.graphics.PointF

class SecondOrderBezierEvaluator(private var middle: PointF) : TypeEvaluator<PointF> {

    /**
     * The same instance is returned by every call, so each result overwrites the last.
     */
    private val result = PointF()
    override fun evaluate(time: Float, p0: PointF?, p1: PointF?): PointF {
        val l = 1 - time
        result.x = p0!!.x*l*l + middle.x*2*time*l + p1!!.x*time*time
        result.y = p0.y*l*l + middle.y*2*time*l + p1.y*time*time

        return result
    }
}
