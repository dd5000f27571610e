/*
 * Lists purchasable memberships in item_product_catalog_store rows and passes a tapped Memberships
 * to OnItemClickListenerStore. onBindViewHolder sets the title and per-class access text. It
 * derives an expiry in days from the first membership option through getDays. It formats the
 * credit card price with a Locale built from the device language and the account company's country
 * code. A discount, renewal or buy label goes into textViewPlus, with the discount taking
 * precedence. The build's APPLICATION_ID decides the price colours, the card background and
 * whether textViewAccess can appear.
 */
package com.taltenex.atom.productsdialog.paymentstore

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.taltenex.atom.BuildConfig
import com.taltenex.atom.R
import com.taltenex.atom.model.account.Account
import com.taltenex.atom.model.productmembership.Memberships
import com.taltenex.atom.util.FormatUtil

import java.text.NumberFormat
import java.util.Locale

class ProductAdapterCatalogStore(
    private val context: Context,
    private val data: List<Memberships>,
    private var account: Account,
    private val isRenew: Boolean = false,
    private val listener: OnItemClickListenerStore
) : RecyclerView.Adapter<ProductAdapterCatalogStore.MyViewHolder>() {

    // Converts a duration such as "3.months" into an approximate number of days
    private fun getDays(days: String): Int {
        // Splits on '.', so "3.months" gives ["3", "months"] and "10" gives ["10"].
        val daysArray = days.split('.')

        var daysInt = 0
        var daysString = "days"

        // With exactly two parts the first is the count and the second the unit; any other part
        // count takes the first part as the count and keeps the default "days" unit.
        if (daysArray.size == 2) {
            // The literal text "null" as the count gives zero days, so "null.weeks" returns 0.
            daysInt = if (daysArray[0] == "null") {
                0
            } else {
                daysArray[0].toInt()
            }
            daysString = daysArray[1]
        } else {
            // A bare number such as "10" returns 10 days; a count that is not an integer makes
            // toInt throw NumberFormatException.
            daysInt = daysArray[0].toInt()
        }

        // Matching is exact and case-sensitive; singular and plural forms give the same factor.
        when (daysString) {

            "day" -> {
                return daysInt * 1
            }

            "days" -> {
                return daysInt * 1
            }

            "week" -> {
                return daysInt * 7
            }

            "weeks" -> {
                return daysInt * 7
            }

            "month" -> {
                // For example, "3.months" gives 3 * 30 = 90.
                return daysInt * 30
            }

            "months" -> {
                return daysInt * 30
            }

            "year" -> {
                // For example, "2.years" gives 2 * 360 = 720.
                return daysInt * 360
            }

            "years" -> {
                return daysInt * 360
            }

            else -> {
                // An unknown unit is counted as days, so "4.fortnights" returns 4.
                return daysInt * 1
            }
        }

    }

    interface OnItemClickListenerStore {
        fun onItem(memberships: Memberships)
    }

    inner class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val textViewTitle: TextView = view.findViewById(R.id.textViewTitle)
        private val textViewExpires: TextView = view.findViewById(R.id.textViewExpires)
        private val textViewPrice: TextView = view.findViewById(R.id.textViewPrice)
        private val textViewAccess: TextView = view.findViewById(R.id.textViewAccess)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        return MyViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_product_catalog_store, parent, false)
        )
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {

        // The title comes from the membership's description.
        holder.itemView.findViewById<TextView>(R.id.textViewTitle).text =
            data[position].description


        // Builds that show the price on a purple card
        if (BuildConfig.APPLICATION_ID == "com.taltenex.atom.extremefit"
            || BuildConfig.APPLICATION_ID == "com.taltenex.atom.sevencycle"
            || BuildConfig.APPLICATION_ID == "com.taltenex.atom.levelup"
            || BuildConfig.APPLICATION_ID == "com.taltenex.atom.womansfit"
            || BuildConfig.APPLICATION_ID == "com.taltenex.atom.bestronger"
            || BuildConfig.APPLICATION_ID == "com.taltenex.atom.radstudio"
            || BuildConfig.APPLICATION_ID == "com.taltenex.atom.trilogia"
            || BuildConfig.APPLICATION_ID == "com.taltenex.atom.sprint"
            || BuildConfig.APPLICATION_ID == "com.taltenex.atom.rolo"
            || BuildConfig.APPLICATION_ID == "com.taltenex.atom.giro"
            || BuildConfig.APPLICATION_ID == "com.taltenex.atom.moov"
            || BuildConfig.APPLICATION_ID == "com.taltenex.atom.byclo"
            || BuildConfig.APPLICATION_ID == "com.taltenex.atom.cykl"
            || BuildConfig.APPLICATION_ID == "com.taltenex.atom.tempo"
            || BuildConfig.APPLICATION_ID == "com.taltenex.atom.leyendasbox"
            || BuildConfig.APPLICATION_ID == "com.taltenex.atom.animalmove"
            || BuildConfig.APPLICATION_ID == "com.taltenex.atom.ride_studio"
            || BuildConfig.APPLICATION_ID == "com.taltenex.atom.dnz"
            || BuildConfig.APPLICATION_ID == "com.taltenex.atom.befit"
            || BuildConfig.APPLICATION_ID == "com.taltenex.atom.forza"
            || BuildConfig.APPLICATION_ID == "com.taltenex.atom.rackup"
            || BuildConfig.APPLICATION_ID == "com.taltenex.atom.roner"
            || BuildConfig.APPLICATION_ID == "com.taltenex.atom.reino_studio"
            || BuildConfig.APPLICATION_ID == "com.taltenex.atom.pitbull"
            || BuildConfig.APPLICATION_ID == "com.taltenex.atom.must_wellness"
            || BuildConfig.APPLICATION_ID == "com.taltenex.atom.rush_cycle"
            || BuildConfig.APPLICATION_ID == "com.taltenex.atom.rodare"
            || BuildConfig.APPLICATION_ID == "com.taltenex.atom.ufit"
            || BuildConfig.APPLICATION_ID == "com.taltenex.atom.lift_studio"
            || BuildConfig.APPLICATION_ID == "com.taltenex.atom.reshape"
        ) {
            // The price and textViewPlus turn white, and constraintLayout6 gets the purple border
            // background; builds outside this list keep the layout's own colours and background.
            holder.itemView.findViewById<TextView>(R.id.textViewPrice)
                .setTextColor(context.resources.getColor(R.color.white, null))
            holder.itemView.findViewById<TextView>(R.id.textViewPlus)
                .setTextColor(context.resources.getColor(R.color.white, null))
            holder.itemView.findViewById<ConstraintLayout>(R.id.constraintLayout6)
                .setBackgroundResource(R.drawable.border_purple)

            // For this subset, the text colour goes back to black while the purple background set
            // just above stays.
            if (BuildConfig.APPLICATION_ID == "com.taltenex.atom.levelup"
                || BuildConfig.APPLICATION_ID == "com.taltenex.atom.womansfit"
                || BuildConfig.APPLICATION_ID == "com.taltenex.atom.bestronger"
                || BuildConfig.APPLICATION_ID == "com.taltenex.atom.radstudio"
                || BuildConfig.APPLICATION_ID == "com.taltenex.atom.byclo"
                || BuildConfig.APPLICATION_ID == "com.taltenex.atom.cykl"
                || BuildConfig.APPLICATION_ID == "com.taltenex.atom.tempo"
                || BuildConfig.APPLICATION_ID == "com.taltenex.atom.leyendasbox"
                || BuildConfig.APPLICATION_ID == "com.taltenex.atom.animalmove"
                || BuildConfig.APPLICATION_ID == "com.taltenex.atom.ride_studio"
                || BuildConfig.APPLICATION_ID == "com.taltenex.atom.otro"
                || BuildConfig.APPLICATION_ID == "com.taltenex.atom.roner"
                || BuildConfig.APPLICATION_ID == "com.taltenex.atom.rodare"
                || BuildConfig.APPLICATION_ID == "com.taltenex.atom.ufit"
            ) {
                holder.itemView.findViewById<TextView>(R.id.textViewPrice)
                    .setTextColor(context.resources.getColor(R.color.black, null))
                holder.itemView.findViewById<TextView>(R.id.textViewPlus)
                    .setTextColor(context.resources.getColor(R.color.black, null))
            }
        }

        // Only "per_class" memberships show an access count; all others get an empty string, so a
        // recycled row loses old text.
        if (data[position].scheduleTypeCd == "per_class") {

            // String.replace substitutes every "$" in access_to with totalFitnessClasses.
            val textDetails = context.getString(R.string.access_to).replace(
                    "$",
                    data[position].totalFitnessClasses.toString()
                )
            holder.itemView.findViewById<TextView>(R.id.textViewExpires).text =
                textDetails
        } else {

            holder.itemView.findViewById<TextView>(R.id.textViewExpires).text =
                ""
        }


        // Only the first membership option's duration is used for the expiry text, even when
        // several options exist.
        if (data[position].membershipOptions.size >= 1) {
            holder.itemView.findViewById<TextView>(R.id.textViewAccess).visibility =
                View.VISIBLE

            // Every "$" in expires_in is replaced with the day count from getDays, for example 90
            // for "3.months".
            val text = context.getString(R.string.expires_in).replace(
                    "$",
                    getDays(data[position].membershipOptions[0].duration).toString()
                )
            holder.itemView.findViewById<TextView>(R.id.textViewAccess).text =
                text
        } else {
            holder.itemView.findViewById<TextView>(R.id.textViewAccess).visibility =
                View.GONE
        }


        // This runs after the block above and overrides its visibility. The build ID checked here
        // always hides textViewAccess, and every other build shows it only when there are options.
        if (BuildConfig.APPLICATION_ID == "com.taltenex.atom.dnz") {
            holder.itemView.findViewById<TextView>(R.id.textViewAccess).visibility =
                View.GONE
        } else if (data[position].membershipOptions.size >= 1) {
            holder.itemView.findViewById<TextView>(R.id.textViewAccess).visibility =
                View.VISIBLE
        }

        // The Locale combines the device language's code with the company's country code.
        // If anything here throws, the price falls back to "$" followed by FormatUtil.twoDecimals
        // of the same amount.
        try {
            // For example, a device language of "es" and a country code of "MX" give Locale("es",
            // "MX"), whose currency symbol and separators format the price.
            val language = Locale.getDefault().language
            val countryCodeLocale = account.company.config.countryCodeLocale
            val format = NumberFormat.getCurrencyInstance(Locale(language, countryCodeLocale))
            val formatMoney = format.format((data[position].creditCardPrice))
            holder.itemView.findViewById<TextView>(R.id.textViewPrice).text =
                formatMoney
        } catch (error: Exception) {
            holder.itemView.findViewById<TextView>(R.id.textViewPrice).text =
                "$${FormatUtil.twoDecimals(data[position].creditCardPrice)}"
        }


        // The tapped row's Memberships goes to the listener, looked up with the position captured
        // at bind time.
        holder.itemView.setOnClickListener {

            listener.onItem(data[position])

        }

        // When the promotion or its discount is null, the label depends on isRenew; a non-null
        // discount always wins.
        if (data[position].promotion?.discount != null) {
            // The "sn" placeholder in discount_text is replaced with the discount value; every
            // occurrence is replaced.
            holder.itemView.findViewById<TextView>(R.id.textViewPlus).text = context.getString(R.string.discount_text).replace("sn", "${data[position].promotion?.discount}")
        } else {
            // isRenew defaults to false, so callers that do not pass it see the plus_buy label.
            if(isRenew) {
                holder.itemView.findViewById<TextView>(R.id.textViewPlus).text = context.getString(R.string.renew)
            } else {
                holder.itemView.findViewById<TextView>(R.id.textViewPlus).text = context.getString(R.string.plus_buy)
            }
        }

    }

    override fun getItemCount(): Int {
        return data.size
    }
}
