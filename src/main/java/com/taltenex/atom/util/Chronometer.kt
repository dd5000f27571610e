package com.taltenex.atom.util

import android.content.Context
import android.os.SystemClock
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

import com.taltenex.atom.model.lap.Lap

/**
 * A text that counts time up as mm:ss. stop keeps the time counted, so start goes on from it;
 * reset goes back to 00:00. While it runs it shows the time each second and calls onTick.
 */
class Chronometer @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    var isRunning = false
        private set

    /** Called each second while it runs, with the time counted. */
    var onTick: ((Long) -> Unit)? = null

    private var counted = 0L
    private var startedAt = 0L

    /** The time counted so far, in milliseconds. */
    val elapsed: Long
        get() = counted + if (isRunning) SystemClock.elapsedRealtime() - startedAt else 0

    private val tick = object : Runnable {
        override fun run() {
            show()
            onTick?.invoke(elapsed)
            postDelayed(this, 1000 - elapsed % 1000)
        }
    }

    init {
        show()
    }

    fun start() {
        if (isRunning) return
        startedAt = SystemClock.elapsedRealtime()
        isRunning = true
        postDelayed(tick, 1000 - counted % 1000)
    }

    fun stop() {
        counted = elapsed
        isRunning = false
        removeCallbacks(tick)
        show()
    }

    fun reset() {
        stop()
        counted = 0
        show()
    }

    private fun show() {
        text = Lap(elapsed).string
    }
}
