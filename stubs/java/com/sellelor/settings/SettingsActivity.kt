// Stands in for the vendor settings SDK's settings screen (com.sellelor.settings), which is not in
// the tree and no registry serves: one switch for each device setting it keeps. The video display
// mode goes through the host's proxy, which applies it to the meeting; the others are kept and the
// proxy is told of the change.
package com.sellelor.settings

import android.app.Activity
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.Switch
import com.sellelor.settings.api.ISettingsLocal

class SettingsActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            ISettingsLocal.Attribute.values().forEach { attribute ->
                addView(Switch(this@SettingsActivity).apply {
                    text = attribute.name
                    tag = attribute
                    isChecked = SettingsApi.get(attribute) == "1"
                    setOnCheckedChangeListener { _, on -> SettingsApi.change(attribute, if (on) "1" else "0") }
                })
            }
        })
    }
}
