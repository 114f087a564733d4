package com.cydelix.call.bean

/**
 * One country calling code: name, "+NN" code, pinyin of the name and its first letter for the
 * side bar.
 */
class AreaSortModel {
    var name: String? = null
    var code: String? = null
    var pinyin: String? = null
    var sortLetters: String? = null
}
