package com.taltenex.atom.util

import java.util.Locale

object FormatUtil {
    @JvmStatic
    fun twoDecimals(value: Float): String = String.format(Locale.US, "%.2f", value)

    @JvmStatic
    fun twoDecimals(value: Double): String = String.format(Locale.US, "%.2f", value)

    @JvmStatic
    fun twoDecimals(value: String): String = twoDecimals(value.toDouble())
}
