/*
 * Receives hand-up events from the service; every method has an empty default body, so an
 * implementer overrides only the events it cares about.
 */
package com.cydelix.meeting.handup

/**
 * 举手服务回调
 */
interface HandUpServiceListener {

    /**
     * 举手信息变化
     */
    fun onHandUpListChanged(list: List<HandUpData>) {}

    fun onHandUpDataAdded(data: HandUpData) {}

    fun onHandUpDataChanged(data: HandUpData) {}

    fun onHandUpDataRemoved(data: HandUpData) {}

    fun onHandUpCountChanged(total: Int, speaking: Int) {}

    fun onHandUp() {}

    /**
     * 发言被取消
     *
     * @param cancelByHost true: 主持人操作，false：自己操作
     */
    fun onSpeakingCancelled(cancelByHost: Boolean) {}

    fun onAllowedSpeaking() {}

    fun cancelHandUp() {}
}
