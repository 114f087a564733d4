/*
 * Holds one menu entry's label and its text color resource.
 */
package com.sellelor.common.baselib.widget

import com.sellelor.common.baselib.R

data class Menu(val name: String, val textColor: Int = R.color.bl_black_88)
