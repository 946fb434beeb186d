/*
 * Declares the server endpoints as Retrofit suspend methods. Each relative path in @POST is
 * resolved against the base URL of the Retrofit instance that creates the proxy, so the same
 * interface serves both the user and the home paths built in RetrofitBuilder. Methods that take a
 * map send it as a form-encoded body with one field per entry, and Gson turns each JSON reply into
 * a BaseModel.
 */
package com.calderix.utils.data.api

import com.calderix.utils.data.model.BaseModel
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * Retrofit API service interface which holds all the Api's that used in application
 */
interface ApiService {

    @POST("categories")
    suspend fun categories(): BaseModel

    @FormUrlEncoded
    @POST("products")
    suspend fun products(@FieldMap map: Map<String, String>): BaseModel

    @FormUrlEncoded
    @POST("product_details")
    suspend fun product_details(@FieldMap map: Map<String, String>): BaseModel

    @FormUrlEncoded
    @POST("add_cart")
    suspend fun addToCart(@FieldMap map: Map<String, String>): BaseModel

    @FormUrlEncoded
    @POST("get_current_cart_info")
    suspend fun getToCart(@FieldMap map: Map<String, String>): BaseModel

    @FormUrlEncoded
    @POST("get_user_address")
    suspend fun getToAddress(@FieldMap map: Map<String, String>): BaseModel

    /**
     * Posts to the same path as get_order_ticket further down, so both methods send identical
     * requests for the same map.
     */
    @FormUrlEncoded
    @POST("get_order_ticket")
    suspend fun getTickets(@FieldMap map: Map<String, String>): BaseModel

    @FormUrlEncoded
    @POST("save_address")
    suspend fun AddressSubmit(@FieldMap map: Map<String, String>): BaseModel

    @FormUrlEncoded
    @POST("delete_address")
    suspend fun deleteAddress(@FieldMap map: Map<String, String>): BaseModel

    @FormUrlEncoded
    @POST("default_address")
    suspend fun defaultAddress(@FieldMap map: Map<String, String>): BaseModel

    /**
     * Shares its path with open_order_ticket below; the two declarations differ only in method
     * name.
     */
    @FormUrlEncoded
    @POST("open_order_ticket")
    suspend fun openTicket(@FieldMap map: Map<String, String>): BaseModel

    @FormUrlEncoded
    @POST("ticket_detail")
    suspend fun getTicketDetail(@FieldMap map: Map<String, String>): BaseModel

    @FormUrlEncoded
    @POST("open_order_ticket")
    suspend fun open_order_ticket(@FieldMap map: Map<String, String>): BaseModel

    @FormUrlEncoded
    @POST("get_order_ticket")
    suspend fun get_order_ticket(@FieldMap map: Map<String, String>): BaseModel

    @FormUrlEncoded
    @POST("proceed_checkout")
    suspend fun proceedCheckout(@FieldMap map: Map<String, String>): BaseModel

    @FormUrlEncoded
    @POST("get_my_orders")
    suspend fun getMyOrders(@FieldMap map: Map<String, String>): BaseModel

    @FormUrlEncoded
    @POST("get_notifications")
    suspend fun get_notifications(@FieldMap map: Map<String, String>): BaseModel

    @FormUrlEncoded
    @POST("get_order_details")
    suspend fun getOrderDetail(@FieldMap map: Map<String, String>): BaseModel

    @FormUrlEncoded
    @POST("page_data")
    suspend fun getPageData(@FieldMap map: Map<String, String>): BaseModel

    @FormUrlEncoded
    @POST("more_categories")
    suspend fun moreCategories(@FieldMap map: Map<String, String>): BaseModel

    @FormUrlEncoded
    @POST("app_config")
    suspend fun appConfig(@FieldMap map: Map<String, String>): BaseModel

    @FormUrlEncoded
    @POST("order_cancel")
    suspend fun orderCancel(@FieldMap map: Map<String, String>): BaseModel

    @FormUrlEncoded
    @POST("login")
    suspend fun login(@FieldMap map: Map<String, String>): BaseModel

    @FormUrlEncoded
    @POST("do_signup_verified")
    suspend fun doSignupVerified(@FieldMap map: Map<String, String>): BaseModel

    @FormUrlEncoded
    @POST("get_profile_info")
    suspend fun getProfileInfo(@FieldMap map: Map<String, String>): BaseModel

    @FormUrlEncoded
    @POST("update_profile")
    suspend fun updateProfile(@FieldMap map: Map<String, String>): BaseModel

    /**
     * Unlike most paths here, this one and mailVerify are camelCase; the path string is sent
     * exactly as written, so it must match the server's route character for character.
     */
    @FormUrlEncoded
    @POST("getEmailVerifyOtp")
    suspend fun getEmailVerifyOtp(@FieldMap map: Map<String, String>): BaseModel

    @FormUrlEncoded
    @POST("mailVerify")
    suspend fun mailVerify(@FieldMap map: Map<String, String>): BaseModel

    @FormUrlEncoded
    @POST("update_phone")
    suspend fun update_phone(@FieldMap map: Map<String, String>): BaseModel

    /**
     * Like categories, sends an empty POST with no form fields.
     */
    @POST("app_live")
    suspend fun app_live(): BaseModel

}
