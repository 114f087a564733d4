package com.cydelix.meeting.pool.video

import com.cydelix.sdk.widget.TangGLSurfaceView

/**
 * Starts viewing the video once its surface exists. It stays registered (returns false), so a
 * re-created surface starts the view again; VideoView removes it in stopView.
 */
class VideoSurfaceCreateListener(private val videoView: VideoView) : TangGLSurfaceView.SurfaceCreateListener {
    override fun onSurfaceCreate(): Boolean {
        videoView.startViewVideo()
        return false
    }
}
