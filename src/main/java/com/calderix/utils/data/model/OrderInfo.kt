package com.calderix.utils.data.model

/**
 * The open order behind the cart: the same order record as CurrentOrders.
 */
typealias OrderInfo = CurrentOrders
