/*
 * Shows a video-share preview with a tip and a countdown, then hands off to sharing.
 * startPreview() puts a fresh GL surface in the container. Once that surface is created, the
 * listener receives it to render the preview and the chronometer starts. Each tick counts down
 * from TIME_DELAY, and at zero startShare() hides the view, stops the countdown, removes the
 * surface and tells the listener to share.
 */
package com.cydelix.meeting.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Chronometer
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.cydelix.sdk.widget.TangGLSurfaceView
import com.cydelix.tangmeeting.R

/**
 * VideoSharePreView
 */
class VideoSharePreView : ConstraintLayout {
    companion object {
        private const val TAG = "VideoSharePreView"
        private const val TIME_DELAY: Long = 4
    }


    private lateinit var countDownText: Chronometer
    private lateinit var previewTipTxt: TextView
    private lateinit var previewContainer: FrameLayout
    private var videoShareListener: VideoShareListener? = null

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.gnet_layout_video_share_preview, this)
        init(context)
    }

    fun init(context: Context) {
        countDownText = findViewById(R.id.preview_countdown_txt)
        previewTipTxt = findViewById(R.id.preview_tip_txt)
        previewContainer = findViewById(R.id.preview_container)
        countDownText.onChronometerTickListener =
            object : Chronometer.OnChronometerTickListener {
                // The counter lives in the tick listener, so it persists across previews and is
                // reset only on reaching zero; ticks show 3, 2, 1, and the fourth resets it and
                // starts sharing.
                var time: Long = TIME_DELAY
                override fun onChronometerTick(chronometer: Chronometer) {
                    time--
                    if (time == 0L) {
                        time = TIME_DELAY
                        startShare()
                    } else {
                        // Replaces the chronometer's elapsed-time text with the remaining count.
                        chronometer.text = time.toString()
                    }
                }
            }
    }

    fun setVideoShareListener(videoShareListener: VideoShareListener?) {
        this.videoShareListener = videoShareListener
    }

    fun startPreview(tip: String?) {
        previewTipTxt.text = tip
        visibility = View.VISIBLE
        // Clearing first keeps a single surface in the container when the preview is restarted.
        previewContainer.removeAllViews()
        val glSurfaceView = TangGLSurfaceView(context)
        glSurfaceView.setBackgroundColor(context.resources.getColor(android.R.color.transparent))
        previewContainer.addView(glSurfaceView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        glSurfaceView.addSurfaceCreateListener(object : TangGLSurfaceView.SurfaceCreateListener {
            // The countdown is started only here, after the surface exists and has been passed to
            // the listener.
            override fun onSurfaceCreate(): Boolean {
                videoShareListener?.startPreview(glSurfaceView)
                countDownText.start()
                return true
            }
        })
    }

    private fun startShare() {
        visibility = View.GONE
        countDownText.stop()
        previewContainer.removeAllViews()
        videoShareListener?.startShare()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // With the listener dropped on detach, later ticks or surface callbacks notify no one.
        videoShareListener = null
    }

    /**
     * Both methods have empty defaults, so an implementer overrides only the callbacks it needs.
     */
    interface VideoShareListener {
        fun startShare() {}
        fun startPreview(glSurfaceView: TangGLSurfaceView) {}
    }
}
