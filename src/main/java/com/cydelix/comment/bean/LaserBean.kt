/*
 * Wraps one Laser coordinate with a type string, the same payload-plus-type shape as
 * DelFigureBean.
 */
package com.cydelix.comment.bean

data class LaserBean(
        val data: Laser,
        val type: String
)
