/*
 * Draws eight bike cells labelled upward from 9 to 16. Any cell whose label equals an Assistant's
 * ref shows that assistant's avatar, loaded with Picasso, instead of the number. The count is
 * fixed at 8, while getItem indexes lstBike directly, so the list must have at least position+1
 * entries.
 */
package com.taltenex.atom.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter

import com.squareup.picasso.Picasso
import com.taltenex.atom.R
import com.taltenex.atom.model.scheduler.Assistant

import kotlinx.android.synthetic.main.item_bike.view.*

class BikeAdapter2(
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
        // A fresh view is inflated on every call; convertView is not reused.
        val view: View = (context!!.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater?)!!
            .inflate(R.layout.item_bike, null)

        // Position 0 shows "9" and position 7 shows "16".
        val num = (9 + position).toString()
        view.txtNumBike.text = num

        // Every assistant is checked for each cell by string equality of ref; for example, ref
        // "12" fills position 3.
        for (item in lstBike){
            if (item.ref != null){
                if (item.ref == num){
                    view.txtNumBike.visibility = View.GONE
                    view.imgAvatar.visibility = View.VISIBLE
                    Picasso.get().load(item.avatarUri).into(view.imgAvatar)
                    // Tag 0 marks occupied cells; free cells keep a null tag.
                    view.tag = 0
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
