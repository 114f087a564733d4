package com.cydelix.service.bean

/**
 * 用户自定义角色
 */
object UserCustomizedRole {

    /**
     * 主持人
     */
    val ROLE_MASTER = "3"

    /**
     * 主持人
     */
    val ROLE_HOST = "4"

    /**
     * 发言人
     */
    val ROLE_SPEAKER = "5"

    /**
     * 与会者
     */
    val ROLE_ATTENDEE = "6"

    /**
     * 允许聊天
     */
    val ROLE_ENABLE_CHAT = "7"

    /**
     * 允许查看用户列表
     */
    val ROLE_ENABLE_VIEW_USER_LIST = "8"

    /**
     * 允许下载文件
     */
    val ROLE_ENABLE_DOWNLOAD = "9"

    /**
     * 允许文档操作
     */
    val ROLE_ENABLE_DOC_OPERATION = "10"

    /**
     * 允许文档批注
     */
    val ROLE_ENABLE_COMMENT = "11"

    /**
     * 允许文档翻页
     */
    val ROLE_ENABLE_TURN_PAGE = "12"

    /**
     * 允许打印
     */
    val ROLE_ENABLE_PRINT = "13"

    /**
     * 允许视频共享
     */
    val ROLE_ENABLE_SHARE_VIDEO = "14"

    /**
     * 允许录制
     */
    val ROLE_ENABLE_RECORD = "15"

    /**
     * 允许自行解除静音
     */
    val ROLE_ENABLE_SELF_UNMUTE = "16"

    /**
     * 允许申请发言
     */
    val ROLE_HANDUP = "20"

    /**
     * 允许举手自动上麦
     */
    val ROLE_HANDUP_SPEAK = "21"

    /**
     * 手动监控
     */
    val ROLE_MANUAL_MONITOR = "99"

    /**
     * 是否显示提示
     */
    val ROLE_SHOW_TIPS = "30"

    /**
     * 联席主持人
     */
    val ROLE_JOINT_HOST = "26"

    /**
     * 邀请发言
     */
    val ROLE_INVITE_SPEAKING = "25"

    /**
     * 嘉宾
     */
    val ROLE_GUEST = "28"
}
