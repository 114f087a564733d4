/*
 * Holds two video resolutions, box defaulting to 960 by 540 and normal.
 */
package com.cydelix.service.bean

data class VideoResolutionConfig(
        val box: VideoResolution = VideoResolution(960, 540),
        val normal: VideoResolution = VideoResolution()
)
