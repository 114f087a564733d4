package com.talvoria.app.shared.chat.data

/** 聊天服务 IQ 应答的动作 */
enum class IQAction {
    LOGIN,
}

/** 一条 IQ 应答：动作与内容 */
data class IQData<T>(
    val action: IQAction,
    val value: T,
)

/** 聊天服务域名 */
data class IQDomainResponse(
    val domain: String,
)

/** 文件服务令牌 */
class IQFileTokenResponse

/** 群详情 */
class IQGroupDetailInfoResponse

/** 群信息 */
class IQGroupInfoResponse

/** 群列表 */
class IQGroupListResponse

/** 按昵称移出群 */
class IQMoveOutGroupOnNickResponse

/** 请求的执行结果（如登录） */
class IQResultResponse

/** 名片 */
class IQVCardResponse
