package com.cydelix.comment.util

/**
 * Handlers of the annotation page (assets/comment/android.html) that native code calls; each is
 * called by its name.
 */
@Suppress("EnumEntryName")
enum class WebApi {
    drawAvailable,
    useTools,
    changeColorStyle,
    onAddFigure,
    onClear,
    onDelFigure,
    delLaser,
    onPageReSize,
    onTurnToPage,
    onUpdateLaserPointer,
    destory,
    userRoleUpdate
}
