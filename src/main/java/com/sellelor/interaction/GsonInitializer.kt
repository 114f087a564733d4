/*
 * Factory that builds a new default Gson instance each time it is invoked.
 */
package com.sellelor.interaction

import com.google.gson.Gson

object GsonInitializer : () -> Gson {
    override fun invoke(): Gson {
        return Gson()
    }
}
