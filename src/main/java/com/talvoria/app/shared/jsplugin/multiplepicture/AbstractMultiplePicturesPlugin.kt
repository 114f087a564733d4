package com.talvoria.app.shared.jsplugin.multiplepicture

import com.talvoria.app.shared.jsplugin.AbstractJsPlugin
import com.talvoria.app.shared.jsplugin.MULTIPLE_PICTURES_PLUGIN

/** 从相册选取多张图片 */
abstract class AbstractMultiplePicturesPlugin : AbstractJsPlugin<MultiplePicturesRequest, MultiplePicturesResponse>(
    MULTIPLE_PICTURES_PLUGIN,
    MultiplePicturesRequest.serializer(),
    MultiplePicturesResponse.serializer(),
)
