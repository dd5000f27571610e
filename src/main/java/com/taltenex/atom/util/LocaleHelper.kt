/*
 * Switches an activity's resources to a given language code by making that locale the JVM default
 * and writing it into the activity's resource configuration.
 */
package com.taltenex.atom.util

import android.app.Activity

import java.util.Locale

object LocaleHelper {
    fun updateResources(activity: Activity, language: String) {

        val locale = Locale(language)
        Locale.setDefault(locale)

        val resources = activity.getResources()
        val configuration = resources.getConfiguration()
        configuration.setLocale(locale)

        // This pushes the edited configuration back, so later resource lookups resolve in the new
        // language.
        resources.updateConfiguration(configuration, resources.getDisplayMetrics())
    }
}
