package com.sellelor.imageloader

/**
 * Outcome of an ImageLoader request.
 */
interface LoaderListener {
    fun onResourceReady()

    fun onException()
}
