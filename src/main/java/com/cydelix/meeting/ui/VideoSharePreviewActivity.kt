/*
 * Previews a video share before it starts. start packs the tip text and the sharing user id into
 * the intent. initData reads them back, passes the user to VideoShareViewModel, hooks the preview
 * view's listener and starts the preview with the tip. When the view hands over its GL surface,
 * the view model previews on it, and when it asks to share, the view model starts the share and
 * this screen closes.
 */
package com.cydelix.meeting.ui

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle

import com.sellelor.common.base.BaseMvmActivity
import com.sellelor.common.mvvm.annotation.BindViewModel
import com.sellelor.common.utils.ResUtils
import com.sellelor.common.utils.helper.StatusBarHelper
import com.cydelix.meeting.view.VideoSharePreView
import com.cydelix.meeting.vm.VideoShareViewModel
import com.cydelix.sdk.widget.TangGLSurfaceView
import com.cydelix.tangmeeting.R

import kotlinx.android.synthetic.main.activity_video_preview.*

import kotlin.jvm.JvmStatic

class VideoSharePreviewActivity : BaseMvmActivity() {

    companion object {
        private const val TIP = "tip"
        private const val FROM_USER = "from_user"

        @JvmStatic
        fun start(context: Context, tip: String, fromUser: Long) {
            context.startActivity(Intent(context, VideoSharePreviewActivity::class.java).apply {
                putExtra(TIP, tip)
                putExtra(FROM_USER, fromUser)
            })
        }
    }

    override fun getLayoutId() = R.layout.activity_video_preview

    @BindViewModel
    lateinit var videoShareViewModel: VideoShareViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Portrait is locked on every API level except 26, where the requested orientation is left
        // unchanged.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        // The same fade pair is applied when the screen opens and again in onPause.
        overridePendingTransition(R.anim.gnet_fade_in, R.anim.gnet_fade_out)
    }

    override fun initWidows() {
        StatusBarHelper.translucent(this, ResUtils.getColor(this, R.color.gnet_transparent))
    }

    override fun initData() {
        val tip = intent.getStringExtra(TIP)
        // A missing user extra reads as -1, which is passed on unchanged.
        val fromUser = intent.getLongExtra(FROM_USER, -1)
        videoShareViewModel.setFromUser(fromUser)
        share_preview.setVideoShareListener(object : VideoSharePreView.VideoShareListener {
            override fun startPreview(glSurfaceView: TangGLSurfaceView) {
                // The trailing callback given to startPreView does nothing.
                videoShareViewModel.startPreView(glSurfaceView) {
                }
            }

            override fun startShare() {
                videoShareViewModel.startVideoShare()
                // The screen closes right after the share is started.
                finish()
            }
        })
        share_preview.startPreview(tip)
    }

    override fun onPause() {
        super.onPause()
        overridePendingTransition(R.anim.gnet_fade_in, R.anim.gnet_fade_out)
    }
}
