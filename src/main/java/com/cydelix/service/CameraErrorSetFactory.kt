/*
 * Creates a new, empty mutable set of Long values on each call.
 */
package com.cydelix.service

internal object CameraErrorSetFactory : () -> MutableSet<Long> {
  override fun invoke(): MutableSet<Long> {
    return mutableSetOf()
  }
}
