/*
 * Play, pause and reset are wired to the chronometer, and two buttons change the rep count.
 * showReps is the only writer of both reps and txtRep, so the field and the shown text always
 * agree. The chronometer's reset calls showReps(0).
 */
package com.taltenex.atom.chronometer

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.taltenex.atom.R
import com.taltenex.atom.databinding.ActivityAmrapBinding

/**
 * AMRAP (as many reps as possible): the time with a count of the reps done; reset clears both.
 */
class AmrapActivity : AppCompatActivity() {

    private lateinit var binding: ActivityAmrapBinding
    private var reps = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAmrapBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.titleTextView.setText(R.string.timer_amrap)
        binding.icBack.setOnClickListener { finish() }
        binding.mainChronometer!!.controls(binding.optPlay, binding.optPause, binding.optReset) { showReps(0) }
        binding.btnAddRep.setOnClickListener { showReps(reps + 1) }
        // The guard keeps the count from going below zero.
        binding.btnRemoveRep.setOnClickListener { if (reps > 0) showReps(reps - 1) }
        showReps(0)
    }

    private fun showReps(reps: Int) {
        this.reps = reps
        binding.txtRep.text = reps.toString()
    }
}
