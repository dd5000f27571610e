/*
 * The chronometer's play, pause and reset are wired through controls with its default empty reset
 * callback, and no other state is kept.
 */
package com.taltenex.atom.chronometer

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.taltenex.atom.R
import com.taltenex.atom.databinding.ActivityStandarBinding

/**
 * The standard timer: counts up.
 */
class StandarActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityStandarBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.titleTextView.setText(R.string.timer_standar)
        binding.mainChronometer.controls(binding.optPlay, binding.optPause, binding.optReset)
    }
}
