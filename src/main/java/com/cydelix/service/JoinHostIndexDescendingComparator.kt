/*
 * Sorts elements, cast to GNetUser, by joinHostIndex in descending order.
 */
package com.cydelix.service

import com.cydelix.service.bean.GNetUser

class JoinHostIndexDescendingComparator<T> : Comparator<T> {
  /**
   * Swapping the arguments reverses the natural order.
   */
  override fun compare(a: T, b: T): Int =
      compareValues((b as GNetUser).joinHostIndex, (a as GNetUser).joinHostIndex)
}
