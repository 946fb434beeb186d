package com.calderix.utils.anim

import android.animation.TimeInterpolator

/**
 * Settings of the press animation; each setter returns the same object for chaining.
 */
interface PushDown {
    /**
     * Mode 0: scale is the size factor while pressed. Mode 1: the view shrinks by scale dp.
     */
    fun setScale(mode: Int, scale: Float): PushDown
    fun setDurationPush(duration: Long): PushDown
    fun setDurationRelease(duration: Long): PushDown
    fun setInterpolatorPush(interpolator: TimeInterpolator): PushDown
    fun setInterpolatorRelease(interpolator: TimeInterpolator): PushDown
}
