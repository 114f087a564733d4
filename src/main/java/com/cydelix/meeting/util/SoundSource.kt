package com.cydelix.meeting.util

import android.content.Context
import android.media.AudioManager

/**
 * The audio routing as it was before the meeting took it over: audio mode, speaker and
 * microphone mute. Null until it is stored.
 */
private var storedSoundSource: Triple<Int, Boolean, Boolean>? = null

/**
 * 保存当前的声音输出设置
 */
fun storeSoundSource(context: Context) {
    val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    storedSoundSource = Triple(audioManager.mode, audioManager.isSpeakerphoneOn, audioManager.isMicrophoneMute)
}

/**
 * 恢复保存的声音输出设置，恢复后清除
 */
fun restoreSoundSource(context: Context) {
    val source = storedSoundSource ?: return
    val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    audioManager.mode = source.first
    audioManager.isSpeakerphoneOn = source.second
    audioManager.isMicrophoneMute = source.third
    storedSoundSource = null
}
