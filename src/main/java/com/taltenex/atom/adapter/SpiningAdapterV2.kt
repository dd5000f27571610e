/*
 * Supplies numbered spot cells to an AdapterView through BaseAdapter. The number of cells comes
 * from spaces, not from the size of lstBike, and each cell shows its 1-based position. getItem
 * indexes lstBike directly, so callers must keep positions below lstBike.size when they use it.
 * The color of the number is chosen at run time by comparing BuildConfig.APPLICATION_ID against
 * two fixed lists of IDs.
 */
package com.taltenex.atom.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.taltenex.atom.BuildConfig
import com.taltenex.atom.R
import com.taltenex.atom.model.classe.Assistant

/**
 * context is nullable but is dereferenced with !! in getView, so it must not be null when cells
 * are built.
 */
class SpiningAdapterV2(context: Context, lstBike: List<Assistant>, spaces: Int): BaseAdapter() {
    var context: Context?
    var lstBike: List<Assistant>
    var spaces: Int

    init {
        this.context = context
        this.lstBike = lstBike
        this.spaces = spaces
    }

    override fun getCount(): Int {
        // spaces alone sets the cell count. For example, spaces = 12 gives cells labeled 1 through
        // 12, whatever lstBike holds.
        return spaces
    }

    override fun getItem(position: Int): Any {
        return lstBike.get(position)
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * convertView is ignored, so every call inflates a fresh row.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val inflater = context!!.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val row = inflater.inflate(R.layout.item_spining_v2, null)
        // Positions start at 0 but labels start at 1, so position 0 shows "1".
        val num = (position+1).toString()

        // Number color depends on the app flavor
        if (BuildConfig.APPLICATION_ID == "com.taltenex.atom.rider" || BuildConfig.APPLICATION_ID == "com.taltenex.atom.sevencycle" ||
            BuildConfig.APPLICATION_ID == "com.taltenex.atom.levelup" || BuildConfig.APPLICATION_ID == "com.taltenex.atom.trilogia" || BuildConfig.APPLICATION_ID == "com.taltenex.atom.sprint"
            || BuildConfig.APPLICATION_ID == "com.taltenex.atom.rolo" || BuildConfig.APPLICATION_ID == "com.taltenex.atom.giro" || BuildConfig.APPLICATION_ID == "com.taltenex.atom.moov"
            || BuildConfig.APPLICATION_ID == "com.taltenex.atom.rackup" || BuildConfig.APPLICATION_ID == "com.taltenex.atom.befit" || BuildConfig.APPLICATION_ID == "com.taltenex.atom.pitbull"
            || BuildConfig.APPLICATION_ID == "com.taltenex.atom.must_wellness" || BuildConfig.APPLICATION_ID == "com.taltenex.atom.rush_cycle" || BuildConfig.APPLICATION_ID == "com.taltenex.atom.reino_studio" || BuildConfig.APPLICATION_ID == "com.taltenex.atom.rodare"
            || BuildConfig.APPLICATION_ID == "com.taltenex.atom.lift_studio" || BuildConfig.APPLICATION_ID == "com.taltenex.atom.reshape") {
            // IDs found in this list get white numbers. IDs found in neither list keep the color
            // set in the layout.
            row.findViewById<TextView>(R.id.txtNumBike).setTextColor(context!!.getColor(R.color.white))
        }
        if (BuildConfig.APPLICATION_ID == "com.taltenex.atom.levelup" || BuildConfig.APPLICATION_ID == "com.taltenex.atom.womansfit" || BuildConfig.APPLICATION_ID == "com.taltenex.atom.bestronger"
            || BuildConfig.APPLICATION_ID == "com.taltenex.atom.radstudio" || BuildConfig.APPLICATION_ID == "com.taltenex.atom.byclo" || BuildConfig.APPLICATION_ID == "com.taltenex.atom.cykl"
            || BuildConfig.APPLICATION_ID == "com.taltenex.atom.tempo" || BuildConfig.APPLICATION_ID == "com.taltenex.atom.leyendasbox" || BuildConfig.APPLICATION_ID == "com.taltenex.atom.animalmove"
            || BuildConfig.APPLICATION_ID == "com.taltenex.atom.ride_studio" || BuildConfig.APPLICATION_ID == "com.taltenex.atom.roner" || BuildConfig.APPLICATION_ID == "com.taltenex.atom.ufit") {
            // This check runs after the white one, so an ID that appears in both lists ends up
            // with a black number.
            row.findViewById<TextView>(R.id.txtNumBike).setTextColor(context!!.getColor(R.color.black))
        }
        row.findViewById<TextView>(R.id.txtNumBike).text = num
        return row
    }
}
