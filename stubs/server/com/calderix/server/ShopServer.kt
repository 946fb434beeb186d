/*
 * A small working replacement for the shop server (RetrofitBuilder's BASE_URL), which can't be had.
 * It answers POST /mapi/user/<name> and /mapi/home/<name> (form fields in, JSON out, always HTTP 200
 * with "status" "1" or "0" and a "message"), serves the product pictures at /img/<name>.png, a
 * payment page at /pay/<order> and the support desk at /desk/<order>. The catalogue comes from
 * catalog.json; users, carts, addresses, orders, tickets and notifications live in memory. Files are
 * read from stubs/server, relative to the project root.
 */
package com.calderix.server

import com.google.gson.Gson
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.Executors

typealias Json = Map<String, Any>

class ShopServer(private val dir: File = File("stubs/server")) {
    private val catalog = Catalog(File(dir, "catalog.json"))
    private val shop = Shop(catalog)
    private val endpoints: Map<String, (Req) -> Json> = catalog.endpoints + shop.endpoints
    private var http: HttpServer? = null

    /** The server's root, e.g. "http://127.0.0.1:41234/", once started. */
    val url: String get() = "http://127.0.0.1:${http?.address?.port ?: 0}/"

    fun start() {
        val s = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        s.createContext("/mapi/user/") { api(it) }
        s.createContext("/mapi/home/") { api(it) }
        s.createContext("/img/") { image(it) }
        s.createContext("/pay/") { pay(it) }
        s.createContext("/desk/") { desk(it) }
        s.executor = Executors.newFixedThreadPool(4) { r -> Thread(r, "shop-server").apply { isDaemon = true } }
        s.start()
        http = s
    }

    // Links in replies use the host the client asked for, so images and the payment page stay reachable.
    private fun base(ex: HttpExchange) = "http://" + (ex.requestHeaders.getFirst("Host") ?: url.substring(7).trimEnd('/')) + "/"

    private fun api(ex: HttpExchange) = ex.use {
        val name = ex.requestURI.path.trimEnd('/').substringAfterLast('/')
        val body = ex.requestBody.readBytes().toString(Charsets.UTF_8)
        val form = parseForm(body)
        val reply = try {
            val handler = endpoints[name]
            if (handler == null) fail("Unknown endpoint $name") else synchronized(shop) { handler(Req(form, base(ex))) }
        } catch (e: Exception) {
            fail("Server error: ${e.message ?: e.javaClass.simpleName}")
        }
        send(ex, 200, "application/json; charset=utf-8", Gson().toJson(reply).toByteArray())
    }

    private fun image(ex: HttpExchange) = ex.use {
        val name = ex.requestURI.path.substringAfterLast('/')
        val f = File(File(dir, "img"), name)
        if (name.endsWith(".png") && f.isFile) send(ex, 200, "image/png", f.readBytes())
        else send(ex, 404, "text/plain", "Not found".toByteArray())
    }

    // The payment link's page: GET shows the order, POST (the Pay button) marks its payment Completed.
    private fun pay(ex: HttpExchange) = ex.use {
        val id = ex.requestURI.path.trimEnd('/').substringAfterLast('/')
        val page = synchronized(shop) {
            val o = shop.orders[id] ?: return@synchronized null
            if (ex.requestMethod == "POST") shop.pay(o)
            val button = if (o.pay == "Pending") "<form method='post'><button>Pay ${o.totals["orderTotalAmount"]}</button></form>"
                         else "<p>Payment ${o.pay.lowercase()}.</p>"
            "<html><body><h2>Order ${o.sku}</h2><p>Items: ${o.items.size}</p><p>Total: ${o.totals["orderTotalAmount"]}</p>$button</body></html>"
        }
        if (page == null) send(ex, 404, "text/html", "<html><body>No such order</body></html>".toByteArray())
        else send(ex, 200, "text/html; charset=utf-8", page.toByteArray())
    }

    // The support desk's side: POST /desk/<order> closes that order's newest ticket (the app then offers a reply).
    private fun desk(ex: HttpExchange) = ex.use {
        val id = ex.requestURI.path.trimEnd('/').substringAfterLast('/')
        val t = synchronized(shop) { shop.orders[id]?.tickets?.lastOrNull()?.also { if (ex.requestMethod == "POST") it.status = "Closed" } }
        send(ex, if (t == null) 404 else 200, "text/plain", (t?.status ?: "No such ticket").toByteArray())
    }

    private fun send(ex: HttpExchange, code: Int, type: String, bytes: ByteArray) {
        ex.responseHeaders.set("Content-Type", type)
        ex.sendResponseHeaders(code, bytes.size.toLong())
        ex.responseBody.write(bytes)
    }

    private fun parseForm(body: String) = body.split('&').filter { it.isNotEmpty() }.associate {
        URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8")
    }
}

/** One API request: its form fields and the base URL for the links in the reply. */
class Req(private val form: Map<String, String>, val base: String) {
    operator fun get(key: String) = form[key]?.trim() ?: ""
    fun img(name: String) = if (name.isEmpty()) "" else "${base}img/$name.png"
    fun page() = get("page_no").toIntOrNull()?.coerceAtLeast(0) ?: 0
}

const val PAGE = 10

fun ok(message: String = "", vararg fields: Pair<String, Any>): Json = linkedMapOf("status" to "1", "message" to message, *fields)
fun fail(message: String): Json = linkedMapOf("status" to "0", "message" to message)
fun money(v: Double) = "$" + String.format(Locale.US, "%.2f", v)
fun percent(price: Double, offer: Double) = if (price <= 0 || offer >= price) "0%" else "${Math.round((price - offer) * 100 / price)}%"
fun dateTime(seconds: Long): String = SimpleDateFormat("dd MMM yyyy - hh:mm a", Locale.US).format(Date(seconds * 1000))
fun <T> List<T>.page(n: Int) = drop(n * PAGE).take(PAGE)
