/*
 * Builds numbered spot cells for an AdapterView and marks the taken ones. The cell count comes
 * from spaces. For each position, getView scans every assistant in lstBike, and when one's ref
 * equals the cell's 1-based number, it hides the number and loads that assistant's avatarUri into
 * the circular image with Picasso.
 */
package com.taltenex.atom.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.squareup.picasso.Picasso
import com.taltenex.atom.R
import com.taltenex.atom.model.scheduler.Assistant
import de.hdodenhof.circleimageview.CircleImageView

class SppiningAdapter(context: Context, lstBike: List<Assistant>, spaces: Long): BaseAdapter() {
    var context: Context?
    var lstBike: List<Assistant>
    var spaces: Long

    init {
        this.context = context
        this.lstBike = lstBike
        this.spaces = spaces
    }

    override fun getCount(): Int {
        // toInt keeps only the low 32 bits, so a spaces value above Int.MAX_VALUE wraps to a
        // different count.
        return spaces.toInt()
    }

    override fun getItem(position: Int): Any {
        return lstBike.get(position)
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val inflater = context!!.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val row = inflater.inflate(R.layout.item_sppining, null)
        val num = (position+1).toString()

        row.findViewById<TextView>(R.id.txtNumBike).text = num

        // A taken spot shows the assistant's avatar instead of its number
        for (item in lstBike){
            if (item.ref != null){
                // The match is an exact string comparison with the label. A ref of "3" marks
                // position 2, but "03" matches no cell.
                if (item.ref.equals(num)){
                    row.findViewById<TextView>(R.id.txtNumBike).visibility = View.GONE
                    row.findViewById<CircleImageView>(R.id.imgAvatar).visibility = View.VISIBLE
                    // Picasso fills the image asynchronously, so the avatar can appear after the
                    // row has been returned.
                    Picasso.get().load(item.avatarUri).into(row.findViewById<CircleImageView>(R.id.imgAvatar))
                    row.tag = 0
                }
            }
        }
        return row
    }
}
