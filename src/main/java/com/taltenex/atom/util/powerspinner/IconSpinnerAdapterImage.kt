/*
 * A RecyclerView adapter backs a PowerSpinnerView's dropdown: setItems replaces the list, and each
 * row copies the spinner's text styling. A row tap reports its position and its ImageView back to
 * the adapter. notifyItemSelected then redraws the spinner's compound drawables, optionally with a
 * scaled copy of the row image, and updates the spinner's text. It then notifies the listener
 * first and the constructor callback second.
 */
package com.taltenex.atom.util.powerspinner

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.skydoves.powerspinner.OnSpinnerItemSelectedListener
import com.skydoves.powerspinner.PowerSpinnerView
import com.taltenex.atom.R
import com.taltenex.atom.databinding.ItemPowerSpinnerBinding

class IconSpinnerAdapterImage(
    private val context: Context,
    powerSpinnerView: PowerSpinnerView,
    val callback: (IconSpinnerItemL) -> Unit
) : RecyclerView.Adapter<IconSpinnerAdapterImage.IconSpinnerViewHolder>(), PowerSpinnerInterfaceImage<IconSpinnerItemL> {

    override val spinnerView: PowerSpinnerView = powerSpinnerView
    /**
     * Applied in init as the spinner's gap, in pixels, between its text and its compound
     * drawables.
     */
    private val compoundPadding = 12
    override var onSpinnerItemSelectedListener: OnSpinnerItemSelectedListener<IconSpinnerItemL>? = null
    private val spinnerItems = mutableListOf<IconSpinnerItemL>()

    init {
        spinnerView.compoundDrawablePadding = compoundPadding
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IconSpinnerViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = DataBindingUtil.inflate<ItemPowerSpinnerBinding>(
            inflater, R.layout.item_power_spinner, parent, false)
        // The lambda routes a row tap back into this adapter, so the view holder never touches the
        // item list itself.
        return IconSpinnerViewHolder(binding, context){pos, image ->  notifyItemSelected(pos, image) }
    }

    override fun onBindViewHolder(holder: IconSpinnerViewHolder, position: Int) {
        holder.bind(position, spinnerItems[position], spinnerView)

    }

    override fun setItems(itemList: List<IconSpinnerItemL>) {
        spinnerItems.clear()
        spinnerItems.addAll(itemList)
        notifyDataSetChanged()
    }

    /**
     * Requires a BitmapDrawable, since the cast throws otherwise; the bitmap is scaled to 60 by 60
     * pixels without filtering and wrapped with this context's resources.
     */
    private fun resize(image: Drawable): Drawable {
        val bitmap = (image as BitmapDrawable).bitmap
        val bitmapResized = Bitmap.createScaledBitmap(bitmap, 60, 60, false)
        return BitmapDrawable(context.resources, bitmapResized)
    }

    override fun notifyItemSelected(index: Int, image: ImageView) {
        // Retints the spinner's arrow with its configured tint before it goes back into the end
        // position; the chosen item's showIcon and text must be non-null, or the !! checks throw.
        spinnerView.arrowDrawable!!.setTint(spinnerView.arrowTint)
        if (spinnerItems[index].showIcon!!) {
            spinnerView.setCompoundDrawablesWithIntrinsicBounds(
                resize(image.drawable),
                null,
                spinnerView.arrowDrawable,
                null)
        } else {
            spinnerView.setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                spinnerView.arrowDrawable,
                null)
        }
        // The spinner's displayed text is updated first, then the optional listener and then the
        // callback are called, each receiving the same item.
        spinnerView.notifyItemSelected(index, spinnerItems[index].text!!)
        onSpinnerItemSelectedListener?.onItemSelected(index, spinnerItems[index])
        callback.invoke(spinnerItems[index])
    }

    override fun getItemCount(): Int = spinnerItems.size

    class IconSpinnerViewHolder(private val binding: ItemPowerSpinnerBinding, private val context: Context, val callbackItem: (Int,ImageView) -> Unit) : RecyclerView.ViewHolder(binding.root) {

        fun bind(position: Int, item: IconSpinnerItemL, spinnerView: PowerSpinnerView) {
            with(binding) {
                val arrow = context.resources.getDrawable(R.drawable.arrow, null)
                arrow!!.setTint(Color.TRANSPARENT)

                text.text = item.text
                text.apply {
                    typeface = spinnerView.typeface
                    gravity = spinnerView.gravity
                    setTextSize(TypedValue.COMPLEX_UNIT_PX, spinnerView.textSize)
                    setTextColor(spinnerView.currentTextColor)
                }

                // position is captured when the row is bound, so the tap reports that index; the
                // ImageView passed along is this row's own image view.
                containerSpinner.setOnClickListener {
                    callbackItem.invoke(position,image)
                }
            }
        }
    }


}
