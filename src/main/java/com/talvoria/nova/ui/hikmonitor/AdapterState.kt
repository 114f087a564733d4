package com.talvoria.nova.ui.hikmonitor

/**
 * Loading state of a paged picture list.
 */
enum class AdapterState {
    LOADING,
    LOADED,
    EMPTY,
    ERROR,
    NO_MORE,
}
