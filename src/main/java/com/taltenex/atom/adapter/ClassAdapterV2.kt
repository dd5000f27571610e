/*
 * Binds a list of Classe entries to item_lesson_v2 rows in a RecyclerView, showing start and end
 * times, title, coach, branch, remaining places and a booking button. For each row,
 * onBindViewHolder gets the user's status from isInCLass, which looks for the adapter's id among
 * the class's assistants, and passes it to changeColor. changeColor styles the button for an open,
 * full or reserved class and writes its verdict into the shared canReserve field. The bind step
 * copies that field into the holder straight after, so those two calls must stay in that order.
 * Taps on the row, the action button and the invite button all go to one OnItemClickListener, with
 * flags saying which control was used.
 */
package com.taltenex.atom.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.taltenex.atom.BuildConfig
import com.taltenex.atom.R
import com.taltenex.atom.model.classe.Classe
import java.text.ParseException
import java.text.SimpleDateFormat

/**
 * id is matched against assistant and waiting-list ids to find the current user. context supplies
 * strings and colors. data is only read by position, and its size is the row count.
 */
class ClassAdapterV2(private val data: List<Classe>,
                     private val listener: OnItemClickListener,
                     private val id: Int,
                     private val context: Context
): RecyclerView.Adapter<ClassAdapterV2.MyViewHolder>(){
    private var isBlack = false
    /**
     * All rows share this field, so it means something only between the reset in onBindViewHolder
     * and the copy into the holder that follows.
     */
    private var canReserve = true
    inner class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The first seven lookups are asserted non-null, so a layout missing one of those ids
         * fails when the holder is built rather than at bind time.
         */
        var start = view.findViewById<TextView>(R.id.textViewStart)!!
        var end = view.findViewById<TextView>(R.id.textViewEnd)!!
        var name = view.findViewById<TextView>(R.id.textViewName)!!
        var coach = view.findViewById<TextView>(R.id.textViewCoach)!!
        var direction = view.findViewById<TextView>(R.id.textViewDirection)!!
        var action = view.findViewById<Button>(R.id.buttonAction)!!
        var available = view.findViewById<TextView>(R.id.textViewAvailable)!!
        var item = view.findViewById<ConstraintLayout>(R.id.list_item)
        var frameLayout = view.findViewById<FrameLayout>(R.id.frameLayout)
        var invite = view.findViewById<Button>(R.id.buttonInvite)
        /**
         * The action button's click lambda reads this, so it always reflects the row's most recent
         * bind.
         */
        var canReserve = true
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        var inflater = LayoutInflater.from(parent.context)
        // attachToRoot is false because RecyclerView attaches the view itself; parent is passed
        // only so the root gets its layout params.
        return MyViewHolder(inflater.inflate(R.layout.item_lesson_v2, parent, false))
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        holder.name.text = data[position].title
        holder.start.text = getFormatDate(data[position].startAt)
        holder.end.text = getFormatDate(data[position].endAt)
        holder.name.text = data[position].title
        holder.coach.text = data[position].coach.name
        holder.direction.text = data[position].branch.name
        // Starts hidden on every bind; changeColor shows it again for open classes, and for
        // reserved ones that still have places left.
        holder.available.visibility = View.INVISIBLE
        // A full class hides the action button in one build, so every row shows it again first.
        holder.action.visibility = View.VISIBLE
        // Every "$" in the string resource is replaced by the capacity, so with 5 places each "$"
        // becomes "5".
        holder.available.text = context.getString(R.string.places_available).replace("$",data[position].availableCapacity.toString())
        // isInCLass folds two facts into one Int: -1 means the user is already booked, otherwise
        // it is the open capacity. changeColor branches on that.
        // changeColor leaves its verdict in the adapter's canReserve; each row keeps its own.
        canReserve = true
        changeColor(holder.action,holder.available, isInCLass(data[position]),data[position],false)
        holder.canReserve = canReserve
        // Only this build tints the frame, and the tint depends on the class's branchId.
        if (BuildConfig.APPLICATION_ID == "com.taltenex.atom.rolo"){
            changeFrameColor(data[position].branchId,holder.frameLayout)
        }
        // This build tints the frame by category, and only when the class has a category, which
        // makes the !! below safe.
        if (BuildConfig.APPLICATION_ID == "com.taltenex.atom.forza" && (data[position].fitnessClassesCategory != null)){
            changeFrameColorByType(data[position].fitnessClassesCategory!!.id,holder.frameLayout)
        }
        // isDescription is true only for taps on the row itself, so the listener can tell them
        // apart from button taps.
        holder.item.setOnClickListener {
            listener.onItem(data[position],true, isReserved(data[position]))
        }
        holder.action.setOnClickListener {
            // Taps are ignored while the row's canReserve is false, which changeColor sets for
            // reserved classes and for users already on the waiting list.
            if (holder.canReserve){
                listener.onItem(data[position],false, isReserved(data[position]))
            }
        }
        // The invite button calls the listener without checking holder.canReserve.
        holder.invite.setOnClickListener{
            listener.onItem(data[position],false, isReserved(data[position]),true)
        }
    }



    /**
     * Category ids 3 to 8 each get a fixed color, and every other id falls back to gray_opacity.
     */
    private fun changeFrameColorByType(type: Int,frameLayout: FrameLayout) {
        when(type){
            3 -> frameLayout.setBackgroundColor(Color.parseColor("#F49F32"))
            4 ->frameLayout.setBackgroundColor(Color.parseColor("#F9C031"))
            5 -> frameLayout.setBackgroundColor(Color.parseColor("#9675CE"))
            6 -> frameLayout.setBackgroundColor(Color.parseColor("#ED6192"))
            7 -> frameLayout.setBackgroundColor(Color.parseColor("#00BCD4"))
            8 -> frameLayout.setBackgroundColor(Color.parseColor("#009688"))
            else -> frameLayout.setBackgroundColor(context.getColor(R.color.gray_opacity))
        }
    }

    /**
     * Branch ids 1 and 2 get fixed colors; any other branch falls back to gray_opacity.
     */
    private fun changeFrameColor(branchId: Int, frameLayout: FrameLayout) {
        when(branchId){
            1 -> frameLayout.setBackgroundColor(Color.parseColor("#d7e1dd"))
            2 -> frameLayout.setBackgroundColor(Color.parseColor("#FDD9B7"))
            else -> frameLayout.setBackgroundColor(context.getColor(R.color.gray_opacity))
        }
    }

    /**
     * True exactly when isInCLass found the user among the assistants.
     */
    private fun isReserved(classe: Classe): Boolean {
        return isInCLass(classe) == -1
    }

    /**
     * The sign of available picks the style: a positive value means places are open, zero means
     * the class is full, and a negative value means the user is already booked. With invite true,
     * the full branch removes the button and the reserved branch leaves it untouched.
     */
    private fun changeColor(button: Button, textView: TextView, available: Int,classe: Classe,invite: Boolean) {
        // The cast below requires the button's background to be a GradientDrawable; any other
        // drawable throws ClassCastException.
        val backgroundDrawable = button.background
        // The reserved branch makes the label bold, so recycled rows are reset to the default
        // typeface first.
        textView.typeface = Typeface.DEFAULT
        if ( available > 0){
            // Each listed application ID selects a fixed fill, stroke and text color. Builds not
            // listed get the available_place style.
            if ( BuildConfig.APPLICATION_ID == "com.taltenex.atom.extremefit"){
                (backgroundDrawable as GradientDrawable).setColor(ContextCompat.getColor(context, R.color.yellow_main))
                backgroundDrawable.setStroke(2, ContextCompat.getColor(context, R.color.yellow_main))
                button.setTextColor(ContextCompat.getColor(context, R.color.white))
            }
            else if (BuildConfig.APPLICATION_ID == "com.taltenex.atom.dcompany"
                || BuildConfig.APPLICATION_ID == "com.taltenex.atom.rebellion"
                || BuildConfig.APPLICATION_ID == "com.taltenex.atom.sprint"
                || BuildConfig.APPLICATION_ID == "com.taltenex.atom.forza"
                || BuildConfig.APPLICATION_ID == "com.taltenex.atom.rackup") {
                (backgroundDrawable as GradientDrawable).setColor(ContextCompat.getColor(context,
                    R.color.black))
                backgroundDrawable.setStroke(2,
                    ContextCompat.getColor(context, R.color.black))
                button.setTextColor(ContextCompat.getColor(context, R.color.white))
            } else if (BuildConfig.APPLICATION_ID == "com.taltenex.atom.rider"
                    || BuildConfig.APPLICATION_ID == "com.taltenex.atom.sevencycle"
                    || BuildConfig.APPLICATION_ID == "com.taltenex.atom.levelup"
                    || BuildConfig.APPLICATION_ID == "com.taltenex.atom.womansfit"
                    || BuildConfig.APPLICATION_ID == "com.taltenex.atom.bestronger"
                    || BuildConfig.APPLICATION_ID == "com.taltenex.atom.radstudio"
                    || BuildConfig.APPLICATION_ID == "com.taltenex.atom.trilogia"
                    || BuildConfig.APPLICATION_ID == "com.taltenex.atom.rolo"
                    || BuildConfig.APPLICATION_ID == "com.taltenex.atom.giro"
                    || BuildConfig.APPLICATION_ID == "com.taltenex.atom.moov"
                    || BuildConfig.APPLICATION_ID == "com.taltenex.atom.byclo"
                    || BuildConfig.APPLICATION_ID == "com.taltenex.atom.cykl"
                    || BuildConfig.APPLICATION_ID == "com.taltenex.atom.tempo"
                    || BuildConfig.APPLICATION_ID == "com.taltenex.atom.leyendasbox"
                    || BuildConfig.APPLICATION_ID == "com.taltenex.atom.animalmove"
                    || BuildConfig.APPLICATION_ID == "com.taltenex.atom.ride_studio"
                    || BuildConfig.APPLICATION_ID == "com.taltenex.atom.dnz"
                    || BuildConfig.APPLICATION_ID == "com.taltenex.atom.befit"
                    || BuildConfig.APPLICATION_ID == "com.taltenex.atom.roner"
                    || BuildConfig.APPLICATION_ID == "com.taltenex.atom.reino_studio"
                    || BuildConfig.APPLICATION_ID == "com.taltenex.atom.pitbull"
                    || BuildConfig.APPLICATION_ID == "com.taltenex.atom.must_wellness"
                    || BuildConfig.APPLICATION_ID == "com.taltenex.atom.rush_cycle"
                    || BuildConfig.APPLICATION_ID == "com.taltenex.atom.rodare"
                    || BuildConfig.APPLICATION_ID == "com.taltenex.atom.ufit"
                    || BuildConfig.APPLICATION_ID == "com.taltenex.atom.lift_studio"
                    || BuildConfig.APPLICATION_ID == "com.taltenex.atom.reshape"
            ) {
                (backgroundDrawable as GradientDrawable).setColor(ContextCompat.getColor(context, R.color.blueRider))
                backgroundDrawable.setStroke(2, ContextCompat.getColor(context, R.color.blueRider))
                button.setTextColor(ContextCompat.getColor(context, R.color.white))
                // A subset of the blue-styled builds replaces the white text set just above with
                // black.
                if (BuildConfig.APPLICATION_ID == "com.taltenex.atom.levelup"
                    || BuildConfig.APPLICATION_ID == "com.taltenex.atom.womansfit"
                    || BuildConfig.APPLICATION_ID == "com.taltenex.atom.bestronger"
                    || BuildConfig.APPLICATION_ID == "com.taltenex.atom.radstudio"
                    || BuildConfig.APPLICATION_ID == "com.taltenex.atom.rolo"
                    || BuildConfig.APPLICATION_ID == "com.taltenex.atom.byclo"
                    || BuildConfig.APPLICATION_ID == "com.taltenex.atom.cykl"
                    || BuildConfig.APPLICATION_ID == "com.taltenex.atom.tempo"
                    || BuildConfig.APPLICATION_ID == "com.taltenex.atom.leyendasbox"
                    || BuildConfig.APPLICATION_ID == "com.taltenex.atom.animalmove"
                    || BuildConfig.APPLICATION_ID == "com.taltenex.atom.ride_studio"
                    || BuildConfig.APPLICATION_ID == "com.taltenex.atom.otro"
                    || BuildConfig.APPLICATION_ID == "com.taltenex.atom.roner"
                    || BuildConfig.APPLICATION_ID == "com.taltenex.atom.rodare"
                    || BuildConfig.APPLICATION_ID == "com.taltenex.atom.ufit"
                    ) {
                    button.setTextColor(ContextCompat.getColor(context, R.color.black))
                }
            }
            else{
                (backgroundDrawable as GradientDrawable).setColor(ContextCompat.getColor(context, R.color.available_place))
                backgroundDrawable.setStroke(2,ContextCompat.getColor(context, R.color.available_place))
                button.setTextColor(ContextCompat.getColor(context, R.color.place_color_text))
            }

            // The label is set only when invite is false; the invite path keeps whatever text the
            // button already has.
            if (!invite) button.text = context.getText(R.string.reserve)
            textView.visibility = View.VISIBLE
            canReserve = true
        }
        else if (available == 0){
            // For full classes the invite path hides the button entirely, and onBindViewHolder
            // makes it visible again on the next bind.
            if (invite) button.visibility = View.GONE
            if (!invite) {
                if (BuildConfig.APPLICATION_ID == "com.taltenex.atom.trilogia"){
                    button.visibility = View.INVISIBLE
                }
                (backgroundDrawable as GradientDrawable).setColor(ContextCompat.getColor(context, R.color.list_place))
                backgroundDrawable.setStroke(2,ContextCompat.getColor(context, R.color.list_place))
                button.setTextColor(ContextCompat.getColor(context, R.color.place_color_text))
                button.text = context.getText(R.string.waiting_list)
                textView.visibility = View.INVISIBLE
                // Booking stays allowed to join the waiting list unless inList finds the user on
                // it. In that case the label changes and canReserve becomes false.
                if (inList(classe) == -1) {
                    button.text = context.getText(R.string.in_waiting_list)
                    canReserve = false
                }
            }
        }
        else {
           // Any negative value reaches this branch, not only the -1 returned for assistants.
           if (!invite) {
                (backgroundDrawable as GradientDrawable).setColor(ContextCompat.getColor(context, android.R.color.transparent))
                backgroundDrawable.setStroke(2,ContextCompat.getColor(context, android.R.color.transparent))
                button.setTextColor(ContextCompat.getColor(context, R.color.place_color_text))
                button.text = context.getText(R.string.reserved)
                textView.visibility = View.INVISIBLE
                textView.setTypeface(textView.typeface, Typeface.BOLD)
                // A reserved class with 2 places still open keeps the places text visible, now in
                // bold; with 0 places it stays hidden.
                if (classe.availableCapacity > 0) textView.visibility = View.VISIBLE
                canReserve = false
           }
        }
        // Only this build forces the button label to upper case, and it does so in every branch.
        if (BuildConfig.APPLICATION_ID == "com.taltenex.atom.befit"){
            button.isAllCaps = true
        }
    }

    /**
     * Parses a "dd-MM-yyyy HH:mm" string and reformats only its time on a 12-hour clock, so a time
     * of 18:30 comes out as 06:30 followed by the locale's PM marker.
     */
    private fun getFormatDate(date: String):String{
        val pattern = "dd-MM-yyyy HH:mm"
        val inputFormat = SimpleDateFormat(pattern)
        val outputformat = SimpleDateFormat("hh:mm aa")
        try {
            return  outputformat.format(inputFormat.parse(date))
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        // Reached only after a ParseException, so an unparseable date shows as an empty label.
        return ""
    }

    /**
     * inClass carries isReserved for the tapped class. invite defaults to false and is passed as
     * true only by the invite button.
     */
    interface OnItemClickListener{
        fun onItem(classe: Classe,isDescription: Boolean,inClass: Boolean,invite: Boolean = false)
    }

    /**
     * Returns -1 as soon as an assistant's id equals the adapter's id. Otherwise it returns the
     * raw capacity, so a class with 3 open places and no match gives 3.
     */
    private fun isInCLass(classe: Classe):Int{
        for (assistant in classe.assistants){
            if (assistant.id == id){
                return -1
            }
        }
        return classe.availableCapacity
    }

    /**
     * Returns -1 when the adapter's id appears in the waiting list and 0 otherwise; changeColor
     * only compares the result with -1.
     */
    private fun inList(classe: Classe):Int{
        for (assistant in classe.waitingList){
            if (assistant.id == id){
                return -1
            }
        }
        return 0
    }
    override fun getItemCount(): Int {
        return data.size
    }
}
