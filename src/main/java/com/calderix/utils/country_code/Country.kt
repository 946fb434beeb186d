package com.calderix.utils.country_code

import com.calderix.R
import com.google.i18n.phonenumbers.PhoneNumberUtil
import java.util.Locale

/** A country: ISO alpha-2 code, name, dial code with "+", and its flag drawable. */
class Country(val code: String, val name: String, val dialCode: String, private val flag: Int) {

    fun getFlag(): Int = flag

    companion object {
        private val all: List<Country> by lazy {
            val util = PhoneNumberUtil.getInstance()
            util.supportedRegions.map { code ->
                Country(
                    code,
                    Locale("", code).displayCountry,
                    "+" + util.getCountryCodeForRegion(code),
                    flagOf(code)
                )
            }.sortedBy { it.name }
        }

        @JvmStatic
        fun getAllCountries(): List<Country> = all

        // Each region has a drawable country_<code>; R holds its id under that field name.
        private fun flagOf(code: String): Int =
            R.drawable::class.java.getField("country_" + code.lowercase(Locale.ROOT)).getInt(null)
    }
}
