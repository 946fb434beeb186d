package com.calderix.ui.fragments.more_cat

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
class MoreCategoriesViewModel(private val mainRepository: MainRepository) : ViewModel() {
    fun moreCategories(map: Map<String, String>): LiveData<Resource<BaseModel>> = liveData(Dispatchers.IO) {
        emit(Resource.loading(data = null))
        try {
            emit(Resource.success(data = mainRepository.moreCategories(map)))
        } catch (exception: Exception) {
            emit(Resource.error(data = null, message = exception.message ?: "Error Occurred!"))
        }
    }
}
