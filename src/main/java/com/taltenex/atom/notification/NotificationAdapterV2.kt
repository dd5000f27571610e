/*
 * Shows a list of notifications from a NotificationV2 object, one row per entry in its
 * notifications list. Each row shows the title, the creation time and the message, plus a status
 * indicator. The indicator depends only on the first memberNotification entry. A click marks that
 * entry "seen" in memory, hides the indicator, then passes the item to the callback.
 */
package com.taltenex.atom.notification

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.taltenex.atom.R
import com.taltenex.atom.model.notificationv2.NotificationV2
import com.taltenex.atom.model.notificationv2.Notifications
import java.text.SimpleDateFormat

/**
 * The callback runs after the local status change, so the item it receives already has the first
 * member status set to "seen".
 */
class NotificationAdapterV2(private val data: NotificationV2, val callback:(Notifications) -> Unit):
    RecyclerView.Adapter<NotificationAdapterV2.MyViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {

        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_notification_v2, parent, false)
        return MyViewHolder(view)

    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // The position indexes data.notifications directly, and getItemCount returns that list's
        // size, so positions stay in range.
        val item= data.notifications[position]
        holder.setData(item)

    }

    override fun getItemCount(): Int = data.notifications.size

    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun setData(data: Notifications) {
            // Clicking marks the notification as seen locally, then reports it
            itemView.setOnClickListener {
                // Writing to the shared model object means a later rebind of this row takes the
                // "seen" branch below, even without a reload.
                data.memberNotification[0].status = "seen"
                itemView.findViewById<ImageView>(R.id.imageViewStatus).visibility = View.INVISIBLE
                callback(data)
            }
            itemView.findViewById<TextView>(R.id.txtTitle).text = data.title
            // The "hh" and "a" parts give a 12-hour clock with a marker, so 14:05 prints as "02:05
            // PM".
            val dateFormat = SimpleDateFormat("dd-MM-yyyy hh:mm a")
            itemView.findViewById<TextView>(R.id.txtDate).text = dateFormat.format(data.createdAt)
            itemView.findViewById<TextView>(R.id.txtBody).text = data.message
            // Same first-entry assumption as the click handler. The indicator shows unless seen.
            if (data.memberNotification[0].status == "seen")
                itemView.findViewById<ImageView>(R.id.imageViewStatus).visibility = View.INVISIBLE
            else itemView.findViewById<ImageView>(R.id.imageViewStatus).visibility = View.VISIBLE
        }

    }

}
