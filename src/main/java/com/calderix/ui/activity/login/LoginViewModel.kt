/*
 * Exposes login as LiveData that first emits a loading state, then either the repository's result
 * as success or an error built from the thrown exception.
 */
package com.calderix.ui.activity.login

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import com.calderix.utils.data.model.BaseModel
import com.calderix.utils.data.repository.MainRepository
import com.calderix.utils.data.utils.Resource
import kotlinx.coroutines.Dispatchers

class LoginViewModel constructor(private val mainRepository: MainRepository) : ViewModel() {


    fun login(map: Map<String, String>): LiveData<Resource<BaseModel>> {
        return liveData(Dispatchers.IO) {
            emit(Resource.loading(data = null))

            try {
                emit(Resource.success(data = mainRepository.login(map)))
            } catch (exception: Exception) {
                // A null exception message falls back to the fixed text, so observers always get a
                // message with the error state.
                emit(Resource.error(data = null, message = exception.message ?: "Error Occurred!"))
            }
        }
    }


}
