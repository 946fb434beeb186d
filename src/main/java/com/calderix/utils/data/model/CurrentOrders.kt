/*
 * Flat record of one order: identifiers, amounts, coupon, payment and ticket fields as strings,
 * with nested DeliveryAddress and ShippingAddress objects and a cartItems list of ResData.
 */
package com.calderix.utils.data.model

class CurrentOrders {
	var id: String = ""
	var orderSKU: String = ""
	var orderStatus: String = ""
	var orderAmount: String = ""
	var orderAdded: String = ""
	var orderTotalAmount: String = ""
	var orderDeliveryCost: String = ""
	var orderShippingTrackId: String = ""
	var orderWalletAmount: String = ""
	/**
	 * Amounts are strings, so any arithmetic must parse them first and cope with the empty
	 * default.
	 */
	var payment_amount: String = ""
	var orderPriceDiscount:String = ""
	var savedAmount: String = ""
	var orderCouponCode: String = ""
	/**
	 * Built at declaration, so deliveryAddress starts non-null; shippingAddress below works the
	 * same way.
	 */
	var deliveryAddress: DeliveryAddress =
			DeliveryAddress()
	var orderCouponDiscount: String = ""
	var orderPaymentStaus: String = ""
	var countryCode: String = ""
	var orderCouponCashback: String = ""
	var orderPaymentFees: String = ""
	var orderCancelledReason: String = ""
	var orderStatusWrd: String = ""
	var cartItems = ArrayList<ResData>()
	var shippingAddress: ShippingAddress =
			ShippingAddress()
	/**
	 * orderId, order_id and id are separate fields; nothing here keeps them in step.
	 */
	var orderId: String = ""
	var order_id: String = ""
	var orderUserId: String = ""
	var orderPlacedFrom: String = ""
    var paymentAmount: String = ""
	var orderPaymentMethod: String = ""
	var paymentRefId: String = ""
	var orderDate: String = ""
	var currencySymbol: String = ""
	var orderUserSKU: String = ""
	var ticketStats: String = ""
	var ticketId: String = ""

}
