/*
 * Records one delivery destination, with every field, coordinates included, a string that defaults
 * to empty.
 */
package com.calderix.utils.data.model

class DeliveryAddress {
    var shippingTitle: String = ""
    var shippingName: String = ""
    var shippingAddressMode: String = ""
   var shippingAddress1: String = ""
    var shippingArea: String = ""
    var shippingCountry: String = ""
    var shippingState: String = ""
    var shippingCity: String = ""
    var shippingPincode: String = ""
    var shippingPhone: String = ""
    /**
     * Latitude and longitude are strings, so map or distance code must parse them and handle the
     * empty default.
     */
    var shippingLatitude: String = ""
    var shippingLongitude: String = ""
    var shippingID: String = ""
   
}
