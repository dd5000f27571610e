/*
 * Shows friend invitations in a RecyclerView, one item_invitation row each, and passes the
 * invitation id to a callback supplied by the caller when that row's cancel button is tapped.
 * getFormatDate turns the class start time from the server's day-month-year 24-hour form into a
 * day/month/year 12-hour form for the row.
 */
package com.taltenex.atom.moduleclass.myclasss

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.taltenex.atom.R
import com.taltenex.atom.databinding.ItemInvitationBinding
import com.taltenex.atom.model.mylessons.InvitateItem
import java.text.SimpleDateFormat

/**
 * Parses with the server pattern and reformats with the display pattern, so 18:30 becomes 06:30
 * with the default locale's pm marker. Any parse failure, including an empty string, leaves the
 * result empty.
 */
fun getFormatDate(date: String): String {
  val patternServer = "dd-MM-yyyy HH:mm"
  val patternMostrar = "dd/MM/yyyy hh:mm aa"
  var result = ""

  try{
    val dateFormatServer = SimpleDateFormat(patternServer)
    val dateFormatMostrar = SimpleDateFormat(patternMostrar)

    result = dateFormatMostrar.format(dateFormatServer.parse(date))

  }catch (e:Exception){}
  return result
}

/**
 * The places the member booked for friends (item_invitation): class, date, friend and place;
 * the button deletes the invitation, passing its id.
 */
class InvititationsAdapter(private val data: List<InvitateItem>, private val onDelete: (String) -> Unit) :
  RecyclerView.Adapter<InvititationsAdapter.MyViewHolder>() {

  class MyViewHolder(val binding: ItemInvitationBinding) : RecyclerView.ViewHolder(binding.root)

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
    MyViewHolder(ItemInvitationBinding.inflate(LayoutInflater.from(parent.context), parent, false))

  override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
    val item = data[position]
    val context = holder.binding.root.context
    holder.binding.textViewClassName.text = item.fitness_class.title
    holder.binding.textViewDate.text = getFormatDate(item.fitness_class.start_at ?: "")
    holder.binding.textViewNameInvitate.text = item.member.name
    /**
     * The place_class string has a $ placeholder that is replaced by the reference. Rows with no
     * reference hide this text.
     */
    holder.binding.textViewNamePlace.text = context.getString(R.string.place_class).replace("$", item.ref ?: "")
    holder.binding.textViewNamePlace.visibility = if (item.ref.isNullOrEmpty()) View.GONE else View.VISIBLE
    holder.binding.buttonCancel.setOnClickListener { onDelete(item.id.toString()) }
  }

  override fun getItemCount() = data.size
}
