// Stands in for the vendor settings SDK (com.sellelor.settings), which is not in the tree and no
// registry serves: the settings kept on the device, each with its default.
package com.sellelor.settings.api

interface ISettingsLocal {
    enum class Attribute(val defaultValue: String) {
        videoModeType("0"),
        theme("0")
    }
}
