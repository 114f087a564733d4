/*
 * Shows a centered, full-width dialog that plays a video from the app's raw resources and can only
 * be closed by its close button. onCreate inflates the layout by hand, checks that the close image
 * and the video view both exist, wraps them in VideoDismissViewBinding, and then wires up playback
 * and closing. The video starts once the video view reports it is prepared. dismiss stops playback
 * before closing, so it relies on onCreate having set viewBinding first.
 */
package camera.overlay

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.media.MediaPlayer
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.VideoView

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.graphics.drawable.toDrawable
import androidx.core.net.toUri
import androidx.viewbinding.ViewBindings

import binding.VideoDismissViewBinding

import cn.seldenix.open.count.R

/**
 * 覆盖笔帮助对话框
 *
 * 用于显示覆盖笔使用帮助视频的对话框
 */
class CoverPenHelpDialog(context: Context) : Dialog(context) {

    /** 视图绑定对象 */
    lateinit var viewBinding: VideoDismissViewBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val rootView = LayoutInflater.from(context)
            .inflate(R.layout.dialog_pt_cover_pen_help, null, false)
        // 记录当前查找的视图ID，缺失时用于报错
        var missingId = R.id.dismissAction
        val dismissAction = ViewBindings.findChildViewById<ImageView>(rootView, missingId)
        if (dismissAction != null) {
            // Switched before the second lookup so that, if the video view is missing, the error
            // names it and not the close button.
            missingId = R.id.videoView
            val videoView = ViewBindings.findChildViewById<VideoView>(rootView, missingId)
            if (videoView != null) {
                // The root is cast to LinearLayoutCompat, so a layout with any other root type
                // throws ClassCastException here.
                viewBinding = VideoDismissViewBinding(
                    rootView as LinearLayoutCompat,
                    dismissAction,
                    videoView
                )
                setContentView(viewBinding.root)
                // Centers the dialog and stretches it to the screen width; the !! throws if the
                // dialog has no window.
                window!!.let {
                    it.attributes.gravity = Gravity.CENTER
                    it.attributes.width = WindowManager.LayoutParams.MATCH_PARENT
                }
                viewBinding.videoView.setVideoURI(
                    buildString {
                        append("android.resource://")
                        append(context.packageName)
                        append("/raw/cover_pen")
                    }.toUri()
                )
                // Playback is started from the prepared callback because the player cannot start
                // before the video is prepared.
                viewBinding.videoView.setOnPreparedListener {
                    startPlayback(it)
                }
                viewBinding.dismissAction.setOnClickListener {
                    dismissDialog(this, it)
                }
                // The back key and taps outside the dialog cannot close it, so the close button is
                // the way out wired here.
                setCancelable(false)
                setCanceledOnTouchOutside(false)
                // A transparent window background lets the layout's own shape show instead of the
                // default dialog frame.
                window!!.setBackgroundDrawable(Color.TRANSPARENT.toDrawable())
                return
            }
        }
        // Reached only when one of the two lookups failed; getResourceName turns the id into its
        // full resource name for the message.
        val resourceName = rootView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * viewBinding is lateinit, so calling dismiss before onCreate has succeeded throws
     * UninitializedPropertyAccessException.
     */
    override fun dismiss() {
        viewBinding.videoView.stopPlayback()
        super.dismiss()
    }

    /**
     * 开始播放视频
     * @param player 媒体播放器
     */
    internal fun startPlayback(player: MediaPlayer) {
        player.start()
    }

    /**
     * 关闭对话框
     * @param dialog 当前对话框实例
     * @param view 触发关闭的视图
     */
    internal fun dismissDialog(dialog: CoverPenHelpDialog, view: View) {
        // Ignores the clicked view and closes the given dialog; the click listener passes this
        // same instance.
        dialog.dismiss()
    }

}
