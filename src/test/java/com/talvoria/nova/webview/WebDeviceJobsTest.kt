/*
 * Tests the web container's handlers that pass work to another screen, the camera, the gallery, a
 * content provider, a dialog or a system service. JUnit makes a new test instance per test, so
 * each test gets its own WebPage. Most tests call a handler with a wait of 0, take the intent it
 * started with page.started(), feed a result back with page.result(), and then read the delayed
 * callback with page.answer(). Handlers that answer synchronously, such as clipboard, badge, wifi,
 * saveBase64Image and encodeQRCode, are checked directly on call's return value. png() and file()
 * create small inputs.
 */
package com.talvoria.nova.webview

import android.Manifest
import android.app.Activity
import android.content.ClipboardManager
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.ProviderInfo
import android.database.Cursor
import android.database.MatrixCursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.net.wifi.WifiManager
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.util.Base64
import android.view.ViewGroup
import com.king.zxing.util.CodeUtils
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import com.talvoria.nova.R
import com.talvoria.nova.ui.PreviewFileActivity
import com.talvoria.nova.ui.chat.ChatChoiceActivity
import com.talvoria.nova.ui.chat.FORWARD_CONTENT
import com.talvoria.nova.ui.ngcamera.NGCameraActivity
import com.talvoria.nova.ui.scan.ScanQRCodeActivity
import com.talvoria.nova.webview.x5.NGBridgeWebView
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowBuild
import org.robolectric.shadows.ShadowContentResolver
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowWifiInfo
import java.io.ByteArrayOutputStream
import java.io.File
import java.time.Duration

/** The handlers that work through a screen, the camera, the gallery or another device. */
class WebDeviceJobsTest : WebJobTest() {
    /**
     * Built as the instance is constructed, before the test body runs, so each test starts with a
     * fresh container activity and a cleared script record.
     */
    private val page = WebPage()

    /**
     * Fills a side×side ARGB bitmap with color and compresses it to PNG. It returns the bytes as
     * Base64 with no line breaks, so the result fits inside a JSON string or a data: URL. The
     * default is a transparent 4×4 image.
     */
    private fun png(color: Int = Color.TRANSPARENT, side: Int = 4): String = ByteArrayOutputStream().also {
        Bitmap.createBitmap(side, side, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }.compress(Bitmap.CompressFormat.PNG, 100, it)
    }.toByteArray().let { Base64.encodeToString(it, Base64.NO_WRAP) }

    /**
     * Writes the single character "x" to a file with this name in the app's cache folder, for
     * handlers that expect an existing path.
     */
    private fun file(name: String) = File(page.app.cacheDir, name).apply { writeText("x") }

    /** The handler starts the screen that does the job. */
    @Test
    fun handlersStartTheirScreens() {
        page.grant(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // Each case holds the handler, its data, and the expected intent written as action, data
        // URI, MIME type and short class name, with "null" for any part the intent lacks.
        val cases = listOf(
            Triple("playVideo", """{"url":"http://127.0.0.1/v.mp4"}""", "${Intent.ACTION_VIEW} http://127.0.0.1/v.mp4 video/* null"),
            Triple("ringUp", """{"phone":"10086"}""", "${Intent.ACTION_DIAL} tel:10086 null null"),
            Triple("sendSMS", """{"phone":"10086","content":"hi"}""", "${Intent.ACTION_SENDTO} smsto:10086 null null"),
            Triple("showContactCard", """{"hrId":"42"}""", "null null null PersonDetailActivity"),
            Triple("startMap", """{"name":"startMap","data":{"latitude":31.2,"longitude":121.5}}""", "${Intent.ACTION_CHOOSER} null null null"),
        )
        for ((handler, data, expected) in cases) {
            // Only startMap gets up to 3 s, during which the main looper keeps running before
            // started() is checked. The others use a wait of 0.
            page.call(handler, data, if (handler == "startMap") 3000 else 0)
            val it = page.started()!!
            // The handler name is the assertion message, so a failure names the case that broke.
            assertEquals(handler, expected, "${it.action} ${it.dataString} ${it.type} ${it.component?.className?.substringAfterLast('.')}")
        }
    }

    /** takePhoto, takeVideo: the camera app writes to the target the handler gave it. */
    @Test
    fun takePhotoAndTakeVideoAnswerTheFile() {
        page.grant(Manifest.permission.CAMERA)
        for ((handler, action, key) in listOf(
            Triple("takePhoto", MediaStore.ACTION_IMAGE_CAPTURE, "imageURL"),
            Triple("takeVideo", MediaStore.ACTION_VIDEO_CAPTURE, "videoURL"),
        )) {
            // The answer only comes after the camera's result, so the wait is 0.
            page.call(handler, "{}", 0)
            val camera = page.started()!!
            assertEquals(action, camera.action)
            // Writes one byte through the EXTRA_OUTPUT uri, as the camera app would, so the target
            // file exists before the result arrives.
            page.app.contentResolver.openOutputStream(camera.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!)!!.use { it.write(1) }
            // The defaults are RESULT_OK with no data intent, so the handler has only its own
            // output target to answer from.
            page.result(camera)
            val answer = JSONObject(page.answer()!!)
            assertTrue(answer.toString(), answer.getBoolean("isSuccess") && File(answer.getString(key)).exists())
        }
    }

    /** openAlbum, openFileSystem: the picked file's path. */
    @Test
    fun openAlbumAndOpenFileSystemAnswerThePickedFile() {
        page.grant(Manifest.permission.READ_EXTERNAL_STORAGE)
        val picked = file("a.jpg")
        // Both handlers start the same kind of picker but answer the path under different keys.
        for ((handler, key) in listOf("openAlbum" to "imageURL", "openFileSystem" to "filePath")) {
            page.call(handler, "{}", 0)
            val picker = page.started()!!
            assertEquals(Intent.ACTION_GET_CONTENT, picker.action)
            page.result(picker, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
            assertEquals(picked.path, JSONObject(page.answer()!!).getString(key))
        }
    }

    /** openFileSystem: another app's file, named with its folders ("../b.txt"), is copied into the app's cache folder for picked files. */
    @Test
    fun openFileSystemCopiesAProvidersFileIntoItsCacheFolder() {
        val picked = file("a.txt")
        // Registers a provider for the authority other.app.files. Its query gives the display name
        // "../b.txt" and its openFile serves a.txt's bytes. The remaining methods return null or
        // 0.
        ShadowContentResolver.registerProviderInternal("other.app.files", object : ContentProvider() {
            override fun onCreate() = true
            override fun query(uri: Uri, p: Array<out String>?, s: String?, a: Array<out String>?, o: String?): Cursor =
                MatrixCursor(arrayOf(OpenableColumns.DISPLAY_NAME)).apply { addRow(arrayOf("../b.txt")) }
            override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor = ParcelFileDescriptor.open(picked, ParcelFileDescriptor.MODE_READ_ONLY)
            override fun getType(uri: Uri): String? = null
            override fun insert(uri: Uri, values: ContentValues?): Uri? = null
            override fun delete(uri: Uri, s: String?, a: Array<out String>?) = 0
            override fun update(uri: Uri, values: ContentValues?, s: String?, a: Array<out String>?) = 0
        }.apply { attachInfo(page.app, ProviderInfo().apply { authority = "other.app.files" }) })
        page.call("openFileSystem", "{}", 0)
        page.result(page.started()!!, Activity.RESULT_OK, Intent().setData(Uri.parse("content://other.app.files/b")))
        val copy = File(JSONObject(page.answer()!!).getString("filePath"))
        // Only the last segment of "../b.txt" is kept, so the copy lands in cache/uri_files/b.txt.
        assertEquals(File(page.app.cacheDir, "uri_files/b.txt").path, copy.path)
        assertEquals("x", copy.readText())
        // The folder climb in the display name must not place the file one level up, in
        // cache/b.txt.
        assertTrue(!File(page.app.cacheDir, "b.txt").exists())
    }

    /** openFileSystem from a page the preview screen shows (an html file): the app does not crash. */
    @Test
    fun openFileSystemInThePreviewScreenDoesNotCrash() {
        val html = File(page.app.cacheDir, "a.html").apply { writeText("<p>a</p>") }
        // Here the handler runs inside PreviewFileActivity, opened on an html file, instead of the
        // container that the page field built.
        val screen = Robolectric.buildActivity(PreviewFileActivity::class.java, Intent(page.app, PreviewFileActivity::class.java)
            .putExtra("filePath", html.path).putExtra("fileName", "a.html")).setup().get()
        // Lets the screen finish loading before its web view is looked up.
        WebPage.idle()
        val bridge = screen.findViewById<NGBridgeWebView>(R.id.webview_content)!!
        // Hands the bridge message straight to the preview screen's web view. The message has no
        // callbackId, so no answer is expected, and true means the view accepted the url.
        assertTrue(bridge.handleBridgeUrl(NGBridgeWebView.RETURN_DATA + Uri.encode("""[{"handlerName":"openFileSystem","data":{}}]""")))
        WebPage.idle()
        // The screen must still be running after the looper has processed the handler.
        assertTrue(!screen.isFinishing)
    }

    /** qrcodeScan, invoiceInput: the scan screen's result, as Base64 JSON or as data. */
    @Test
    fun qrcodeScanAndInvoiceInputAnswerTheScannedText() {
        page.grant(Manifest.permission.CAMERA)
        page.call("qrcodeScan", "{}", 0)
        val scan = page.started()!!
        assertEquals(ScanQRCodeActivity::class.java.name, scan.component?.className)
        page.result(scan, Activity.RESULT_OK, Intent().putExtra("scanResult", "hello"))
        // qrcodeScan answers with Base64 of a JSON object; a decode flag of 0 is Base64.DEFAULT.
        assertEquals("hello", JSONObject(String(Base64.decode(page.answer(), 0))).getString("data"))

        page.call("invoiceInput", "{}", 0)
        // invoiceInput reads the same scanResult extra but answers plain JSON.
        page.result(page.started()!!, Activity.RESULT_OK, Intent().putExtra("scanResult", "01,10,123"))
        assertEquals("01,10,123", JSONObject(page.answer()!!).getString("data"))
    }

    /** takePhotos: the multi-photo camera's pictures as paths. */
    @Test
    fun takePhotosAnswersThePhotos() {
        // No permission is granted here; isFront asks the multi-photo camera for the front lens.
        page.call("takePhotos", """{"isFront":true}""", 0)
        val camera = page.started()!!
        assertEquals(NGCameraActivity::class.java.name, camera.component?.className)
        // isFront is passed through in the startKey bundle.
        assertTrue(camera.getBundleExtra("startKey")!!.getBoolean("isFront"))
        val photo = file("p.jpg")
        // The camera returns an array of Uris under resultKey, and each file uri becomes a path in
        // urls.
        page.result(camera, Activity.RESULT_OK, Intent().putExtra("resultKey", arrayOf(Uri.fromFile(photo))))
        val answer = JSONObject(page.answer()!!)
        assertEquals(photo.path, answer.getJSONArray("urls").getString(0))
    }

    /** showBase64Image, showImage: a full-screen preview. */
    @Test
    fun showImageAndShowBase64ImagePreview() {
        page.grant(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // showBase64Image gives no answer, so call with a wait of 0 returns null, and the preview
        // is shown as a dialog.
        assertEquals(null, page.call("showBase64Image", """{"base64s":["${png()}"]}""", 0))
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        ShadowDialog.getLatestDialog().dismiss()
        // showImage answers isSuccess right away, while the url is only loaded inside the dialog.
        assertEquals(true, JSONObject(page.call("showImage", """{"urls":["http://127.0.0.1/a.png"]}""")!!).getBoolean("isSuccess"))
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }

    /** multiplePictures: the pictures picked, re-encoded as JPEG files. */
    @Test
    fun multiplePicturesAnswersThePickedPictures() {
        page.grant(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // the picker ignores taps within 600 ms of start
        page.call("multiplePictures", """{"name":"multiplePictures","data":{}}""", 0)
        // The started screen belongs to the picture selector library.
        assertTrue(page.started()!!.component!!.className.startsWith("com.luck.picture.lib"))
        // Writes a real 4×4 PNG for the picker to return.
        val picked = File(page.app.cacheDir, "a.png").apply { writeBytes(Base64.decode(png(), 0)) }
        val media = LocalMedia().apply { path = picked.path; realPath = picked.path; isOriginal = true; mimeType = "image/png"; fileName = "a.png" }
        // Delivers the selection through the listener the handler set on the selector's shared
        // config, as the picker does when the user confirms.
        SelectorProviders.getInstance().selectorConfig.onResultCallListener.onResult(arrayListOf(media))
        val pictures = JSONObject(page.answer()!!).getJSONObject("data").getJSONArray("pictures")
        // The handler writes a new file for each picture; a non-zero length shows the re-encode
        // wrote output.
        assertTrue(pictures.toString(), File(pictures.getJSONObject(0).getString("url")).length() > 0)
    }

    /** saveBase64Image, encodeQRCode: the image written; a centre image drawn in the code, which still reads. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun saveBase64ImageAndEncodeQRCodeWriteTheImage() {
        page.grant(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // A data: URL prefix in front of the Base64 is accepted, and the answer nests a second
        // success flag under data.
        val saved = JSONObject(page.call("saveBase64Image", """{"name":"saveBase64Image","data":{"image":"data:image/png;base64,${png()}"}}""")!!)
        assertTrue(saved.toString(), saved.getBoolean("success") && saved.getJSONObject("data").getBoolean("success"))
        // Encodes the text "hello" as a 200-px code saved under the given fileName.
        val qr = JSONObject(page.call("encodeQRCode", """{"qrcode":"hello","size":200,"fileName":"q.jpeg"}""")!!)
        assertTrue(qr.toString(), qr.getBoolean("isSuccess") && File(qr.getString("filePath")).length() > 0)
        // A solid red 40×40 image is used as the centre.
        val withCentre = JSONObject(page.call("encodeQRCode", """{"qrcode":"hello","size":200,"centerImage":"data:image/png;base64,${png(Color.RED, 40)}"}""")!!)
        // Pixel (100, 100) is the middle of the 200-px code, where the centre image is drawn.
        val centre = BitmapFactory.decodeFile(withCentre.getString("filePath")).getPixel(100, 100)
        // The thresholds, red above 200 and green and blue below 60, allow for colour loss in
        // encoding; the hex value is the failure message.
        assertTrue(Integer.toHexString(centre), Color.red(centre) > 200 && Color.green(centre) < 60 && Color.blue(centre) < 60)
        // The centre image covers part of the code, yet the code must still decode to "hello".
        assertEquals("hello", CodeUtils.parseQRCode(withCentre.getString("filePath")))
    }

    /** updateBadger: the launcher badge broadcast (Samsung launcher). */
    @Test
    fun updateBadgerSetsTheBadge() {
        // The manufacturer chooses which badge broadcast the handler sends.
        ShadowBuild.setManufacturer("samsung")
        assertEquals("""{"isSuccess":true}""", page.call("updateBadger", """{"count":3}"""))
        // Takes the last broadcast with this action, since others may have been sent before it.
        val badge = shadowOf(page.app).broadcastIntents.last { it.action == "android.intent.action.BADGE_COUNT_UPDATE" }
        assertEquals(3, badge.getIntExtra("badge_count", 0))
    }

    /** clipboardCopy. */
    @Test
    fun clipboardCopyCopies() {
        // The synchronous answer is compared as exact text, including key order.
        assertEquals("""{"isSuccess":true}""", page.call("clipboardCopy", """{"value":"copied"}"""))
        val clipboard = page.app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("copied", clipboard.primaryClip!!.getItemAt(0).text.toString())
    }

    /** wifiInfo: the connected network. */
    @Test
    fun wifiInfoAnswersTheConnectedNetwork() {
        val wifi = page.app.getSystemService(Context.WIFI_SERVICE) as WifiManager
        // Wi-Fi is switched on, and a connection with SSID "office" and network id 3 is set on the
        // shadow WifiManager.
        wifi.isWifiEnabled = true
        shadowOf(wifi).setConnectionInfo(ShadowWifiInfo.newInstance().also {
            shadowOf(it).setSSID("office")
            shadowOf(it).setNetworkId(3)
        })
        val answer = JSONObject(page.call("wifiInfo", """{"name":"wifiInfo"}""")!!).getJSONObject("data")
        // The check uses contains because Android can return the SSID wrapped in quotes.
        assertTrue(answer.toString(), answer.getBoolean("isWifiEnabled") && answer.getJSONObject("info").getString("ssid").contains("office"))
    }

    /** selectFavFile: the chat choice screen forwards the file. */
    @Test
    fun selectFavFileForwardsThroughTheChatChoice() {
        page.call("selectFavFile", """{"name":"selectFavFile","data":{"fileName":"a.pdf"}}""", 0)
        val choice = page.started()!!
        assertEquals(ChatChoiceActivity::class.java.name, choice.component?.className)
        // The forwarded content is text that must name the file.
        assertTrue(choice.getStringExtra(FORWARD_CONTENT)!!.contains("a.pdf"))
        // RESULT_OK with no data intent is enough for the handler to answer success.
        page.result(choice, Activity.RESULT_OK)
        assertEquals(true, JSONObject(page.answer()!!).getBoolean("success"))
    }

    /** recording: tap to start, tap to finish; the recording's file. */
    @Test
    fun recordingAnswersTheRecording() {
        page.grant(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // type 1 with a 30 s timeout shows a recording dialog instead of starting a screen.
        page.call("recording", """{"name":"recording","data":{"type":1,"timeout":30}}""", 0)
        // The record button is the third child of the dialog's root layout, so any change to that
        // layout breaks this lookup.
        val button = (ShadowDialog.getLatestDialog().findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup).getChildAt(2)
        // The first click starts recording; the second stops it, and the handler then answers with
        // the file.
        button.performClick()
        button.performClick()
        val answer = JSONObject(page.answer()!!)
        // The recording is answered as a path ending in .m4a.
        assertTrue(answer.toString(), answer.getJSONObject("data").getString("path").endsWith(".m4a"))
    }
}
