/*
 * Holds shared constants. The nested ErrorCodeConstants object groups result codes for contact
 * upload, upgrade checks, login and meeting joins. The companion object holds intent action and
 * extra names, preference keys, a request code and numeric keys for synced meeting state. Every
 * member is a const val, so callers read the values as Constants.X or
 * Constants.ErrorCodeConstants.X, and nothing here holds state or needs setup.
 */
package com.cydelix.common

class Constants{

    /**
     * All these codes share one namespace, and some values repeat. ERROR_JOINED_FAILED_CANCEL and
     * JOIN_MEETING_CANCEL are both 15007. MEETING_ERROR_VOIP_TIMEOUT equals SUCCESS at 0. A when
     * over these codes can match only one branch for each repeated value.
     */
    object ErrorCodeConstants {
        /**
         * Zero here is also MEETING_ERROR_VOIP_TIMEOUT, so a zero result alone does not tell
         * success from that timeout.
         */
        const val SUCCESS = 0
        /***同步上传通讯录SDK错误码***/
        /**
         * 上传本地通讯录无权限
         */
        const val UPLOAD_CONTACTS_NO_PERMISSION = 0x30001
        /**
         * 本地通讯录为空
         */
        const val EMPTY_LOCAL_CONTACT = 0x30000
        /**
         * 读取通讯录失败，没有相关权限
         */
        const val READE_CONTACTS_NO_PERMISSION = 0x30002
        /**
         *上传通讯录出错
         * */
        const val UPLOAD_CONTACTS_FAILED = 0x30003

        /**
         * 需要考虑同步通讯录的情况
         *  */
        const val CONTACT_SHOULE_CON_SYNC = 0x30004

        /**
         * 余额是否充足
         *  */
        const val BALANCE_ENOUGH = 0x20011

        /**
         * 强制升级
         */
        const val FORCE_UPGRADE = 52229

        /**
         * 强制升级（系列变更）
         */
        const val FORCE_UPGRADE_TOBEE = 55555

        /**
         * 强制升级到消息中心
         */
        const val FORCE_UPGRADE_TO_SPACE = 55566

        /**
         * 错误的维护码
         */
        const val ERROR_JOINED_FAILED_INVALIDE_PCODE = 0xc60d

        /**
         * Demo账号进行会议
         */
        const val ERROR_JOINED_FAILED_BY_TRAIL = 0x9c4d

        /**
         * 不允许AMP登录
         */
        const val NOT_ALLOW_AMP_LOGIN = 52231;

        /**
         * 系统时间不对
         */
        const val SYSTEM_TIME_ERROR = 53040;


        /**
         * 进入会议失败
         */
        const val ERROR_ENTERING_MEETING = 17001

        /**
         * 需要usercode参数登录
         */
        const val ERROR_PARTICIPANT_NEED_LOGIN = 40000
        /**
         * audioMicro参数值语法错误
         */
        const val ERROR_AUDIO_MICRO = 40001

        /**
         * 设置用户选择接听电话的类型错误
         */
        const val ERROR_SET_USER_CHOOSE_VOICE_TYPE = 17000

        /**
         * 不支持x86架构请联系客服！
         */
        const val ERROR_SYSTEM_X86 = 40020

        /**
         * 参加会议失败
         */
        const val ERROR_JOINED_FAILED = 15000

        /**
         * 网络连接失败
         */
        const val ERROR_JOINED_FAILED_NETWORKCONNECTFAILED = 15001

        /**
         * 网络认证失败
         */
        const val ERROR_JOINED_FAILED_NETWORKAUTHFAILED = 15002

        /**
         * 获取会议信息失败
         */
        const val ERROR_JOINED_FAILED_GETCONFINFOFAILED = 15003

        /**
         * 获取用户信息失败
         */
        const val ERROR_JOINED_FAILED_GETUSERINFOFAILED = 15004

        /**
         * 没有音频权限
         */
        const val ERROR_JOINED_FAILED_NOAUDIOPERM = 15005

        /**
         * 请稍后再试
         */
        const val ERROR_JOINED_FAILED_TIMEOUT = 15006

        /**
         * 参会失败
         */
        const val ERROR_JOINED_FAILED_CANCEL = 15007

        /**
         * 获取会议信息失败
         */
        const val ERROR_JOINED_FAILED_GET_MEETING_INFO_FAILED = 15008

        /**
         * 加入会议失败
         */
        const val ERROR_JOINED_FAILED_CALL_ERR = 15010

        /**
         * json解析错误
         */
        const val ERROR_JOINED_FAILED_JSON_ERROR = 15011

        /**
         * 参数值为空
         */
        const val ERROR_EMPTY_CMDLINE = 40010

        /**
         * 获取会议信息失败
         */
        const val ERROR_GET_MEETING_INFO_FAIL = 40011

        /**
         * cmdline参数值语法错误
         */
        const val ERROR_CONTAINS_SPECIAL_CHARACTERS = 40012

        /**
         * Falls inside the 15000 to 15011 join-failure block, between GET_MEETING_INFO_FAILED
         * (15008) and CALL_ERR (15010).
         */
        const val JOIN_MEETING_LOGIN = 15009
        /**

         *  请稍后再试
         */

        const val JOIN_MEETING_CANCEL = 15007;

        /**
         * VOIP超时
         */
        const val MEETING_ERROR_VOIP_TIMEOUT = 0

        /**
         * 没有音频权限
         */
        const val MEETING_ERROR_LACK_AUDIO_PERM = 1

        /**
         * 加入会议失败
         */
        const val MEETING_ERROR_CALL_ERR = 2


        /**
         * Describes a join failure but lies outside the 15000 to 15011 block, so a range check
         * over that block does not catch it.
         */
        const val ERROR_JOINED_FAILED_TOO_MANY_USERS = 50715

        /**
         * CS外网基础功能统一错误码
         * 服务器返回错误码统一该错误码
         */
        const val NetworkError: Int = -1300;
    }

    /**
     * Holds the non-error constants, read through the class name without an instance.
     */
    companion object{
         /**
          * Same string as INTENT_PARAM_PHONE_STATE, so one text serves as both the broadcast
          * action and its extra key.
          */
         const val INTENT_ACTION_PHONE_STATE = "phoneState"
         /**
          * The PSTN states are 0 to 3 but are declared out of numeric order: CALL is 0, NONE 1,
          * HISTORY 2 and CALL_IN 3.
          */
         const val PSTN_NONE = 1
         const val PSTN_HISTORY = 2
         const val PSTN_CALL = 0
         const val PSTN_CALL_IN = 3
         const val QS_PHONE_NUMBER = "400-000-0000"
         const val MEETING_USER_ORDER = "meetingUserOrder"
         /**
          * The stored string equals the constant name, as with TEMP_SECOND_PHONE.
          */
         const val TEMP_PHONE = "TEMP_PHONE"
         const val TEMP_SECOND_PHONE = "TEMP_SECOND_PHONE"
        /**
         * The stored key differs from the constant name, so data saved under it appears as
         * hasShowViewPageTip.
         */
        const val SPF_KEY_SHOW_VIEW_PAGE_TIP = "hasShowViewPageTip"
        /**
         * Action name for data-state broadcasts; the extra carrying the state is
         * INTENT_PARAM_DATA_STATE.
         */
        const val INTENT_ACTION_DATA_STATE_CHANGE = "dataStateChange"

         // phone/data state change
        const val INTENT_PARAM_PHONE_STATE = "phoneState"
         const val INTENT_PARAM_PHONE_NUM = "phoneNum"
         const val INTENT_PARAM_DATA_STATE = "dataState"
         /**
         * 开启画中画登录时，指定默认打开摄像头，NORMAL_SWITCH进入会议对应行为
         */
        const val JOIN_CAMERA_ON = "CAMERA_ON"

         /**
          * An Int request code; results are told apart by this value in onActivityResult.
          */
         const val REQ_OVERLAY_CODE = 101

        /**
         * Typed Long through the L suffix, like the sync keys below, unlike the Int request code
         * above.
         */
        const val RAISE_HAND_RIGHT_40 = 40L;

        /**
         * The Long keys KEY_POWER_LIST, SYNC_SHARE_STATUS, SYNC_LIST_INFO, SYNC_MODE,
         * SHARE_STATUS, KEY_MEETING_SYNC_CONFIG, KEY_MEETING_SYNC_MODE, KEY_MEETING_STATUS,
         * KEY_ROLL_CALL_STATUS and KEY_MEETING_SYNC_INFO all hold different values. A new key
         * needs a value none of them uses.
         */
        const val KEY_POWER_LIST = 4L

       /**
        同步会议状态
       */
       const  val SYNC_SHARE_STATUS = 131L

       /**
        同步举手列表
        */
       const  val SYNC_LIST_INFO = 132L
       /**
       同步指令状态
       */
     const val  SYNC_MODE = 72L



        /**
         * 同步在线与会者
         */
        const val SHARE_STATUS = 71L

        /**
         * 获取会议配置信息
         */
        const val KEY_MEETING_SYNC_CONFIG = 74L

        /// <summary>
        /// 会议配置信息
        /// </summary>
        const val KEY_MEETING_SYNC_MODE = 86L

        /**
        主持人never离开设置的keys
        同步会议排序规则
         */
        const val KEY_MEETING_STATUS = 66L

         /**
         * 同步点名的状态
         **/
        const val KEY_ROLL_CALL_STATUS = 30L
       /**
       * 同步会议信息
       */
        const val KEY_MEETING_SYNC_INFO = 96L

    }
}
