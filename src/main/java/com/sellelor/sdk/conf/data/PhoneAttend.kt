package com.sellelor.sdk.conf.data

/**
 * @dest 传递电话参会人信息
 */
data class PhoneAttend(
        val contactId: String? = null,
        val companyName: String? = null,
        val countryCode: String? = null,
        val email: String? = null,
        val name: String? = null,
        val orgName: String? = null,
        val phone: String? = null)
