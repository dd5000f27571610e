/*
 * Shows a list of past class bookings in a RecyclerView, one item_history row per entry.
 * onBindViewHolder passes each Class to MyViewHolder.setData, which fills in the date, start and
 * end times, place, title, type, branch, coach and status, using typeClass and getFormatDate to
 * turn raw strings into display text. Taps go back through callback with the same Class object.
 * Before calling it, setData writes a marker into that object's type field: an empty string for a
 * tap on the row, and "class" for a tap on the feedback area. Because the object is changed in
 * place, the receiver must read type to tell which tap happened.
 */
package com.taltenex.atom.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.taltenex.atom.R
import com.taltenex.atom.model.mylessons.Class
import java.text.SimpleDateFormat

/**
 * Rows are read from data by adapter position, and context supplies every label, icon and color.
 * callback is the only way a tap leaves the adapter.
 */
class HistoryAdapter(private val data: List<Class>, private val context: Context, val callback: (Class)-> Unit): RecyclerView.Adapter<HistoryAdapter.MyViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.item_history, parent, false)
        return MyViewHolder(v)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        holder.setData(data.get(position))
    }

    /**
     * Only exact, case-sensitive matches on "online" and "ondemand" get their own labels. Any
     * other value, including an empty string, shows the in-person label.
     */
    private fun typeClass(type: String): String {
        var typeR = ""
        if (type == "online") {
            typeR = context.getString(R.string.on_line)
        } else if (type == "ondemand") {
            typeR = context.getString(R.string.on_demand)
        } else {
            typeR = context.getString(R.string.in_person)
        }
        return typeR
    }

    // Returns the time part of a "yyyy-MM-dd HH:mm" date, or "" if it can't be parsed
    private fun getFormatDate(date:String):String{
        val simpleDate = SimpleDateFormat("yyyy-MM-dd HH:mm")
        // The output is a 12-hour clock with a marker taken from the default locale, so an input
        // ending in "18:30" becomes "06:30" followed by that locale's PM marker.
        val formatter = SimpleDateFormat("hh:mm aa")
        var time = ""
        try {
            // A ParseException from parse lands in the empty catch, so the row shows a blank time
            // instead of failing the bind.
            time = formatter.format(simpleDate.parse(date))
        }catch (e:Exception){

        }

        return time
    }

    override fun getItemCount(): Int {
        return data.size
    }

    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView){
        fun setData(data: Class){
            // The feedback area is hidden at the start of every bind because rows are recycled.
            // Only the "confirmed" branch below makes it visible again, so a reused row never
            // keeps a stale feedback button.
            itemView.findViewById<LinearLayout>(R.id.linearFeedback).visibility = View.INVISIBLE
            itemView.setOnClickListener {
                // An empty type tells the receiver that the row itself was tapped.
                data.type = ""
                callback(data)
            }
            // The feedback area has its own click listener, so a tap on it is handled here and the
            // row listener above does not also fire.
            itemView.findViewById<LinearLayout>(R.id.linearFeedback).setOnClickListener {
                data.type = "class"
                callback(data)
            }
            itemView.findViewById<ImageView>(R.id.imageViewFeedback).setBackgroundResource(R.drawable.ic_feedback_black)
            // The display pattern gives an abbreviated weekday, the day of the month without a
            // leading zero, an abbreviated month and the year, all named in the default locale.
            val simpleDate = SimpleDateFormat("EEE, d MMM yyyy")
            val formatDate = SimpleDateFormat("yyyy-MM-dd HH:mm")
            try {
                // If startAt does not match "yyyy-MM-dd HH:mm", the exception is swallowed and the
                // date text is cleared, so a recycled row shows no earlier date.
                val startDate = formatDate.parse(data.startAt)
                itemView.findViewById<TextView>(R.id.textViewDate).text = simpleDate.format(startDate)
            }catch (e:Exception) {
                itemView.findViewById<TextView>(R.id.textViewDate).text = ""
            }

            // The site label and number appear only when a reservation reference exists. GONE
            // removes them from the layout, so rows without one take up no space for them.
            if(data.reservationRef != null){
                itemView.findViewById<TextView>(R.id.textViewSite).visibility = View.VISIBLE
                itemView.findViewById<TextView>(R.id.textViewSiteNum).visibility = View.VISIBLE
                // Every "$" is stripped from the resource text before it is shown as the label.
                itemView.findViewById<TextView>(R.id.textViewSite).text = context.getString(R.string.place_class).replace("$", "")
                // The leading space separates the reference from the label text beside it.
                itemView.findViewById<TextView>(R.id.textViewSiteNum).text = " "+data.reservationRef
            }else{
                itemView.findViewById<TextView>(R.id.textViewSite).visibility = View.GONE
                itemView.findViewById<TextView>(R.id.textViewSiteNum).visibility = View.GONE
            }


            itemView.findViewById<TextView>(R.id.textViewStart).text = getFormatDate(data.startAt)
            itemView.findViewById<TextView>(R.id.textViewEnd).text = getFormatDate(data.endAt)
            itemView.findViewById<TextView>(R.id.textViewName).text = data.title
            // The label depends on the nested fitness class type, not on the booking's own type
            // field, which the click handlers overwrite.
            itemView.findViewById<TextView>(R.id.textViewType).text = typeClass(data.fitnessClass.classType)
            itemView.findViewById<TextView>(R.id.textViewDirection).text = data.mBranch
            itemView.findViewById<TextView>(R.id.textViewCoach).text = data.coachName
            // Each branch sets the icon, the text and the text color together, so a recycled row
            // keeps no part of an earlier status. Any status other than the three named ones gets
            // the "confirmed" look, but its feedback area stays hidden from the reset above.
            when(data.status){
                "confirmed" -> {
                    itemView.findViewById<LinearLayout>(R.id.linearFeedback).visibility = View.VISIBLE
                    itemView.findViewById<ImageView>(R.id.imageViewStatus).setImageResource(R.drawable.ic_assist)
                    itemView.findViewById<TextView>(R.id.textViewStatus).text = context.getString(R.string.history_lbl_assist)
                    itemView.findViewById<TextView>(R.id.textViewStatus).setTextColor(context.getColor(R.color.assistBackground))
                }
                "reserved" -> {
                    itemView.findViewById<ImageView>(R.id.imageViewStatus).setImageResource(R.drawable.ic_fault)
                    itemView.findViewById<TextView>(R.id.textViewStatus).text = context.getString(R.string.history_lbl_fault)
                    itemView.findViewById<TextView>(R.id.textViewStatus).setTextColor(context.getColor(R.color.faultBackground))
                }
                "canceled" -> {
                    itemView.findViewById<ImageView>(R.id.imageViewStatus).setImageResource(R.drawable.ic_canceled)
                    itemView.findViewById<TextView>(R.id.textViewStatus).text = context.getString(R.string.history_lbl_canceled)
                    itemView.findViewById<TextView>(R.id.textViewStatus).setTextColor(context.getColor(R.color.canceledBackground))
                }
                else -> {
                    itemView.findViewById<ImageView>(R.id.imageViewStatus).setImageResource(R.drawable.ic_assist)
                    itemView.findViewById<TextView>(R.id.textViewStatus).text = context.getString(R.string.history_lbl_assist)
                    itemView.findViewById<TextView>(R.id.textViewStatus).setTextColor(context.getColor(R.color.assistBackground))
                }
            }

        }
    }
}
