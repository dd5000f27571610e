package com.taltenex.atom.util

import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

object FormatUtil {
    @JvmStatic
    fun twoDecimals(value: Float): String = String.format(Locale.US, "%.2f", value)

    @JvmStatic
    fun twoDecimals(value: Double): String = String.format(Locale.US, "%.2f", value)

    @JvmStatic
    fun twoDecimals(value: String): String = twoDecimals(value.toDouble())

    /**
     * The days of a duration such as "3.months", "1.year" or "10" (days); a month counts 30 days
     * and a year 360, and "null.weeks" is 0.
     */
    @JvmStatic
    fun getDays(duration: String): Int {
        val parts = duration.split('.')
        val count = if (parts[0] == "null") 0 else parts[0].toInt()
        return count * when (parts.getOrNull(1)?.removeSuffix("s")) {
            "week" -> 7
            "month" -> 30
            "year" -> 360
            else -> 1
        }
    }

    /**
     * A UTC timestamp of the API ("2024-03-05T18:30:00.000Z") as the local date "05/03/2024".
     */
    @JvmStatic
    fun dateApi(createdAt: String): String {
        val api = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
        api.timeZone = TimeZone.getTimeZone("UTC")
        return SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(api.parse(createdAt)!!)
    }
}
