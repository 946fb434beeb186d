/*
 * Builds the banner by hand and adds it to the activity's content frame. Callers get an instance
 * from create, set text and colours through the chained setters, then call show. The setters only
 * store values; show reads them once while building the views, so later setter calls leave a shown
 * banner unchanged. Each show call adds a new banner on top.
 */
package com.calderix

import android.animation.ObjectAnimator
import android.app.Activity
import android.graphics.PorterDuff
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat

/**
 * A banner at the top of the activity: an icon, a text, and a bar that runs down until the banner
 * hides itself after DURATION_MS. A tap hides it at once.
 */
class Alerter private constructor(private val activity: Activity) {

    private var text = ""
    private var iconColor = 0
    private var progressColorRes = R.color.white

    fun setText(text: String): Alerter = apply { this.text = text }

    /** A colour of 0 leaves the icon untinted. */
    fun setIconColorFilter(color: Int): Alerter = apply { iconColor = color }

    fun setProgressColorRes(colorRes: Int): Alerter = apply { progressColorRes = colorRes }

    /**
     * Returns without showing anything if the activity has no content view. A tapped banner still
     * has its delayed removal pending; removing a view that is no longer a child of the frame does
     * nothing.
     */
    fun show() {
        val content = activity.findViewById<ViewGroup>(android.R.id.content) ?: return
        // 16 dp in pixels. At a density of 2.0, pad is 32 px, and the bar below it is pad / 4 = 8
        // px tall.
        val pad = (16 * activity.resources.displayMetrics.density).toInt()
        val icon = ImageView(activity).apply {
            setImageResource(android.R.drawable.ic_dialog_info)
            setColorFilter(iconColor, PorterDuff.Mode.SRC_ATOP)
        }
        val message = TextView(activity).apply {
            text = this@Alerter.text
            setTextColor(ContextCompat.getColor(activity, R.color.white))
            setPadding(pad, 0, 0, 0)
        }
        val row = LinearLayout(activity).apply {
            gravity = Gravity.CENTER_VERTICAL
            setPadding(pad, pad, pad, pad)
            addView(icon)
            addView(message, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        }
        val progress = ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal).apply {
            max = 100
            progress = 100
            // mutate gives this bar its own drawable, so the tint does not carry over to other
            // progress bars that share the drawable's state.
            DrawableCompat.setTint(progressDrawable.mutate(), ContextCompat.getColor(activity, progressColorRes))
        }
        val banner = LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(ContextCompat.getColor(activity, R.color.colorPrimary))
            addView(row)
            addView(progress, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, pad / 4))
            setOnClickListener { content.removeView(this) }
        }
        content.addView(banner, FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP))
        // The bar runs from 100 down to 0 over the same DURATION_MS as the removal delay, so it
        // empties as the banner goes.
        ObjectAnimator.ofInt(progress, "progress", 100, 0).setDuration(DURATION_MS).start()
        banner.postDelayed({ content.removeView(banner) }, DURATION_MS)
    }

    companion object {
        private const val DURATION_MS = 3000L

        @JvmStatic
        fun create(activity: Activity): Alerter = Alerter(activity)
    }
}
