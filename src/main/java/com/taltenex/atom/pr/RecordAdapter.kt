/*
 * Binds each record into one ItemHeaderRecordV1Binding row. The holder keeps the binding, so
 * onBindViewHolder sets fields on it directly. Each score is formatted into its own string
 * resource, and the comment block is hidden when there is nothing to show.
 */
package com.taltenex.atom.pr

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.taltenex.atom.R
import com.taltenex.atom.databinding.ItemHeaderRecordV1Binding
import com.taltenex.atom.model.record.RecordResponse

/**
 * One row per result: the workout and day, each score (a dash when left out), the Rx and PR marks
 * and the comments when there are any.
 */
class RecordAdapter(private val records: List<RecordResponse.Record>) :
    RecyclerView.Adapter<RecordAdapter.Holder>() {

    /**
     * Keeps the inflated binding for reuse when the row is bound again.
     */
    class Holder(val binding: ItemHeaderRecordV1Binding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(ItemHeaderRecordV1Binding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount() = records.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val record = records[position]
        with(holder.binding) {
            val context = root.context
            txtName.text = record.name
            txtDate.text = record.date
            // A null time formats record_time with "-" in place of the value; the four score lines
            // below work the same way.
            txtTime.text = context.getString(R.string.record_time, record.time ?: "-")
            txtRounds.text = context.getString(R.string.record_rounds, record.rounds ?: "-")
            txtReps.text = context.getString(R.string.record_reps, record.reps ?: "-")
            txtMax.text = context.getString(R.string.record_max, record.max ?: "-")
            txtCalories.text = context.getString(R.string.record_calories, record.calories ?: "-")
            // Both marks are set on every bind, so a reused row keeps no old state.
            chkRx.isChecked = record.rx
            chkPr.isChecked = record.pr
            txtComments.text = record.comments
            linearComment.visibility = if (record.comments.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
    }
}
