/*
 * Shows a captured photo with its recognized count points, lets the user edit the points, and
 * hands the final bitmap and count to the global PtCount callback. onCreate binds the views and
 * reads the file path, link, mode and box from the intent's "bundle" extra. It wires the
 * listeners, then posts loadImage so that it runs after layout. loadImage fits the bitmap and box
 * into the view and starts recognition through the view model. The view model's rects LiveData
 * then pushes points into the result view, whose onCountChanged callback keeps the count label
 * current.
 */
package cn.seldenix.open.count.activity

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.viewbinding.ViewBindings
import binding.CountResultViewBinding
import cn.seldenix.open.count.PtCount
import cn.seldenix.open.count.R
import cn.seldenix.open.count.model.IRect
import cn.seldenix.open.count.weight.PtCountResultView
import geometry2.toRectF
import kotlin.math.min
import camera.overlay.PointStylePopup
import ui.ActivityStack
import ui.BaseActivity
import ui.ResultCallbackImpl
import app.count.viewmodel.RectListViewModel
import app.count.viewmodel.recognize

class PtCountResultActivity : BaseActivity() {
    private lateinit var filePath: String
    private lateinit var fileLink: String
    private var popupWindow: PointStylePopup? = null
    /**
     * Stays an empty IRect when the extra carries none; loadImage maps it into view space and
     * passes it to recognize.
     */
    private var iRect = IRect()
    private val viewModel by viewModels<RectListViewModel>()
    lateinit var binding: CountResultViewBinding
    /**
     * Passed unchanged to recognize; defaults to 0 when the extra is absent.
     */
    private var modeType = 0
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Binds the result layout's views, failing on the first one that is missing.
        val root = layoutInflater.inflate(R.layout.activity_pt_count_result, null, false)
        // Looks the id up under the inflated root and throws with the resource name if it is
        // absent, so a layout mismatch fails at once.
        fun <T : View> findRequired(id: Int): T = ViewBindings.findChildViewById<T>(root, id)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
        val backAction = findRequired<TextView>(R.id.backAction)
        val cameraAction = findRequired<TextView>(R.id.cameraAction)
        val closeAction = findRequired<TextView>(R.id.closeAction)
        val count = findRequired<TextView>(R.id.count)
        val countResultView = findRequired<PtCountResultView>(R.id.countResultView)
        val editStyleAction = findRequired<TextView>(R.id.editStyleAction)
        val resetPointsAction = findRequired<ImageView>(R.id.resetPointsAction)
        val titleBar = findRequired<LinearLayoutCompat>(R.id.titleBar)
        binding = CountResultViewBinding(
            root as LinearLayoutCompat,
            backAction,
            cameraAction,
            closeAction,
            count,
            countResultView,
            editStyleAction,
            resetPointsAction,
            titleBar
        )
        setContentView(binding.root)
        // Without the "bundle" extra, the path and link become empty strings, the mode becomes 0
        // and the box becomes an empty IRect.
        val extra = intent.getBundleExtra("bundle")
        filePath = extra?.getString("filePath") ?: ""
        fileLink = extra?.getString("url") ?: ""
        modeType = extra?.getInt("modeType") ?: 0
        iRect = extra?.getParcelable("iRect") ?: IRect()
        binding.closeAction.backgroundTintList = PtCount.themeColor
        // The camera action is offered only when PtCount.mode is 1.
        binding.cameraAction.visibility = if (PtCount.mode == 1) {
            View.VISIBLE
        } else View.GONE
        binding.countResultView.setOnHandlePointListener(object : PtCountResultView.HandlePointListener {
            override fun onTouchChanged() {
                // Any touch on the result view closes the style popup if it is open.
                if (popupWindow?.isShowing == true) {
                    popupWindow?.dismiss()
                }
            }

            override fun onCountChanged(countPoint: Int) {
                binding.count.text = "$countPoint"
            }
        })
        binding.resetPointsAction.setOnClickListener { onResetClick(it) }
        binding.closeAction.setOnClickListener { onCloseClick(it) }
        binding.backAction.setOnClickListener { onBackClick(it) }
        binding.cameraAction.setOnClickListener { onCameraClick(it) }
        binding.editStyleAction.setOnClickListener { onEditStyleClick(it) }
        // Posting delays loading until the view is laid out; run earlier, width and height would
        // be 0 and the fit scale would be 0.
        binding.countResultView.post { loadImage() }
        // Each emission replaces the view's points with the recognized set.
        viewModel.rects.observe(this) {
            binding.countResultView.setPoints(it)
        }
    }

    private fun onResetClick(view: View) {
        AlertDialog.Builder(this)
            .setMessage("确认还原识别数量吗？")
            .setPositiveButton("确认") { _, _ ->
                binding.countResultView.run {
                    // Restores the recognized points and drops every manual edit. With both edit
                    // lists cleared, the reported count equals points.size, for example 12 when
                    // allPoints holds 12.
                    points.clear()
                    points.addAll(allPoints)
                    removedPoints.clear()
                    addedPoints.clear()
                    handlePointListener?.onCountChanged(points.size - removedPoints.size + addedPoints.size)
                    invalidate()
                }
            }
            .setNegativeButton("取消") { _, _ -> }.show()
    }

    private fun onCloseClick(view: View) {
        // Finishes every activity in ActivityStack, then reports the result view's bitmap and
        // count to the callback, if one is set.
        ActivityStack.activities.forEach { activity ->
            activity.finish()
        }
        PtCount.countCallback?.onCountCall(
            binding.countResultView.resultBitmap,
            binding.countResultView.getCount()
        )
    }

    private fun onBackClick(view: View) {
        finish()
    }

    private fun onCameraClick(view: View) {
        startActivity(Intent(this, PtCameraActivity::class.java))
    }

    private fun onEditStyleClick(view: View) {
        // Created on first use and reused afterwards.
        if (popupWindow == null) {
            popupWindow = PointStylePopup(this, ResultCallbackImpl(this))
        }
        popupWindow?.showAtLocation(binding.root, Gravity.BOTTOM, 0, 0)
    }

    private fun loadImage() {
        val resource: Bitmap? = BitmapFactory.decodeFile(filePath)
        val rect = iRect.toRectF()
        binding.countResultView.run {
            bitmap = resource
            // Fits the image centered into the view and maps the box into view coordinates.
            if (resource != null) {
                boxRect.set(rect)
                bitmapRect.set(0.0f, 0.0f, resource.width.toFloat(), resource.height.toFloat())
                // The smaller ratio keeps the whole image visible. For a 1080x1920 view and a
                // 3000x4000 bitmap, the ratios are 0.36 and 0.48, so the scale is 0.36. The
                // translation is then (0, 240), which centers the 1080x1440 image vertically.
                val minScale = min(width * 1.0f / resource.width, height * 1.0f / resource.height)
                scale = minScale
                drawMatrix.setScale(minScale, minScale)
                drawMatrix.postTranslate(
                    (width - resource.width * scale) / 2.0f,
                    (height - resource.height * scale) / 2.0f
                )
                // Keeps the initial fit as a baseline, separate from drawMatrix.
                baseMatrix.set(drawMatrix)
                // After these calls, bitmapRect and boxRect hold view coordinates rather than
                // bitmap pixels.
                drawMatrix.mapRect(bitmapRect)
                drawMatrix.mapRect(boxRect)
                invalidate()
            }
        }
        // Runs even when decoding returned null and nothing was laid out.
        viewModel.recognize(this, filePath, fileLink, modeType, iRect)
    }
}
