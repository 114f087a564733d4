package com.cydelix.chat.view

import android.content.Context
import android.content.res.Configuration
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.View

import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout

import com.sellelor.common.popup.GNetPopup
import com.sellelor.common.utils.DensityUtils
import com.sellelor.common.utils.LogUtil
import com.sellelor.common.utils.helper.DisplayHelper
import com.sellelor.common.utils.postOnMainThread
import com.cydelix.TangSdkApp
import com.cydelix.barrage.model.LiveBarrageModel
import com.cydelix.barrage.util.LiveBarrageType
import com.cydelix.barrage.util.LiveBarrageUtil
import com.cydelix.barrage.view.LiveBarrageLayout
import com.cydelix.barrage.view.LiveBottomLayout
import com.cydelix.chat.emoji.EmojiManager
import com.cydelix.components.QsToast
import com.cydelix.interact.InteractionHelper
import com.cydelix.meeting.dialog.BarrageConfigDialog
import com.cydelix.service.ChatService
import com.cydelix.service.ConfigService
import com.cydelix.service.ServiceManager
import com.cydelix.service.bean.GNetChatMessage
import com.cydelix.tangmeeting.R

import java.text.MessageFormat
import java.util.HashMap

import kotlinx.android.synthetic.main.gnet_layout_live.view.*

import master.flame.danmaku.controller.DrawHandler
import master.flame.danmaku.danmaku.model.BaseDanmaku
import master.flame.danmaku.danmaku.model.DanmakuTimer
import master.flame.danmaku.danmaku.model.IDanmakus
import master.flame.danmaku.danmaku.model.android.DanmakuContext
import master.flame.danmaku.danmaku.model.android.Danmakus
import master.flame.danmaku.danmaku.model.android.SpannedCacheStuffer
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser
import master.flame.danmaku.ui.widget.DanmakuView

class ChatRoomLayout : ConstraintLayout {

    companion object {
        private const val TAG: String = "ChatRoomLayout"
    }

    private var chatService: ChatService? = null

    private var onClickListener: OnClickListener? = null
    private var barrageType: LiveBarrageType = ConfigService.barragePos

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        View.inflate(context, R.layout.gnet_layout_live, this)
        initView()
    }

    private fun initView() {
        LogUtil.i(TAG, "initView()")
        // Landscape takes half the height and 23/50 of the width; portrait takes a third of the
        // height and the full width minus 120dp.
        if (context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            gnet_live_barrage_layout.layoutParams.height = DisplayHelper.getScreenHeight(context) / 2
            gnet_live_barrage_layout.layoutParams.width = DisplayHelper.getScreenWidth(context) * 23/50
        } else {
            gnet_live_barrage_layout.layoutParams.height = DisplayHelper.getScreenHeight(context) / 3
            gnet_live_barrage_layout.layoutParams.width = DisplayHelper.getScreenWidth(context) - DisplayHelper.dp2px(context, 120)
        }

        gnet_live_bottom_layout.setOnLiveBottomListener(object : LiveBottomLayout.OnLiveBottomListener {
            override fun onHeartSend(type: String?) {
                // The heart is shown locally even when type is null; only a non-null type is sent.
                gnet_live_emoji_layout.addHeart(type, true)
                type?.apply {
                    chatService?.sendEmojiMessage(type)
                }
            }

            override fun onMessageSend(message: String?) {
                message?.let {
                    // Line breaks become spaces so the message is sent as a single line.
                    val content = message.replace("\n", " ")
                    // A null service and a false return both count as a failed send and show the
                    // retry toast.
                    if (!(chatService?.sendMessage("0", content) ?: false)) {
                        QsToast.show(context, context.getString(R.string.gnet_chat_retry))
                    }
                }
            }

            override fun onCurrentInteractionClicked() {
                onClickListener?.onCurrentInteractionClicked()
            }

            override fun onBarrageConfigClicked() {
                // The dialog uses 1 for rolling and 2 for list, so anything other than a stored
                // list position opens it on rolling.
                val barragePos = if (ConfigService.barragePos == LiveBarrageType.BARRAGE_LIST) 2 else 1
                GNetPopup.Builder(context)
                        .isDestroyOnDismiss(true)
                        .hasStatusBar(false)
                        .hasShadowBg(true)
                        .isClickThrough(false)
                        .asCustom(BarrageConfigDialog(context, barragePos,
                                object : BarrageConfigDialog.OnClickListener {
                                    override fun onBarragePosChanged(pos: Int) {
                                        LogUtil.i("ChatRoom", "onBarragePosChanged: $pos")
                                        // Only 1 and 2 are acted on; the view switches before the
                                        // choice is saved, and any other value changes nothing.
                                        when (pos) {
                                            1 -> {//滚动弹
                                                changeBarrageType(LiveBarrageType.BARRAGE_ROLL)
                                                ConfigService.barragePos = LiveBarrageType.BARRAGE_ROLL
                                            }
                                            2 -> {//列表弹
                                                changeBarrageType(LiveBarrageType.BARRAGE_LIST)
                                                ConfigService.barragePos = LiveBarrageType.BARRAGE_LIST
                                                getHistoryTextMessage()
                                            }
                                        }
                                    }
                                    override fun onBarrageConfigChanged(open: Boolean) {
                                        // Only closing is handled here; an open value leaves the
                                        // view as it is.
                                        if (!open) {//关闭
                                            LogUtil.i("ChatRoom", "close barrage from config")
                                            hide()
                                        }
                                    }
                                })).show()
            }
        })

        private_message.setOnClickListener {
            // Tapping the tip hides it at once; the pending hide runnable still runs later and
            // changes nothing.
            it.visibility = View.INVISIBLE
            onClickListener?.onPrivateMessageClick()
        }
        gnet_live_barrage_layout.setOnMessageClickListener(object : LiveBarrageLayout.OnMessageClickListener {
            override fun onClick() {
                onClickListener?.onPrivateMessageClick()
            }
        })
        InteractionHelper.addInteractionCallback(interactionCallback)
    }

    private val interactionCallback = object : InteractionHelper.InteractionCallback {
        override fun onCurrentInteractionChanged(imgRes: Int) {
            setCurrentInteraction(imgRes)
        }
    }

    private val chatServiceCallBack = object : ChatService.ChatServiceCallBack {
        override fun onChatRoomMessageReceived(chatMessage: GNetChatMessage) {
            addMessage(chatMessage)
        }

        override fun onTotalPrivateUnReadChanged(count: Long) {
            // In list mode the count goes to the list's own badge, otherwise to the
            // private_message tip. toInt() keeps the low 32 bits of the Long.
            if (barrageType == LiveBarrageType.BARRAGE_LIST) {
                gnet_live_barrage_layout.setNewMessageCount(count.toInt())
            } else {
                setNewMessageCount(count.toInt())
            }
        }

        override fun onEmojiReceived(key: String) {
            gnet_live_emoji_layout.addHeart(key, false)
        }
    }

    private fun addMessage(chatMessage: GNetChatMessage) {
        val model = LiveBarrageModel()
        model.userName = chatMessage.senderName
        model.content = EmojiManager.getInstance().stringToExpression(context, chatMessage.msgContent)
        model.content = chatMessage.msgContent
        if (barrageType == LiveBarrageType.BARRAGE_LIST) {
            gnet_live_barrage_layout.addMessage(model)
        } else {
            addDanMaKu(model)
        }
    }

    private fun initMessages(messages: List<GNetChatMessage>) {
        if (messages.isEmpty()) {
            return
        }
        val liveBarrageModelList = messages.map {
            val model = LiveBarrageModel()
            model.userName = it.senderName
            model.content = EmojiManager.getInstance().stringToExpression(context, it.msgContent)
            model.content = it.msgContent
            model
        }.toMutableList()
        if (barrageType == LiveBarrageType.BARRAGE_LIST) {
            // Posted so the list is filled on the main thread after the current pass. Empty input
            // and rolling mode leave it untouched.
            post {
                LogUtil.d(TAG, "start initMessages ${System.currentTimeMillis()}")
                gnet_live_barrage_layout.initMessages(liveBarrageModelList)
            }
        }
    }

    fun setOnClickListener(onClickListener: OnClickListener) {
        this.onClickListener = onClickListener
    }

    fun setCurrentInteraction(@DrawableRes imgRes: Int) {
        gnet_live_bottom_layout.setCurrentInteraction(imgRes)
    }

    interface OnClickListener {
        fun onCurrentInteractionClicked()
        fun onPrivateMessageClick()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // The service is created once through its no-arg constructor and kept in the shared map,
        // so later lookups reuse the same instance.
        if (ServiceManager.serviceMap[ChatService::class.java] == null) {
            ServiceManager.serviceMap[ChatService::class.java] = ChatService::class.java.newInstance()
        }
        chatService = ServiceManager.serviceMap[ChatService::class.java] as ChatService
        // Messages are only received while barrage is on; show() registers the callback later.
        if (ConfigService.isBarrageOn) {
            chatService?.addChatCallback(chatServiceCallBack)
        }

        // Posted so the view is attached before the danmaku view is added. force is needed because
        // barrageType already holds the stored value, so without it nothing would be applied.
        post {
            changeBarrageType(barrageType, true)
            getHistoryTextMessage()
        }
    }

    override fun onDetachedFromWindow() {

        // Callbacks are removed and references dropped so the service and the interaction helper
        // do not keep this view after detach.
        chatService?.removeChatCallback(chatServiceCallBack)
        chatService = null
        onClickListener = null
        InteractionHelper.removeInteractionCallback(interactionCallback)

        if (danmakuView != null) {
            danmakuView?.release()
        }
        super.onDetachedFromWindow()
    }

    /**
     * 隐藏弹幕
     */
    fun hide() {
        ConfigService.isBarrageOn = false
        visibility = View.GONE
        chatService?.removeChatCallback(chatServiceCallBack)
    }

    /**
     * With delayVisible true only the flag and the callback are set, and visibility and mode are
     * left to the caller. With false the view is shown and the stored mode is forced back in.
     */
    fun show(delayVisible: Boolean = true) {
        ConfigService.isBarrageOn = true
        if (!delayVisible) {
            visibility = View.VISIBLE
            changeBarrageType(ConfigService.barragePos, true)
        }
        chatService?.addChatCallback(chatServiceCallBack)
    }


    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Same sizing as initView. Landscape on a 1920x1080 screen gives height 1080/2 = 540 and
        // width 1920*23/50 = 883; the multiply comes first so integer division does not drop to
        // zero.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            gnet_live_barrage_layout.layoutParams.height = DisplayHelper.getScreenHeight(context) / 2
            gnet_live_barrage_layout.layoutParams.width = DisplayHelper.getScreenWidth(context) * 23/50
        } else {
            gnet_live_barrage_layout.layoutParams.height = DisplayHelper.getScreenHeight(context) / 3
            gnet_live_barrage_layout.layoutParams.width = DisplayHelper.getScreenWidth(context) - DisplayHelper.dp2px(context, 120)
        }
    }

    fun setNewMessageCount(count: Int) {
        if (count > 0) {
            showNewMessageCount()
            // Any count above 99 is shown as 99 with its own string.
            if (count > 99) {
                private_message.text = MessageFormat.format(context.getString(R.string.gnet_have_99_private_message), 99)
            } else {
                private_message.text = MessageFormat.format(context.getString(R.string.gnet_have_private_message), count)
            }
        } else {
            hideNewMessageCount()
        }
    }

    private var hidePrivateMsgTipRunnable: Runnable? = null

    private fun showNewMessageCount() {
        // One runnable is created and reused so removeCallbacks can match it; each new count
        // restarts the timer.
        if (hidePrivateMsgTipRunnable == null) {
            hidePrivateMsgTipRunnable = Runnable {
                private_message.visibility = View.INVISIBLE
            }
        } else {
            handler.removeCallbacks(hidePrivateMsgTipRunnable)
        }
        // The tip hides itself 10000 ms (10 s) after the latest count.
        postDelayed(hidePrivateMsgTipRunnable, 10000)

        // bringToFront only runs when the tip turns visible, not on every update.
        if (private_message.visibility != View.VISIBLE) {
            private_message.visibility = View.VISIBLE
            private_message.bringToFront()
        }
    }

    private fun hideNewMessageCount() {
        // Null when the tip has never been shown, so there is nothing to cancel.
        hidePrivateMsgTipRunnable?.let {
            handler.removeCallbacks(it)
        }
        private_message.visibility = View.INVISIBLE
    }

    internal fun getHistoryTextMessage() {
    }

    /**
     * 弹幕配置-------start-----------------
     */
    private var danmakuContext: DanmakuContext? = null
    private var danmakuView: DanmakuView? = null


    private class BackgroundCacheStuffer : SpannedCacheStuffer() {
        private val paint = Paint()

        fun getPaint(): Paint {
            return paint
        }

        fun measure(danmaku: BaseDanmaku, paint: TextPaint) {
            // Padding is set before super.measure so the measured size includes it.
            danmaku.padding = DensityUtils.dp2px(TangSdkApp.appContext, 4f)  // 在背景绘制模式下增加padding
            super.measure(danmaku, paint, false)
        }

        override fun drawStroke(danmaku: BaseDanmaku?, lineText: String?, canvas: Canvas?, left: Float, top: Float, paint: Paint?) {
            // 禁用描边绘制
        }

        override fun drawBackground(danmaku: BaseDanmaku, canvas: Canvas, left: Float, top: Float) {
            val drawable =
                TangSdkApp.appContext.resources.getDrawable(R.drawable.gnet_barrage_item_bg)
            val height = danmaku.paintHeight
            val last = danmaku.paintWidth
            drawable.bounds = Rect(0, 0, last.toInt(), height.toInt())
            drawable.draw(canvas)
        }
    }

    private fun initDanMu() {
        LogUtil.d(TAG, "initDanMu}")
        // 滚动弹幕最大显示2行
        val maxLinesPair = HashMap<Int, Int>()
        // Rolling right-to-left items are limited to 2 lines.
        maxLinesPair[BaseDanmaku.TYPE_SCROLL_RL] = 2

        // 设置是否禁止重叠
        val overlappingEnablePair = HashMap<Int, Boolean>()
        overlappingEnablePair[BaseDanmaku.TYPE_SCROLL_RL] = true
        overlappingEnablePair[BaseDanmaku.TYPE_FIX_TOP] = true

        // The view and context are built once; hideDanMu nulls both, so the next call builds them
        // again.
        if (danmakuView == null) {
            val params = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
            danmakuView = DanmakuView(context)
            barrage_box.addView(danmakuView, params)


            danmakuView?.enableDanmakuDrawingCache(true)

            danmakuView?.setCallback(object : DrawHandler.Callback {
                // Drawing starts as soon as preparation ends, since the parser supplies no items.
                override fun prepared() {
                    //这里为了方便直接初始化完成后就开启弹幕
                    danmakuView?.start()
                }

                override fun updateTimer(timer: DanmakuTimer?) {}

                override fun danmakuShown(danmaku: BaseDanmaku?) {
                }

                override fun drawingFinished() {

                }

            })
        }
        if (danmakuContext == null) {
            //弹幕样式 上下左右边距
            danmakuContext = DanmakuContext.create()
            danmakuContext?.let {
                // 设置弹幕滚动速度系数,只对滚动弹幕有效
                it.setScrollSpeedFactor(1.6f)
                //设置弹幕背景缓存
                it.setCacheStuffer(BackgroundCacheStuffer(), null)
                //设置最大行数
                it.setMaximumLines(maxLinesPair)
                //设置是否禁止重叠
                it.preventOverlapping(overlappingEnablePair)
                //设置弹幕上下左右距离
                it.setDanmakuMargin(DensityUtils.dp2px(context, 8f))
            }
            // The parser returns an empty set; every item is added later through addDanmaku.
            danmakuView?.prepare(object : BaseDanmakuParser() {
                override fun parse(): IDanmakus {
                    return Danmakus()
                }
            }, danmakuContext)
        }
    }

    private fun addDanMaKu(entity: LiveBarrageModel) {
        // Null until initDanMu has created the context, which is posted, so messages that arrive
        // before then are not shown.
        val danmaku = danmakuContext?.mDanmakuFactory?.createDanmaku(BaseDanmaku.TYPE_SCROLL_RL, danmakuContext)
        danmaku?.also {
            danmakuView?.also { danmakuView ->
                it.textColor = Color.WHITE
                val nameStr = entity.userName.toString() + ": "
                var contentStr = entity.content
                // Content over 30 characters keeps its first 29 plus "...": 40 characters become
                // 32.
                if (contentStr.length > 30) {
                    //超出部分用"..."代替
                    contentStr = contentStr.subSequence(0, 29).toString() + "..."
                }
                val spannableString = SpannableString(nameStr + contentStr)
                val foregroundColorSpan =
                    ForegroundColorSpan(LiveBarrageUtil.getNameAvatarColor(entity.userName))
                // The colour span covers the name and its ": " only, not the content.
                spannableString.setSpan(foregroundColorSpan, 0, nameStr.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                it.text = spannableString
                it.padding = DensityUtils.dp2px(context, 8f)
                it.textSize = DensityUtils.sp2px(context, 12f).toFloat()
                // Timed at the view's current time so the item enters now.
                it.setTime(danmakuView.currentTime)
                danmakuView.addDanmaku(danmaku)
            }
        }
    }

    private fun hideDanMu() {
        if (danmakuView != null) {
            LogUtil.d(TAG, "hideDanMu")

            danmakuView?.clear()
            danmakuView?.release()
            barrage_box.removeView(danmakuView)
            danmakuView = null
            danmakuContext = null
        }
    }
    /**
     * 弹幕配置-------end-----------------
     */

    /**
     * 改变弹幕类型
     */
    fun changeBarrageType(type: LiveBarrageType, force: Boolean = false) {
        // force reapplies the mode even when type equals the current one.
        if (force || barrageType != type) {
            if (type == LiveBarrageType.BARRAGE_LIST) {
                gnet_live_barrage_layout.visibility = View.VISIBLE
                gnet_live_barrage_container.visibility = View.GONE
                // List mode releases and removes the danmaku view.
                hideDanMu()
                getHistoryTextMessage()
            } else {
                gnet_live_barrage_layout.visibility = View.GONE
                gnet_live_barrage_container.visibility = View.VISIBLE
                // initDanMu is posted, so barrageType is already set when it runs.
                postOnMainThread(this) {
                    initDanMu()
                }
            }
            barrageType = type
        }
    }


}
