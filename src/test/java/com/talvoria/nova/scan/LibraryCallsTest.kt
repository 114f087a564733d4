package com.talvoria.nova.scan

import com.talvoria.app.shared.Aes
import com.talvoria.app.shared.StatusOr
import com.talvoria.app.shared.api.CollectApi
import com.talvoria.app.shared.api.requset.CollectAddAttachRequest
import com.talvoria.app.shared.api.requset.CollectAddRequest
import com.talvoria.app.shared.dao.CompanyDao
import com.talvoria.nova.login.LoginKit
import io.ktor.utils.io.core.ByteReadPacket
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Base64

/** The data layer's calls that no screen of the first commit makes: the cipher and the favourites. */
@RunWith(RobolectricTestRunner::class)
class LibraryCallsTest : LoginKit() {

    /** A suspending call made off the main thread, as the app's view models make them. */
    @OptIn(DelicateCoroutinesApi::class)
    private fun <T> call(block: suspend () -> T): T {
        val result = GlobalScope.async(Dispatchers.IO) { block() }
        waitUntil { result.isCompleted }
        return runBlocking { result.await() }
    }

    /** What the app encrypts the server decrypts with the same key, and back (AES as Base64, DES as hex). */
    @Test
    fun cipherAgreesWithTheServer() {
        val aes = koin<Aes>()
        val key = "AES_KEY_PREFIX$COMPANY"
        assertEquals("设备 device-0001", server.aesDecrypt(aes.aesEncrypt("设备 device-0001", key), key))
        assertEquals("答复", aes.aesDecrypt(server.aesEncrypt("答复", key), key))
        val desKey = String(Base64.getDecoder().decode("ZCgzRDA7SWE="))
        assertEquals(server.desEncrypt(MOBILE), aes.desEncrypt(MOBILE, desKey))
        assertEquals(MOBILE, aes.desDecrypt(server.desEncrypt(MOBILE), desKey))
    }

    /** A chat file, an uploaded file and an attachment saved to the user's favourites. */
    @Test
    fun filesAndAttachmentsAreSavedToFavourites() {
        loggedIn()
        val api = koin<CollectApi>()
        val address = koin<CompanyDao>().getProductAddress()!!
        val message = call { api.collectAddChatMessage(address, CollectAddRequest("chat", "会议纪要.docx", "$address/files/F1", "add")) }
        assertTrue((message as StatusOr.Success).value.status)
        val bytes = "纪要".toByteArray()
        call { api.collectAddFile(address, CollectAddRequest("local", "纪要.txt", "", "add"), "纪要.txt", "file", "text/plain", ByteReadPacket(bytes)) }
        val attach = call { api.collectAddAttach(address, CollectAddAttachRequest("bill", "A-1", "合同.pdf", "7", "att", "", "add", "t")) }
        assertTrue((attach as StatusOr.Success).value.status)
        val saved = server.favourites.filter { it.first == USER }.map { it.second }
        assertEquals(listOf("会议纪要.docx", "纪要.txt", "合同.pdf"), saved.map { it["asrName"] })
        assertArrayEquals(bytes, server.company(COMPANY)!!.files.getValue(saved[1].getValue("file")).bytes)
        assertEquals("A-1", saved[2]["asrCode"])
    }
}
