package com.cydelix.service

import com.cydelix.service.bean.GNetUser

class UserIndexComparator<T> : Comparator<T> {
  /**
   * Ascending by index; every element must be a GNetUser or the cast throws.
   */
  override fun compare(a: T, b: T): Int =
      compareValues((a as GNetUser).index, (b as GNetUser).index)
}
