/*
 * Fetches categories from MainRepository on the IO dispatcher and reports them as Resource values:
 * first loading, then either success with the result or error with a message.
 */
package com.calderix.ui.fragments.all_categories

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData

import com.calderix.utils.data.model.BaseModel
import com.calderix.utils.data.repository.MainRepository
import com.calderix.utils.data.utils.Resource

import kotlinx.coroutines.Dispatchers

class AllCategoriesViewModel (private val mainRepository: MainRepository) : ViewModel() {

    /**
     * Each call returns a new LiveData whose block runs once it gains an active observer.
     */
    fun getCategory(): LiveData<Resource<BaseModel>> = liveData (Dispatchers.IO){
        emit(Resource.loading(data = null))
        try {
            emit(Resource.success(data = mainRepository.categories()))
        }catch (exception: Exception){
            emit(Resource.error(data = null, message = exception.message?: "Error Occurred!"))
        }
    }

}
