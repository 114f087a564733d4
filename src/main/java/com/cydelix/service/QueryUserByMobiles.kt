/*
 * Fetches contacts for phone numbers in batches of at most 100 and merges the results.
 */
package com.cydelix.service

import com.cydelix.net.http.resp.bean.ContactsByMoileResp

suspend fun queryUserByMobiles(mobileList: List<String>) =
    mobileList.let {
      // Ceiling division: 250 numbers give 3 pages, and an empty list gives 0 pages and an empty
      // result.
      val page = mobileList.size / 100 + if (mobileList.size % 100 > 0) 1 else 0
      val totalData = arrayListOf<ContactsByMoileResp.ContactBean>()
      for (index in 0 until page) {
        val subList =
            if (index < page - 1) {
              mobileList.subList(index * 100, index * 100 + 100)
            } else {
              mobileList.subList(index * 100, mobileList.size)
            }
        val resultData = UserService.getMobileContacts(subList)
        // A null batch result adds nothing.
        resultData?.let { totalData.addAll(it) }
      }
      return@let totalData
    }
