/*
 * Combines a GL rendering surface and a comment web view in one layout. The constructor inflates
 * the layout, creates the surface and adds it to a frame so it fills that frame. Callers reach
 * both children through the getters, and detaching the view from its window calls releaseOnIdle on
 * the surface.
 */
package com.cydelix.meeting.pool.desktop

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.cydelix.comment.view.DesktopCommentWebView
import com.cydelix.sdk.widget.TangGLSurfaceView
import com.cydelix.tangmeeting.R

class DesktopAndCommentView : LinearLayout {

    private lateinit var desktopView: TangGLSurfaceView

    constructor(context: Context?) : this(context, null)

    /**
     * Inflates the layout and creates the GL surface that getGlSurfaceView returns; the
     * one-argument constructor delegates here.
     */
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        // context must not be null, because casting a null result to the non-null LayoutInflater
        // type throws.
        val inflater = context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(R.layout.gnet_layout_desktop_comment, this)
        desktopView = TangGLSurfaceView(context)
        val frameLayout = findViewById<FrameLayout>(R.id.gnet_desktop_frame)
        frameLayout.addView(desktopView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    fun getGlSurfaceView(): TangGLSurfaceView {
        return desktopView
    }

    /**
     * The lookup runs on every call and is not cached.
     */
    fun getDesktopCommentWebView(): DesktopCommentWebView {
        return findViewById(R.id.gnet_desktop_view_comment)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // The surface is created only in the constructor, so after detaching, the getter still
        // returns the same instance.
        if (::desktopView.isInitialized) desktopView.releaseOnIdle()
    }
}
