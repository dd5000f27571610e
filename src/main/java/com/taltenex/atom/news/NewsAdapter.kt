/*
 * Binds a list of news items to RecyclerView rows, each showing a title, a body and an optional
 * picture. onCreateViewHolder inflates the row layout, and onBindViewHolder passes the item at
 * that position to MyViewHolder.setData. setData sets the texts, forwards row taps to the caller's
 * callback, and loads or clears the image. For two application IDs the row is restyled with a
 * white background and black text.
 */
package com.taltenex.atom.news

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.github.twocoffeesoneteam.glidetovectoryou.GlideToVectorYou
import com.taltenex.atom.BuildConfig
import com.taltenex.atom.R
import com.taltenex.atom.model.news.New

/**
 * The context is used for image loading, and for SVG images it is cast to Activity, so the adapter
 * must be given an Activity context when such images occur.
 */
class NewsAdapter (private val data: List<New>, private val context: Context, val callback: (New) -> Unit) : RecyclerView.Adapter<NewsAdapter.MyViewHolder>(){

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_new, parent, false)
        return MyViewHolder(view)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        holder.setData(data[position])
    }

    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView){
        fun setData(new: New) {

            // Only these two application IDs get white rows with black text; every other build
            // keeps the colors from the row layout.
            if (BuildConfig.APPLICATION_ID == "com.taltenex.atom.rolo" || BuildConfig.APPLICATION_ID == "com.taltenex.atom.moov") {
                itemView.findViewById<ConstraintLayout>(R.id.itemNewsConstraintLayout).setBackgroundColor(Color.WHITE)
                itemView.findViewById<TextView>(R.id.textViewTitle).setTextColor(Color.BLACK)
                itemView.findViewById<TextView>(R.id.textViewBody).setTextColor(Color.BLACK)
            }

            // A new listener is set on every bind and replaces the one from the item a recycled
            // row showed before, so a tap always reports the item currently displayed.
            itemView.setOnClickListener {
                callback(new)
            }
            itemView.findViewById<TextView>(R.id.textViewTitle).text = new.title
            itemView.findViewById<TextView>(R.id.textViewBody).text = new.body

            if(new.imageUrl != null){
                // imageUrl is a key appended to a fixed bucket path. When it is null, the row's
                // image is cleared so a recycled row shows no earlier picture.
                val uri = Uri.parse("https://s3.amazonaws.com/example-images/${new.imageUrl}")

                // SVG images need the vector loader
                if(new.imageUrl.toLowerCase().contains("svg"))
                    // The check lowercases the key and looks for "svg" anywhere in it, so a key
                    // like photo.SVG also goes to the vector loader.
                    GlideToVectorYou.justLoadImage(context as Activity?, uri, itemView.findViewById<ImageView>(R.id.imageViewNew))
                else
                    Glide.with(context)
                        .load(uri)
                        .fitCenter()
                        .into(itemView.findViewById<ImageView>(R.id.imageViewNew))

            } else {
                // Clearing the Glide request keeps a load still running for the row's previous
                // item from filling this image view later.
                Glide.with(context).clear(itemView.findViewById<ImageView>(R.id.imageViewNew))
                itemView.findViewById<ImageView>(R.id.imageViewNew).setImageDrawable(null)
            }
        }
    }
}
