/*
 * Factory function that creates a new SignViewModel on each call.
 */
package com.sellelor.interaction

import com.sellelor.interaction.vm.SignViewModel

internal object SignViewModelInitializer : () -> SignViewModel {
    override fun invoke(): SignViewModel {
        return SignViewModel()
    }
}
