/*
 * Exercises the order screens against the local shop server: My Orders tabs and paging,
 * OrderDetail with invoice, tickets and cancel, the ticket list and detail, notifications, and
 * WebNew opened from the splash screen's terms link. Test data is made through the server's own
 * endpoints with post(). shopper() signs in and saves an address, order() fills the cart and
 * checks out, and closeTicket() acts as the support desk. Screens are started either from
 * MainActivity's drawer or directly with an Intent carrying orderId and status, and are polled
 * with waitUntil until the server's answers are bound. Each test uses its own phone number,
 * because the exact counts asserted assume that user holds only the orders the test made.
 */
package com.calderix

import android.content.Intent
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager.widget.ViewPager
import com.ayahotel.utils.helper.DataStorage
import com.calderix.adapters.FragmentAdapter
import com.calderix.adapters.NotificationAdapter
import com.calderix.adapters.OrderAdapter
import com.calderix.ui.activity.order.detail.OrderDetail
import com.calderix.ui.activity.splash.SplashActivity
import com.calderix.ui.activity.tickets.TicketActivity
import com.calderix.ui.activity.tickets.ticketdetail.TicketDetail
import com.calderix.ui.activity.web.WebNew
import com.google.android.material.tabs.TabLayout
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** My orders, order detail with cancel, tickets, notifications and WebNew, against the server replacement. */
@RunWith(RobolectricTestRunner::class)
class OrdersTest {
    /**
     * A getter returning the Robolectric application, used to build Intents and DataStorage.
     */
    private val app get() = ApplicationProvider.getApplicationContext<android.app.Application>()

    @Before
    fun server() {
        // The value is discarded. Reading it makes sure TestShop is initialised before a test
        // posts or starts a screen.
        TestShop.url
    }

    /** A signed-in user with a default delivery address; returns the user id. */
    private fun shopper(phone: String): String = signIn(phone).also {
        // addrId and order_id are left blank. This address is what OrderDetail later shows as "Ann
        // Lee", "Springfield, IL" and "US - 62701".
        post("save_address", "addrId=&user_id=$it&order_id=&shippingName=Ann+Lee&shippingPhone=5550100&shippingAddress1=1+Main+St" +
            "&shippingArea=Old+Town&shippingCity=Springfield&shippingState=IL&shippingCountry=US&shippingPincode=62701")
    }

    /** Puts [items] (product id to quantity) in the cart and checks out, as Cart and CheckOut do; returns the order id. */
    private fun order(uid: String, vararg items: Pair<String, Int> = arrayOf("104" to 1)): String {
        // For example, ("104", 1) and ("107", 2) become
        // [{"itm_id":"104","product_options":"","product_qty":"1"},{"itm_id":"107","product_options":"","product_qty":"2"}].
        // The array is URL-encoded below because it travels as a single form value.
        val arr = items.joinToString(",", "[", "]") { (id, q) -> """{"itm_id":"$id","product_options":"","product_qty":"$q"}""" }
        post("add_cart", "user_id=$uid&userCountry=US&arr_cart=" + URLEncoder.encode(arr, "UTF-8"))
        // The order id is the run of digits after "pay/" in the checkout reply. If there is none,
        // !! fails the test.
        return Regex("pay/(\\d+)").find(post("proceed_checkout", "user_id=$uid&order_id="))!!.groupValues[1]
    }

    /** The support desk closes the order's ticket. */
    private fun closeTicket(orderId: String) = (URL(TestShop.url + "desk/$orderId").openConnection() as HttpURLConnection).run {
        requestMethod = "POST"
        // The request is a POST with no body. Reading the stream is what sends it and waits for
        // the reply.
        inputStream.use { it.readBytes() }
    }

    /** Starts MainActivity and taps [item] in its drawer. */
    private fun drawer(item: String): ActivityController<MainActivity> {
        // Marking the flag as shown keeps the country prompt from covering the drawer.
        DataStorage(app).saveBoolean("is_flag_shown", true)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        val menu = main.get().findViewById<RecyclerView>(R.id.item_rv)
        // The entry is searched only among laid-out rows, and the wait lasts until the drawer has
        // bound it. The click goes to parent_lay, the row's clickable layout.
        waitUntil { (0 until menu.childCount).any { menu.getChildAt(it).findViewById<TextView>(R.id.menuTitle).text == item } }
        (0 until menu.childCount).map { menu.getChildAt(it) }.first { it.findViewById<TextView>(R.id.menuTitle).text == item }
            .findViewById<View>(R.id.parent_lay).performClick()
        idleFor(400)
        return main
    }

    /**
     * The fragment must be non-null and must already have a view, or requireView() throws.
     */
    private fun list(f: Fragment?): RecyclerView = f!!.requireView().findViewById(R.id.recyclerView)

    /** Scrolls [list] to its last row, as the user does, until [end] holds. */
    private fun toEnd(list: RecyclerView, end: () -> Boolean) =
        waitUntil { list.adapter!!.itemCount.let { if (it > 0) list.scrollToPosition(it - 1) }; end() }

    /** Lets [ms] of real time pass with the main looper running, so that requests under way can answer. */
    private fun settle(ms: Long = 1000) = System.currentTimeMillis().let { start -> waitUntil { System.currentTimeMillis() - start > ms } }

    private fun row(list: RecyclerView, pos: Int, id: Int): String {
        idleFor(50)
        // Reads the text of a view inside the row at adapter position pos. The short idle first
        // lets a scroll lay that row out.
        return text(list.findViewHolderForAdapterPosition(pos)!!.itemView, id)
    }

    private fun detail(orderId: String, status: String): OrderDetail {
        val intent = Intent(app, OrderDetail::class.java).putExtra("orderId", orderId).putExtra("status", status)
        // The wait lasts until the content layout is visible and the item list has an adapter,
        // which shows the order's data has been bound.
        return Robolectric.buildActivity(OrderDetail::class.java, intent).setup().get().also { d ->
            waitUntil { d.findViewById<View>(R.id.main_lay).visibility == View.VISIBLE && d.findViewById<RecyclerView>(R.id.recyclerView).adapter != null }
        }
    }

    @Test
    fun myOrdersPagesBothTabsToTheEndAndATapOpensTheDetail() {
        val uid = shopper("5550800101")
        // Twelve orders with the first one cancelled, so Current should page to 11 rows and Past
        // should hold 1.
        val ids = List(12) { order(uid) }
        post("order_cancel", "user_id=$uid&order_id=${ids[0]}&order_cancelled_reason=Other")
        val controller = drawer("My Orders")
        val main = controller.get()
        val tabs = main.findViewById<TabLayout>(R.id.tabs)
        assertEquals("Current Orders", tabs.getTabAt(0)!!.text)
        assertEquals("Past Orders", tabs.getTabAt(1)!!.text)
        // The pager's fragments are read from FragmentAdapter: index 0 is Current and index 1 is
        // Past.
        val pages = (main.findViewById<ViewPager>(R.id.viewpager).adapter as FragmentAdapter).fragments

        val ongoing = list(pages[0])
        toEnd(ongoing) { (ongoing.adapter as OrderAdapter).isLast }
        assertEquals(11, ongoing.adapter!!.itemCount)

        tabs.getTabAt(1)!!.select()
        val past = list(pages[1])
        // Checking itemCount as well keeps the wait from stopping on the empty list the Past tab
        // has before its first page arrives.
        toEnd(past) { past.adapter!!.itemCount > 0 && (past.adapter as OrderAdapter).isLast }
        assertEquals(1, past.adapter!!.itemCount)
        assertEquals("Cancelled", row(past, 0, R.id.status))
        // The list row shows the id with an "ORD-" prefix, while the Intent below carries the bare
        // id and the status text.
        assertEquals("Order Id : ORD-${ids[0]}", row(past, 0, R.id.order_id))

        past.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val next = shadowOf(main).nextStartedActivity
        assertEquals(OrderDetail::class.java.name, next.component!!.className)
        assertEquals(ids[0], next.getStringExtra("orderId"))
        assertEquals("Cancelled", next.getStringExtra("status"))

        // Back from the detail the Past tab reloads, Current reloads when picked, and the user goes
        // home before either answers: the lists left behind take no rows.
        controller.pause().resume()
        tabs.getTabAt(0)!!.select()
        main.onBackPressed()
        // settle() gives the pending reloads a second of real time to answer. Both lists must
        // still have 0 rows, so the rows shown earlier were cleared and the late answers were
        // dropped.
        settle()
        assertEquals(0, ongoing.adapter!!.itemCount)
        assertEquals(0, past.adapter!!.itemCount)
    }

    @Test
    fun myOrdersShownAgainKeepsItsTwoTabs() {
        shopper("5550800106")
        val main = drawer("My Orders").get()
        val fm = main.supportFragmentManager
        val orders = fm.findFragmentById(R.id.nav_host_fragment)!!
        // Detaching and attaching again rebuilds the fragment's view. The pager and the tabs must
        // still count two, not four.
        fm.beginTransaction().detach(orders).commitNow()
        fm.beginTransaction().attach(orders).commitNow()
        assertEquals(2, main.findViewById<ViewPager>(R.id.viewpager).adapter!!.count)
        assertEquals(2, main.findViewById<TabLayout>(R.id.tabs).tabCount)
    }

    @Test
    fun orderDetailShowsTheOrderItsInvoiceAndTicketsAndCancelsWithAReason() {
        val uid = shopper("5550800102")
        // Two order lines: one of product 104 and two of product 107.
        val id = order(uid, "104" to 1, "107" to 2)
        val d = detail(id, "Placed")
        assertEquals(2, d.findViewById<RecyclerView>(R.id.recyclerView).adapter!!.itemCount)
        assertEquals("Order Id: $id", text(d, R.id.order_id))
        // The date is a two-digit day, a three-letter month and a four-digit year, followed by a
        // 12-hour time with AM or PM.
        assertTrue(text(d, R.id.order_date).matches(Regex("\\d\\d \\w{3} \\d{4} - \\d\\d:\\d\\d [AP]M")))
        // The status comes from the server's record and not from the Intent: "Placed" was passed,
        // but "Pending" is shown.
        assertEquals("Pending", text(d, R.id.status))
        assertEquals("$92.00", text(d, R.id.total))
        assertEquals(d.getString(R.string.shipping_free), text(d, R.id.shipping_amont))
        assertEquals("Ann Lee", text(d, R.id.name))
        assertEquals("Springfield, IL", text(d, R.id.city))
        assertEquals("US - 62701", text(d, R.id.pin))
        assertEquals("Online", text(d, R.id.pay_name))

        d.findViewById<View>(R.id.invoice).performClick()
        // The invoice opens a browser URL built from the order id and the user id.
        assertEquals("https://store.example/pages/invoice/$id/$uid", shadowOf(d).nextStartedActivity.dataString)
        d.findViewById<View>(R.id.ll_raise_ticket).performClick()
        val tickets = shadowOf(d).nextStartedActivity
        assertEquals(TicketActivity::class.java.name, tickets.component!!.className)
        assertEquals(id, tickets.getStringExtra("orderId"))

        d.findViewById<View>(R.id.cancel_order).performClick()
        waitUntil { ShadowDialog.getLatestDialog()?.findViewById<RecyclerView>(R.id.recyclerView) != null }
        val dialog = ShadowDialog.getLatestDialog()
        val reasons = dialog.findViewById<RecyclerView>(R.id.recyclerView)
        // The dialog offers five reasons. Submitting before choosing one gives a toast and keeps
        // the dialog open.
        waitUntil { reasons.childCount == 5 }
        dialog.findViewById<View>(R.id.submit).performClick()
        assertEquals("Please select your reason", ShadowToast.getTextOfLatestToast())
        assertEquals("Found a better price", text(reasons.getChildAt(1), R.id.reason))
        reasons.getChildAt(1).performClick()
        dialog.findViewById<View>(R.id.submit).performClick()
        // A successful cancel finishes the detail screen and toasts the id with its "ORD-" prefix.
        waitUntil { d.isFinishing }
        assertEquals("Order ORD-$id cancelled", ShadowToast.getTextOfLatestToast())

        val again = detail(id, "Cancelled")
        assertEquals("Cancelled", text(again, R.id.status))
        // Opened again as Cancelled, the screen hides both the cancel button and the raise-ticket
        // button.
        assertEquals(View.GONE, again.findViewById<View>(R.id.cancel_order).visibility)
        assertEquals(View.GONE, again.findViewById<View>(R.id.ll_raise_ticket).visibility)
    }

    @Test
    fun aCancelTheServerRefusesKeepsTheReasonDialogOpenWithItsMessage() {
        val uid = shopper("5550800103")
        val id = order(uid)
        val d = detail(id, "Placed")
        // The order is cancelled on the server first, so the cancel sent from the dialog is
        // refused.
        post("order_cancel", "user_id=$uid&order_id=$id&order_cancelled_reason=Other")
        d.findViewById<View>(R.id.cancel_order).performClick()
        waitUntil { ShadowDialog.getLatestDialog()?.findViewById<RecyclerView>(R.id.recyclerView) != null }
        val dialog = ShadowDialog.getLatestDialog()
        val reasons = dialog.findViewById<RecyclerView>(R.id.recyclerView)
        waitUntil { reasons.childCount > 0 }
        reasons.getChildAt(0).performClick()
        dialog.findViewById<View>(R.id.submit).performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == "Order ORD-$id is already cancelled" }
        // On a refusal the server's message is toasted, the dialog stays up and the detail screen
        // stays open.
        assertTrue(dialog.isShowing)
        assertFalse(d.isFinishing)
    }

    @Test
    fun aTicketOpensWithItsTypedSubjectAndAReplyToAClosedOneIsATicketOfItsOwn() {
        val uid = shopper("5550800104")
        val id = order(uid)
        val list = Robolectric.buildActivity(TicketActivity::class.java, Intent(app, TicketActivity::class.java).putExtra("orderId", id)).setup()
        val act = list.get()
        waitUntil { act.findViewById<View>(R.id.submit).visibility == View.VISIBLE }
        // With no tickets, the empty layout and the new-ticket button are both shown.
        assertEquals(View.VISIBLE, act.findViewById<View>(R.id.empty_lay).visibility)
        act.findViewById<View>(R.id.submit).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.message_tv).setText("My parcel is late")
        dialog.findViewById<View>(R.id.submit).performClick()
        // A message without a subject is not accepted, and the dialog stays open.
        assertTrue(dialog.isShowing)
        dialog.findViewById<EditText>(R.id.message_tv).setText("") // the subject alone is enough
        dialog.findViewById<EditText>(R.id.subject_tv).setText("Late delivery")
        dialog.findViewById<View>(R.id.submit).performClick()
        assertFalse(dialog.isShowing)
        val rows = act.findViewById<RecyclerView>(R.id.recyclerView)
        waitUntil { rows.childCount == 1 }
        assertEquals("Late delivery", text(rows.getChildAt(0), R.id.subject))
        // Once the order has a ticket, the new-ticket button is hidden.
        assertEquals(View.GONE, act.findViewById<View>(R.id.submit).visibility)

        rows.getChildAt(0).performClick()
        val open = shadowOf(act).nextStartedActivity
        assertEquals(TicketDetail::class.java.name, open.component!!.className)
        // Every call builds a new TicketDetail from the same Intent, so each one loads the
        // ticket's current state from the server.
        fun ticket() = Robolectric.buildActivity(TicketDetail::class.java, open).setup().get().also { t ->
            waitUntil { t.findViewById<RecyclerView>(R.id.recyclerView).adapter != null }
        }
        var t = ticket()
        assertEquals("Subject : Late delivery", text(t, R.id.tv_subject))
        assertEquals("Open", text(t, R.id.status))
        // continue1 is hidden while the ticket is open and shown once the desk has closed it.
        assertEquals(View.GONE, t.findViewById<View>(R.id.continue1).visibility)

        closeTicket(id)
        t = ticket()
        assertEquals("Closed", text(t, R.id.status))
        assertEquals(View.VISIBLE, t.findViewById<View>(R.id.continue1).visibility)
        t.findViewById<View>(R.id.ll_send_ticket).performClick()
        // Sending with an empty message only toasts. Sending with text finishes the screen.
        assertEquals("Please Enter your reason", ShadowToast.getTextOfLatestToast())
        t.findViewById<EditText>(R.id.ed_message).setText("Still waiting")
        t.findViewById<View>(R.id.ll_send_ticket).performClick()
        waitUntil { t.isFinishing }
        t = ticket()
        assertEquals("Open", text(t, R.id.status))
        assertEquals(View.GONE, t.findViewById<View>(R.id.continue1).visibility)
        val thread = t.findViewById<RecyclerView>(R.id.recyclerView)
        // The reopened thread holds two messages, with the new reply in the first row.
        waitUntil { thread.childCount == 2 }
        assertEquals("Still waiting", text(thread.getChildAt(0), R.id.message))

        // Pausing and resuming makes the list reload. It then shows the "Reopen" ticket above the
        // first one, under a different ticket id.
        list.pause().resume()
        waitUntil { rows.childCount == 2 }
        assertEquals(listOf("Reopen", "Late delivery"), (0..1).map { text(rows.getChildAt(it), R.id.subject) })
        assertEquals(2, (0..1).map { text(rows.getChildAt(it), R.id.ticket_id) }.distinct().size)
    }

    @Test
    fun notificationsOfOrderEventsPageToTheEndAndAResumeShowsThemOnce() {
        val uid = shopper("5550800105")
        // Ten orders and one cancellation are expected to yield eleven notification rows.
        val ids = List(10) { order(uid) }
        post("order_cancel", "user_id=$uid&order_id=${ids[0]}&order_cancelled_reason=Other")
        val main = drawer("Notifications")
        val fragment = main.get().supportFragmentManager.findFragmentById(R.id.nav_host_fragment)
        val rows = list(fragment)
        val adapter = rows.adapter as NotificationAdapter
        toEnd(rows) { !adapter.isMoreDataAvailable }
        assertEquals(11, adapter.itemCount)
        rows.scrollToPosition(0)
        idleFor(100)
        // The newest event, the cancellation, is in row 0 with its reason, and the title carries
        // the bare order id.
        assertEquals("Your order ORD-${ids[0]} has been cancelled: Other", row(rows, 0, R.id.content))
        assertEquals("Order Id :${ids[0]}", row(rows, 0, R.id.title))

        // The list is told of every row that a page adds.
        var told = 0
        // onChanged resets the tally to the current count, and every insert adds its count. A
        // reload that reports an empty list and then pages of 10 and 1 rows takes told through 0,
        // 10 and 11. Rows not reported would leave told below 11.
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() { told = adapter.itemCount }
            override fun onItemRangeInserted(start: Int, count: Int) { told += count }
        })
        main.pause().resume()
        val progress = fragment!!.requireView().findViewById<View>(R.id.progress_bar)
        // The wait lasts until the reload's progress bar is gone before scrolling, so toEnd pages
        // the new load and not the old one.
        waitUntil { progress.visibility == View.GONE }
        toEnd(rows) { !adapter.isMoreDataAvailable }
        assertEquals(11, adapter.itemCount)
        assertEquals(11, told)

        // A reload that the user leaves for home before it answers puts no rows in the list left behind.
        main.pause().resume()
        main.get().onBackPressed()
        // The reload left in flight gets a second of real time to answer, and the list it belonged
        // to must stay at zero rows.
        settle()
        assertEquals(0, adapter.itemCount)
    }

    @Test
    fun webNewShowsTheTermsPageUnderItsTitleFromSplash() {
        val act = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val terms = act.findViewById<TextView>(R.id.termsTv)
        (terms.text as Spanned).let { it.getSpans(0, it.length, ClickableSpan::class.java) }.last().onClick(terms)
        val intent = shadowOf(act).nextStartedActivity
        val web = Robolectric.buildActivity(WebNew::class.java, intent).setup().get()
        assertEquals("Terms of Service", text(web, R.id.toolbar_title))
        assertTrue(intent.getStringExtra("url")!!.endsWith("/app-terms"))
        // The WebView must have loaded exactly the URL that was passed in the Intent.
        assertEquals(intent.getStringExtra("url"), shadowOf(web.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
    }
}
