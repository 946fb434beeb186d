package com.calderix.ui.activity.splash

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import com.calderix.utils.data.model.BaseModel
import com.calderix.utils.data.repository.MainRepository
import com.calderix.utils.data.utils.Resource
import kotlinx.coroutines.Dispatchers

class SplashViewModel(private val mainRepository: MainRepository) : ViewModel() {

    /**
     * The intro buttons' clicks, as "onYesClick" or "onNoClick", for the activity to act on.
     */
    private val _text = MutableLiveData<String>()
    val text: LiveData<String> = _text

    fun onYesClick() {
        _text.value = "onYesClick"
    }

    fun onNoClick() {
        _text.value = "onNoClick"
    }

    /**
     * The app_live endpoint takes no fields, so the map is not sent.
     */
    fun app_live(map: Map<String, String>): LiveData<Resource<BaseModel>> = liveData(Dispatchers.IO) {
        emit(Resource.loading(data = null))
        try {
            emit(Resource.success(data = mainRepository.app_live()))
        } catch (exception: Exception) {
            emit(Resource.error(data = null, message = exception.message ?: "Error Occurred!"))
        }
    }
}
