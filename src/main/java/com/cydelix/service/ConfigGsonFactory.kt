/*
 * Exposes a factory lambda; each invocation constructs a new default Gson.
 */
package com.cydelix.service

import com.google.gson.Gson

internal val gson: () -> Gson = {
  Gson()
}
