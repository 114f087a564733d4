/*
 * Holds a pair of x and y coordinates as doubles.
 */
package com.cydelix.comment.jsrequest

data class LaserDataBean(
        val x: Double,
        val y: Double
)
