/*
 * Draws eight bike cells labelled 8 down to 1. Any cell whose label equals an Assistant's ref
 * shows that assistant's avatar, loaded with Picasso, in place of the number. getCount is fixed at
 * 8 whatever the list size, while getItem indexes lstBike directly, so it needs at least
 * position+1 entries.
 */
package com.taltenex.atom.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter

import com.squareup.picasso.Picasso
import com.taltenex.atom.R
import com.taltenex.atom.model.scheduler.Assistant
import com.taltenex.atom.util.Settings

import kotlinx.android.synthetic.main.item_bike.view.*

class BikeAdapter(
    context: Context,
    var lstBike: List<Assistant>,
    var spaces: Long
) : BaseAdapter() {

    var context: Context? = context

    override fun getItem(position: Int): Any? {
        return lstBike[position]
    }

    @SuppressLint("SetTextI18n")
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // Each call inflates a new view; convertView is never reused.
        val view: View = (context!!.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater?)!!
            .inflate(R.layout.item_bike, null)

        // Position 0 shows "8" and position 7 shows "1".
        val num = (8 - position).toString()
        view.txtNumBike.text = num

        // The whole list is scanned for every cell, and ref is compared as text; for example, ref
        // "8" fills position 0.
        for (item in lstBike){
            if (item.ref != null){
                if (item.ref == num){
                    view.txtNumBike.visibility = View.GONE
                    view.imgAvatar.visibility = View.VISIBLE
                    Picasso.get().load(item.avatarUri).into(view.imgAvatar)
                    // Only occupied cells get tag 0; free cells keep a null tag.
                    view.tag = 0

                    Log.d("test ","${item.id} ${Settings.userId()}")
                }
            }
        }

        return view
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getCount(): Int {
        return 8
    }
}
