/*
 * Two cart calls, getToCart and addToCart. Each runs the MainRepository call of the same name on
 * the IO dispatcher with the caller's map. Each reports loading, then success with the returned
 * BaseModel, or error with the exception message, falling back to "Error Occurred!" when that
 * message is null. Nothing is cached between calls, and neither call depends on the other having
 * run.
 */
package com.calderix.ui.activity.cart

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import com.calderix.utils.data.model.BaseModel
import com.calderix.utils.data.repository.MainRepository
import com.calderix.utils.data.utils.Resource
import kotlinx.coroutines.Dispatchers

/**
 * Each call returns a new LiveData that, once observed, emits loading and then one success or error.
 */
class CartViewModel(private val mainRepository: MainRepository) : ViewModel() {
    fun getToCart(map: Map<String, String>): LiveData<Resource<BaseModel>> = liveData(Dispatchers.IO) {
        emit(Resource.loading(data = null))
        try {
            emit(Resource.success(data = mainRepository.getToCart(map)))
        } catch (exception: Exception) {
            emit(Resource.error(data = null, message = exception.message ?: "Error Occurred!"))
        }
    }

    fun addToCart(map: Map<String, String>): LiveData<Resource<BaseModel>> = liveData(Dispatchers.IO) {
        emit(Resource.loading(data = null))
        try {
            emit(Resource.success(data = mainRepository.addToCart(map)))
        } catch (exception: Exception) {
            emit(Resource.error(data = null, message = exception.message ?: "Error Occurred!"))
        }
    }
}
