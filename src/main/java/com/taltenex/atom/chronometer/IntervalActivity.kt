/*
 * The chronometer's onTick passes the elapsed milliseconds to showRound, which turns them into a
 * round number. The reset callback and onCreate show round 1 by passing 0.
 */
package com.taltenex.atom.chronometer

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.taltenex.atom.R
import com.taltenex.atom.databinding.ActivityIntervalBinding

/**
 * The interval timer: counts up, and each minute is a new round.
 */
class IntervalActivity : AppCompatActivity() {

    private lateinit var binding: ActivityIntervalBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityIntervalBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.titleTextView.setText(R.string.timer_interval)
        binding.mainChronometer.controls(binding.optPlay, binding.optPause, binding.optReset) { showRound(0) }
        binding.mainChronometer.onTick = ::showRound
        showRound(0)
    }

    private fun showRound(elapsed: Long) {
        // Rounds count from 1 by integer division. For example, 0 to 59 999 ms is round 1, 60 000
        // ms is round 2 and 125 000 ms is round 3.
        binding.nameWodTextView.text = getString(R.string.timer_round, elapsed / INTERVAL + 1)
    }

    companion object {
        const val INTERVAL = 60_000L
    }
}
