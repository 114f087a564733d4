/*
 * Displays a tap-to-dismiss guide screen whose image and text come from resource ids passed as
 * intent extras.
 */
package com.sellelor.common.baselib.widget

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.sellelor.common.baselib.R

/**
 * Full-screen hint shown once over a feature (started by CustomActivityHelper.showNewGuide): an
 * image and a text from the extras; any tap closes it.
 */
class NewGuideActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.bl_activity_new_guide)
        val imageId = intent.getIntExtra(EXTRA_IMAGE, 0)
        val contentId = intent.getIntExtra(EXTRA_CONTENT, 0)
        val image = findViewById<ImageView>(R.id.bl_new_guide_image)
        val content = findViewById<TextView>(R.id.bl_new_guide_content)
        // A missing extra reads as 0, and that view is hidden instead of being given resource 0.
        if (imageId != 0) image.setImageResource(imageId) else image.visibility = View.GONE
        if (contentId != 0) content.setText(contentId) else content.visibility = View.GONE
        // Tapping the root view just finishes the activity, and no result is set.
        findViewById<View>(R.id.bl_new_guide_root).setOnClickListener { finish() }
    }

    companion object {
        /**
         * Callers must use these keys when putting the image and text ids into the intent.
         */
        const val EXTRA_IMAGE = "extra_new_guide_image"
        const val EXTRA_CONTENT = "extra_new_guide_content"
    }
}
