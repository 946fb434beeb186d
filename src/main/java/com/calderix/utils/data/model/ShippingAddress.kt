package com.calderix.utils.data.model

/**
 * The same address record as DeliveryAddress, under the name the order and checkout code use.
 */
typealias ShippingAddress = DeliveryAddress
