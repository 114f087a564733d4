/*
 * Plays one audio source at a time through a single shared MediaPlayer: a streamed path, a bundled
 * meeting sound, or nothing after stop. Each play call releases the previous player first, and
 * streamed playback reports its states through a callback that the next streamed play sends STOP
 * to.
 */
package com.talvoria.nova.utils

import android.content.Context
import android.media.MediaPlayer
import com.talvoria.app.shared.dao.platform.NGLog
import com.talvoria.nova.R
import com.talvoria.nova.base.getTAG
import org.koin.core.component.KoinComponent

class MediaPlayerManager : KoinComponent {

    private var mediaPlayer: MediaPlayer? = null

    var stateCallback: ((MediaPlayState) -> Unit)? = null

    /**
     * 播放在线语音
     */
    @Synchronized
    fun playMediaPlay(path: String, stateCallback: (MediaPlayState) -> Unit = {}) {
        if(mediaPlayer != null)  mediaPlayer?.release()//机制复杂，语音可能没有播放完成即释放播放资源，重置上一个的回调
        // The old player was just released mid-play, so its callback hears STOP here before it is
        // replaced.
        this.stateCallback?.invoke(MediaPlayState.STOP)
        val player = MediaPlayer()
        this.stateCallback = stateCallback
        player.setDataSource(path)
        player.prepareAsync()
        NGLog.debug(getTAG(this), "url=$path")
        // prepareAsync returns at once, so PREPARE is reported before START arrives from the
        // prepared listener.
        stateCallback.invoke(MediaPlayState.PREPARE)

        player.setOnPreparedListener { mPlayer ->
            mPlayer.start()
            stateCallback.invoke(MediaPlayState.START)
        }
        player.setOnCompletionListener { mPlayer ->
            mPlayer.reset()
            stateCallback.invoke(MediaPlayState.COMPLETION)
            // Clearing the field stops a later play call from sending STOP after COMPLETION.
            this@MediaPlayerManager.stateCallback = null
        }
        player.setOnErrorListener { mPlayer, _, _ ->
            stateCallback.invoke(MediaPlayState.ERROR)
            mPlayer.reset()
            this@MediaPlayerManager.stateCallback = null
            // Returning true marks the error handled, so MediaPlayer does not also call the
            // completion listener.
            true
        }

        mediaPlayer = player
    }

    fun playMeetingVoice(context: Context) {
        if(mediaPlayer != null) mediaPlayer?.stop()
        mediaPlayer?.release()
        // create returns an already prepared player or null, hence the safe calls and the direct
        // start.
        val   player= MediaPlayer.create(context, R.raw.meeting)
        player?.setOnCompletionListener { player -> }
        player?.start()
        mediaPlayer = player
    }

    fun stop() {
        mediaPlayer?.stop()
        mediaPlayer?.release()
        // Nulling the field keeps the next play call from releasing this player again.
        mediaPlayer = null
    }

}
