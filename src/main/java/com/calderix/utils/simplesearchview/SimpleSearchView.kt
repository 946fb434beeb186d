package com.calderix.utils.simplesearchview

import android.content.Context
import android.graphics.Color
import android.graphics.Point
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.ViewAnimationUtils
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.calderix.utils.simplesearchview.utils.DimensUtils
import kotlin.math.hypot

/**
 * A search bar laid over the toolbar. It stays hidden until its menu item is tapped, then shows a
 * text field with a back arrow (clears and hides) and a clear mark (clears). Typing reports
 * onQueryTextChange, then onQueryAfterTextChange; text becoming empty reports onQueryTextCleared
 * instead; the keyboard's search key reports onQueryTextSubmit.
 */
class SimpleSearchView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    interface OnQueryTextListener {
        fun onQueryTextSubmit(query: String?): Boolean
        fun onQueryTextChange(newText: String?): Boolean
        fun onQueryAfterTextChange(newText: String?): Boolean
        fun onQueryTextCleared(): Boolean
    }

    private var listener: OnQueryTextListener? = null
    private val editText = EditText(context)

    /**
     * Where the opening reveal starts, in this view's coordinates: by default the search icon's
     * place at the right end of the toolbar.
     */
    var revealAnimationCenter: Point? = Point(
        resources.displayMetrics.widthPixels - DimensUtils.convertDpToPx(26, context),
        DimensUtils.convertDpToPx(28, context)
    )

    init {
        val back = button("\u2190") { closeSearch() }
        val clear = button("\u2715") { editText.setText("") }
        editText.apply {
            hint = "Search"
            setSingleLine()
            background = null
            imeOptions = EditorInfo.IME_ACTION_SEARCH
            setOnEditorActionListener { _, actionId, _ ->
                if (actionId != EditorInfo.IME_ACTION_SEARCH) return@setOnEditorActionListener false
                listener?.onQueryTextSubmit(text.toString())
                hideKeyboard()
                true
            }
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    listener?.onQueryTextChange(s?.toString())
                }

                override fun afterTextChanged(s: Editable?) {
                    if (s.isNullOrEmpty()) listener?.onQueryTextCleared()
                    else listener?.onQueryAfterTextChange(s.toString())
                }
            })
        }
        val row = LinearLayout(context).apply {
            gravity = Gravity.CENTER_VERTICAL
            setBackgroundColor(Color.WHITE)
            addView(back)
            addView(editText, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
            addView(clear)
        }
        addView(row, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        visibility = View.INVISIBLE
    }

    private fun button(label: String, onClick: () -> Unit) = TextView(context).apply {
        text = label
        textSize = 20f
        setTextColor(Color.BLACK)
        val pad = DimensUtils.convertDpToPx(14, context)
        setPadding(pad, pad, pad, pad)
        setOnClickListener { onClick() }
    }

    fun setOnQueryTextListener(listener: OnQueryTextListener) {
        this.listener = listener
    }

    /**
     * Tapping the item opens the search bar instead of running the item's own action.
     */
    fun setMenuItem(menuItem: MenuItem) {
        menuItem.setOnMenuItemClickListener {
            showSearch()
            true
        }
    }

    private fun showSearch() {
        if (visibility == View.VISIBLE) return
        visibility = View.VISIBLE
        val center = revealAnimationCenter
        if (center != null && isAttachedToWindow && width > 0) {
            val radius = hypot(width.toDouble(), height.toDouble()).toFloat()
            ViewAnimationUtils.createCircularReveal(this, center.x, center.y, 0f, radius).start()
        }
        editText.requestFocus()
        (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
    }

    private fun closeSearch() {
        if (editText.text.isNotEmpty()) editText.setText("")
        hideKeyboard()
        editText.clearFocus()
        visibility = View.INVISIBLE
    }

    private fun hideKeyboard() {
        (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(editText.windowToken, 0)
    }
}
