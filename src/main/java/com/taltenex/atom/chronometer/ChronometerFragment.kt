/*
 * Four button ids are mapped to the timer activities they open. On resume, the fragment sets the
 * host's app bar colour and title. The controls extension below is what every timer screen uses to
 * wire its play, pause and reset views to a Chronometer.
 */
package com.taltenex.atom.chronometer

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.taltenex.atom.R
import com.taltenex.atom.home.HomeActivity
import com.taltenex.atom.util.Chronometer

/**
 * The timers: each button opens one.
 */
class ChronometerFragment : Fragment() {

    companion object {
        fun newInstance() = ChronometerFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_chronometer, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each pair maps a button id to the activity it starts, so a new timer needs only one more
        // entry.
        mapOf(
            R.id.btnStandar to StandarActivity::class.java,
            R.id.btnAmrap to AmrapActivity::class.java,
            R.id.btnInterval to IntervalActivity::class.java,
            R.id.btnLap to LapActivity::class.java
        ).forEach { (button, timer) ->
            view.findViewById<View>(button).setOnClickListener { startActivity(Intent(activity, timer)) }
        }
    }

    /**
     * The activity is cast to HomeActivity, so hosting this fragment anywhere else makes onResume
     * throw ClassCastException.
     */
    override fun onResume() {
        super.onResume()
        (activity as HomeActivity).appbar.setBackgroundResource(R.color.colorPrimary)
        (activity as HomeActivity).changeTitleWindow(getString(R.string.title_timer))
    }
}

/**
 * Play starts the chronometer, pause stops it and reset sets it back to 00:00.
 */
internal fun Chronometer.controls(play: View, pause: View, reset: View, onReset: () -> Unit = {}) {
    play.setOnClickListener { start() }
    pause.setOnClickListener { stop() }
    // onReset runs after reset() returns, so screens clear their own counters once the time is
    // already reset.
    reset.setOnClickListener {
        reset()
        onReset()
    }
}
