/*
 * Shows a photo in a PtMainBodyBox so the user can set a main-body box, then opens
 * PtCountResultActivity with an image path and that box as an IRect. onCreate builds the binding
 * and loads the bitmap. When PtCount.mainBodyEnabled is set, it starts saveUpload on the IO
 * dispatcher and observes viewModel.rect to place the box and slide the box panel away. Cover
 * paint steps are kept in the companion's shared list, which onCreate clears. After
 * PtCoverPaintActivity returns, onActivityResult replays those steps onto the box's cover layer.
 * If steps exist, the distinguish action merges that layer over the photo into a cached JPEG and
 * sends that file instead.
 */
package cn.seldenix.open.count.activity

import android.animation.ObjectAnimator
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.activity.viewModels
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.lifecycle.viewModelScope
import androidx.viewbinding.ViewBindings

import ui.BaseActivity

import cn.seldenix.open.count.PtCount
import cn.seldenix.open.count.R
import cn.seldenix.open.count.model.IRect
import cn.seldenix.open.count.model.PtCoverPaintAction
import cn.seldenix.open.count.model.PtCoverPaintStep
import cn.seldenix.open.count.weight.PtMainBodyBox

import binding.MainBodyViewBinding

import geometry2.toRectF

import app.count.viewmodel.CountViewModel
import app.count.viewmodel.saveUpload

import java.io.File
import java.io.FileOutputStream
import java.io.IOException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PtMainBodyActivity : BaseActivity() {
    /**
     * The list lives in the companion object, so every instance sees the same steps. Whether it is
     * empty decides which path onDistinguishClick takes.
     */
    companion object PaintStepsHolder {
        val steps:ArrayList<PtCoverPaintStep> = arrayListOf()
    }

    private val viewModel by viewModels<CountViewModel>()
    lateinit var binding:MainBodyViewBinding
    private lateinit var imagePath:String
    /**
     * Set to true when detection starts and back to false when rect delivers a value. While it is
     * true, distinguish clicks are ignored.
     */
    private var detecting:Boolean = false

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // The root is inflated without a parent and later cast to LinearLayoutCompat, so a layout
        // with any other root type fails with a ClassCastException.
        val view = layoutInflater.inflate(R.layout.activity_pt_main_body, null, false)
        // Each required child view must exist; otherwise fail with the missing view's resource name
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        val backAction = ViewBindings.findChildViewById<TextView>(view, R.id.backAction)
            ?: missingView(R.id.backAction)
        val boxLayout = ViewBindings.findChildViewById<LinearLayoutCompat>(view, R.id.boxLayout)
            ?: missingView(R.id.boxLayout)
        val coverPaintAction = ViewBindings.findChildViewById<TextView>(view, R.id.coverPaintAction)
            ?: missingView(R.id.coverPaintAction)
        val distinguishAction = ViewBindings.findChildViewById<ImageView>(view, R.id.distinguishAction)
            ?: missingView(R.id.distinguishAction)
        val ignoreLoading = ViewBindings.findChildViewById<TextView>(view, R.id.ignoreLoading)
            ?: missingView(R.id.ignoreLoading)
        val loadingProgress = ViewBindings.findChildViewById<ProgressBar>(view, R.id.loadingProgress)
            ?: missingView(R.id.loadingProgress)
        val loadingText = ViewBindings.findChildViewById<TextView>(view, R.id.loadingText)
            ?: missingView(R.id.loadingText)
        val mainBodyBox = ViewBindings.findChildViewById<PtMainBodyBox>(view, R.id.mainBodyBox)
            ?: missingView(R.id.mainBodyBox)
        val quickBox = ViewBindings.findChildViewById<TextView>(view, R.id.quickBox)
            ?: missingView(R.id.quickBox)
        val retakeAction = ViewBindings.findChildViewById<TextView>(view, R.id.retakeAction)
            ?: missingView(R.id.retakeAction)
        // The arguments are positional and must follow the constructor's order exactly, since most
        // are TextViews and a swap would still compile.
        binding = MainBodyViewBinding(
            view as LinearLayoutCompat,
            backAction,
            boxLayout,
            coverPaintAction,
            distinguishAction,
            ignoreLoading,
            loadingProgress,
            loadingText,
            mainBodyBox,
            quickBox,
            retakeAction
        )
        setContentView(binding.root)
        // Clears steps left by an earlier screen, so a new photo starts on the direct path rather
        // than the merge path.
        PaintStepsHolder.steps.clear()
        // If the extra is missing, toString turns it into the text "null" instead of a null value.
        imagePath = intent.getStringExtra("filePath").toString()
        binding.distinguishAction.imageTintList = PtCount.themeColor
        binding.quickBox.backgroundTintList = PtCount.themeColor
        binding.backAction.visibility = if(PtCount.mode == 1) View.GONE else View.VISIBLE
        binding.retakeAction.visibility = if(PtCount.mode == 1) View.VISIBLE else View.GONE
        val bitmap = BitmapFactory.decodeFile(imagePath)
        // decodeFile returns null when the path cannot be decoded, and in that case the box is
        // left without a bitmap.
        if (bitmap != null) {
            binding.mainBodyBox.setBitmap(bitmap)
        }
        // Switches the loading row to its finished state. A rect with zero width or height counts
        // as no result, so the panel hides without moving the box. For example, IRect 10, 20, 0,
        // 50 gives width 0. A real rect is applied only while the box is unlocked. If the box is
        // locked, the panel stays up so the user can still pick quickBox.
        viewModel.rect.observe(this){
            detecting = false
            binding.loadingText.text = "智能框完成"
            binding.loadingProgress.visibility = View.GONE
            binding.ignoreLoading.visibility = View.VISIBLE
            binding.quickBox.visibility = View.VISIBLE
            var isFinish = false
            val box = it.toRectF()
            if (box.width() != 0f && box.height() != 0f){
                if (!binding.mainBodyBox.boxLocked) {
                    binding.mainBodyBox.setBox(box)
                    isFinish = true
                }
            }else{
                isFinish = true
            }
            if (isFinish){
                hideBoxLayout()
            }
        }
        if (PtCount.mainBodyEnabled) {
            detecting = true
            // The values are copied into locals before launch so the coroutine captures them, not
            // the activity's fields.
            val countViewModel = viewModel
            val model = PtCount.model.id
            val imagePath = imagePath
            countViewModel.viewModelScope.launch(Dispatchers.IO) {
                countViewModel.saveUpload(
                    imagePath,
                    this@PtMainBodyActivity,
                    model
                )
            }
            binding.loadingText.text = "智能框选中"
            binding.loadingProgress.visibility = View.VISIBLE
            binding.ignoreLoading.visibility = View.GONE
            binding.quickBox.visibility = View.GONE
        }else{
            // post defers the slide until boxLayout has been measured. Inside onCreate its
            // measuredHeight is still 0, so the animation would move nothing.
            binding.boxLayout.post {
                hideBoxLayout()
            }
        }
        binding.ignoreLoading.setOnClickListener(this::onIgnoreLoadingClick)
        binding.quickBox.setOnClickListener(this::onQuickBoxClick)
        binding.backAction.setOnClickListener(this::onBackClick)
        binding.retakeAction.setOnClickListener(this::onRetakeClick)
        binding.distinguishAction.setOnClickListener(this::onDistinguishClick)
        binding.coverPaintAction.setOnClickListener(this::onCoverPaintClick)
    }

    /**
     * Slides the panel down by its own height over 200 ms. The animation always starts from 0, so
     * a repeated call replays the same slide.
     */
    private fun hideBoxLayout(){
        ObjectAnimator.ofFloat(binding.boxLayout,"translationY",0f ,binding.boxLayout.measuredHeight.toFloat()).apply {
            duration = 200
        }.start()
    }

    private fun onIgnoreLoadingClick(view: View){
        ObjectAnimator.ofFloat(binding.boxLayout,"translationY",0f ,binding.boxLayout.measuredHeight.toFloat()).apply {
            duration = 200
        }.start()
    }
    /**
     * Unlike the observer, this applies the detected rect even when the box is locked. If no rect
     * has arrived, it only hides the panel.
     */
    private fun onQuickBoxClick(view: View){
        val rect = viewModel.rect.value
        if (rect != null) {
            binding.mainBodyBox.setBox(rect.toRectF())
        }
        hideBoxLayout()
    }
    private fun onBackClick(view: View){
        finish()
    }
    private fun onRetakeClick(view: View){
        finish()
    }
    private fun onDistinguishClick(view: View){
        // Clicks do nothing until detection has delivered a rect.
        if (detecting){
            return
        }
        if (PaintStepsHolder.steps.isEmpty()){
            val imagePath = imagePath
            val label = viewModel.label
            val modeType = PtCount.model.id
            // IRect takes left, top, width and height, each truncated toward zero. For example,
            // left 10.7, top 5.2, right 110.9 and bottom 55.0 give IRect(10, 5, 100, 49).
            val rectF = binding.mainBodyBox.mainBodyBox
            val left = rectF.left
            val top = rectF.top
            val iRect = IRect(
                left.toInt(),
                top.toInt(),
                (rectF.right - left).toInt(),
                (rectF.bottom - top).toInt()
            )
            startActivity(Intent(this, PtCountResultActivity::class.java).apply {
                putExtra(
                    "bundle",
                    Bundle().apply {
                        putString("filePath", imagePath)
                        // The view model's label travels under the "url" key.
                        putString("url", label)
                        putInt("modeType", modeType)
                        putParcelable("iRect", iRect)
                    })
            })
        }else{
            // Merge the cover paint layer onto the photo and save it as a new image
            val photo = BitmapFactory.decodeFile(imagePath)
            // The merged bitmap matches the photo's size. The cover layer is drawn unscaled at
            // 0,0, so its pixels map one-to-one onto the photo's.
            val merged: Bitmap = Bitmap.createBitmap(
                photo.width,
                photo.height,
                Bitmap.Config.ARGB_8888
            )
            try {
                val canvas = android.graphics.Canvas(merged)
                canvas.drawBitmap(photo, 0f, 0f, null)
                canvas.drawBitmap(binding.mainBodyBox.coverPaintBitmap, 0f, 0f, null)
            } finally {
                photo.recycle()
            }
            // The file name is the current time in milliseconds, which gives each merge its own
            // file in cacheDir.
            val filePath: String = File(cacheDir, System.currentTimeMillis().toString() + ".jpg").absolutePath
            try {
                val output = FileOutputStream(filePath)
                // compress reports a failed write (such as a full disk) by returning false.
                val written = merged.compress(Bitmap.CompressFormat.JPEG, 80, output)
                output.flush()
                output.close()
                // On failure the method returns without launching the result screen. The finally
                // block still recycles merged, even on this return.
                if (!written) return
            } catch (e: IOException) {
                e.printStackTrace()
                return
            } finally {
                merged.recycle()
            }
            val modeType = PtCount.model.id
            val rectF = binding.mainBodyBox.mainBodyBox
            val left = rectF.left
            val top = rectF.top
            val iRect = IRect(
                left.toInt(),
                top.toInt(),
                (rectF.right - left).toInt(),
                (rectF.bottom - top).toInt()
            )
            startActivity(Intent(this, PtCountResultActivity::class.java).apply {
                putExtra(
                    "bundle",
                    Bundle().apply {
                        putString("filePath", filePath)
                        // An empty url is sent because the merged file has no label from the view
                        // model.
                        putString("url", "")
                        putInt("modeType", modeType)
                        putParcelable("iRect", iRect)
                    })
            })
        }
    }

    /**
     * Sends the original photo path and the current box. The result comes back to onActivityResult
     * under request code 0x1111.
     */
    private fun onCoverPaintClick(view: View){
        val path = imagePath
        val box = binding.mainBodyBox.mainBodyBox
        val intent = Intent(this, PtCoverPaintActivity::class.java)
        intent.putExtra("filePath",path)
        intent.putExtra("mainBody",box)
        startActivityForResult(intent,0x1111)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK){
            if (requestCode == 0x1111){
                // Replay the recorded cover paint steps onto the box's cover layer
                binding.mainBodyBox.apply {
                    // Wipes the layer first, so the replay always starts from blank. One Paint is
                    // reused, so strokeWidth and xfermode are set again for each step. Order
                    // matters: RESET erases everything drawn so far, WIPE strokes in CLEAR mode to
                    // remove earlier white, and DRAW strokes in SRC mode to write opaque white. A
                    // WIPE after a DRAW over the same path removes that stroke.
                    coverPaintBitmap.eraseColor(Color.TRANSPARENT)
                    val coverPaint = Paint()
                    coverPaint.isAntiAlias = true
                    coverPaint.color = Color.WHITE
                    coverPaint.strokeCap = Paint.Cap.ROUND
                    coverPaint.style = Paint.Style.STROKE
                    for (step in PaintStepsHolder.steps){
                        when(step.action){
                            PtCoverPaintAction.RESET -> {
                                coverPaintBitmap.eraseColor(Color.TRANSPARENT)
                            }
                            PtCoverPaintAction.WIPE -> {
                                coverPaint.strokeWidth = step.width
                                coverPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
                                coverPaintCanvas.drawPath(step.path, coverPaint)
                            }
                            PtCoverPaintAction.DRAW -> {
                                coverPaint.strokeWidth = step.width
                                coverPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC)
                                coverPaintCanvas.drawPath(step.path, coverPaint)
                            }
                            else -> {}
                        }
                    }
                }
            }
        }
    }
}
