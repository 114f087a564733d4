package com.cydelix.meeting.pool.video

import android.content.Context
import com.cydelix.sdk.widget.TangGLSurfaceView

/**
 * Surface a pool video is drawn on.
 */
class VideoSurfaceView(context: Context) : TangGLSurfaceView(context)
