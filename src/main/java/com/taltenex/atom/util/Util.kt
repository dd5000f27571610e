/*
 * Collects app-wide helper and extension functions for UI and formatting. Launching activities and
 * showing snackbars wrap platform and Material calls with fixed styling. The date helpers parse
 * server strings in dd-MM-yyyy form, optionally followed by HH:mm, and reformat them, returning an
 * empty string when parsing fails. Money formatting builds a currency locale from the default
 * language and an account's company country. The Fragment and Activity keyboard helpers both pass
 * a view to the Context form. defaultSchema picks a schema name from the build's application ID
 * and hands it to Settings.
 */
package com.taltenex.atom.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.snackbar.Snackbar
import com.taltenex.atom.Atom
import com.taltenex.atom.BuildConfig
import com.taltenex.atom.R
import com.taltenex.atom.model.account.Account

import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Generic function to launch an Activity
 */
inline fun <reified T : Any> Context.launchActivity(block: Intent.() -> Unit) {
    // The caller's block runs on the new Intent before startActivity, so extras and flags it sets
    // are part of the launch.
    Intent(this, T::class.java).also {
        it.block()
        startActivity(it)
    }
}

/**
 * Shows msg in a snackbar for time, a Snackbar duration that defaults to short, with a styled
 * action button; block runs when that button is tapped.
 */
fun View.showSnackMessage(
    msg: String, time: Int = Snackbar.LENGTH_SHORT,
    block: () -> Unit = fun() {}
) {
    val snackbar = Snackbar.make(this, msg, time)
    // The red background is resolved through Atom.appContext rather than through this view's
    // context.
    snackbar.view.setBackgroundColor(
        ContextCompat.getColor(
            Atom.appContext,
            android.R.color.holo_red_dark
        )
    )
    snackbar.view.findViewById<TextView>(R.id.snackbar_text).setTextColor(Color.WHITE)
    // The action button is set up by hand instead of through setAction, so it is forced visible,
    // labelled "Ok" and wired to run block and then dismiss.
    snackbar.view.findViewById<Button>(R.id.snackbar_action).apply {
        isAllCaps = false
        setTextColor(Color.WHITE)
        text = "Ok"
        visibility = View.VISIBLE
        setOnClickListener {
            block.invoke()
            snackbar.dismiss()
        }
    }
    snackbar.show()
}

/**
 * This non-extension form always uses the short duration and an action that only dismisses.
 */
fun showSnackMessage(view: View, msg: String) = view.showSnackMessage(msg)


/**
 * Reformats a dd-MM-yyyy string as weekday, day number, the text of R.string.from and month name,
 * with every character after the first lowercased; any failure yields an empty string.
 */
fun String.simpleDateDDMMYYYYHHMM(): String {
    var formatted: String = ""
    try {

        // DateFormat.parse reads from the start of the text and ignores anything after it, so a
        // value that also carries a time still parses here.
        val date = SimpleDateFormat("dd-MM-yyyy").parse(this)
        val dayNumberSuffix: String = Atom.appContext.getString(R.string.from)
        // The resource text sits inside single quotes, which SimpleDateFormat treats as literal
        // text rather than as pattern letters.
        val dateFormat = " EEEE dd '$dayNumberSuffix' MMMM"
        formatted =
            SimpleDateFormat(dateFormat).format(date)
        formatted = formatted.substring(0, 1)
            .toUpperCase(Locale.ROOT) + formatted.substring(1)
            .toLowerCase(Locale.ROOT)

    } catch (e: Exception) {

    }
    return formatted
}

/**
 * Extracts HH:mm from a dd-MM-yyyy HH:mm string; a string without the time part fails to parse,
 * and every failure returns an empty string.
 */
fun timeFromDate(date: String): String {
    var simpleHour = ""
    try {
        val date = SimpleDateFormat("dd-MM-yyyy HH:mm").parse(date)
        simpleHour = SimpleDateFormat("HH:mm").format(date)
    } catch (e: Exception) {

    }
    return simpleHour
}

/**
 * Turns a dd-MM-yyyy HH:mm string into abbreviated weekday, day, abbreviated month and year, named
 * in the default locale; it is empty on failure.
 */
fun dateServer(dateStart: String): String {
    var formatted = ""
    try {
        val date = SimpleDateFormat("dd-MM-yyyy HH:mm").parse(dateStart)

        formatted = SimpleDateFormat("EEE, d MMM yyyy").format(date)
    } catch (e: Exception) {

    }
    return formatted
}






/**
 * Joins two times with a hyphen, so "09:00" and "10:30" give "09:00-10:30"; because timeFromDate
 * swallows its own errors, one bad input gives a partial result such as "09:00-".
 */
fun dateStartEndTime(dateStart: String, dateEnd: String): String {
    var formatted = ""
    try {
        formatted = timeFromDate(dateStart) + "-" + timeFromDate(dateEnd)
    } catch (e: Exception) {

    }
    return formatted
}


/**
 * Extension function to hide soft keyboard for [Fragment]
 */
fun Fragment.hideKeyboard() {
    // Does nothing when the fragment has no view or is not attached to an activity.
    view?.let { activity?.hideKeyboard(it) }
}

/**
 * Extension function to hide soft keyboard for [Activity]
 */
fun Activity.hideKeyboard() {
    // When nothing has focus, a new View stands in, so the Context overload still receives a
    // non-null view.
    hideKeyboard(currentFocus ?: View(this))
}

/**
 * Hide soft keyboard
 */
fun Context.hideKeyboard(view: View) {
    val inputMethodManager = getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
    // Hiding is keyed to the given view's window token, with no flags.
    inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
}


/**
 * Formats the value with that locale's currency instance, so the symbol and separators follow the
 * company's country; if anything throws, it falls back to a dollar sign before
 * FormatUtil.twoDecimals of the value.
 */
fun Float.toMoneyFloat(account: Account): String {
    return try {
        // The locale pairs the default locale's language code with the company's country code.
        NumberFormat.getCurrencyInstance(
            Locale(
                Locale.getDefault().language, account.company.config.countryCodeLocale
            )
        ).format(this)
    } catch (e: Exception) {
        return "$" + FormatUtil.twoDecimals(this)
    }


}


/**
 * Loads url into this view with Glide, fitted inside a requested size of 371 by 286 pixels;
 * exceptions while starting the load are ignored, and the view is left unchanged.
 */
fun ImageView.load(url: String) {
    try {
        Glide.with(this)
            .load(url)
            .fitCenter()
            .apply(RequestOptions().override(371, 286))
            .into(this)
    } catch (e: Exception) {
    }
}

/**
 * Chooses a schema name by exact match on the build's application ID; an ID that matches no branch
 * keeps the initial "zen".
 */
fun defaultSchema() {
    var schema = "zen"
    when (BuildConfig.APPLICATION_ID) {
        "com.taltenex.atom" -> {
            schema = "zen"
        }

        "com.taltenex.atom.levelup" -> {
            schema = "level_up_park_studio"
        }

        "com.taltenex.atom.sevencycle" -> {
            schema = "seven_cycle"
        }

        "com.taltenex.atom.rebellion" -> {
            schema = "rebellion"
        }

        "com.taltenex.atom.rider" -> {
            schema = "rider48"
        }

        "com.taltenex.atom.dcompany" -> {
            schema = "la_cumbre"
        }

        "com.taltenex.atom.extremefit" -> {
            schema = "gym_extreme_fit"
        }

        "com.taltenex.atom.sprint" -> {
            schema = "sprint_functional_studio"
        }

        "com.taltenex.atom.beat_studio" -> {
            schema = "beat_studio"
        }

        "com.taltenex.atom.trilogia" -> {
            schema = "trilogia"
        }

        "com.taltenex.atom.womansfit" -> {
            schema = "womensfit_club"
        }

        "com.taltenex.atom.radstudio" -> {
            schema = "rad_studio"
        }

        "com.taltenex.atom.bestronger" -> {
            schema = "be_stronger"
        }

        "com.taltenex.atom.rolo" -> {
            schema = "rolo"
        }

        "com.taltenex.atom.extremefit" -> {
            schema = "gym_extreme_fit"
        }

        "com.taltenex.atom.giro" -> {
            schema = "giro"
        }

        "com.taltenex.atom.moov" -> {
            schema = "moov"
        }

        "com.taltenex.atom.byclo" -> {
            schema = "byclo_studio"
        }

        "com.taltenex.atom.cykl" -> {
            schema = "cykl"
        }

        "com.taltenex.atom.tempo" -> {
            schema = "tempo"
        }

        "com.taltenex.atom.leyendasbox" -> {
            schema = "leyendas_del_box"
        }

        "com.taltenex.atom.animalmove" -> {
            schema = "animal_move_fitness_center"
        }

        "com.taltenex.atom.ride_studio" -> {
            schema = "ride_studio"
        }

        "com.taltenex.atom.dnz" -> {
            schema = "dnz_studio"
        }

        "com.taltenex.atom.forza" -> {
            schema = "forza_sweat_house"
        }

        "com.taltenex.atom.rackup" -> {
            schema = "rackup_studio"
        }

        "com.taltenex.atom.befit" -> {
            schema = "be_fit"
        }

        "com.taltenex.atom.roner" -> {
            schema = "roner_cycling_studio"
        }

        "com.taltenex.atom.reino_studio" -> {
            schema = "reino_studio_mx"
        }

        "com.taltenex.atom.pitbull" -> {
            schema = "pitbulls_center"
        }
        "com.taltenex.atom.must_wellness" -> {
            schema = "must_nutrition_wellness"
        }
        "com.taltenex.atom.rush_cycle" -> {
            schema = "rush_cycle"
        }
        "com.taltenex.atom.rodare" -> {
            schema = "rodare"
        }
        "com.taltenex.atom.ufit" -> {
            schema = "ufit"
        }
        "com.taltenex.atom.lift_studio" -> {
            schema = "lift_studio"
        }
        "com.taltenex.atom.reshape" -> {
            schema = "reshape"
        }

    }
    // This call runs after the match on every path, so some schema is always stored.
    Settings.setSchema(schema)
}
