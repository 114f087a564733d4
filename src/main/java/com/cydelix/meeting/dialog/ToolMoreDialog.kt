/*
 * Shows a bottom popup with a grid of meeting tools and three fixed entries: layout switch,
 * meeting info and feedback. Each entry reports its choice as an Int code from MenuType through
 * MenuClickCallBack. onCreate sizes the panel, attaches the grid adapter and runs updateModelData.
 * updateModelData can be called again to rebuild the grid from a Config. It also sets the
 * layout-switch entry from ConfigService state, stores that entry's code in changeLayoutType, and
 * rebinds every click listener. Turning the screen dismisses the popup.
 */
package com.cydelix.meeting.dialog

import android.content.Context
import android.content.res.Configuration
import android.view.View
import android.widget.GridView
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group

import com.sellelor.common.popup.core.BottomPopupView
import com.sellelor.common.utils.helper.DisplayHelper
import com.cydelix.TangSdkApp
import com.cydelix.components.QsToast
import com.cydelix.service.ConfigService
import com.cydelix.tangmeeting.R

/**
 * The config given here feeds only the first build in onCreate. Later updateModelData calls use
 * their own argument and leave this field unchanged.
 */
class ToolMoreDialog(
    context: Context,
    private var config: Config,
    private val menuClickCallBack: MenuClickCallBack
) :
    BottomPopupView(context) {

    private var toolMoreAdapter: ToolMoreAdapter? = null
    /**
     * Holds the code sent by the layout text button: 8 (MENU_CHANGE_POLL_MODEL_TO_FREE) or 7
     * (MENU_CHANGE_POLL_MODEL_TO_OVERALL). It stays -1 until updateModelData picks one, and keeps
     * its last value when a later call hides the layout group.
     */
    private var changeLayoutType = -1

    override fun getImplLayoutId(): Int {
        return R.layout.gnet_dialog_more2
    }

    override fun onCreate() {
        super.onCreate()
        val resources = context.resources
        // The width is fixed once here for the current orientation; onConfigurationChanged
        // dismisses the popup instead of resizing it.
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            findViewById<ConstraintLayout>(R.id.gnet_toolbar_more_layout).layoutParams.width =
                DisplayHelper.getScreenHeight(context) // 如果为横屏，宽度为屏幕高度
        } else {
            findViewById<ConstraintLayout>(R.id.gnet_toolbar_more_layout).layoutParams.width =
                DisplayHelper.getScreenWidth(context)
        }
        toolMoreAdapter =
            ToolMoreAdapter(context)
        findViewById<GridView>(R.id.toolbar_more_gv).let {
            it.adapter = toolMoreAdapter
        }
        // The feedback entry is shown only when the SDK modules report feedback as enabled, and is
        // never re-evaluated in updateModelData.
        findViewById<Group>(R.id.toolbar_group_feedback).visibility =
            if (TangSdkApp.getModules().feedbackEnable()) View.VISIBLE else View.GONE// 反馈

        updateModelData(config)
    }

    fun updateModelData(config: Config) {
        // Safe calls skip the grid update if onCreate has not yet created the adapter.
        toolMoreAdapter?.setData(getModelData(config))
        toolMoreAdapter?.notifyDataSetChanged()
        // Cloud meetings never show the layout switch. Otherwise it shows in video mode or when
        // modeType is not 4, and a null currentMode counts as not 4.
        if (!ConfigService.isCloud()) {
            // 模式类型 4 时隐藏布局切换
            if (ConfigService.isVideoMeetingMode() || ConfigService.currentMode?.modeType != 4) findViewById<ImageView>(R.id.toolbar_img_layout).run {
                this@ToolMoreDialog.findViewById<Group>(R.id.toolbar_group_layout).visibility = View.VISIBLE
                // With sync on, a null mode, modeType 3 or syncLayoutType 6 offers the average
                // layout (code 8); anything else offers overall (code 7). Example: modeType 2 with
                // syncLayoutType 6 gives code 8.
                if (ConfigService.isSyncOn) {
                    if (ConfigService.currentMode == null || ConfigService.currentMode?.modeType == 3 || ConfigService.syncLayoutType == 6) {
                        setImageResource(R.drawable.gnet_ic_average_layout)
                        this@ToolMoreDialog.findViewById<TextView>(R.id.toolbar_txt_layout).text =
                            context.getString(R.string.gnet_tool_switch_to_average)
                        changeLayoutType = 8
                    } else {
                        setImageResource(R.drawable.gnet_ic_overall_layout)
                        this@ToolMoreDialog.findViewById<TextView>(R.id.toolbar_txt_layout).text =
                            context.getString(R.string.gnet_tool_switch_to_overall)
                        changeLayoutType = 7
                    }
                    // Alpha is set both ways on every call, so a view dimmed earlier is restored
                    // once self becomes master or self is null. The dimming is only visual; the
                    // click check below does the blocking.
                    if (ConfigService.self != null && !ConfigService.self!!.isRoleMaster) {
                        // 不能修改布局 置灰
                        setAlphaAllView(this@ToolMoreDialog.findViewById(R.id.toolbar_img_layout), 0.3f)
                        setAlphaAllView(this@ToolMoreDialog.findViewById(R.id.toolbar_txt_layout), 0.3f)
                    } else {
                        setAlphaAllView(this@ToolMoreDialog.findViewById(R.id.toolbar_img_layout), 1f)
                        setAlphaAllView(this@ToolMoreDialog.findViewById(R.id.toolbar_txt_layout), 1f)
                    }
                } else {
                    // With sync off, only a null mode or modeType 3 gives code 8 and modeType 0
                    // gives code 7. Any other modeType, for example 2, hides the whole layout
                    // group.
                    if (ConfigService.currentMode == null || ConfigService.currentMode?.modeType == 3) {
                        setImageResource(R.drawable.gnet_ic_average_layout)
                        this@ToolMoreDialog.findViewById<TextView>(R.id.toolbar_txt_layout).text =
                            context.getString(R.string.gnet_tool_switch_to_average)
                        changeLayoutType = 8
                    } else if (ConfigService.currentMode != null && ConfigService.currentMode?.modeType == 0) {
                        setImageResource(R.drawable.gnet_ic_overall_layout)
                        this@ToolMoreDialog.findViewById<TextView>(R.id.toolbar_txt_layout).text =
                            context.getString(R.string.gnet_tool_switch_to_overall)
                        changeLayoutType = 7
                    } else {
                        this@ToolMoreDialog.findViewById<Group>(R.id.toolbar_group_layout).visibility = View.GONE
                    }
                }
            } else {
                findViewById<Group>(R.id.toolbar_group_layout).visibility = View.GONE
            }
        } else {
            findViewById<Group>(R.id.toolbar_group_layout).visibility = View.GONE
        }

        // Listeners are replaced on every call. The click reads the adapter's current list, so a
        // position maps to the list from the latest getModelData.
        findViewById<GridView>(R.id.toolbar_more_gv).setOnItemClickListener { parent, view, position, id ->
            toolMoreAdapter?.getData()?.let {
                if (position < it.size) {
                    val type = it[position]
                    // Items with showTip false fire, except participant. Among items with showTip
                    // set, only break-voice fires. Participant always fires whatever its flag.
                    // With NONE audio, the close-speaker entry built with true therefore does
                    // nothing when tapped.
                    if (!type.showTip && type.type != MenuType.MENU_PARTICIPANT) {
                        menuClickCallBack.onMenuClick(type.type)
                    }
                    if (type.showTip && type.type == MenuType.MENU_BREAK_VOICE) {
                        menuClickCallBack.onMenuClick(type.type)
                    }
                    if (type.type == MenuType.MENU_PARTICIPANT) {
                        menuClickCallBack.onMenuClick(type.type)
                    }
                }
            }
        }
        findViewById<TextView>(R.id.toolbar_txt_layout).setOnClickListener {
            // A non-master in sync mode gets a toast and no callback. Everyone else sends
            // changeLayoutType, which is -1 if no layout branch has run.
            if (ConfigService.isSyncOn && ConfigService.self != null && !ConfigService
                    .self!!.isRoleMaster
            ) {
                QsToast.show(context, resources.getString(R.string.gnet_sync_mode_change_tip))
                return@setOnClickListener
            }
            menuClickCallBack.onMenuClick(changeLayoutType)
        }
        findViewById<TextView>(R.id.toolbar_txt_meeting_info).setOnClickListener {
            menuClickCallBack.onMenuClick(MenuType.MENU_MEETING_INFO)
        }
        findViewById<TextView>(R.id.toolbar_txt_feedback).setOnClickListener {
            menuClickCallBack.onMenuClick(MenuType.MENU_FEEDBACK)
        }
    }

    /**
     * Builds a new list on each call; list order is the grid order that click positions index
     * into.
     */
    private fun getModelData(config: Config): MutableList<ToolModel> {
        val list = mutableListOf<ToolModel>()

        // Order of the list is the grid order: recording first, then audio switch, speaker,
        // break-voice, participants, red packet, barrage and waiting room. The voice switch appears
        // only when canChangeVoice is true.
        if (config.canOpenRecord) {
            if (config.isRecord) {
                ToolModel(
                    MenuType.MENU_STOP_RECORD,
                    R.drawable.gnet_ic_stop_record,
                    context.getString(R.string.gnet_tool_stop_record)
                ).let {
                    list.add(it)
                }
            } else {
                ToolModel(
                    MenuType.MENU_START_RECORD,
                    R.drawable.gnet_ic_start_record,
                    context.getString(R.string.gnet_tool_start_record)
                ).let {
                    list.add(it)
                }
            }
        }
        // Only NONE adds items unconditionally, and those two get an extra true argument. A
        // voiceType outside 0 to 2 adds nothing here.
        when (config.voiceType) {
            AudioType.VOIP -> {
                if (config.canChangeVoice) {
                    ToolModel(
                        MenuType.MENU_SWITCH_PSTN,
                        R.drawable.gnet_ic_switch_pstn,
                        context.getString(R.string.gnet_tool_switch_pstn)
                    ).let {
                        list.add(it)
                    }
                }
            }
            AudioType.PSTN -> {
                if (config.canChangeVoice) {
                    ToolModel(
                        MenuType.MENU_SWITCH_VOIP,
                        R.drawable.gnet_ic_switch_voip,
                        context.getString(R.string.gnet_tool_switch_voip)
                    ).let {
                        list.add(it)
                    }
                }
            }
            AudioType.NONE -> {
                ToolModel(
                    MenuType.MENU_CLOSE_SPEAKER,
                    R.drawable.gnet_ic_speaker,
                    context.getString(R.string.gnet_tool_close_speaker),
                    true
                ).let {
                    list.add(it)
                }
                ToolModel(
                    MenuType.MENU_BREAK_VOICE,
                    R.drawable.gnet_ic_break_voice,
                    context.getString(R.string.gnet_toolbar_txt_voice_open),
                    true
                ).let {
                    list.add(it)
                }
            }
        }

        // The speaker entry offers the opposite of speakOn. Example: VOIP, canChangeVoice, speakOn
        // false, canOpenRecord with isRecord false gives start record, switch to PSTN, open
        // speaker, then break voice.
        if (config.voiceType == AudioType.VOIP) {
            if (config.speakOn) {
                ToolModel(
                    MenuType.MENU_CLOSE_SPEAKER,
                    R.drawable.gnet_ic_speaker,
                    context.getString(R.string.gnet_tool_close_speaker)
                ).let {
                    list.add(it)
                }
            } else {
                ToolModel(
                    MenuType.MENU_OPEN_SPEAKER,
                    R.drawable.gnet_ic_open_speaker,
                    context.getString(R.string.gnet_tool_open_speaker)
                ).let {
                    list.add(it)
                }
            }
        }

        // 打断
        if (config.voiceType == AudioType.PSTN || config.voiceType == AudioType.VOIP) {
            // NONE already added its own break-voice entry above, so this condition keeps it from
            // appearing twice.
            ToolModel(
                MenuType.MENU_BREAK_VOICE,
                R.drawable.gnet_ic_break_voice,
                context.getString(R.string.gnet_tool_break_voice)
            ).let {
                list.add(it)
            }
        }

        // 用户列表
        if (config.isShowParticipant) {
            // hasUserRedDot is passed as the extra flag, yet the click handler fires participant
            // regardless of it.
            ToolModel(
                MenuType.MENU_PARTICIPANT,
                R.drawable.gnet_ic_user_icon,
                context.getString(R.string.gnet_toolbar_txt_user_list), config.hasUserRedDot
            ).let {
                list.add(it)
            }
        }

        // 红包
        if (config.canSendRedPacket) {
            // canSendRedPacket defaults to true, so this entry appears unless the caller turns it
            // off.
            ToolModel(
                MenuType.MENU_RED_PACKET,
                R.drawable.red_packet,
                context.getString(R.string.gnet_tool_red_packet)
            ).let {
                list.add(it)
            }
        }

        // 是否开启弹幕功能
        if (config.interactionEnabled) {
            // The code names the current state, not the action: MENU_BARRAGE_ON is sent when
            // barrage is on and the label offers to close it.
            if (config.isBarrageOn) {
                ToolModel(
                    MenuType.MENU_BARRAGE_ON,
                    R.drawable.gnet_ic_barrage_on,
                    context.getString(R.string.gnet_tool_close_barrage)
                ).let {
                    list.add(it)
                }
            } else {
                ToolModel(
                    MenuType.MENU_BARRAGE_OFF,
                    R.drawable.gnet_ic_barrage_off,
                    context.getString(R.string.gnet_tool_open_barrage)
                ).let {
                    list.add(it)
                }

            }
        }
        // 等候室
        if (config.isWaitingRoomOn) {
            // isWaitingRoomOn is always true inside this branch; waitingTotalCount is passed along
            // with it to the model.
            ToolModel(
                MenuType.MENU_WAITINGROOM,
                R.drawable.gnet_ic_user_icon,
                context.getString(R.string.gnet_toolbar_txt_waiting_room), false,
                config.isWaitingRoomOn, config.waitingTotalCount
            ).let {
                list.add(it)
            }
        }

        return list
    }

    /**
     * 布局透明化
     */
    private fun setAlphaAllView(view: View?, alpha: Float) {
        //获取View背景圖片绘图对象
        if (view == null) {
            return
        }
        // mutate() gives the background its own drawable state, so the alpha change does not reach
        // other views sharing that drawable. Example: 0.3f gives 76 of 255, since 76.5 truncates.
        // view.alpha then fades the whole view.
        view.background?.mutate()?.alpha = (255 * alpha).toInt()
        view.alpha = alpha
    }


    override fun onConfigurationChanged(newConfig: Configuration?) {
        // Dismissing rather than relayouting avoids keeping a width computed for the old
        // orientation.
        if (isShown) dismiss() // 监听屏幕转向
    }

    /**
     * All fields are mutable with defaults. A bare Config() shows red packet and barrage-open
     * entries, plus speaker and break-voice, since voiceType defaults to NONE.
     */
    data class Config(
        var isRecord: Boolean = false,
        var voiceType: Int = AudioType.NONE,
        var speakOn: Boolean = false,
        var canOpenRecord: Boolean = false,
        var canChangeVoice: Boolean = false,
        var canSendRedPacket: Boolean = true,
        var interactionEnabled: Boolean = true,
        var isBarrageOn: Boolean = false,
        var isShowParticipant: Boolean = false,//参会者
        var hasUserRedDot: Boolean = false,//参会者红点
        var isWaitingRoomOn: Boolean = false,//等候室
        var waitingTotalCount: Int = 0//等候室人数
    )

    /**
     * Receives MenuType codes from the grid and fixed entries, and changeLayoutType (7, 8 or -1)
     * from the layout button.
     */
    interface MenuClickCallBack {
        fun onMenuClick(type: Int)
    }

    object MenuType {
        const val MENU_START_RECORD = 0
        const val MENU_STOP_RECORD = 1
        const val MENU_SWITCH_PSTN = 2
        const val MENU_SWITCH_VOIP = 3
        const val MENU_OPEN_SPEAKER = 4
        const val MENU_CLOSE_SPEAKER = 5
        const val MENU_MEETING_INFO = 6

        /**
         * Codes 7 and 8 come only from the layout text button via changeLayoutType, never from a
         * grid item.
         */
        const val MENU_CHANGE_POLL_MODEL_TO_OVERALL = 7
        const val MENU_CHANGE_POLL_MODEL_TO_FREE = 8
        const val MENU_BREAK_VOICE = 9
        const val MENU_FEEDBACK = 10
        const val MENU_RED_PACKET = 11
        const val MENU_BARRAGE_ON = 12
        const val MENU_BARRAGE_OFF = 13
        const val MENU_PARTICIPANT = 14
        const val MENU_WAITINGROOM = 15
    }

    /**
     * voiceType is compared against these in getModelData; NONE is also the Config default.
     */
    object AudioType {
        const val NONE = 0
        const val VOIP = 1
        const val PSTN = 2
    }
}
