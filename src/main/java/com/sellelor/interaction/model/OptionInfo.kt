/*
 * Describes one answer option; only isAnswer is mutable and nullable, so it can be set later.
 */
package com.sellelor.interaction.model

data class OptionInfo(
    val index: Int,
    val optionName: String,
    var isAnswer: Int?
) {
    override fun toString(): String {
        return "OptionInfo(index=$index, optionName='$optionName', isAnswer=$isAnswer)"
    }
}
