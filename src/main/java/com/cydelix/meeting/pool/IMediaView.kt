package com.cydelix.meeting.pool

/**
 * A view in the media pool.
 */
interface IMediaView {
    /** re-applies the view instance's config, e.g. after its view mode changed */
    fun updateConfig()

    /** the media has started to show */
    fun startView()

    /** the media stops showing */
    fun stopView()

    /** the user of the view is speaking or has stopped */
    fun voiceInspire(inspire: Boolean)

    /** comment colour style */
    fun changeColorStyle(from: String?)

    /** comment tool in use */
    fun useTools(tool: String)

    /** the shared content is pulled up */
    fun onPullUp()

    /** the shared content is pulled down */
    fun onPullDown()
}
