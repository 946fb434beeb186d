/*
 * Four address calls, each running the MainRepository suspend call of the same name on the IO
 * dispatcher with the caller's map unchanged. Each wraps the outcome in Resource. Loading with no
 * data is emitted before the request, so an observer can show progress at once. A returned
 * BaseModel becomes success, and any thrown exception becomes error with its message, or "Error
 * Occurred!" when the message is null. The class holds no state, so the calls may be made in any
 * order.
 */
package com.calderix.ui.activity.address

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
class AddressViewModel(private val mainRepository: MainRepository) : ViewModel() {
    fun getToAddress(map: Map<String, String>): LiveData<Resource<BaseModel>> = liveData(Dispatchers.IO) {
        emit(Resource.loading(data = null))
        try {
            emit(Resource.success(data = mainRepository.getToAddress(map)))
        } catch (exception: Exception) {
            // The fallback text keeps the error message non-null when an exception carries none.
            emit(Resource.error(data = null, message = exception.message ?: "Error Occurred!"))
        }
    }

    fun defaultAddress(map: Map<String, String>): LiveData<Resource<BaseModel>> = liveData(Dispatchers.IO) {
        emit(Resource.loading(data = null))
        try {
            emit(Resource.success(data = mainRepository.defaultAddress(map)))
        } catch (exception: Exception) {
            emit(Resource.error(data = null, message = exception.message ?: "Error Occurred!"))
        }
    }

    /**
     * The map goes through as given; this layer checks none of its keys.
     */
    fun deleteAddress(map: Map<String, String>): LiveData<Resource<BaseModel>> = liveData(Dispatchers.IO) {
        emit(Resource.loading(data = null))
        try {
            emit(Resource.success(data = mainRepository.deleteAddress(map)))
        } catch (exception: Exception) {
            emit(Resource.error(data = null, message = exception.message ?: "Error Occurred!"))
        }
    }

    fun AddressSubmit(map: Map<String, String>): LiveData<Resource<BaseModel>> = liveData(Dispatchers.IO) {
        emit(Resource.loading(data = null))
        try {
            emit(Resource.success(data = mainRepository.AddressSubmit(map)))
        } catch (exception: Exception) {
            emit(Resource.error(data = null, message = exception.message ?: "Error Occurred!"))
        }
    }
}
