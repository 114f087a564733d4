/*
 * Receives a push payload from the "pushdata" extra, URL-decodes it and parses it as JSON, then
 * forwards it to another screen and closes itself. onCreate shows a loading layout with a launcher
 * icon, then calls handleIntent once. A payload whose "xType" is "ExternalLink" goes to
 * MeetingActivity; any other non-empty payload goes to MainHomeActivity with a module directory;
 * an empty one opens MainHomeActivity on navigator 1.
 */
package com.talvoria.nova.ui

import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.databinding.DataBindingUtil
import com.talvoria.app.shared.dao.platform.NGLog
import com.talvoria.nova.R
import com.talvoria.nova.base.NGBaseActivity
import com.talvoria.nova.base.getTAG
import com.talvoria.nova.databinding.ActivityLoadingLayoutBinding
import com.talvoria.nova.ui.meeting.MeetingActivity
import java.net.URLDecoder
import org.json.JSONObject

class MessageActivity : NGBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DataBindingUtil.setContentView<ActivityLoadingLayoutBinding>(
            this,
            R.layout.activity_loading_layout
        )
        // The icon is looked up by resource name at runtime, and getIdentifier returns 0 when no
        // mipmap has that name.
        binding.iconIv.setImageResource(
            resources.getIdentifier(
                "ic_launcher_i6s",
                "mipmap",
                packageName
            )
        )
        handleIntent(intent)
        NGLog.debug(getTAG(this), "onCreate")
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        setIntent(intent)
    }

    private fun handleIntent(intent: Intent?) {
        intent?.extras?.getString("pushdata")?.let {
            // A malformed percent escape makes decode throw IllegalArgumentException, and the raw
            // text is kept; for example "%7B%22a%22%3A1%7D" decodes to {"a":1}.
            val pushData: String = try { URLDecoder.decode(it, "utf-8") } catch (e: IllegalArgumentException) { it }
            // Text that is not a JSON object becomes an empty object, so "xType" reads as null and
            // the else branch runs.
            val pushDataJson = try {
                JSONObject(pushData)
            } catch (e: Exception) {
                JSONObject()
            }
            NGLog.debug(getTAG(this), "receive=$pushData")
            // opt returns Any?, and == compares with equals, so only the string value
            // "ExternalLink" matches.
            if (pushDataJson.opt("xType") == "ExternalLink") {
                val intentLocal = Intent(this, MeetingActivity::class.java)
                val bundle = Bundle()
                bundle.putString("pushdata", pushData)
                intentLocal.putExtras(bundle)
                startActivity(intentLocal)
            } else {
                if (pushData.isNotEmpty()) {
                    val intentLocal = Intent(this, MainHomeActivity::class.java)
                    // The payload is forwarded under "pushData" with a capital D, unlike the
                    // incoming "pushdata" key.
                    intentLocal.putExtra("pushData", pushData)
                    intentLocal.putExtra(
                        "moduleDir",
                        pushDataJson.optString("dir", "Ext")
                    )
                    startActivity(intentLocal)
                } else {
                    val intent = Intent(this, MainHomeActivity::class.java)
                    intent.putExtra("navigatorId", 1)
                    startActivity(intent)
                }
            }
        }
        // This runs even when there is no "pushdata" extra, so the activity then closes without
        // starting anything.
        finish()
    }

    /**
     * 从 push 中获得消息内容
     */
    private fun getIntentData(intent: Intent?) {
        if (intent != null) {
            intent.extras?.let { bundle ->
                bundle.keySet()?.let { set ->
                    set.forEach { key ->
                        val value = bundle.get(key)
                        Log.i(getTAG(this), "receive data from push, key = $key, content = $value")
                    }
                }
            }
        } else {
            Log.i(getTAG(this), "intent = null")
        }
    }
}
