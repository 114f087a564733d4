@file:JvmName("ModelCardUtilsKt")

package com.talvoria.nova.utils

val mi8Ext = setOf("MEA", "MWI", "MR", "MNI", "MAI", "MMP", "MTD", "MBR", "MIC", "MPC")
val mi8Vue = setOf("MSC")
/**
 * "MBD" is listed twice; as a set it is stored once.
 */
val mi8React = setOf(
    "MTEM", "MPE", "MBD", "MMC", "MCOM", "MPF", "MINM",
    "MPVS",  "MPPI",  "MPV", "MSPM", "MQSB", "MPDB", "MBD", "MSM",
    "MPCF"
)

val mi8NovaReact = setOf("MWA", "MCM", "MMSE")
