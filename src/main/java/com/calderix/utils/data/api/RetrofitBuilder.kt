/*
 * Builds two Retrofit clients that share one OkHttp configuration and differ only in base path,
 * user endpoints under MAIN_URL and home endpoints under HOME_URL, and exposes an ApiService proxy
 * for each. Both proxies are created once, when the object is first used, and are reused
 * afterwards.
 */
package com.calderix.utils.data.api

import com.calderix.utils.helper.Keys
import java.util.concurrent.TimeUnit
import okhttp3.ConnectionSpec
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Retrofit builder class which holds all API related data and initialise Retrofit client.
 */
object RetrofitBuilder {

    /** The shop server; the system property calderix.base_url points the app at another one. */
    private val BASE_URL = System.getProperty("calderix.base_url", "https://shop-api.example/")
    private const val REQUEST_TIMEOUT = 60
    private const val API_SUB_URL="mapi/user/"
    private const val API_HOME="mapi/home/"
    val MAIN_URL: String  =  BASE_URL+API_SUB_URL
    val HOME_URL: String  =  BASE_URL+API_HOME

    private fun getRetrofit(): Retrofit {
       return Retrofit.Builder()
            .baseUrl(MAIN_URL)
            .client(initOkHttp())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }

    /**
     * Renames the JVM getter so the property does not clash with getApiService() below, which
     * would otherwise have the same JVM signature.
     */
    @get:JvmName("apiService")
    val apiService: ApiService = getRetrofit().create(ApiService::class.java)
    
    private fun getHomeRetrofit(): Retrofit {
        return Retrofit.Builder()
            .baseUrl(HOME_URL)
            .client(initOkHttp())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }

    private val homeApiService: ApiService = getHomeRetrofit().create(ApiService::class.java)
    
    fun getApiService(): ApiService = apiService
    
    fun getHomeApiService(): ApiService = homeApiService

    private fun initOkHttp(): OkHttpClient? {
        return try {
            // Connect, read and write each get their own 60-second limit. Listing CLEARTEXT beside
            // MODERN_TLS lets an http base URL work as well as https.
            OkHttpClient().newBuilder()
                .connectTimeout(REQUEST_TIMEOUT.toLong(), TimeUnit.SECONDS)
                .readTimeout(REQUEST_TIMEOUT.toLong(), TimeUnit.SECONDS)
                .writeTimeout(REQUEST_TIMEOUT.toLong(), TimeUnit.SECONDS)
                .connectionSpecs(listOf(ConnectionSpec.MODERN_TLS, ConnectionSpec.CLEARTEXT))
                .addInterceptor { chain: Interceptor.Chain ->
                    val original = chain.request()
                    // addHeader appends rather than replaces, so a header already present on the
                    // request would be sent twice.
                    val requestBuilder = original.newBuilder()
                        .addHeader("Accept", "application/json")
                        .addHeader("Request-Type", "Android")
                        .addHeader("Content-Type", "application/json")
                        .addHeader("version",Keys.vers)
                    val request = requestBuilder.build()
                    chain.proceed(request)
                }
                .build()
        } catch (ignored: Exception) {
            null
        }
    }
}
