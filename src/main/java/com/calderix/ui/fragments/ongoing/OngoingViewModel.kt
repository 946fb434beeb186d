/*
 * Wraps the repository's order request in a LiveData that works on the IO dispatcher and emits
 * loading, then either success or error. OngoingOrders maps these onto its progress bar, list and
 * empty layout.
 */
package com.calderix.ui.fragments.ongoing

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import com.calderix.utils.data.model.BaseModel
import com.calderix.utils.data.repository.MainRepository
import com.calderix.utils.data.utils.Resource
import kotlinx.coroutines.Dispatchers

class OngoingViewModel(
    private val mainRepository: MainRepository
) : ViewModel() {

    fun getMyOrders(
        map: Map<String, String>
    ): LiveData<Resource<BaseModel>> {
        return liveData(Dispatchers.IO) {
            emit(Resource.loading(data = null))
            try {
                emit(Resource.success(data = mainRepository.getMyOrders(map)))
            } catch (exception: Exception) {
                // An exception with no message is reported as "Error Occurred!", so the toast
                // always has text.
                emit(Resource.error(data = null, message = exception.message ?: "Error Occurred!"))
            }
        }
    }


}
