// Part of the shop server replacement (see ShopServer.kt): the in-memory state (users by phone number, carts,
// addresses, orders, tickets, notifications) and the endpoints that read and change it.
package com.calderix.server

import com.google.gson.JsonParser
import java.io.File
import java.util.Date

class User(val id: String, var phoneCode: String, var phone: String, var country: String) {
    var first = ""; var last = ""; var email = ""; var gender = ""
    var emailVerified = "0"; var phoneVerified = "0"; var active = "0"
    var mailCode: Pair<String, String>? = null // the address a code was mailed to, and the code
    val addresses = mutableListOf<Address>()
    var cart: Cart? = null
    val notes = mutableListOf<MutableMap<String, String>>()
}
class Address(val id: String, var fields: Map<String, String>, var default: Boolean)
class Line(val pid: String, val opt: String, var qty: Int)
class Cart(val orderId: String) { val lines = mutableListOf<Line>(); var addrId = "" }
class Order(val id: String, val user: User, val items: List<Json>, val totals: Map<String, String>, val address: Json, val added: Long, val units: Map<String, Int>) {
    val sku = "ORD-$id"; var status = "Placed"; var pay = "Pending"; var reason = ""
    val tickets = mutableListOf<Ticket>() // one per post, oldest first
}
class Ticket(val id: String, val subject: String, val message: String, val at: Long) {
    val sku = "TKT-" + id.padStart(4, '0'); var status = "Open"
}

private val FIELDS = listOf(
    "shippingTitle", "shippingName", "shippingAddressMode", "shippingAddress1", "shippingArea", "shippingCountry", "shippingState",
    "shippingCity", "shippingPincode", "shippingPhone", "shippingLatitude", "shippingLongitude",
)
private val DONE = setOf("Cancelled", "Delivered")

class Shop(private val cat: Catalog) {
    private val users = LinkedHashMap<String, User>()
    val orders = LinkedHashMap<String, Order>()
    private var nextUser = 41
    private var nextOrder = 5000
    private var nextAddr = 0
    private var nextTicket = 0
    private val now get() = System.currentTimeMillis() / 1000

    val endpoints: Map<String, (Req) -> Json> = mapOf(
        "login" to ::login, "do_signup_verified" to ::signupVerified, "get_profile_info" to ::profile,
        "update_profile" to ::updateProfile, "getEmailVerifyOtp" to ::emailCode, "mailVerify" to ::mailVerify, "update_phone" to ::updatePhone,
        "product_details" to ::productDetails, "add_cart" to ::addCart, "get_current_cart_info" to ::cartInfo,
        "get_user_address" to ::addresses, "save_address" to ::saveAddress, "default_address" to ::defaultAddress,
        "delete_address" to ::deleteAddress, "proceed_checkout" to ::checkout, "get_my_orders" to ::myOrders,
        "get_order_details" to ::orderDetails, "order_cancel" to ::cancel, "get_order_ticket" to ::tickets,
        "open_order_ticket" to ::openTicket, "get_notifications" to ::notifications,
    )

    private fun user(r: Req, key: String) = users[r[key]]
    private fun cartCount(u: User?) = (u?.cart?.lines?.size ?: 0).toString()
    private fun validPhone(s: String) = s.length in 4..15 && s.all { it.isDigit() }

    private fun userJson(u: User) = mapOf(
        "id" to u.id, "userFirstName" to u.first, "userLastName" to u.last, "userEmail" to u.email, "userGender" to u.gender,
        "userPhoneCode" to u.phoneCode, "userPhoneCountryCode" to u.country, "countryCode" to u.country, "userPhone" to u.phone,
        "userPhoneVerified" to u.phoneVerified, "userEmailVerified" to u.emailVerified, "userActive" to u.active,
        "userCurrencySymbol" to "$", "cartCnt" to cartCount(u),
    )

    // Users are keyed by dial code and number; the phone code itself is checked on the device.
    private fun login(r: Req): Json {
        val phone = r["loginusername"]
        val code = "+" + r["userPhoneCode"].trimStart('+')
        if (!validPhone(phone) || code == "+") return fail("Please enter a valid mobile number")
        val found = users.values.firstOrNull { it.phoneCode == code && it.phone == phone }
        val u = found ?: User("${++nextUser}", code, phone, r["userPhoneCountryCode"].ifEmpty { r["userCountry"] }.uppercase()).also { users[it.id] = it }
        return ok(if (found == null) "Account created, verify your number" else "Welcome back, verify your number", "userData" to listOf(userJson(u)))
    }

    private fun signupVerified(r: Req): Json {
        val u = user(r, "user_id") ?: return fail("User not found")
        u.phoneVerified = "1"; u.active = "1"
        return ok("Phone verified", "userData" to listOf(userJson(u)))
    }

    private fun profile(r: Req): Json = user(r, "id")?.let { ok("", "userData" to listOf(userJson(it))) } ?: fail("User not found")

    // Empty email and gender keep the stored ones; the phone changes only through update_phone.
    private fun updateProfile(r: Req): Json {
        val u = user(r, "id") ?: return fail("User not found")
        u.first = r["userFirstName"]; u.last = r["userLastName"]
        if (r["userGender"].isNotEmpty()) u.gender = r["userGender"]
        if (r["userEmail"].isNotEmpty() && r["userEmail"] != u.email) { u.email = r["userEmail"]; u.emailVerified = "0" }
        return ok("Profile updated")
    }

    // "Mails" a fresh code: one line appended to target/mail.log and printed.
    private fun emailCode(r: Req): Json {
        val u = user(r, "userId") ?: return fail("User not found")
        val email = r["userEmail"]
        if (!Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+").matches(email)) return fail("Please enter a valid email")
        val code = (100000..999999).random().toString()
        u.mailCode = email to code
        val line = "${Date()} to=$email subject=\"Your verification code\" body=\"Your email verification code is $code\""
        File("target/mail.log").apply { parentFile?.mkdirs() }.appendText(line + "\n")
        println("[mail] $line")
        return ok("A verification code was sent to $email")
    }

    private fun mailVerify(r: Req): Json {
        val u = user(r, "userId") ?: return fail("User not found")
        val (email, code) = u.mailCode ?: return fail("Please request a verification code first")
        if (r["mailOTP"] != code) return fail("Invalid OTP")
        if (!r["verifiedMailId"].equals(email, ignoreCase = true)) return fail("The code was sent to $email")
        u.email = email; u.emailVerified = "1"; u.mailCode = null
        return ok("Email verified")
    }

    private fun updatePhone(r: Req): Json {
        val u = user(r, "id") ?: return fail("User not found")
        val phone = r["userPhone"]
        val code = "+" + r["userPhoneCode"].trimStart('+')
        if (!validPhone(phone) || code == "+") return fail("Please enter a valid mobile number")
        if (users.values.any { it !== u && it.phoneCode == code && it.phone == phone }) return fail("This mobile number is used by another account")
        u.phone = phone; u.phoneCode = code
        if (r["userCountry"].isNotEmpty()) u.country = r["userCountry"].uppercase()
        u.phoneVerified = if (r["userVerification"] == "1") "1" else "0"
        return ok("Mobile number updated")
    }

    private fun productDetails(r: Req): Json {
        val p = cat.products[r["id"]] ?: return fail("Product not found")
        val u = user(r, "user_id")
        val lines = u?.cart?.lines.orEmpty()
        val props = p.props.mapIndexed { pi, prop ->
            mapOf("propertyName" to prop.name, "propertyValues" to prop.values.mapIndexed { vi, v ->
                mapOf("id" to cat.valueId(p, pi, vi), "name" to v, "display_name" to v, "prop_img" to "", "selected" to "0", "propertyName" to prop.name, "click" to "")
            })
        }
        val prices = if (p.props.isEmpty()) emptyList() else cat.skus(p).map { s ->
            mapOf(
                "propertySkuId" to s.id, "propertyIds" to s.valueIds.joinToString(","), "price" to money(s.price),
                "offer_price" to if (p.stock <= 0) "0" else money(s.offer),
                "isExistCart" to if (lines.any { it.pid == p.id && it.opt == s.id }) "1" else "0",
            )
        }
        return ok("", "cartCnt" to cartCount(u), "resData" to listOf(cat.card(p, r) + mapOf(
            "product_name" to p.name, "cartCnt" to cartCount(u), "isExistProduct" to if (lines.any { it.pid == p.id }) "1" else "0",
            "allImgs" to p.imgs.map { r.img(it) }, "product_description" to p.desc, "product_max_order_qty" to cat.maxQty(p).toString(),
            "productSpecfication" to p.spec.map { mapOf("name" to it[0], "value" to it[1], "title" to it[0], "content" to it[1]) },
            "skuPrice" to mapOf("skuPropertyList" to props, "skuPriceList" to prices),
            "relatedProducts" to p.related.mapNotNull { cat.products[it] }.map { cat.card(it, r) },
        )))
    }

    private fun lineJson(l: Line, r: Req): Json {
        val p = cat.products.getValue(l.pid)
        val s = cat.sku(p, l.opt)!!
        return mapOf(
            "item_id" to p.id, "itemSKU" to s.id.ifEmpty { p.id }, "itemName" to p.name, "itemImage" to r.img(p.imgs.firstOrNull() ?: ""),
            "itemOption" to l.opt, "itemQty" to l.qty.toString(), "itemMaxQty" to cat.maxQty(p).toString(),
            "itemAmount" to money(s.offer), "itemMRP" to money(s.price), "itemTotalAmount" to money(s.offer * l.qty),
            "itemTotalMRP" to money(s.price * l.qty), "itemDiscount" to money((s.price - s.offer) * l.qty), "offerPercentage" to percent(s.price, s.offer),
            "propertySkus" to s.values.mapIndexed { i, (name, value) ->
                mapOf("propertyName" to name, "name" to value, "display_name" to value, "id" to s.valueIds[i], "prop_img" to "", "selected" to "1", "click" to "")
            },
        )
    }

    // Delivery is free from the catalogue's freeOver amount, else its shipping cost.
    private fun totals(lines: List<Line>): Map<String, String> {
        var amount = 0.0
        var mrp = 0.0
        lines.forEach { l -> cat.sku(cat.products.getValue(l.pid), l.opt)!!.let { amount += it.offer * l.qty; mrp += it.price * l.qty } }
        val ship = if (amount >= cat.data.freeOver) 0.0 else cat.data.shipping
        return mapOf(
            "orderAmount" to money(amount), "orderDeliveryCost" to if (ship == 0.0) "0" else money(ship),
            "orderTotalAmount" to money(amount + ship), "savedAmount" to money(mrp - amount), "orderPriceDiscount" to money(mrp - amount),
        )
    }

    // arr_cart sets the quantity of each (itm_id, product_options) line; 0 removes it. All lines are checked before any changes.
    private fun addCart(r: Req): Json {
        val u = user(r, "user_id") ?: return fail("Please login first")
        val arr = try { JsonParser.parseString(r["arr_cart"]).asJsonArray } catch (e: Exception) { return fail("Invalid cart data") }
        val changes = arr.map { e ->
            val o = e.asJsonObject
            fun s(k: String) = o.get(k)?.takeUnless { it.isJsonNull }?.asString?.trim() ?: ""
            val p = cat.products[s("itm_id")] ?: return fail("Product not found")
            val sku = cat.sku(p, s("product_options")) ?: return fail("This option of ${p.name} is not available")
            val q = s("product_qty").toIntOrNull()?.takeIf { it >= 0 } ?: return fail("Invalid quantity")
            if (q > 0 && p.stock <= 0) return fail("${p.name} is sold out")
            if (q > cat.maxQty(p)) return fail("You can order at most ${cat.maxQty(p)} of ${p.name}")
            Line(p.id, sku.id, q)
        }
        if (changes.isEmpty()) return fail("Nothing to add")
        val cart = u.cart ?: Cart("${++nextOrder}").also { u.cart = it }
        var added = false
        for (c in changes) {
            val l = cart.lines.firstOrNull { it.pid == c.pid && it.opt == c.opt }
            when {
                c.qty == 0 -> cart.lines.remove(l)
                l != null -> l.qty = c.qty
                else -> { cart.lines += c; added = true }
            }
        }
        val msg = when { changes.all { it.qty == 0 } -> "Removed from cart"; added -> "Added to cart"; else -> "Cart updated" }
        return ok(msg, "cartCnt" to cartCount(u))
    }

    private fun cartAddress(u: User) = u.addresses.firstOrNull { it.id == u.cart?.addrId } ?: u.addresses.firstOrNull { it.default }

    private fun addrJson(a: Address?): Json = FIELDS.associateWith { a?.fields?.get(it) ?: "" } +
        mapOf("id" to (a?.id ?: ""), "shippingID" to (a?.id ?: ""), "shippingDefaultAddress" to if (a?.default == true) "1" else "0")

    private fun cartInfo(r: Req): Json {
        val u = user(r, "user_id") ?: return fail("Please login first")
        val cart = u.cart?.takeIf { it.lines.isNotEmpty() } ?: return fail("Your cart is empty")
        return ok("", "cartCnt" to cartCount(u), "orderInfo" to listOf(
            mapOf("order_id" to cart.orderId, "cartItems" to cart.lines.map { lineJson(it, r) }, "shippingAddress" to addrJson(cartAddress(u))) + totals(cart.lines),
        ))
    }

    private fun attach(u: User, orderId: String, a: Address) { u.cart?.takeIf { orderId.isNotEmpty() && it.orderId == orderId }?.addrId = a.id }

    private fun addresses(r: Req): Json {
        val u = user(r, "user_id") ?: return fail("Please login first")
        return if (u.addresses.isEmpty()) fail("No address found") else ok("", "resData" to u.addresses.map { addrJson(it) })
    }

    // addrId "" adds an address (the first one becomes the default), otherwise edits it; order_id attaches it to the cart.
    private fun saveAddress(r: Req): Json {
        val u = user(r, "user_id") ?: return fail("Please login first")
        if (listOf("shippingName", "shippingPhone", "shippingAddress1").any { r[it].isEmpty() }) return fail("Please fill in name, phone and address")
        val fields = FIELDS.associateWith { r[it] }
        val a = if (r["addrId"].isEmpty()) Address("${++nextAddr}", fields, u.addresses.none { it.default }).also { u.addresses += it }
                else u.addresses.firstOrNull { it.id == r["addrId"] }?.also { it.fields = fields } ?: return fail("Address not found")
        attach(u, r["order_id"], a)
        return ok(if (r["addrId"].isEmpty()) "Address saved" else "Address updated")
    }

    private fun defaultAddress(r: Req): Json {
        val u = user(r, "user_id") ?: return fail("Please login first")
        val a = u.addresses.firstOrNull { it.id == r["addrId"] } ?: return fail("Address not found")
        u.addresses.forEach { it.default = it === a }
        attach(u, r["orderId"], a)
        return ok("Default address updated")
    }

    private fun deleteAddress(r: Req): Json {
        val u = user(r, "userId") ?: return fail("Please login first")
        val a = u.addresses.firstOrNull { it.id == r["addrId"] } ?: return fail("Address not found")
        u.addresses.remove(a)
        if (a.default) u.addresses.firstOrNull()?.default = true
        u.cart?.takeIf { it.addrId == a.id }?.addrId = ""
        return ok("Address deleted")
    }

    private fun note(o: Order, text: String) = o.user.notes.add(mutableMapOf(
        "id" to o.id, "trackOrderId" to o.id, "trackOrderSKU" to o.sku, "trackUserId" to o.user.id, "trackOrderMessage" to text,
        "trackOrderDate" to now.toString(), "trackOrderOn" to dateTime(now), "trackUnread" to "1",
    ))

    // The cart becomes a placed order with snapshots of its lines, totals and address; the cart is emptied.
    private fun checkout(r: Req): Json {
        val u = user(r, "user_id") ?: return fail("Please login first")
        val cart = u.cart?.takeIf { it.lines.isNotEmpty() } ?: return fail("Your cart is empty")
        if (r["order_id"].isNotEmpty() && r["order_id"] != cart.orderId) return fail("Order not found")
        val a = cartAddress(u) ?: return fail("Please add a delivery address")
        val units = cart.lines.groupBy { it.pid }.mapValues { (_, ls) -> ls.sumOf { it.qty } }
        val o = Order(cart.orderId, u, cart.lines.map { lineJson(it, r) }, totals(cart.lines), addrJson(a), now, units)
        orders[o.id] = o
        u.cart = null
        units.forEach { (pid, n) -> cat.ordered.merge(pid, n, Int::plus) }
        note(o, "Your order ${o.sku} of ${o.totals["orderTotalAmount"]} has been placed")
        return ok("Order ${o.sku} placed", "payment_link" to "${r.base}pay/${o.id}")
    }

    /** The payment page's Pay button. */
    fun pay(o: Order) {
        if (o.pay != "Pending" || o.status in DONE) return
        o.pay = "Completed"
        note(o, "Payment of ${o.totals["orderTotalAmount"]} received for order ${o.sku}")
    }

    private fun orderJson(o: Order): Json = o.totals + mapOf(
        "id" to o.id, "order_id" to o.id, "orderId" to o.id, "orderSKU" to o.sku, "orderUserId" to o.user.id,
        "orderStatus" to if (o.status == "Cancelled") "0" else "1", "orderStatusWrd" to o.status, "orderPaymentStaus" to o.pay,
        "orderPaymentMethod" to "Online", "orderAdded" to o.added.toString(), "orderDate" to dateTime(o.added), "currencySymbol" to "$",
        "countryCode" to o.user.country, "orderCancelledReason" to o.reason,
        "payment_amount" to o.totals.getValue("orderTotalAmount"), "paymentAmount" to o.totals.getValue("orderTotalAmount"),
        "ticketId" to (o.tickets.lastOrNull()?.id ?: ""), "ticketStats" to (o.tickets.lastOrNull()?.status ?: ""),
        "cartItems" to o.items, "shippingAddress" to o.address, "deliveryAddress" to o.address,
    )

    // orderType 1: current orders, 2: past (cancelled or delivered); newest first.
    private fun myOrders(r: Req): Json {
        val u = user(r, "orderUser_id") ?: return fail("Please login first")
        val past = r["orderType"] == "2"
        val list = orders.values.filter { it.user === u && (it.status in DONE) == past }.reversed()
        return ok("", (if (past) "pastOrders" else "currentOrders") to list.page(r.page()).map { orderJson(it) })
    }

    private fun ownOrder(r: Req, userKey: String, orderKey: String) = orders[r[orderKey]]?.takeIf { it.user.id == r[userKey] }

    private fun orderDetails(r: Req): Json =
        ownOrder(r, "orderUser_id", "id")?.let { ok("", "orders" to listOf(orderJson(it))) } ?: fail("Order not found")

    private fun cancel(r: Req): Json {
        val o = ownOrder(r, "user_id", "order_id") ?: return fail("Order not found")
        if (o.status in DONE) return fail("Order ${o.sku} is already ${o.status.lowercase()}")
        val reason = r["order_cancelled_reason"].ifEmpty { return fail("Please choose a reason") }
        o.status = "Cancelled"; o.pay = "Cancelled"; o.reason = reason
        o.units.forEach { (pid, n) -> cat.ordered.merge(pid, -n, Int::plus) }
        note(o, "Your order ${o.sku} has been cancelled: $reason")
        return ok("Order ${o.sku} cancelled")
    }

    // Each post (opening or reply) is a ticket of its own; ticketData holds the order's tickets, newest first.
    private fun tickets(r: Req): Json {
        val o = ownOrder(r, "user_id", "order_id") ?: return fail("Order not found")
        if (o.tickets.isEmpty()) return fail("No tickets for this order yet")
        return ok("", "fromId" to o.user.id, "ticketData" to o.tickets.reversed().map { t ->
            mapOf(
                "id" to t.id, "ticketId" to t.id, "order_id" to o.id, "orderSKU" to o.sku, "ticketOrderSKU" to t.sku, "ticketSubject" to t.subject,
                "ticketStatus" to t.status, "orderStatus" to o.status, "ticketLastRepliedOn" to dateTime(t.at),
                "message" to t.message, "ticketMessage" to t.message, "ticketMessageOn" to dateTime(t.at), "ticketMessageFrom" to "user",
            )
        })
    }

    private fun openTicket(r: Req): Json {
        val o = ownOrder(r, "user_id", "order_id") ?: return fail("Order not found")
        val first = o.tickets.isEmpty()
        val t = Ticket("${++nextTicket}", r["subject"].ifEmpty { "Order ${o.sku}" }, r["message"], now).also { o.tickets += it }
        note(o, if (first) "Ticket ${t.sku} opened for order ${o.sku}" else "Your reply on ticket ${t.sku} was received")
        return ok(if (first) "Ticket submitted" else "Reply sent")
    }

    // Newest first; a served notification counts as read afterwards.
    private fun notifications(r: Req): Json {
        val u = user(r, "user_id") ?: return fail("Please login first")
        val rows = u.notes.reversed().page(r.page())
        val reply = ok("", "notifyDetails" to rows.map { LinkedHashMap(it) })
        rows.forEach { it["trackUnread"] = "0" }
        return reply
    }
}
