package com.talvoria.app.shared.jsplugin.copy

import com.talvoria.app.shared.jsplugin.AbstractJsPlugin
import com.talvoria.app.shared.jsplugin.COPY_TEXT_PLUGIN

/** 复制文本到剪贴板 */
abstract class AbstractCopyTextPlugin : AbstractJsPlugin<CopyTextRequest, CopyTextResponse>(
    COPY_TEXT_PLUGIN,
    CopyTextRequest.serializer(),
    CopyTextResponse.serializer(),
)
