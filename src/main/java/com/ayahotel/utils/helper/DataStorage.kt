package com.ayahotel.utils.helper

import android.content.Context
import android.content.SharedPreferences

/**
 * The app's saved settings and user data, in one SharedPreferences file. An absent key reads as
 * "", 0 or false.
 */
class DataStorage(context: Context?) {

    private val prefs: SharedPreferences =
        context!!.applicationContext.getSharedPreferences("data_storage", Context.MODE_PRIVATE)

    fun getString(key: String): String? = prefs.getString(key, "")

    fun getInt(key: String): Int = prefs.getInt(key, 0)

    fun getBoolean(key: String): Boolean = prefs.getBoolean(key, false)

    fun saveString(key: String, value: String?) = prefs.edit().putString(key, value).apply()

    fun saveInt(key: String, value: Int) = prefs.edit().putInt(key, value).apply()

    fun saveBoolean(key: String, value: Boolean) = prefs.edit().putBoolean(key, value).apply()

    /**
     * Keeps a list already turned into JSON text; getArrayListAsString gives the text back.
     */
    fun saveArrayListAsString(key: String, json: String) = prefs.edit().putString(key, json).apply()

    fun getArrayListAsString(key: String): String = prefs.getString(key, "") ?: ""
}
