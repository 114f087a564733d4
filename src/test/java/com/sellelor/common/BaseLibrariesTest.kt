/*
 * Runs a screen built on BaseMvmActivity through its setup lifecycle under Robolectric, then
 * checks popups, input helpers and the key-value store against it. GlueActivity appends each
 * lifecycle hook's name to steps and sends every showToast message into toasts. Tests can
 * therefore assert the call order and the messages without real toasts. startActivity sets the app
 * theme on the activity before setup creates it, and each test starts from that activity. failure
 * builds the failed response that one test feeds to the view model's request.
 */
package com.sellelor.common

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.sellelor.common.base.BaseMvmActivity
import com.sellelor.common.baselib.extension.enableSplitNumber
import com.sellelor.common.baselib.util.NameLengthFilter
import com.sellelor.common.mvvm.annotation.BindViewModel
import com.sellelor.common.mvvm.bean.KResponse
import com.sellelor.common.mvvm.common.ActivityManager
import com.sellelor.common.mvvm.mvvm.BaseViewModel
import com.sellelor.common.popup.GNetPopup
import com.sellelor.common.utils.store.DataStore
import com.sellelor.customer.bean.Message
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BaseLibrariesTest {

    class GlueViewModel : BaseViewModel()

    /** Test-only screen: records the setup steps and the messages shown on it. */
    class GlueActivity : BaseMvmActivity() {
        /**
         * The test expects this field to be filled before initBefore runs, as the expected
         * "initBefore:true" step shows.
         */
        @BindViewModel
        lateinit var viewModel: GlueViewModel
        val steps = mutableListOf<String>()
        val toasts = mutableListOf<String>()

        /**
         * Any layout containing R.id.tv_content serves here, because initView only checks that
         * this view can be found.
         */
        override fun getLayoutId() = R.layout.gnet_layout_toast_dark
        override fun initWidows() { steps += "initWidows" }
        /**
         * ::viewModel.isInitialized reads whether the binding has happened yet, without the
         * exception that reading an unset lateinit would throw.
         */
        override fun initBefore() { steps += "initBefore:" + ::viewModel.isInitialized }
        /**
         * Records true only if the layout was already set and inflated when initView ran.
         */
        override fun initView() { steps += "initView:" + (findViewById<View>(R.id.tv_content) != null) }
        override fun initListener() { steps += "initListener" }
        override fun initData() { steps += "initData" }
        override fun dataObserver() { steps += "dataObserver" }
        /**
         * Messages are kept in order instead of shown, so the test can compare them as a list.
         */
        override fun showToast(msg: String) { toasts += msg }
    }

    private fun startActivity(): GlueActivity {
        val controller = Robolectric.buildActivity(GlueActivity::class.java)
        // The theme must be in place before setup runs onCreate, or views inflated there would not
        // get the app theme's attributes.
        controller.get().setTheme(R.style.AppTheme)
        // setup drives create, start, postCreate, resume and visible in that order, which fires
        // all the hooks listed in the test.
        return controller.setup().get()
    }

    @Test
    fun activityIsSetUpThroughTheLifecycleGlue() {
        val activity = startActivity()

        // Expected order: window setup first, then pre-init with the view model already bound,
        // then views with the layout present, then listeners, data and observers.
        assertEquals(
            listOf("initWidows", "initBefore:true", "initView:true", "initListener", "initData", "dataObserver"),
            activity.steps
        )
        // Creating the activity is expected to make it the top activity that ActivityManager
        // reports.
        assertSame(activity, ActivityManager.getTopActivity())

        // the bound view model's messages reach the view, and a failed request falls back to them
        activity.viewModel.showToast("hello")
        // The request yields a failed KResponse, and its message is expected to reach the activity
        // as the second toast.
        activity.viewModel.quickLaunch<String> {
            request { failure("server refused") }
        }
        // The failure may be delivered later through the main looper, so the loop idles it every
        // 10 ms until two toasts arrive or 5 s pass.
        val deadline = System.currentTimeMillis() + 5000
        while (activity.toasts.size < 2 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // Order matters: the direct message comes first, then the message of the failed response.
        assertEquals(listOf("hello", "server refused"), activity.toasts)
    }

    @Test
    fun confirmPopupShowsOverTheActivityAndClosesOnConfirm() {
        val activity = startActivity()
        var confirmed = false
        // The confirm callback flips confirmed, so the click on the confirm button can be checked.
        val popup = GNetPopup.Builder(activity).asConfirm("Title", "Content") { confirmed = true }

        popup.show()
        val decor = activity.window.decorView as ViewGroup
        assertTrue(popup.isShow)
        // The popup is expected to attach itself to the activity's decor view, not to open a
        // window of its own.
        assertSame(decor, popup.parent)
        assertEquals("Content", popup.findViewById<TextView>(R.id.tv_content).text.toString())

        popup.findViewById<TextView>(R.id.tv_confirm).performClick()
        assertTrue(confirmed)
        assertFalse(popup.isShow)
        // After confirming, the popup is expected to be hidden and detached, so its parent is null
        // again.
        assertEquals(null, popup.parent)
    }

    @Test
    fun popupKeptOpenWhenOutsideTouchMayNotDismiss() {
        val activity = startActivity()
        val popup = GNetPopup.Builder(activity).dismissOnTouchOutside(false)
            .asConfirm("", "stay", null, null, null, null, true)
        popup.show()
        assertEquals(View.GONE, popup.findViewById<View>(R.id.tv_cancel).visibility)

        // An ACTION_UP event at (-1, -1) lies outside every view and stands for a tap outside the
        // content. With dismissOnTouchOutside(false) the popup must stay attached and shown.
        popup.onTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, -1f, -1f, 0))
        assertNotNull(popup.parent)
        assertTrue(popup.isShow)
    }

    @Test
    fun inputHelpersKeepWhatIsTyped() {
        val activity = startActivity()

        // a full field whose whole text is replaced takes the new text
        val name = EditText(activity)
        // NameLengthFilter(4) limits the length. Replacing all four characters keeps the length at
        // 4, so "wxyz" must be accepted in full.
        name.filters = arrayOf(NameLengthFilter(4))
        name.setText("abcd")
        name.text.replace(0, 4, "wxyz")
        assertEquals("wxyz", name.text.toString())

        // a digit typed inside grouped text leaves the cursor right after it
        val number = EditText(activity)
        // Digits are grouped by threes with dashes. After inserting "9" at index 1, "1923456"
        // becomes "192-345-6". The cursor must sit at 2, right after the 9, not wherever the
        // reformatting moved it.
        number.enableSplitNumber()
        number.setText("123456")
        number.setSelection(1)
        number.text.insert(1, "9")
        assertEquals("192-345-6", number.text.toString())
        assertEquals(2, number.selectionEnd)
    }

    @Test
    @Suppress("UNCHECKED_CAST")
    fun dataStoreReadsBackListsAndMapsOfObjects() {
        // init must run before any put or get, and build completes the setup.
        DataStore.init(RuntimeEnvironment.getApplication()).build()
        DataStore.put("messages", arrayListOf(Message(1, "desk", 2)))
        DataStore.put("byName", hashMapOf("desk" to Message(3, "desk", 4)))

        // The casts are unchecked. Reading sourceName and status proves the stored elements and
        // map values come back as Message objects; otherwise the field access would throw
        // ClassCastException.
        assertEquals("desk", (DataStore["messages"] as List<Message>)[0].sourceName)
        assertEquals(4, (DataStore["byName"] as Map<String, Message>)["desk"]!!.status)
    }

    /**
     * Minimal failed response: code 1, no data, isSuccess false. Its message is the text the test
     * expects to be shown.
     */
    private fun failure(message: String) = object : KResponse<String> {
        override fun getKCode() = 1
        override fun getKData(): String? = null
        override fun getKMessage() = message
        override fun isSuccess() = false
    }
}
