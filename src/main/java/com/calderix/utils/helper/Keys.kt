/*
 * Central singleton of string constants: lowercase key names, an invoice base URL, a store flag,
 * and the display titles ArrayHelper gives to menu items. It also holds one mutable, process-wide
 * list and one reassignable string.
 */
package com.calderix.utils.helper

import com.calderix.utils.data.model.CatList

object Keys {

    /**
     * Starts empty and lives for the whole process, so any code that reads it sees changes made by
     * any other code.
     */
    var onChildList = ArrayList<CatList>()

    const val checkIn: String = "checkin"
    const val checkOut: String = "checkout"

    const val otp_used: String = "otp_used"

    const val IS_INTRO_SHOWN: String = "is_intro_shown"
    const val IS_FLAG_SHOWN: String = "is_flag_shown"
    const val IS_LOGGED_IN: String = "is_logged_in"

    const val userId: String = "userId"
    const val userName: String = "userName"
    const val userEmail: String = "userEmail"

    const val gcm_data: String = "gcm_data"

    const val country_code: String = "country_code"
    const val country_flag: String = "country_flag"
    const val cart_count: String = "cart_count"
    const val dial_code: String = "dial_code"

    const val isApiFor = "playStore"

    const val invoice = "https://store.example/pages/invoice/"

    /**
     * ArrayHelper uses these titles as menu item titles, so any check against them relies on
     * exact, case-sensitive string equality.
     */
    const val home = "Home"
    const val logout = "Logout"
    const val faq = "Faq"
    const val currency_symbol = "currency_symbol"
    const val all_categories = "All Categories"
    const val my_orders = "My Orders"
    const val profile = "Profile"
    const val my_profile = "My Profile"
    const val my_address = "Manage Address"
    const val notifications = "Notifications"
    const val terms_of_Service = "Terms of Service"
    const val contact = "Contact"
    const val disclaimer_policy = "Disclaimer Policy"
    const val terms_conditions = "Terms & Conditions"
    const val terms_policy = "Terms and Policies"
    /**
     * The trailing spaces are part of the value, so any exact comparison with this title must
     * include them.
     */
    const val refund_policy = "Refund & Return Policy   "
    const val custom_duty = "Customs & Duty"

    /**
     * Unlike the constants above, this is a var, so it can be reassigned at runtime for every
     * reader.
     */
    var vers = "app_version"


}
