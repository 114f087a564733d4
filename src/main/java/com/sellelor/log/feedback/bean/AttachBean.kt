/*
 * Describes one feedback attachment; a new instance is a local photo with empty name and path and
 * size 0.
 */
package com.sellelor.log.feedback.bean

/**
 * 反馈附件：本地图片或视频
 */
class AttachBean {
    var name: String = ""
    var path: String = ""
    var mimeType: String? = null
    var size: Long = 0L
    var attachType: AttachType = AttachType.PHOTO
    var isNetFile: Boolean = false

    enum class AttachType {
        PHOTO, VIDEO
    }

    override fun toString(): String {
        return "AttachBean(name='$name', path='$path', mimeType=$mimeType, size=$size, attachType=$attachType, isNetFile=$isNetFile)"
    }
}
