package com.cydelix.meeting.pool.overall

import com.cydelix.meeting.pool.DefaultPoolMode
import com.cydelix.meeting.pool.ViewInstance
import com.cydelix.meeting.pool.ViewPage

/**
 * 视频总览模式：like the default pool, but users without video are shown too (their voice
 * entries are added by hand), and pages use the overall layouts.
 */
class OverallViewPoolMode : DefaultPoolMode() {

    override fun addViewInstanceManual(viewInstance: ViewInstance): ViewPage? {
        return addMedia(viewInstance)
    }

    /**
     * One entry fills the screen; two entries are share plus float (15) or side by side (14),
     * three use the three-tile overall layout (13) and more the four-tile one (12).
     */
    override fun updateLayoutType(viewPage: ViewPage): Int {
        if (viewPage.isForceLayout) {
            return super.updateLayoutType(viewPage)
        }
        var layoutType = 0
        val medias = viewPage.mediaList
        when (medias.size) {
            0 -> {
            }
            1 -> {
                medias[0].viewMode = ViewInstance.ViewMode.FULLSCREEN
                layoutType = 1
            }
            2 -> {
                if (medias[0].isShare || medias[1].isShare) {
                    medias[0].viewMode = ViewInstance.ViewMode.LARGE
                    medias[1].viewMode = ViewInstance.ViewMode.SMALL
                    layoutType = 15
                } else {
                    medias.forEach { it.viewMode = ViewInstance.ViewMode.AVERAGE }
                    layoutType = 14
                }
            }
            3 -> {
                medias.forEach { it.viewMode = ViewInstance.ViewMode.AVERAGE }
                layoutType = 13
            }
            else -> {
                medias.forEach { it.viewMode = ViewInstance.ViewMode.AVERAGE }
                layoutType = 12
            }
        }
        return layoutType
    }
}
