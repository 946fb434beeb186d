/*
 * Groups status and message strings with one URLPath and several lists of results, filters,
 * orders, tickets and related categories, each list starting empty.
 */
package com.calderix.utils.data.model

class BaseModel {
     /**
      * These are nullable even though they start as "", so a reader must still handle null once
      * one is assigned.
      */
     var status: String? = ""
    var live: String? = ""
    var cat_show: String? = ""
    var search_show: String? = ""
    var message: String? = ""
    var totalCount: String? = ""
    var otp_used: String? = ""
    var fromId: String? = ""
    var payment_link: String? = ""

    var cartCnt = ""

    var url_path: URLPath = URLPath()
 var resData: ArrayList<ResData> = ArrayList()
 var notifyDetails: ArrayList<ResData> = ArrayList()
 var userData: ArrayList<ResData> = ArrayList()
 var filters: ArrayList<Filters> = ArrayList()
 var orderInfo: ArrayList<OrderInfo> = ArrayList()
 var currentOrders: ArrayList<CurrentOrders> = ArrayList()
 /**
  * currentOrders, pastOrders and orders share the CurrentOrders type.
  */
 var pastOrders: ArrayList<CurrentOrders> = ArrayList()
 var orders: ArrayList<CurrentOrders> = ArrayList()
 var ticketData: ArrayList<TicketData> = ArrayList()
 var relatedCat: ArrayList<CatList> = ArrayList()
}
