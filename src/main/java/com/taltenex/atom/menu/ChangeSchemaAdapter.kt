/*
 * Binds a list of Config entries into item_schema rows, showing each name and colouring each row
 * by its isSelect flag, which the caller sets beforehand. A tap on a row saves that entry's
 * permalink through Settings.setSchema. It then reports the entry and its permalink to the
 * OnItemClickListener.
 */
package com.taltenex.atom.menu

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.taltenex.atom.BuildConfig
import com.taltenex.atom.R
import com.taltenex.atom.model.account.Config
import com.taltenex.atom.util.Settings

class ChangeSchemaAdapter(private val data : List<Config>, private val listener: OnItemClickListener, private val context : Context) :
    RecyclerView.Adapter<ChangeSchemaAdapter.MyViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.item_schema, parent, false)
        return MyViewHolder(view)
    }

    override fun getItemCount(): Int {
       return data.size
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        holder.name.text = data[position].name

        // Selected rows get white text on yellow_main. Unselected rows get yellow_main text on
        // white for the com.taltenex.atom.reshape application id, and on black otherwise.
        if (data[position].isSelect ){
            if (BuildConfig.APPLICATION_ID == "com.taltenex.atom.reshape"){
                holder.itemView.setBackgroundColor(context.getColor(R.color.yellow_main))
                holder.name.setTextColor(context.getColor(R.color.white))
            } else{
                holder.itemView.setBackgroundColor(context.getColor(R.color.yellow_main))
                holder.name.setTextColor(context.getColor(R.color.white))
            }
        }else{
            if (BuildConfig.APPLICATION_ID == "com.taltenex.atom.reshape"){
                holder.itemView.setBackgroundColor(context.getColor(R.color.white))
                holder.name.setTextColor(context.getColor(R.color.yellow_main))
            } else{
                holder.itemView.setBackgroundColor(context.getColor(R.color.black))
                holder.name.setTextColor(context.getColor(R.color.yellow_main))
            }

        }

        // Settings.setSchema is called before listener.onItem, and the listener's second argument
        // is the permalink, not the display name.
        holder.itemView.setOnClickListener {
            Settings.setSchema(data[position].permalink)
            listener.onItem(data[position], data[position].permalink)
        }
    }

    inner class MyViewHolder(view: View): RecyclerView.ViewHolder(view){
        /**
         * The !! makes row creation throw if item_schema has no textViewSchema view.
         */
        var name: TextView = view.findViewById<TextView>(R.id.textViewSchema)!!
    }

    interface OnItemClickListener {
        fun onItem(config: Config?, name : String)
    }
}
