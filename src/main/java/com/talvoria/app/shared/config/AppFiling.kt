/*
 * Looks up a product's filing number in a fixed map keyed by product code, returning an empty
 * string for unknown codes.
 */
package com.talvoria.app.shared.config

/**
 * 各产品在“关于”页展示的 ICP 备案号
 */
object AppFiling {
    private val filings = mapOf(
        "i6s" to "",
        "d6c" to "",
        "d6g" to "",
    )

    /** 未登记的产品没有备案号，返回空串 */
    fun getAppFilingVal(product: String): String = filings[product] ?: ""
}
