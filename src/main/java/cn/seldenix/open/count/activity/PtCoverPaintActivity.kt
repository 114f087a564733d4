/*
 * A screen for painting a cover mask over an image, where each stroke or wipe is recorded as a
 * step. It starts from a copy of the shared step list held by PtMainBodyActivity and keeps two
 * lists: active steps and undone steps. The paint view reports each new step through its
 * listener's addStep. Undo and redo move the last step between the two lists, then clear the
 * view's bitmap and redraw it from the active list. Only the completed button writes the active
 * list back to the shared list, so closing discards every edit made here.
 */
package cn.seldenix.open.count.activity

import android.content.res.ColorStateList
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.RectF
import android.os.Bundle
import android.widget.SeekBar
import binding.CoverPaintViewBinding
import cn.seldenix.open.count.PtCount
import cn.seldenix.open.count.R
import cn.seldenix.open.count.model.PtCoverPaintAction
import cn.seldenix.open.count.model.PtCoverPaintStep
import cn.seldenix.open.count.weight.PtCoverPaintView
import camera.overlay.CoverPenHelpDialog
import ui.BaseActivity

class PtCoverPaintActivity : BaseActivity() {

    private lateinit var binding: CoverPaintViewBinding

    /**
     * A separate list from PtMainBodyActivity.steps, so edits made here leave the shared list
     * alone until completion.
     */
    private val currSteps = ArrayList<PtCoverPaintStep>().apply {
        addAll(PtMainBodyActivity.steps)
    }

    /**
     * Holds undone steps, with the most recent last. addStep clears it, so redo works only until a
     * new stroke is drawn.
     */
    private val revokeSteps = ArrayList<PtCoverPaintStep>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CoverPaintViewBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.penSeekBar.progressTintList = PtCount.themeColor
        binding.penSeekBar.thumbTintList = PtCount.themeColor
        binding.penSeekBar.progressBackgroundTintList = ColorStateList.valueOf(Color.GRAY)
        binding.drawAction.imageTintList = PtCount.themeColor
        binding.wipeAction.imageTintList = PtCount.themeColor
        binding.revokeAction.imageTintList = PtCount.themeColor
        binding.withdrawAction.imageTintList = PtCount.themeColor

        // The reset button is greyed when there is nothing to reset: either no steps, or the last
        // step is already a RESET. The reset click guard and refreshActionButtons use the same
        // rule.
        binding.resetAction.imageTintList = if (currSteps.isEmpty()
            || currSteps.last().action == PtCoverPaintAction.RESET
        ) {
            ColorStateList.valueOf(Color.parseColor("#B2B2B2"))
        } else {
            PtCount.themeColor
        }

        // The screen opens in draw mode. The wipe button switches the paint to wipeXfermode, and
        // the draw button switches it back.
        binding.coverPaintView.run {
            strokePaint.xfermode = drawXfermode
            action = PtCoverPaintAction.DRAW
            binding.drawAction.setImageResource(R.drawable.cover_pen_pen_select_icon)
            binding.wipeAction.setImageResource(R.drawable.cover_pen_rubber_icon)
        }

        refreshActionButtons()

        binding.drawAction.setOnClickListener {
            binding.coverPaintView.run {
                strokePaint.xfermode = drawXfermode
                action = PtCoverPaintAction.DRAW
                binding.drawAction.setImageResource(R.drawable.cover_pen_pen_select_icon)
                binding.wipeAction.setImageResource(R.drawable.cover_pen_rubber_icon)
            }
        }

        binding.wipeAction.setOnClickListener {
            binding.coverPaintView.run {
                strokePaint.xfermode = wipeXfermode
                action = PtCoverPaintAction.WIPE
                binding.drawAction.setImageResource(R.drawable.cover_pen_pen_icon)
                binding.wipeAction.setImageResource(R.drawable.cover_pen_rubber_select_icon)
            }
        }

        binding.revokeAction.setOnClickListener {
            if (currSteps.size == 0)
                return@setOnClickListener

            // For example, with currSteps [A, B, C] and revokeSteps [], undo leaves currSteps [A,
            // B] and revokeSteps [C], and the canvas is rebuilt from A and B.
            currSteps.removeAt(currSteps.size - 1).let {
                revokeSteps.add(it)
                binding.coverPaintView.run {
                    // Clear the canvas and replay the remaining steps
                    coverPaintBitmap.eraseColor(Color.TRANSPARENT)
                    // Replays the current steps (saved ones included) in order, so wipes land over
                    // the strokes drawn before them.
                    listener?.run {
                        // Inside the listener's run block, getRedoSteps is the listener method,
                        // which returns currSteps, now without the step just removed.
                        drawSteps(getRedoSteps())
                    }
                    invalidate()
                }
                refreshActionButtons()
            }
        }

        binding.withdrawAction.setOnClickListener {
            if (revokeSteps.size == 0)
                return@setOnClickListener

            // Redo takes the most recently undone step and appends it to currSteps again. For
            // example, [A, B] with [C] becomes [A, B, C] with [].
            revokeSteps.removeAt(revokeSteps.size - 1).let {
                currSteps.add(it)
                binding.coverPaintView.run {
                    coverPaintBitmap.eraseColor(Color.TRANSPARENT)
                    listener?.run {
                        drawSteps(getRedoSteps())
                    }
                    invalidate()
                }
                refreshActionButtons()
            }
        }

        binding.resetAction.setOnClickListener {
            if (currSteps.isEmpty() || currSteps.last().action == PtCoverPaintAction.RESET)
                return@setOnClickListener

            // Reset is recorded as a step instead of emptying the lists, so undo can remove it and
            // replay the earlier steps to bring them back.
            currSteps += PtCoverPaintStep(
                action = PtCoverPaintAction.RESET
            )

            binding.coverPaintView.run {
                coverPaintBitmap.eraseColor(Color.TRANSPARENT)
                invalidate()
            }
            refreshActionButtons()
        }

        binding.closeAction.setOnClickListener {
            // Nothing is written to PtMainBodyActivity.steps on this path, so it keeps the
            // contents it had before this screen opened.
            setResult(RESULT_CANCELED)
            finish()
        }

        binding.helpAction.setOnClickListener {
            CoverPenHelpDialog(this).show()
        }

        binding.completedAction.setOnClickListener {
            val saveSteps = ArrayList<PtCoverPaintStep>().also {
                it.addAll(currSteps)
            }

            // The shared list is filled in place rather than replaced, so anything holding that
            // same object, such as getUndoSteps, sees the saved steps.
            PtMainBodyActivity.steps.clear()
            PtMainBodyActivity.steps.addAll(saveSteps)
            setResult(RESULT_OK)
            finish()
        }

        binding.penSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                binding.penSeekBar.progress = progress
                // Stroke width is 50 plus the progress value. At the initial progress of 50, the
                // width is 100.
                binding.coverPaintView.strokeWidth = 50f + progress
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                binding.coverPaintView.run {
                    // While the thumb is dragged, the pen-size preview is shown at full opacity.
                    // On release, fadeOut takes over.
                    previewAlpha = 255
                    invalidate()
                }
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                binding.coverPaintView.run {
                    fadeOut()
                }
            }
        })

        // Setting progress here, after the listener is attached, runs onProgressChanged, so the
        // view's stroke width starts at 100 and not at its own default.
        binding.penSeekBar.progress = 50

        // The image loads only when a mainBody rectangle was passed in. The load is posted so that
        // it runs later on the UI thread, after onCreate has finished.
        intent.getParcelableExtra<RectF?>("mainBody")?.let { mainBody ->
            val imagePath = intent.getStringExtra("filePath")
            binding.coverPaintView.post {
                loadCoverImage(imagePath, mainBody)
            }
        }

        binding.coverPaintView.setOnCoverPaintListener(object : PtCoverPaintView.OnCoverPaintListener {
            override fun getUndoSteps(): ArrayList<PtCoverPaintStep> {
                return PtMainBodyActivity.steps
            }

            override fun getRedoSteps(): ArrayList<PtCoverPaintStep> {
                return currSteps
            }

            // A new stroke invalidates the redo history. revokeSteps is cleared, and the reset
            // button becomes active because the last step is no longer a RESET.
            override fun addStep(coverPaintStep: PtCoverPaintStep) {
                binding.resetAction.imageTintList = PtCount.themeColor
                binding.withdrawAction.setImageResource(R.drawable.cover_pen_resume_disabled_btn)
                revokeSteps.clear()
                currSteps += coverPaintStep
                refreshActionButtons()
            }
        })
    }

    private fun loadCoverImage(imagePath: String?, mainBody: RectF) {
        val image = BitmapFactory.decodeFile(imagePath)
        binding.coverPaintView.setBitmap(image, mainBody)
    }

    /**
     * Brings all three button states in line with the lists. It is called after every change to
     * currSteps or revokeSteps.
     */
    private fun refreshActionButtons() {
        if (currSteps.isNotEmpty()) {
            binding.revokeAction.setImageResource(R.drawable.cover_pen_revoke_display_btn)
        } else {
            binding.revokeAction.setImageResource(R.drawable.cover_pen_revoke_disabled_btn)
        }

        if (revokeSteps.isNotEmpty()) {
            binding.withdrawAction.setImageResource(R.drawable.cover_pen_resume_display_btn)
        } else {
            binding.withdrawAction.setImageResource(R.drawable.cover_pen_resume_disabled_btn)
        }

        if (currSteps.isEmpty() || currSteps.last().action == PtCoverPaintAction.RESET) {
            binding.resetAction.imageTintList = ColorStateList.valueOf(Color.parseColor("#B2B2B2"))
        } else {
            binding.resetAction.imageTintList = PtCount.themeColor
        }
    }
}
