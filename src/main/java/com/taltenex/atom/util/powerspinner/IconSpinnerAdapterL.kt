/*
 * A RecyclerView adapter implements the library's PowerSpinnerInterface for items that may carry
 * an icon. setItems swaps the list, each row is styled and padded to match the spinner, and a row
 * tap calls notifyItemSelected with its bound position. On selection, the item's own icon is
 * placed at the spinner's start when showIcon is true, and the arrow stays at its end. The spinner
 * text is then set, and the optional listener and finally the constructor callback are informed.
 */
package com.taltenex.atom.util.powerspinner

import android.graphics.Color
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.skydoves.powerspinner.OnSpinnerItemSelectedListener
import com.skydoves.powerspinner.PowerSpinnerInterface
import com.skydoves.powerspinner.PowerSpinnerView
import com.skydoves.powerspinner.databinding.ItemDefaultBinding
import com.taltenex.atom.R

class IconSpinnerAdapterL(
    powerSpinnerView: PowerSpinnerView,
    val callback: (IconSpinnerItemL) -> Unit
) : RecyclerView.Adapter<IconSpinnerAdapterL.IconSpinnerViewHolder>(),
    PowerSpinnerInterface<IconSpinnerItemL> {

    override val spinnerView: PowerSpinnerView = powerSpinnerView
    /**
     * Set on the spinner in init; bind later copies the spinner's compoundDrawablePadding onto
     * each row, so the rows take the same gap as the spinner.
     */
    private val compoundPadding = 12
    override var onSpinnerItemSelectedListener: OnSpinnerItemSelectedListener<IconSpinnerItemL>? =
        null
    private val spinnerItems = mutableListOf<IconSpinnerItemL>()

    init {
        spinnerView.compoundDrawablePadding = compoundPadding
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IconSpinnerViewHolder {
        return IconSpinnerViewHolder(
            ItemDefaultBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: IconSpinnerViewHolder, position: Int) {
        holder.bind(spinnerItems[position], spinnerView)
        // The listener is reset on every bind, so a recycled view always reports the position of
        // its latest binding.
        holder.itemView.setOnClickListener {
            notifyItemSelected(position)
        }
    }

    override fun setItems(itemList: List<IconSpinnerItemL>) {
        spinnerItems.clear()
        spinnerItems.addAll(itemList)
        notifyDataSetChanged()
    }

    /**
     * showIcon and text are unwrapped with !!, so choosing an item with either one null throws;
     * the arrow keeps the spinner's tint in both branches.
     */
    override fun notifyItemSelected(index: Int) {
        spinnerView.arrowDrawable!!.setTint(spinnerView.arrowTint)
        if (spinnerItems[index].showIcon!!) {
            spinnerView.setCompoundDrawablesWithIntrinsicBounds(
                spinnerItems[index].icon,
                null,
                spinnerView.arrowDrawable,
                null
            )
        } else {
            spinnerView.setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                spinnerView.arrowDrawable,
                null
            )
        }
        spinnerView.notifyItemSelected(index, spinnerItems[index].text!!)
        onSpinnerItemSelectedListener?.onItemSelected(index, spinnerItems[index])
        callback.invoke(spinnerItems[index])
    }

    override fun getItemCount(): Int = spinnerItems.size

    class IconSpinnerViewHolder(private val binding: ItemDefaultBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: IconSpinnerItemL, spinnerView: PowerSpinnerView) {
            with(itemView) {
                with(binding) {
                    itemDefaultText.apply {
                        text = item.text
                        typeface = spinnerView.typeface
                        gravity = spinnerView.gravity
                        setTextSize(TypedValue.COMPLEX_UNIT_PX, spinnerView.textSize)
                        setTextColor(spinnerView.currentTextColor)
                        setCompoundDrawablePadding(spinnerView.compoundDrawablePadding)

                        // A transparent copy of the arrow fills the row's end slot, taking up
                        // space like the spinner's arrow without being visible.
                        val arrow = context.resources.getDrawable(R.drawable.arrow, null)
                        arrow!!.setTint(Color.TRANSPARENT)

                        // When showIcon is true, the item's icon sits at the row's start, matching
                        // what notifyItemSelected shows on the spinner for the same item.
                        if (item.showIcon!!) {
                            setCompoundDrawablesWithIntrinsicBounds(
                                item.icon,
                                null,
                                arrow,
                                null
                            )
                        } else {
                            setCompoundDrawablesWithIntrinsicBounds(
                                null,
                                null,
                                arrow,
                                null
                            )
                        }

                        // The background here and the padding below are both copied from the
                        // spinner, so each row matches its outer look.
                        background = spinnerView.background
                    }

                }
                setPadding(spinnerView.paddingLeft, spinnerView.paddingTop, spinnerView.paddingRight, spinnerView.paddingBottom)
            }
        }
    }
}
