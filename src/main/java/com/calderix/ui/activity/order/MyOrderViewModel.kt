package com.calderix.ui.activity.order

import androidx.lifecycle.ViewModel
import com.calderix.utils.data.repository.MainRepository

/**
 * The order tabs load their own lists; the screen only hands this to its binding.
 */
class MyOrderViewModel(private val mainRepository: MainRepository) : ViewModel()
