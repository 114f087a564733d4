package com.talvoria.nova.idcardreader

import android.content.Context
import android.content.Intent
import com.talvoria.app.shared.StatusOr
import com.talvoria.app.shared.jsplugin.scanidcard.ScanIDCardResponse

/**
 * An ID card reader: set up once with the screen it reads in, then started and stopped; each read
 * (or failed read) goes to the callback.
 */
interface IdCardReaderInterface {
    fun init(context: Context)

    /** isOneTimeRead false keeps reading card after card until stopRead. */
    fun startRead(isOneTimeRead: Boolean)

    fun stopRead()

    /** A new intent of the reading screen, which may carry a detected card (NFC). */
    fun newIntent(nfcIntent: Intent?)

    fun setCallback(callback: (StatusOr<ScanIDCardResponse>) -> Unit)

    fun close(context: Context)
}
