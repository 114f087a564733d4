/*
 * Factory that constructs a fresh InteractionViewModel directly on every invocation, with no
 * ViewModelProvider scoping.
 */
package com.sellelor.interaction

import com.sellelor.interaction.vm.InteractionViewModel

object InteractionViewModelInitializer : () -> InteractionViewModel {
    override fun invoke(): InteractionViewModel {
        return InteractionViewModel()
    }
}
