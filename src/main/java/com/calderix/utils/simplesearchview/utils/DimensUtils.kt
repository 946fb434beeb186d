/*
 * Converts dp to pixels by display density, rounded: 10 dp at 2.75 gives 28.
 */
package com.calderix.utils.simplesearchview.utils

import android.content.Context
import kotlin.math.roundToInt

object DimensUtils {
    @JvmStatic
    fun convertDpToPx(dp: Int, context: Context): Int =
        (dp * context.resources.displayMetrics.density).roundToInt()
}
