package com.calderix.utils.autoscroll

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

/**
 * A RecyclerView that, once resumeAutoScroll() is called, moves on to the next item every few
 * seconds and starts over after the last. It pauses while detached from the window.
 */
class AutoScrollableRecyclerView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs) {

    private var started = false
    private var current = 0

    private val step = object : Runnable {
        override fun run() {
            val count = adapter?.itemCount ?: 0
            if (count > 1) {
                current = (current + 1) % count
                smoothScrollToPosition(current)
            }
            postDelayed(this, INTERVAL_MS)
        }
    }

    fun resumeAutoScroll() {
        started = true
        removeCallbacks(step)
        postDelayed(step, INTERVAL_MS)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (started) resumeAutoScroll()
    }

    override fun onDetachedFromWindow() {
        removeCallbacks(step)
        super.onDetachedFromWindow()
    }

    companion object {
        private const val INTERVAL_MS = 3000L
    }
}
