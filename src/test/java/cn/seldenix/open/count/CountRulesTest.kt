/*
 * Checks single rules of the counting SDK without walking the screens: request signing and its
 * rejection, base URL probing, the upload voucher with each store's MD5 check, and the tap rule of
 * the result view. Each test starts with both stores offered and the key and secret that match the
 * server.
 */
package cn.seldenix.open.count

import android.app.Activity
import android.graphics.RectF
import app.count.net.NetConfig
import app.count.net.RecognitionApi
import app.count.net.RecognitionRepository
import app.count.net.RetrofitProvider
import cn.seldenix.open.count.model.Res
import cn.seldenix.open.count.model.UploadVoucherReq
import cn.seldenix.open.count.weight.PtCountResultView
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import server.recognition.RecognitionServer
import java.io.File

/**
 * Native graphics mode gives real Bitmap drawing and JPEG encoding, which the MD5 and upload tests
 * depend on.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CountRulesTest {
    private val server = CountServer.server
    private lateinit var activity: Activity

    @Before
    fun setUp() {
        // The server is shared with CountJobsTest and one test here narrows it, so both stores are
        // offered again first.
        server.stores = listOf("cos", "oss")
        activity = Robolectric.setupActivity(Activity::class.java)
        PtCount.syncSignature(CountServer.KEY, CountServer.SECRET)
    }

    @Test
    fun signatureIsCheckedAsTheSdkSignsIt() {
        // The SDK's signer must match the server's for a fixed timestamp. After that, a wrong
        // secret must give Res.fail and show the server's message in a toast.
        assertEquals(RecognitionServer.sign(CountServer.SECRET, "1700000000000"), NetConfig.signRequest("1700000000000"))
        PtCount.syncSignature(CountServer.KEY, "wrong-secret")
        val res = runBlocking { RecognitionRepository().requestUploadVoucher(activity, 1, "a.jpg", 10) }
        // The toast is posted through the main looper, so the test waits for it before asserting.
        waitFor("toast") { ShadowToast.getTextOfLatestToast() }
        assertTrue(res is Res.fail)
        assertEquals("signature mismatch", ShadowToast.getTextOfLatestToast())
    }

    /** An empty base URL asks for host probing: the client builds, and its request probes the hosts. */
    @Test
    fun emptyBaseUrlLeavesTheHostToProbing() {
        val baseUrl = NetConfig.baseUrl
        val hosts = NetConfig.hosts.copyOf()
        // The try/finally restores the shared NetConfig base URL and hosts even when an assertion
        // fails, since other tests read the same objects.
        try {
            // hosts on loopback that answer no probe, so none is found
            hosts.indices.forEach { NetConfig.hosts[it] = server.baseUrl }
            NetConfig.baseUrl = ""
            val api = RetrofitProvider().create(RecognitionApi::class.java)
            val error = runCatching { runBlocking { api.uploadVoucher(UploadVoucherReq(1, "1.0.0", "a.jpg", 10)) } }.exceptionOrNull()
            assertEquals("No reachable host", error?.message)
        } finally {
            hosts.copyInto(NetConfig.hosts)
            NetConfig.baseUrl = baseUrl
        }
    }

    @Test
    fun uploadVoucherOffersCosThenOssAndStorageChecksTheMd5() {
        val file = File(activity.cacheDir, "b.jpg").apply { writeBytes(picture(*row(1)).jpeg()) }
        val md5 = RecognitionRepository.fileMd5(file)
        val voucher = runBlocking { RecognitionRepository().requestUploadVoucher(activity, 1, file.name, file.length()) }
        voucher as Res.succ
        assertTrue(voucher.data.cos!!.object_key.startsWith("cos/"))
        // A digest that does not match the file must be refused, and so must a missing cos target,
        // while the real MD5 uploads to oss.
        assertFalse(runBlocking { RecognitionRepository.uploadToCos(voucher.data.cos, file.path, "AAAAAAAAAAAAAAAAAAAAAA==") })
        assertFalse(runBlocking { RecognitionRepository.uploadToCos(null, file.path, md5) })
        assertTrue(runBlocking { RecognitionRepository.uploadToOss(voucher.data.oss, file.path, md5) })
        // Offering only oss must leave cos null in the next voucher.
        server.stores = listOf("oss")
        val ossOnly = runBlocking { RecognitionRepository().requestUploadVoucher(activity, 1, file.name, file.length()) }
        assertEquals(null, (ossOnly as Res.succ).data.cos)
    }

    @Test
    fun tapRemovesAPointOrAddsOneInsideTheBox() {
        val view = PtCountResultView(activity)
        // The box is a 400 px square from the origin, with points at 10..30 and 100..120.
        view.boxRect.set(0f, 0f, 400f, 400f)
        view.setPoints(arrayListOf(RectF(10f, 10f, 30f, 30f), RectF(100f, 100f, 120f, 120f)))
        // (20,20) hits the first point and removes it. (200,200) is empty space in the box, so it
        // adds a point, and a second tap there removes that point again. (500,500) is outside the
        // box and changes nothing.
        view.tap(20f, 20f)
        assertEquals(1, view.getCount())
        view.tap(200f, 200f)
        assertEquals(2, view.getCount())
        view.tap(200f, 200f)
        assertEquals(1, view.getCount())
        view.tap(500f, 500f)
        assertEquals(1, view.getCount())
        assertEquals(listOf(view.points[0]), view.removedPoints)
    }
}
