/*
 * Shared parent of the service interfaces, each of which inherits its release() hook.
 */
package com.cydelix.service.base

interface BaseService {

    fun release()

}
