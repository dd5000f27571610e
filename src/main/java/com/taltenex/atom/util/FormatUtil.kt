package com.taltenex.atom.util

import java.util.Locale

object FormatUtil {
    @JvmStatic
    fun twoDecimals(value: Float): String = String.format(Locale.US, "%.2f", value)
}
