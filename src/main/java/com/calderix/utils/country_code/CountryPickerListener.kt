package com.calderix.utils.country_code

interface CountryPickerListener {
    fun onSelectCountry(name: String, code: String, dialCode: String, flagDrawableResID: Int, position: Int)
}
