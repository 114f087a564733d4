/*
 * Evaluates a cubic Bezier curve for a ValueAnimator: the animator supplies the start and end
 * points, and the two control points are fixed at construction.
 */
package com.cydelix.barrage.emoji;

import android.animation.TypeEvaluator;
import android.graphics.PointF;

public class ThirdOrderBezierEvaluator implements TypeEvaluator<PointF> {



    private PointF controlPoint1;
    private PointF controlPoint2;

    public ThirdOrderBezierEvaluator(PointF controlPoint1, PointF controlPoint2){
        this.controlPoint1 = controlPoint1;
        this.controlPoint2 = controlPoint2;
    }

    @Override
    public PointF evaluate(float t, PointF startValue, PointF endValue) {

        float ct = 1-t;
        PointF point = new PointF();

        // Bernstein form of the curve: at t = 0.5 the weights are 1/8, 3/8, 3/8 and 1/8. A new
        // PointF is returned on every call.
        point.x = ct * ct * ct * startValue.x + 3 * t * ct * ct *  controlPoint1.x + 3 * ct * t * t *  controlPoint2.x + t * t * t *  endValue.x;
        point.y = ct * ct * ct * startValue.y + 3 * t * ct * ct *  controlPoint1.y + 3 * ct * t * t *  controlPoint2.y + t * t * t *  endValue.y;
        return point;
    }
}
