/*
 * Carries one interaction message: numeric codes, optional sender, receiver and extras, and a
 * nullable payload of caller-chosen type T.
 */
package com.sellelor.interaction.model

data class InteractionModel<T>(
    val bizType: Int,
    val action: Int,
    val seq: Long,
    val from: UserInfo?,
    val to: UserInfo?,
    val extra: ExtraInfo?,
    val content: T?
){

    override fun toString(): String {
        return "InteractionModel(bizType=$bizType, action=$action, seq=$seq, from=$from, to=$to, extra=$extra, content=$content)"
    }
}
