/*
 * Wraps the repository's notification request in LiveData that runs on the IO dispatcher. Each
 * call returns a new LiveData that first emits loading, then emits either the result or an error.
 * The error carries the exception message, or a fixed text when that message is null.
 */
package com.calderix.ui.fragments.notification

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import com.calderix.utils.data.model.BaseModel
import com.calderix.utils.data.repository.MainRepository
import com.calderix.utils.data.utils.Resource
import kotlinx.coroutines.Dispatchers

class NotificationViewModel(private val mainRepository: MainRepository) : ViewModel() {


    fun get_notifications(map: Map<String, String>): LiveData<Resource<BaseModel>> {
        return liveData(Dispatchers.IO) {
            emit(Resource.loading(data = null))
            try {
                emit(Resource.success(data = mainRepository.get_notifications(map)))
            } catch (exception: Exception) {
                emit(Resource.error(data = null, message = exception.message ?: "Error Occurred!"))
            }
        }
    }
}
