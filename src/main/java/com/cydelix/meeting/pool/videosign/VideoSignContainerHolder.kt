package com.cydelix.meeting.pool.videosign

import android.content.Context
import com.cydelix.meeting.pool.PlaceHolderView

/**
 * Pool entry that keeps the place of a user's video during a video sign-in: it shows the user's
 * avatar and name like a place holder.
 */
class VideoSignContainerHolder(context: Context) : PlaceHolderView(context)
