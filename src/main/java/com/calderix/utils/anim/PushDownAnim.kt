package com.calderix.utils.anim

import android.animation.TimeInterpolator
import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator

/**
 * Shrinks the given views while they are pressed and restores them on release. The touch
 * listener returns false, so the views' own clicks still fire.
 */
class PushDownAnim private constructor(private val views: Array<out View>) : PushDown {

    private var mode = 0
    private var scale = 0.97f
    private var durationPush = 50L
    private var durationRelease = 125L
    private var interpolatorPush: TimeInterpolator = DEFAULT_INTERPOLATOR
    private var interpolatorRelease: TimeInterpolator = DEFAULT_INTERPOLATOR

    @SuppressLint("ClickableViewAccessibility")
    private fun attach(): PushDownAnim {
        views.forEach { view ->
            view.setOnTouchListener { v, event ->
                when (event.actionMasked) {
                    MotionEvent.ACTION_DOWN -> animate(v, pressedScale(v), durationPush, interpolatorPush)
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL ->
                        animate(v, 1f, durationRelease, interpolatorRelease)
                }
                false
            }
        }
        return this
    }

    private fun pressedScale(v: View): Float {
        if (mode == 0) return scale
        val shrink = scale * v.resources.displayMetrics.density
        return if (v.width > shrink) (v.width - shrink) / v.width else 1f
    }

    private fun animate(v: View, to: Float, duration: Long, interpolator: TimeInterpolator) {
        v.animate().cancel()
        v.animate().scaleX(to).scaleY(to).setDuration(duration).setInterpolator(interpolator).start()
    }

    override fun setScale(mode: Int, scale: Float): PushDown = apply { this.mode = mode; this.scale = scale }

    override fun setDurationPush(duration: Long): PushDown = apply { durationPush = duration }

    override fun setDurationRelease(duration: Long): PushDown = apply { durationRelease = duration }

    override fun setInterpolatorPush(interpolator: TimeInterpolator): PushDown =
        apply { interpolatorPush = interpolator }

    override fun setInterpolatorRelease(interpolator: TimeInterpolator): PushDown =
        apply { interpolatorRelease = interpolator }

    companion object {
        val DEFAULT_INTERPOLATOR: TimeInterpolator = AccelerateDecelerateInterpolator()

        @JvmStatic
        fun setPushDownAnimTo(vararg views: View): PushDown = PushDownAnim(views).attach()
    }
}
