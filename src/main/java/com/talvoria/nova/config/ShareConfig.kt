/*
 * Maps share type keys to their icon and message, then picks the targets this build accepts from
 * BuildConfig.RECEIVE_SHARE.
 */
package com.talvoria.nova.config

import com.talvoria.nova.BuildConfig
import com.talvoria.nova.R

const val SHARE_NET_CALL = "netCall"
const val SHARE_INVOICE = "invoice"
const val SHARE_COLLECTION = "collection"
const val SHARE_CHAT = "chat"

val shareConfigMap = mapOf(
    SHARE_NET_CALL to ReceiveShareEntity(R.drawable.ic_share_to_netcall, R.string.share_to_netcall, SHARE_NET_CALL),
    SHARE_INVOICE to ReceiveShareEntity(R.drawable.ic_share_to_invoice, R.string.share_to_invoice, SHARE_INVOICE),
    SHARE_COLLECTION to ReceiveShareEntity(R.drawable.ic_share_to_collection, R.string.share_to_collection, SHARE_COLLECTION),
    SHARE_CHAT to ReceiveShareEntity(R.drawable.ic_share_to_chat, R.string.share_to_chat, SHARE_CHAT)
)

/**
 * Keeps RECEIVE_SHARE order. A key missing from shareConfigMap becomes a null element rather than
 * being dropped.
 */
val receiveShareConfig = BuildConfig.RECEIVE_SHARE.map { shareConfigMap[it] }.toMutableList()
