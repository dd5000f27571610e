/*
 * Each lap press while the chronometer runs stores a Lap and adds a row for it. laps and rows grow
 * and clear together, so the row number is always laps.size.
 */
package com.taltenex.atom.chronometer

import android.os.Bundle
import android.widget.ArrayAdapter

import androidx.appcompat.app.AppCompatActivity

import com.taltenex.atom.R
import com.taltenex.atom.databinding.ActivityLapBinding
import com.taltenex.atom.model.lap.Lap

/**
 * The lap timer: while it runs, each lap adds a row with the time since the lap before; reset
 * clears them.
 */
class LapActivity : AppCompatActivity() {

    private val laps = ArrayList<Lap>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityLapBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.titleTextView.setText(R.string.timer_lap)
        val rows = ArrayAdapter<String>(this, android.R.layout.simple_list_item_1)
        binding.rvLap.adapter = rows
        val chronometer = binding.mainChronometer
        // Clearing both lists keeps them in step, so the numbering starts again at 1.
        chronometer.controls(binding.optPlay, binding.optPause, binding.optReset) {
            laps.clear()
            rows.clear()
        }
        binding.optAddLap.setOnClickListener {
            if (chronometer.isRunning) {
                // A Lap gets the current elapsed time and the time of the lap before it, or 0 for
                // the first lap.
                laps.add(Lap(chronometer.elapsed, laps.lastOrNull()?.time ?: 0))
                rows.add(getString(R.string.timer_lap_row, laps.size, laps.last().string))
            }
        }
    }
}
