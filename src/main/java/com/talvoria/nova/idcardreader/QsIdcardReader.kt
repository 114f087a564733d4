package com.talvoria.nova.idcardreader

import android.content.Context
import android.content.Intent
import com.talvoria.app.shared.Failure
import com.talvoria.app.shared.StatusOr
import com.talvoria.app.shared.jsplugin.scanidcard.ScanIDCardResponse

/**
 * The reader built into HBY devices. Its vendor reading service is not part of this app, so no
 * card can be read through it: a start answers at once that the device reader is unavailable.
 */
class QsIdcardReader private constructor() : IdCardReaderInterface {
    private var callback: ((StatusOr<ScanIDCardResponse>) -> Unit)? = null
    private var context: Context? = null

    companion object {
        val INSTANCE by lazy { QsIdcardReader() }
    }

    override fun init(context: Context) {
        this.context = context
    }

    override fun startRead(isOneTimeRead: Boolean) {
        callback?.invoke(StatusOr.Error("设备读卡服务不可用", Failure.NOT_FOUND))
    }

    override fun stopRead() {}

    override fun newIntent(nfcIntent: Intent?) {}

    override fun setCallback(callback: (StatusOr<ScanIDCardResponse>) -> Unit) {
        this.callback = callback
    }

    override fun close(context: Context) {
        this.context = null
        callback = null
    }
}
