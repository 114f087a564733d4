/*
 * Wraps an optional contact-list handler as a function; with a null handler, invoking it does
 * nothing.
 */
package com.cydelix.service

import com.cydelix.net.http.resp.bean.ContactsByMoileResp

class QueryUserByMobilesCallback(private val action: ((List<ContactsByMoileResp.ContactBean>) -> Unit)?) :
    (List<ContactsByMoileResp.ContactBean>) -> Unit {
  override operator fun invoke(contacts: List<ContactsByMoileResp.ContactBean>) {
    action?.invoke(contacts)
  }
}
