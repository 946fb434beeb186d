package com.calderix.utils.data.model

class BaseModel {
     /**
      * These fields are nullable but start as empty strings, so readers must handle both null and
      * empty.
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
 /**
  * Every list starts as an empty list rather than null, so callers can iterate without a null
  * check.
  */
 var resData: java.util.ArrayList<ResData> = java.util.ArrayList()
 var notifyDetails: java.util.ArrayList<ResData> = java.util.ArrayList()
 var userData: java.util.ArrayList<ResData> = java.util.ArrayList()
 var filters: java.util.ArrayList<Filters> = java.util.ArrayList()
 var orderInfo: java.util.ArrayList<OrderInfo> = java.util.ArrayList()
 var currentOrders: java.util.ArrayList<CurrentOrders> = java.util.ArrayList()
 var pastOrders: java.util.ArrayList<CurrentOrders> = java.util.ArrayList()
 var orders: java.util.ArrayList<CurrentOrders> = java.util.ArrayList()
 var ticketData: java.util.ArrayList<TicketData> = java.util.ArrayList()
 var relatedCat: java.util.ArrayList<CatList> = java.util.ArrayList()
}
