package com.talvoria.nova.webview

import android.Manifest
import android.content.pm.PackageManager
import android.nfc.NfcAdapter
import com.intsig.scanner.ScannerSDK
import com.talvoria.nova.ui.scan.ImageScannerActivity
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNfcAdapter

/**
 * The handlers behind licensed SDKs (Baidu OCR and Face, Intsig, Veritrans): this build holds no
 * licence, so the page gets the SDK's refusal.
 */
class WebLicensedJobsTest : WebJobTest() {
    private val page = WebPage().apply {
        grant(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE)
    }

    private fun refusal(handler: String, data: String = "{}") = JSONObject(page.call(handler, """{"name":"$handler","data":$data}""")!!)
        .also { assertFalse(it.toString(), it.getBoolean("success")) }.getString("message")

    /** scanIDCard, checkFace, faceCheckin: the OCR and face licences are refused. */
    @Test
    fun ocrAndFaceAreRefused() {
        assertEquals("283604", refusal("scanIDCard"))
        assertTrue(refusal("checkFace", """{"isLoginDetect":false,"isFront":true,"isLiveness":true}""").contains("not valid"))
        assertTrue(refusal("faceCheckin", """{"isLive":true,"biz":"b","groupId":"g"}""").contains("not valid"))
        assertEquals(null, page.started())
    }

    /** isSupportImageScanner: the scanner SDK's auth is refused, so no scanning. */
    @Test
    fun imageScannerIsNotSupported() {
        val answer = JSONObject(page.call("isSupportImageScanner", """{"name":"isSupportImageScanner"}""")!!)
        assertFalse(answer.getJSONObject("data").getBoolean("isSupport"))
    }

    /** AppIdCardReaderProviderPlugin: the card read over NFC is refused by the decoding service. */
    @Test
    fun idCardReadIsRefused() {
        shadowOf(page.app.packageManager).setSystemFeature(PackageManager.FEATURE_NFC, true)
        val nfc = shadowOf(NfcAdapter.getDefaultAdapter(page.app)).apply { setEnabled(true) }
        page.call("AppIdCardReaderProviderPlugin", """{"name":"AppIdCardReaderProviderPlugin","data":{"method":"startRead"}}""", 0)
        assertEquals(page.activity, nfc.enabledActivity)
        val tagIntent = shadowOf(nfc.intent).savedIntent.putExtra(NfcAdapter.EXTRA_TAG, ShadowNfcAdapter.createMockTag())
        page.controller.newIntent(tagIntent)
        val answer = JSONObject(page.answer()!!)
        assertFalse(answer.getBoolean("success"))
        assertTrue(answer.getString("message"), answer.getString("message").contains("not authorised"))
    }

    /** imageScanner: the scanner SDK refuses the app's auth, so no picture is taken; the page gets the refusal. */
    @Test
    fun imageScannerAnswersTheRefusal() {
        page.call("imageScanner", """{"name":"imageScanner"}""", 0)
        val request = page.started()!!
        val scanner = Robolectric.buildActivity(ImageScannerActivity::class.java, request).create().get()
        assertTrue(scanner.isFinishing)
        assertEquals(null, shadowOf(scanner).nextStartedActivity)
        page.result(request, shadowOf(scanner).resultCode, shadowOf(scanner).resultIntent)
        val answer = JSONObject(page.answer()!!)
        assertFalse(answer.getBoolean("success"))
        assertEquals(ScannerSDK.ERROR_AUTH_FAILED.toString(), answer.getString("message"))
    }
}
