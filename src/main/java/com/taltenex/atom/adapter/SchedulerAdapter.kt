/*
 * Each Scheduler fills one item_scheduler row. The row shows its start and end reduced to hours,
 * the coach's name and the free places, and the click handler passes that same Scheduler to the
 * listener.
 */
package com.taltenex.atom.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.taltenex.atom.R
import com.taltenex.atom.model.scheduler.Scheduler
import java.text.ParseException
import java.text.SimpleDateFormat

/**
 * The dates of a class on one day: hours, coach and free places; a tap hands the date on.
 */
class SchedulerAdapter(private val data: List<Scheduler>, private val listener: OnItemClickListener) :
    RecyclerView.Adapter<SchedulerAdapter.ViewHolder>() {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val hour: TextView = view.findViewById(R.id.txtHour)
        val coach: TextView = view.findViewById(R.id.txtInstructor)
        val places: TextView = view.findViewById(R.id.txtQuantity)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_scheduler, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = data[position]
        // Both formats are built on every bind, and startAt and endAt must match the
        // day-month-year-hour pattern. Only the HH:mm part survives, so a start at 07:00 and an
        // end at 08:00 show as "07:00-08:00".
        val input = SimpleDateFormat("dd-MM-yyyy HH:mm")
        val hour = SimpleDateFormat("HH:mm")
        try {
            holder.hour.text = hour.format(input.parse(item.startAt)) + "-" + hour.format(input.parse(item.endAt))
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        // A null coach sets null text, which a TextView shows as empty.
        holder.coach.text = item.coach?.name
        // Every "$" in places_available is replaced by the capacity, so a string such as "$ left"
        // becomes "4 left" for a capacity of 4.
        holder.places.text = holder.itemView.context.getString(R.string.places_available)
            .replace("$", item.availableCapacity.toString())
        holder.itemView.setOnClickListener { listener.onItem(item) }
    }

    override fun getItemCount() = data.size

    interface OnItemClickListener {
        fun onItem(data: Scheduler?)
    }
}
