/*
 * Loads typefaces from the app's assets by path and keeps each one in a process-wide map, so later
 * requests for the same name reuse the first loaded instance.
 */
package com.calderix.utils.customfontviews

import android.content.Context
import android.graphics.Typeface

object FontCache {
    private val fontCache = HashMap<String, Typeface>()

    fun getTypeface(
        fontname: String,
        context: Context
    ): Typeface? {
        var typeface = fontCache[fontname]
        if (typeface == null) {
            typeface = try {
                Typeface.createFromAsset(
                    context.assets,
                    fontname
                )
            } catch (e: Exception) {
                // A failed load is not stored in the map, so the next call with the same name
                // tries the asset again.
                return null
            }
            fontCache[fontname] = typeface
        }
        return typeface
    }
      }
