package com.talvoria.app.shared.jsplugin.imagescanner

import com.talvoria.app.shared.jsplugin.AbstractJsPlugin
import com.talvoria.app.shared.jsplugin.EmptyRequest
import com.talvoria.app.shared.jsplugin.IMAGE_SCANNER_PLUGIN

/** 文档扫描，结果为扫描图片的地址 */
abstract class ImageScannerPlugin : AbstractJsPlugin<EmptyRequest, ImageScannerResponse>(
    IMAGE_SCANNER_PLUGIN,
    EmptyRequest.serializer(),
    ImageScannerResponse.serializer(),
)
