/*
 * Holds a fixed text string in LiveData for a view to observe, and nothing ever changes it.
 */
package com.calderix.ui.fragments.past

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class PastOrdersViewModel : ViewModel() {

    private val _text = MutableLiveData<String>().apply {
        value = "This is slideshow Fragment"
    }
    val text: LiveData<String> = _text
}
