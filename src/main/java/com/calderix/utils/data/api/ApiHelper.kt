/*
 * Forwards each call one-to-one to the ApiService it is given, passing the form map through
 * unchanged and returning the parsed BaseModel. Nothing is cached, retried or caught here, so
 * network and HTTP failures raised by the Retrofit call reach the caller as exceptions. Which base
 * path a request hits depends on the ApiService instance supplied, since RetrofitBuilder offers
 * one built on the user path and one on the home path. Every method suspends and must be called
 * from a coroutine.
 */
package com.calderix.utils.data.api

import com.calderix.utils.data.model.BaseModel

class ApiHelper(private val apiService: ApiService) {

    /**
     * Takes no map because the matching service method sends an empty POST; app_live at the end
     * works the same way.
     */
    suspend fun categories(): BaseModel {
        return apiService.categories()
    }

    suspend fun getProducts(map: Map<String, String>): BaseModel {
        return apiService.products(map)
    }
    suspend fun getProductDetail(map: Map<String, String>): BaseModel {
        return apiService.product_details(map)
    }
    suspend fun addToCart(map: Map<String, String>): BaseModel {
        return apiService.addToCart(map)
    }
    suspend fun getToCart(map: Map<String, String>): BaseModel {
        return apiService.getToCart(map)
    }

    suspend fun getToAddress(map: Map<String, String>): BaseModel {
        return apiService.getToAddress(map)
    }
    /**
     * Reaches the same endpoint as get_order_ticket, just as openTicket reaches the same one as
     * open_order_ticket, so either method of each pair yields an identical request for a given
     * map.
     */
    suspend fun getTickets(map: Map<String, String>): BaseModel {
        return apiService.getTickets(map)
    }
    /**
     * Map keys become the form field names exactly as given; nothing here checks them or adds
     * fields, so the caller builds the complete body.
     */
    suspend fun AddressSubmit(map: Map<String, String>): BaseModel {
        return apiService.AddressSubmit(map)
    }
    suspend fun deleteAddress(map: Map<String, String>): BaseModel {
        return apiService.deleteAddress(map)
    }
    suspend fun defaultAddress(map: Map<String, String>): BaseModel {
        return apiService.defaultAddress(map)
    }
    suspend fun openTicket(map: Map<String, String>): BaseModel {
        return apiService.openTicket(map)
    }
    suspend fun getTicketDetail(map: Map<String, String>): BaseModel {
        return apiService.getTicketDetail(map)
    }

    suspend fun open_order_ticket(map: Map<String, String>): BaseModel {
        return apiService.open_order_ticket(map)
    }
    suspend fun get_order_ticket(map: Map<String, String>): BaseModel {
        return apiService.get_order_ticket(map)
    }
    suspend fun proceedCheckout(map: Map<String, String>): BaseModel {
        return apiService.proceedCheckout(map)
    }
    suspend fun getMyOrders(map: Map<String, String>): BaseModel {
        return apiService.getMyOrders(map)
    }
    suspend fun get_notifications(map: Map<String, String>): BaseModel {
        return apiService.get_notifications(map)
    }
    suspend fun getOrderDetail(map: Map<String, String>): BaseModel {
        return apiService.getOrderDetail(map)
    }
    suspend fun getPageData(map: Map<String, String>): BaseModel {
        return apiService.getPageData(map)
    }
    suspend fun moreCategories(map: Map<String, String>): BaseModel {
        return apiService.moreCategories(map)
    }
    suspend fun appConfig(map: Map<String, String>): BaseModel {
        return apiService.appConfig(map)
    }
    suspend fun orderCancel(map: Map<String, String>): BaseModel {
        return apiService.orderCancel(map)
    }
    suspend fun login(map: Map<String, String>): BaseModel {
        return apiService.login(map)
    }
    suspend fun doSignupVerified(map: Map<String, String>): BaseModel {
        return apiService.doSignupVerified(map)
    }
    suspend fun getProfileInfo(map: Map<String, String>): BaseModel {
        return apiService.getProfileInfo(map)
    }
    suspend fun updateProfile(map: Map<String, String>): BaseModel {
        return apiService.updateProfile(map)
    }
    suspend fun getEmailVerifyOtp(map: Map<String, String>): BaseModel {
        return apiService.getEmailVerifyOtp(map)
    }
    suspend fun mailVerify(map: Map<String, String>): BaseModel {
        return apiService.mailVerify(map)
    }
    suspend fun update_phone(map: Map<String, String>): BaseModel {
        return apiService.update_phone(map)
    }
    suspend fun app_live(): BaseModel {
        return apiService.app_live()
    }

}
