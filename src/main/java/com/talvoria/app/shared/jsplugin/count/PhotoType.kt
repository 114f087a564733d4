/*
 * Serializable photo source choice; each constant carries a lowercase text form in its string
 * property.
 */
package com.talvoria.app.shared.jsplugin.count

import kotlinx.serialization.Serializable

/**
 * 拍照类型（相机拍照、相册选择）
 */
@Serializable
enum class PhotoType(val string: String) {
    CAMERA("camera"), // 相机拍照
    PHOTO_ALBUM("photo_album"), // 相册选择
}
