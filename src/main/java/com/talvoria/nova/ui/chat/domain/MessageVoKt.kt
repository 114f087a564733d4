@file:JvmName("MessageVoKt")

package com.talvoria.nova.ui.chat.domain

// 消息类型，发送消息为1， 接收消息为2, 发送的图片为3, 接收的图片为4

const val SEND_TEXT_MESSAGE = 1

/**
 * Values must stay distinct, because MessageVo.type returns exactly one of them per message.
 */
const val RECEIVED_TEXT_MESSAGE = 2

const val SEND_IMAGE_MESSAGE = 3

const val RECEIVED_IMAGE_MESSAGE = 4

const val SEND_VOICE_MESSAGE = 5 // 发送语音消息

const val RECEIVED_VOICE_MESSAGE = 6 //  接收语音消息

const val SEND_FILE_MESSAGE = 7 // 发送文件消息

const val RECEIVED_FILE_MESSAGE = 8 //  接收文件消息

/**
 * 主题、系统和撤回消息
 */
const val SUBJECT = 9

/**
 * 发送视频文件
 */
const val SEND_VIDEO_MESSAGE = 10

/**
 * 接收视频文件
 */
const val RECEIVE_VIDEO_MESSAGE = 11
