/*
 * Custom FrameLayout that shows one captured picture with a delete button. Each of the two reports
 * the current uri to its own listener. Setting uri loads the image through Glide. Assigning a
 * listener installs the matching click handler.
 */
package com.talvoria.nova.ui.ngcamera

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.bumptech.glide.Glide
import com.talvoria.nova.databinding.CameraUiModelBinding

class CameraModel : FrameLayout {

    var onModelClickListener: ((Uri) -> Unit)? = null
        set(value) {
            field = value
            // The handler reads uri at click time. Taps before any uri is set do nothing, and so
            // do taps after a null listener was assigned.
            binding.cameraModelPicture.setOnClickListener {
                value?.let { listener ->
                    uri?.let { listener(it) }
                }
            }
        }

    var onModelDeleteListener: ((Uri) -> Unit)? = null
        set(value) {
            field = value
            binding.cameraModelDelete.setOnClickListener {
                value?.let { listener ->
                    uri?.let { listener(it) }
                }
            }
        }

    var uri: Uri? = null
        set(value) {
            field = value
            Glide.with(binding.cameraModelPicture).load(value).into(binding.cameraModelPicture)
        }

    /**
     * Every constructor sets this. The null initializers above assign their backing fields without
     * running the custom setters, so binding is never read before it exists.
     */
    private lateinit var binding: CameraUiModelBinding

    constructor(context: Context) : super(context) {
        // Inflating with attachToRoot true adds the layout's views directly into this FrameLayout.
        binding = CameraUiModelBinding.inflate(LayoutInflater.from(context), this, true)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding = CameraUiModelBinding.inflate(LayoutInflater.from(context), this, true)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
        binding = CameraUiModelBinding.inflate(LayoutInflater.from(context), this, true)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(
        context, attrs, defStyleAttr, defStyleRes
    ) {
        binding = CameraUiModelBinding.inflate(LayoutInflater.from(context), this, true)
    }

}
