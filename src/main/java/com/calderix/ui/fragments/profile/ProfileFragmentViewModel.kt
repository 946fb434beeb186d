/*
 * Exposes profile fetch and profile update to the UI as LiveData streams. Each call starts a
 * liveData block on the IO dispatcher that first emits loading. It then emits either the
 * repository result wrapped as success, or an error with the exception message (a fixed fallback
 * text when the message is null). The map goes to the repository unchanged.
 */
package com.calderix.ui.fragments.profile

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import com.calderix.utils.data.model.BaseModel
import com.calderix.utils.data.repository.MainRepository
import com.calderix.utils.data.utils.Resource
import kotlinx.coroutines.Dispatchers

class ProfileFragmentViewModel(private val mainRepository: MainRepository) : ViewModel() {
    fun getProfileInfo(map: Map<String, String>): LiveData<Resource<BaseModel>> {
        // The builder block runs only once an observer becomes active, so the repository call
        // waits for an observer.
        return liveData(Dispatchers.IO) {
            emit(Resource.loading(data = null))
            try {
                emit(Resource.success(data = mainRepository.getProfileInfo(map)))
            } catch (exception: Exception) {
                emit(Resource.error(data = null, message = exception.message ?: "Error Occurred!"))
            }
        }
    }

    fun updateProfile(map: Map<String, String>): LiveData<Resource<BaseModel>> {
        return liveData(Dispatchers.IO) {
            emit(Resource.loading(data = null))
            try {
                emit(Resource.success(data = mainRepository.updateProfile(map)))
            } catch (exception: Exception) {
                emit(Resource.error(data = null, message = exception.message ?: "Error Occurred!"))
            }
        }
    }
}
