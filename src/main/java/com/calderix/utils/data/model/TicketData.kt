package com.calderix.utils.data.model

/**
 * One message of a support ticket thread; every entry repeats the ticket-level fields.
 */
class TicketData {
    var id: String = ""
    var ticketId: String = ""
    var order_id: String = ""
    var ticketOrderSKU: String = ""
    var ticketSubject: String = ""
    var ticketStatus: String = ""
    var orderStatus: String = ""
    var ticketLastRepliedOn: String = ""
    var ticketMessage: String = ""
    var ticketMessageOn: String = ""
    var ticketMessageFrom: String = ""
}
