package com.talvoria.app.shared.jsplugin.idcardread

import com.talvoria.app.shared.jsplugin.AbstractJsPlugin
import com.talvoria.app.shared.jsplugin.scanidcard.ScanIDCardResponse

/** 读身份证（NFC 读卡器），结果与证件扫描相同 */
abstract class IDCardReaderPlugin : AbstractJsPlugin<IDCardReaderRequest, ScanIDCardResponse>(
    "idCardReader",
    IDCardReaderRequest.serializer(),
    ScanIDCardResponse.serializer(),
)
