/*
 * Tests the web container's data handlers end to end. Each test builds a WebPage, calls one
 * handler by name with JSON, the way the page's bridge would, and checks two things: the JSON
 * answer, and the effect left on the loopback AppServer, on UserInfoDao or NGDatabase from Koin,
 * or on the screen started. Tests that need a signed-in user call login() first, which registers
 * company 01 and signs in through LoginService. The Company it returns exposes the server's stored
 * files and cameras. A call given a wait of 0 returns at once, and the test reads the answer later
 * with page.answer(), after it drives the started screen or the SDK callback.
 */
package com.talvoria.nova.webview

import android.Manifest
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.location.Location
import android.location.LocationManager
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import cn.seldenix.open.count.PtCount
import cn.seldenix.open.count.CountServer
import cn.seldenix.open.count.activity.PtCameraActivity
import cn.seldenix.open.count.activity.PtCountResultActivity
import cn.seldenix.open.count.activity.PtMainBodyActivity
import cn.seldenix.open.count.next
import cn.seldenix.open.count.open
import cn.seldenix.open.count.waitFor
import cn.seldenix.open.count.weight.PtCameraPreview
import cn.seldenix.open.count.R as CountR
import com.github.barteksc.pdfviewer.PDFView
import com.talvoria.app.shared.dao.NGDatabase
import com.talvoria.app.shared.dao.UserInfoDao
import com.talvoria.nova.R
import com.talvoria.nova.ui.PreviewFileActivity
import com.talvoria.nova.ui.login.LoginActivity
import com.talvoria.nova.webview.WebPage.Companion.koin
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.tom_roush.pdfbox.pdmodel.PDPage
import com.tom_roush.pdfbox.pdmodel.PDPageContentStream
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle
import com.tom_roush.pdfbox.pdmodel.font.PDType1Font
import com.xiaomi.mipush.sdk.MiPushClient
import org.json.JSONObject
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import server.app.AppServer
import java.io.ByteArrayOutputStream
import java.io.File

/** The handlers that read or keep data: the user's, the page's, the servers'. */
class WebDataJobsTest : WebJobTest() {

    /**
     * Handlers that answer in the {isSuccess or success, data} shape put their payload under
     * "data". This reads that payload and throws a JSONException when the answer has none.
     */
    private fun JSONObject.data() = getJSONObject("data")

    /** getCurrentLocation: the device's fix back in WGS84 (through the SDK's GCJ-02), logged to the product server. */
    @Test
    fun getCurrentLocationAnswersTheFixAndLogsIt() {
        // Signs in first, because the logged event is looked for on the server below.
        login()
        val page = WebPage()
        // The permissions are granted up front through the shadow application, so the handler's
        // check passes without a request being raised.
        page.grant(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.ACCESS_NETWORK_STATE)
        // Feeds a GPS fix at latitude 31.2, longitude 121.5 through Robolectric's shadow
        // LocationManager, which is where the handler's location query reads it.
        shadowOf(page.app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).simulateLocation(
            Location(LocationManager.GPS_PROVIDER).apply { latitude = 31.2; longitude = 121.5; time = System.currentTimeMillis() })
        // With needLog true, the handler also sends the fix to the server, while the fix itself
        // still comes back through the bridge callback.
        val answer = JSONObject(page.call("getCurrentLocation", """{"needLog":true}""")!!)
        assertTrue(answer.toString(), answer.getBoolean("isSuccess"))
        // A tolerance of 0.00005 degrees (about 5.5 m of latitude) allows for the conversion out
        // of and back into WGS84 not returning the exact input.
        assertEquals(31.2, answer.data().getDouble("latitude"), 0.00005)
        assertEquals(121.5, answer.data().getDouble("longitude"), 0.00005)
        // the SDK's GCJ-02 point, about 230 m south of the fix
        assertTrue(waitFor { server.events.toList().any { it.first == "api/insertloginfo" && it.second["logInfo"]!!.contains("bdLat=31.1979") } })
    }

    /** hikVisionPreview: the camera's preview address from the product server. */
    @Test
    fun hikVisionPreviewAnswersThePreviewAddress() {
        // login() returns the server's Company. Registering camera c1 there is what the handler's
        // request to the server will find.
        login().cameras["c1"] = "rtsp://127.0.0.1/c1"
        // The arguments here are wrapped as {name, data:{cameraId}}, while getCurrentLocation
        // above takes flat fields, so each handler gets the shape it is called with.
        val answer = JSONObject(WebPage().call("hikVisionPreview", """{"name":"hikVisionPreview","data":{"cameraId":"c1"}}""")!!)
        assertEquals("rtsp://127.0.0.1/c1", answer.data().getString("url"))
    }

    /** upload: the file sent to the page's address, the server's answer back. */
    @Test
    fun uploadSendsTheFile() {
        // company.files is the server's upload store. single() below fails if it holds zero files
        // or more than one.
        val company = login()
        val page = WebPage()
        val file = File(page.app.cacheDir, "report.txt").apply { writeText("report") }
        // The target is company 01's netcall address plus the plugin path. The handler posts to
        // whatever url the page gives it.
        val url = server.netcallAddress("01") + "/netcall/plugins/chinagroup/uploadFile"
        val answer = JSONObject(page.call("upload", """{"url":"$url","filePath":"${file.path}"}""")!!)
        assertTrue(answer.toString(), answer.getBoolean("isSuccess"))
        assertEquals("report", String(company.files.values.single().bytes))
    }

    /** getUserInfo, putUserInfo: the signed-in user, and the staff record the page changed. */
    @Test
    fun putUserInfoStoresWhatGetUserInfoAnswers() {
        login()
        val page = WebPage()
        val put = page.call("putUserInfo", """{"name":"putUserInfo","data":{"PhId":7,"CName":"李四","Dept":1,"Cboo":1,"Station":0,"SkillType1":0,"SkillType2":0,"SkillValue1":0,"SkillValue2":0}}""")
        // This handler answers with "success" rather than "isSuccess", and the raw answer is the
        // failure message.
        assertTrue(put, JSONObject(put!!).getBoolean("success"))
        // The edited record must reach UserInfoDao, the same store that getUserInfo reads from
        // below.
        assertEquals("李四", koin<UserInfoDao>().getStaffInfo()!!.cName)
        val user = JSONObject(page.call("getUserInfo")!!)
        // userId is answered as a string and must match the id that login stored in the DAO.
        assertEquals(koin<UserInfoDao>().getUserId(), user.getString("userId"))
        assertEquals("李四", user.getJSONObject("staffInfo").getString("CName"))
    }

    /**
     * cameraCount: the counting camera opens for the model; its count goes to the page. The SDK signs with the
     * plugin's placeholder key, which the recognition server refuses.
     */
    @Test
    fun cameraCountOpensTheCounterAndAnswersTheCount() {
        // Reading this property forces the CountServer object to initialise before the page and
        // the counting SDK are used.
        CountServer.server
        val page = WebPage()
        page.grant(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // An unknown model id is answered synchronously with a message.
        assertEquals("模型未找到", JSONObject(page.call("cameraCount", """{"modelId":"99"}""")!!).getString("message"))
        // Wait 0: the answer only comes after a count, so it is read later with page.answer().
        page.call("cameraCount", """{"modelId":"1","photoType":"CAMERA"}""", 0)
        val started = shadowOf(page.app).nextStartedActivity
        assertEquals(PtCameraActivity::class.java.name, started.component?.className)
        // Calls the callback the handler registered on PtCount directly, with an 8×8 bitmap and a
        // count of 12. The handler answers the page from these.
        PtCount.countCallback!!.onCountCall(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888), 12)
        val answer = JSONObject(page.answer()!!).data()
        assertEquals(12, answer.getInt("countNum"))
        // The handler saves the bitmap, so urlPath must name a file that exists.
        assertTrue(File(answer.getString("urlPath")).exists())
        // Next, the real camera screen is driven from the started intent through to the result
        // screen, where the recognition server's refusal appears as a toast.
        val camera = open<PtCameraActivity>(started)
        // takePicture needs an open camera, so the test waits until the preview holds one.
        waitFor("camera") { camera.findViewById<PtCameraPreview>(CountR.id.cameraPreview).camera }
        camera.findViewById<View>(CountR.id.takePicture).performClick()
        val mainBody = next<PtMainBodyActivity>(camera)
        mainBody.binding.distinguishAction.performClick()
        next<PtCountResultActivity>(mainBody)
        assertEquals("unknown access key", waitFor("refusal") { ShadowToast.getTextOfLatestToast() })
    }

    /** openFile: downloaded and shown in the preview screen, a PDF with its first page drawn. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun openFileDownloadsAndPreviews() {
        val company = login()
        // PDFBox on Android needs its resources loaded before a PDDocument is built.
        PDFBoxResourceLoader.init(RuntimeEnvironment.getApplication())
        // a page with a line of text at the top and its lower half blue
        val pdf = ByteArrayOutputStream().also { out -> PDDocument().use { doc ->
            val page = PDPage(PDRectangle(200f, 200f)).also { doc.addPage(it) }
            PDPageContentStream(doc, page).use {
                // PDF y grows upward, so a baseline at y=170 on a 200-point page sits 30 points
                // from the top.
                it.beginText(); it.setFont(PDType1Font.HELVETICA, 24f); it.newLineAtOffset(10f, 170f); it.showText("WWWW"); it.endText()
                // The blue rectangle spans y 0 to 100, which is the bottom half of the page.
                it.setNonStrokingColor(0f, 0f, 1f); it.addRect(0f, 0f, 200f, 100f); it.fill()
            }
            doc.save(out)
        } }.toByteArray()
        // Stored on the server as a.pdf, which the product address serves at /files/a.pdf.
        company.files["a.pdf"] = AppServer.StoredFile(id = "a.pdf", name = "a.pdf", bytes = pdf, fields = emptyMap())
        val page = WebPage()
        page.grant(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // Wait 0: openFile downloads and then starts the preview asynchronously, so the started
        // screen is polled for below.
        page.call("openFile", """{"url":"${server.productAddress("01")}/files/a.pdf"}""", 0)
        assertTrue(waitFor { shadowOf(page.app).peekNextStartedActivity() != null })
        val preview = shadowOf(page.app).nextStartedActivity
        assertEquals(PreviewFileActivity::class.java.name, preview.component?.className)
        // The file named by the intent's filePath must equal the served bytes exactly.
        assertArrayEquals(pdf, File(preview.getStringExtra("filePath")!!).readBytes())
        // The preview screen is built from that same intent, so its PDFView renders the downloaded
        // file.
        val screen = Robolectric.buildActivity(PreviewFileActivity::class.java, preview).setup().get()
        assertTrue(waitFor { (screen.findViewById<PDFView>(R.id.pdf_view)?.childCount ?: 0) > 0 })
        val pdfView = screen.findViewById<PDFView>(R.id.pdf_view)
        // Walks from the PDFView's first child down to the ImageView that holds the bitmap of page
        // one.
        val first = ((pdfView.getChildAt(0) as ViewGroup).getChildAt(0) as ViewGroup).getChildAt(0) as ImageView
        val drawn = (first.drawable as BitmapDrawable).bitmap
        // Three quarters of the way down lies in the blue half; for a 200-pixel-high bitmap that
        // is row 150.
        assertEquals(Color.BLUE, drawn.getPixel(drawn.width / 2, drawn.height * 3 / 4))
        // Row height*2/20 is 10% from the top (row 20 of 200), inside the text line. Any pixel
        // there with red below 128 is dark text on the white page.
        assertTrue((0 until drawn.width).any { x -> Color.red(drawn.getPixel(x, drawn.height * 2 / 20)) < 128 })
    }

    /** getSettingInfo: the personal settings. */
    @Test
    fun getSettingInfoAnswersTheSettings() {
        // No login is needed: the settings are read and written directly through UserInfoDao, with
        // autoLoad switched on.
        val settings = koin<UserInfoDao>().getPersonalSetting().apply { autoLoad = true }
        koin<UserInfoDao>().putPersonalSetting(settings)
        val answer = JSONObject(WebPage().call("getSettingInfo", """{"name":"getSettingInfo"}""")!!)
        // The autoLoad setting is answered under the name appflowAutoNext.
        assertTrue(answer.data().getBoolean("appflowAutoNext"))
    }

    /** logout: signed out at the server, back to the login screen. */
    @Test
    fun logoutSignsOut() {
        login()
        // The token is kept before logout so the server can be asked afterwards whether it is
        // still valid.
        val token = koin<UserInfoDao>().getAccessToken()!!
        val page = WebPage()
        // callService true has the handler sign out at the server as well as locally.
        assertTrue(JSONObject(page.call("logout", """{"name":"logout","data":{"callService":true}}""")!!).getBoolean("success"))
        // The server-side sign-out and the start of LoginActivity are both asynchronous, so the
        // test polls until both have happened.
        assertTrue(waitFor { !server.isTokenValid(token) && shadowOf(page.app).peekNextStartedActivity() != null })
        assertEquals(LoginActivity::class.java.name, shadowOf(page.app).nextStartedActivity.component?.className)
    }

    /** h5_database: a value kept for the page in the app's database. */
    @Test
    fun h5DatabaseKeepsValues() {
        val page = WebPage()
        // The "put" method stores the value "v1" under the key "draft".
        page.call("h5_database", """{"name":"h5_database","data":{"method":"put","key":"draft","value":"v1"}}""")
        assertEquals("v1", koin<NGDatabase>().h5DatabaseQueries.selectByKey("draft").executeAsOne().value)
        // With no method given, the handler reads the key and answers the stored value under data.
        assertEquals("v1", JSONObject(page.call("h5_database", """{"name":"h5_database","data":{"key":"draft"}}""")!!).data().getString("value"))
        page.call("h5_database", """{"name":"h5_database","data":{"method":"delete","key":"draft"}}""")
        // executeAsOneOrNull gives null once the delete has removed the row.
        assertEquals(null, koin<NGDatabase>().h5DatabaseQueries.selectByKey("draft").executeAsOneOrNull())
    }

    /** noticeSetting: the notification switch, and push follows it. */
    @Test
    fun noticeSettingSwitchesNotifications() {
        // isOpen false turns notifications off, and the answer echoes the new state.
        val answer = JSONObject(WebPage().call("noticeSetting", """{"name":"noticeSetting","data":{"isOpen":false}}""")!!)
        assertFalse(answer.data().getBoolean("isOpen"))
        assertFalse(koin<UserInfoDao>().getNotificationSetting())
        // Turning the switch off also disables the push client.
        assertFalse(MiPushClient.isPushEnabled())
    }
}
