/*
 * Forwards each network request to the injected ApiHelper, with one suspend method per endpoint,
 * and returns the BaseModel that ApiHelper gives back unchanged. Callers pass request parameters
 * as a string-to-string map. The repository adds no caching, retry, mapping or try/catch, so any
 * exception thrown by ApiHelper propagates straight to the caller. Every method suspends, so
 * callers must invoke them from a coroutine.
 */
package com.calderix.utils.data.repository

import com.calderix.utils.data.api.ApiHelper
import com.calderix.utils.data.model.BaseModel

/**
 * apiHelper is the only state held here, and no method changes it, so the methods can be called in
 * any order and from several coroutines at once.
 */
class MainRepository(private val apiHelper: ApiHelper) {
    /**
     * categories and app_live are the only calls that take no parameter map.
     */
    suspend fun categories(): BaseModel = apiHelper.categories()
    suspend fun getProducts(map: Map<String, String>): BaseModel = apiHelper.getProducts(map)
    suspend fun getProductDetail(map: Map<String, String>): BaseModel = apiHelper.getProductDetail(map)
    suspend fun addToCart(map: Map<String, String>): BaseModel = apiHelper.addToCart(map)
    suspend fun getToCart(map: Map<String, String>): BaseModel = apiHelper.getToCart(map)
    suspend fun getToAddress(map: Map<String, String>): BaseModel = apiHelper.getToAddress(map)
    suspend fun getTickets(map: Map<String, String>): BaseModel = apiHelper.getTickets(map)
    suspend fun getTicketDetail(map: Map<String, String>): BaseModel = apiHelper.getTicketDetail(map)
    /**
     * Several names here, such as open_order_ticket and AddressSubmit, mirror ApiHelper's member
     * names exactly, so renaming one side alone stops this from compiling.
     */
    suspend fun open_order_ticket(map: Map<String, String>): BaseModel =
        apiHelper.open_order_ticket(map)

    suspend fun get_order_ticket(map: Map<String, String>): BaseModel =
        apiHelper.get_order_ticket(map)

    suspend fun AddressSubmit(map: Map<String, String>): BaseModel = apiHelper.AddressSubmit(map)
    suspend fun deleteAddress(map: Map<String, String>): BaseModel = apiHelper.deleteAddress(map)
    suspend fun defaultAddress(map: Map<String, String>): BaseModel = apiHelper.defaultAddress(map)
    suspend fun openTicket(map: Map<String, String>): BaseModel = apiHelper.openTicket(map)
    suspend fun proceedCheckout(map: Map<String, String>): BaseModel = apiHelper.proceedCheckout(map)
    suspend fun getMyOrders(map: Map<String, String>): BaseModel = apiHelper.getMyOrders(map)
    suspend fun get_notifications(map: Map<String, String>): BaseModel = apiHelper.get_notifications(map)
    suspend fun getOrderDetail(map: Map<String, String>): BaseModel = apiHelper.getOrderDetail(map)
    suspend fun getPageData(map: Map<String, String>): BaseModel = apiHelper.getPageData(map)
    suspend fun moreCategories(map: Map<String, String>): BaseModel = apiHelper.moreCategories(map)
    suspend fun appConfig(map: Map<String, String>): BaseModel = apiHelper.appConfig(map)
    suspend fun orderCancel(map: Map<String, String>): BaseModel = apiHelper.orderCancel(map)

    suspend fun login(map: Map<String, String>): BaseModel = apiHelper.login(map)
    suspend fun doSignupVerified(map: Map<String, String>): BaseModel = apiHelper.doSignupVerified(map)

    suspend fun getProfileInfo(map: Map<String, String>): BaseModel = apiHelper.getProfileInfo(map)

    suspend fun updateProfile(map: Map<String, String>): BaseModel =
        apiHelper.updateProfile(map)

    suspend fun getEmailVerifyOtp(map: Map<String, String>): BaseModel =
        apiHelper.getEmailVerifyOtp(map)

    suspend fun mailVerify(map: Map<String, String>): BaseModel =
        apiHelper.mailVerify(map)

    suspend fun update_phone(map: Map<String, String>): BaseModel =
        apiHelper.update_phone(map)

    /**
     * Like categories, this sends no parameters and simply returns whatever ApiHelper.app_live
     * produces.
     */
    suspend fun app_live(): BaseModel =
        apiHelper.app_live()

}
