/*
 * The base dialog holds one MediaRecorder at a time. startRecording creates and starts it, stores
 * it with its output file and start time, and starts a half-second main-thread tick. The tick
 * updates the elapsed/maximum label and stops with delivery once the limit is reached.
 * stopRecording is the single exit: the tick, subclasses and the dismiss listener all call it. It
 * tolerates repeated calls because it clears recorder first. Subclasses only map user input to
 * start and stop, and refresh their labels in onStateChanged, which the base calls after each
 * change.
 */
package com.talvoria.nova.ui.components

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.media.MediaRecorder
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.Gravity
import android.view.MotionEvent
import android.widget.LinearLayout
import android.widget.TextView
import com.talvoria.nova.utils.dp2px
import java.io.File

/**
 * Records a voice note with MediaRecorder (AAC in the app's cache) for at most the maximum
 * duration, and hands the file path, the duration in seconds and the recognised text (none: no
 * speech engine) to onResult when recording ends. Subclasses decide how the user starts and
 * stops.
 */
abstract class NGRecordingDialog(
    context: Context,
    private val onResult: (String, Long, String) -> Unit,
) : Dialog(context) {

    private var recorder: MediaRecorder? = null
    private var file: File? = null
    private var startTime = 0L
    /**
     * In seconds; stays 60 unless setMaxVoiceDuration gives a positive value.
     */
    private var maxDuration = 60
    private val handler = Handler(Looper.getMainLooper())
    private val tick = object : Runnable {
        override fun run() {
            // Whole seconds by integer division: 59,999 ms shows 59. With the default 60, the stop
            // happens on the first tick at or after 60 s, up to 500 ms later.
            val seconds = (SystemClock.elapsedRealtime() - startTime) / 1000
            timeView.text = "${seconds}\"/${maxDuration}\""
            // Reaching the limit stops with delivery, so it counts as a finished recording, not a
            // cancel.
            if (seconds >= maxDuration) stopRecording(true) else handler.postDelayed(this, 500)
        }
    }

    protected val hintView = TextView(context).apply {
        gravity = Gravity.CENTER
        setTextColor(0xFF333333.toInt())
    }
    private val timeView = TextView(context).apply {
        gravity = Gravity.CENTER
        setTextColor(0xFF999999.toInt())
    }
    protected val actionView = TextView(context).apply {
        gravity = Gravity.CENTER
        setTextColor(Color.WHITE)
        background = GradientDrawable().apply {
            setColor(0xFF4183FF.toInt())
            cornerRadius = dp2px(context, 40f).toFloat()
        }
    }

    /**
     * The recording state is simply whether a recorder is held.
     */
    val isRecording: Boolean
        get() = recorder != null

    init {
        window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setGravity(Gravity.BOTTOM)
        }
        val padding = dp2px(context, 20f)
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            setPadding(padding, padding, padding, padding)
            background = GradientDrawable().apply {
                setColor(Color.WHITE)
                cornerRadius = dp2px(context, 12f).toFloat()
            }
            addView(hintView)
            addView(timeView)
            addView(actionView, LinearLayout.LayoutParams(dp2px(context, 80f), dp2px(context, 80f)).apply {
                topMargin = dp2px(context, 12f)
            })
        }
        // The panel spans the full screen width from the display metrics; with the bottom gravity,
        // it sits along the bottom edge.
        setContentView(root, LinearLayout.LayoutParams(
            context.resources.displayMetrics.widthPixels, LinearLayout.LayoutParams.WRAP_CONTENT
        ))
        // Any dismissal, including back or an outside touch, throws away an unfinished recording.
        // After a delivered result, recorder is already null, so this returns at once.
        setOnDismissListener { stopRecording(false) }
    }

    fun setMaxVoiceDuration(seconds: Int): NGRecordingDialog {
        // Zero or a negative value falls back to 60, so setMaxVoiceDuration(0) keeps a 60-second
        // limit.
        maxDuration = if (seconds > 0) seconds else 60
        timeView.text = "0\"/${maxDuration}\""
        return this
    }

    protected fun startRecording() {
        // A start while already recording is ignored, so a repeated tap or touch cannot create a
        // second recorder.
        if (recorder != null) return
        // The file is named by the current time and goes to the external cache, or to the internal
        // cache when the external one is unavailable.
        val target = File(context.externalCacheDir ?: context.cacheDir, "voice_${System.currentTimeMillis()}.m4a")
        // The Context constructor exists from API 31 (S); older versions use the deprecated
        // no-argument one.
        val mediaRecorder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) MediaRecorder(context) else @Suppress("DEPRECATION") MediaRecorder()
        try {
            // MediaRecorder needs this order: source, format, encoder, file, then prepare and
            // start. If any step throws, the recorder is released, no state is stored and the hint
            // shows an error.
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC)
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
            mediaRecorder.setOutputFile(target.absolutePath)
            mediaRecorder.prepare()
            mediaRecorder.start()
        } catch (e: Exception) {
            mediaRecorder.release()
            hintView.text = "无法录音"
            return
        }
        // State is stored only after start succeeds, so isRecording never reports a recorder that
        // failed to start.
        recorder = mediaRecorder
        file = target
        startTime = SystemClock.elapsedRealtime()
        handler.post(tick)
        onStateChanged()
    }

    /**
     * Ends the recording; the result is delivered only when [deliver] (a cancelled recording is
     * thrown away).
     */
    protected fun stopRecording(deliver: Boolean) {
        val mediaRecorder = recorder ?: return
        // Cleared first so that re-entry returns at the null check, such as the dismiss listener
        // triggered by dismiss() below.
        recorder = null
        handler.removeCallbacks(tick)
        val duration = (SystemClock.elapsedRealtime() - startTime) / 1000
        val ok = try {
            // stop() throws RuntimeException when no valid data was recorded, for example when
            // stopped right after start. ok is then false and the file is deleted.
            mediaRecorder.stop()
            true
        } catch (e: RuntimeException) {
            false
        } finally {
            mediaRecorder.release()
        }
        val recorded = file
        onStateChanged()
        // Example: after 3 s with delivery, onResult gets (path, 3, "") and the dialog closes. A
        // cancel or a failed stop deletes the file instead.
        if (deliver && ok && recorded != null) {
            onResult(recorded.absolutePath, duration, "")
            dismiss()
        } else {
            recorded?.delete()
        }
    }

    protected abstract fun onStateChanged()
}

/**
 * Tap to start recording, tap again to finish.
 */
class NGClickRecordingDialog(context: Context, onResult: (String, Long, String) -> Unit) :
    NGRecordingDialog(context, onResult) {

    init {
        // Sets the idle labels before any interaction.
        onStateChanged()
        actionView.setOnClickListener {
            // One button toggles; isRecording decides whether a tap starts or finishes.
            if (isRecording) stopRecording(true) else startRecording()
        }
    }

    override fun onStateChanged() {
        hintView.text = if (isRecording) "正在录音，点击结束" else "点击开始录音"
        actionView.text = if (isRecording) "结束" else "录音"
    }
}

/**
 * Hold to record, release to finish; sliding off the button cancels.
 */
class NGHoldRecordingDialog(context: Context, onResult: (String, Long, String) -> Unit) :
    NGRecordingDialog(context, onResult) {

    init {
        onStateChanged()
        actionView.setOnTouchListener { view, event ->
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> startRecording()
                MotionEvent.ACTION_UP -> {
                    // Touch coordinates are relative to the button, so inside means 0..width and
                    // 0..height. Releasing at x = -5 cancels.
                    val inside = event.x in 0f..view.width.toFloat() && event.y in 0f..view.height.toFloat()
                    stopRecording(inside)
                }
                // A cancelled gesture, such as a parent taking over the touch, throws the
                // recording away.
                MotionEvent.ACTION_CANCEL -> stopRecording(false)
            }
            // Consuming every event keeps ACTION_UP and ACTION_CANCEL coming to this listener
            // after ACTION_DOWN.
            true
        }
    }

    override fun onStateChanged() {
        hintView.text = if (isRecording) "松开结束，移出按钮取消" else "按住说话"
        actionView.text = if (isRecording) "松开" else "按住"
    }
}
