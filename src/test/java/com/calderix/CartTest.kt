/*
 * Drives the cart, checkout and address screens under Robolectric against the shop server
 * replacement from TestShop, and checks both what the screens show and what the server then holds.
 * Server state is set and read directly over HTTP through post (addCart, cartInfo, lines), while
 * the screens are worked through views found by id or by label. Each test signs in a different
 * phone number, so carts and addresses from one test don't show up in another. The app's requests
 * finish on other threads, so every step that expects a reload waits with waitUntil or idleFor on
 * the main looper before it reads any view.
 */
package com.calderix

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.ayahotel.utils.helper.DataStorage
import com.calderix.adapters.CheckoutAdapter
import com.calderix.ui.activity.address.AddressActivity
import com.calderix.ui.activity.address.AddressEdit
import com.calderix.ui.activity.cart.CartActivity
import com.calderix.ui.activity.checkout.CheckOut
import com.calderix.ui.activity.detail.ProductDetail
import com.calderix.utils.country_code.CountryPicker
import com.calderix.utils.data.model.BaseModel
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast

/** Cart, checkout and addresses through the app's screens, against the shop server's replacement. */
@RunWith(RobolectricTestRunner::class)
class CartTest {

    /**
     * Touching TestShop.url starts the replacement once per run (it is lazy) and sets the base URL
     * property before any activity in the test is built.
     */
    @Before
    fun server() {
        TestShop.url
    }

    /**
     * Sends the whole cart as a JSON array with one entry per line: item id, empty options and
     * quantity. For ("101" to 1, "104" to 2) the form ends
     * arr_cart=[{..."101"..."1"},{..."104"..."2"}]. The tests below send a quantity of 0 to empty
     * a line.
     */
    private fun addCart(user: String, vararg lines: Pair<String, Int>) = post("add_cart", "user_id=$user&arr_cart=" +
        lines.joinToString(",", "[", "]") { (id, q) -> """{"itm_id":"$id","product_options":"","product_qty":"$q"}""" })

    /**
     * Reads the cart as the server holds it, not as the screen shows it.
     */
    private fun cartInfo(user: String) = Gson().fromJson(post("get_current_cart_info", "user_id=$user"), BaseModel::class.java)
    /**
     * Flattens the first order's items to "id x qty" strings, for example item 101 at quantity 2
     * gives "101x2". With no order the list is empty.
     */
    private fun lines(user: String) = cartInfo(user).orderInfo.firstOrNull()?.cartItems.orEmpty().map { it.item_id + "x" + it.itemQty }

    private fun rows(a: Activity) = a.findViewById<RecyclerView>(R.id.recyclerView)
    /**
     * Lets 50 ms pass so the RecyclerView can lay out, then returns row i. The !! fails the test
     * if no holder is bound at that position.
     */
    private fun row(a: Activity, i: Int): View {
        idleFor(50)
        return rows(a).findViewHolderForAdapterPosition(i)!!.itemView
    }
    private fun click(v: View, id: Int) = v.findViewById<View>(id).performClick()
    /**
     * Waits for the dialog to appear, then presses BUTTON_POSITIVE or BUTTON_NEGATIVE on the
     * latest AlertDialog.
     */
    private fun answer(button: Int) {
        idleFor(50)
        (ShadowAlertDialog.getLatestDialog() as AlertDialog).getButton(button).performClick()
    }

    /** The view showing [label] (buttons wired only through android:onClick have no id). */
    private fun labelled(a: Activity, label: String): View =
        ArrayList<View>().also { a.window.decorView.findViewsWithText(it, label, View.FIND_VIEWS_WITH_TEXT) }.single()

    /** Taps [id] on row [i] and waits for the list that the server's reply reloads. */
    private fun tap(a: Activity, i: Int, id: Int) {
        // A server reply is recognised by the list getting a new adapter instance, so the old one
        // is kept and compared by identity.
        val old = rows(a).adapter
        click(row(a, i), id)
        waitUntil { rows(a).adapter !== old }
    }

    /**
     * Takes the intent that from started, checks that it targets T, and builds T with that same
     * intent so its extras reach the new screen. nextStartedActivity also removes the intent from
     * Robolectric's queue.
     */
    private inline fun <reified T : Activity> next(from: Activity): ActivityController<T> {
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(T::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(T::class.java, intent).setup()
    }

    /**
     * Consumes the next started intent and returns only its target class name.
     */
    private fun started(a: Activity) = shadowOf(a).nextStartedActivity.component!!.className

    /**
     * Pausing and then resuming puts the screen through onResume again, as when the user comes
     * back from another screen.
     */
    private fun back(c: ActivityController<*>) = c.pause().resume()

    /**
     * The picker is the fragment tagged COUNTRY_PICKER. The name is typed into its search box and
     * the list's first row is clicked, so name must bring the wanted country to the top. The idles
     * give the fragment time to appear and to apply the pick.
     */
    private fun pickCountry(a: FragmentActivity, name: String) {
        idleFor(100)
        val picker = (a.supportFragmentManager.findFragmentByTag("COUNTRY_PICKER") as CountryPicker).requireView()
        picker.findViewById<EditText>(R.id.country_picker_search).setText(name)
        picker.findViewById<ListView>(R.id.country_picker_list).performItemClick(null, 0, 0)
        idleFor(100)
    }

    /**
     * Fills the form's text fields with fixed values, except the name, which is passed in. It then
     * opens the country picker from country_lay. The address type is left for the caller to
     * choose.
     */
    private fun fillAddress(edit: AddressEdit, name: String, country: String) {
        mapOf(R.id.name to name, R.id.number to "5550001", R.id.street_address to "1 Main St", R.id.locality to "Downtown",
            R.id.city to "Springfield", R.id.pin to "12345", R.id.state to "IL").forEach { (id, v) -> edit.findViewById<EditText>(id).setText(v) }
        click(edit.window.decorView, R.id.country_lay)
        pickCountry(edit, country)
    }

    @Test
    fun cartChangesQuantitiesRemovesOpensAndGoesOnToCheckout() {
        val user = signIn("5550006001")
        // Two lines: 101 once and 104 twice. Row 0 is 101, shown with its option, the offer price
        // $32.00 and the list price $40.00.
        addCart(user, "101" to 1, "104" to 2)
        val c = Robolectric.buildActivity(CartActivity::class.java).setup()
        val cart = c.get()
        waitUntil { rows(cart).adapter?.itemCount == 2 }
        assertEquals(listOf("Rose Eau de Parfum", "Size: 50 ml", "$32.00", "$40.00", "1"),
            listOf(R.id.product_title, R.id.propertyName, R.id.price, R.id.mrp, R.id.qty).map { text(row(cart, 0), it) })
        // Plus on 101 (1 to 2) and minus on 104 (2 to 1) each go to the server, and tap waits for
        // the reloaded list. Afterwards the rows and the server's lines must agree.
        tap(cart, 0, R.id.plus)
        tap(cart, 1, R.id.minus)
        assertEquals(listOf("2", "1"), (0..1).map { text(row(cart, it), R.id.qty) })
        assertEquals(listOf("101x2", "104x1"), lines(user))

        // Minus at quantity 1 asks before removing the line. Confirming leaves only 101x2 on the
        // server and a single row.
        click(row(cart, 1), R.id.minus)
        answer(AlertDialog.BUTTON_POSITIVE)
        waitUntil { lines(user) == listOf("101x2") && rows(cart).adapter?.itemCount == 1 }

        // Tapping the row opens ProductDetail for item 101, with the id and the price passed as
        // extras.
        row(cart, 0).performClick()
        val open = shadowOf(cart).nextStartedActivity
        assertEquals(ProductDetail::class.java.name to "101", open.component!!.className to open.getStringExtra("id"))
        assertEquals("$40.00", open.getStringExtra("itemPrice")) // the unit list price, not the line's
        // Continue has no id, so it is found by its label. The test waits for CheckOut's intent
        // rather than expecting it at once.
        labelled(cart, "Continue").performClick()
        waitUntil { shadowOf(cart).peekNextStartedActivity() != null }
        assertEquals(CheckOut::class.java.name, started(cart))
        c.pause().stop() // covered by CheckOut, so a late reload of the old cart is not shown

        // An empty cart: the server's message on the screen, and the way back to shopping.
        addCart(user, "101" to 0)
        // Setting 101 to 0 empties the cart on the server. A fresh CartActivity must then show
        // empty_lay, with the server's message as the text of its first child, store cart_count
        // "0", and send the user to MainActivity from tv_gotohome.
        val emptied = Robolectric.buildActivity(CartActivity::class.java).setup().get()
        val empty = emptied.findViewById<ViewGroup>(R.id.empty_lay)
        waitUntil { empty.visibility == View.VISIBLE }
        assertEquals(cartInfo(user).message, (empty.getChildAt(0) as TextView).text.toString())
        assertEquals("0", DataStorage(cart).getString("cart_count"))
        click(empty, R.id.tv_gotohome)
        assertEquals(MainActivity::class.java.name, started(emptied))
    }

    /**
     * Empties the cart while a CartActivity is open, then returns to it. The list must be hidden
     * and the empty layout shown, not the one stale row.
     */
    @Test
    fun aCartEmptiedElsewhereShowsNoOldLinesOnReturn() {
        val user = signIn("5550006006")
        addCart(user, "101" to 1)
        val c = Robolectric.buildActivity(CartActivity::class.java).setup()
        waitUntil { rows(c.get()).adapter?.itemCount == 1 }
        addCart(user, "101" to 0)
        back(c)
        waitUntil { c.get().findViewById<View>(R.id.empty_lay).visibility == View.VISIBLE }
        assertEquals(View.GONE, rows(c.get()).visibility)
    }

    /**
     * Item 111 starts at 3, which the test expects to be its limit, so plus must not raise it.
     * Declining the removal of 105 at quantity 1 must keep that line.
     */
    @Test
    fun cartStepperStopsAtTheLimitAndADeclinedRemovalKeepsTheLine() {
        val user = signIn("5550006004")
        addCart(user, "111" to 3, "105" to 1)
        val cart = Robolectric.buildActivity(CartActivity::class.java).setup().get()
        waitUntil { rows(cart).adapter?.itemCount == 2 }
        // Plain click is used here instead of tap because no reload is expected. idleFor(300)
        // gives any stray reply time to arrive before the test checks that nothing changed.
        click(row(cart, 0), R.id.plus)
        click(row(cart, 1), R.id.minus)
        answer(AlertDialog.BUTTON_NEGATIVE)
        idleFor(300)
        assertEquals(listOf("3", "1"), (0..1).map { text(row(cart, it), R.id.qty) })
        assertEquals(listOf("111x3", "105x1"), lines(user))
    }

    @Test
    fun checkoutTakesANewOrChosenAddressThenPaysAndEmptiesTheCart() {
        val user = signIn("5550006002")
        addCart(user, "101" to 1, "102" to 1, "104" to 1)
        // The order id is read from the server first, so the form's orderId extra and the payment
        // URL can be checked against it.
        val orderId = cartInfo(user).orderInfo[0].order_id
        val c = Robolectric.buildActivity(CheckOut::class.java).setup()
        val co = c.get()
        waitUntil { co.findViewById<View>(R.id.main_lay).visibility == View.VISIBLE }
        // Totals for 101, 102 and 104 at one each. Shipping is Free, so the total equals the bag
        // total.
        assertEquals(listOf("$112.00", "$19.00", "Free", "$112.00"),
            listOf(R.id.bag_total_tv, R.id.yousaved_iv, R.id.shipping_amont_tv, R.id.total_amont_tv).map { text(co.window.decorView, it) })
        // Only two items show until next on row 1 expands the list to all three.
        assertEquals(2, rows(co).adapter!!.itemCount)
        click(row(co, 1), R.id.next)
        assertEquals(3, rows(co).adapter!!.itemCount)
        // A row bound again to an item without options (104) drops the option it showed.
        idleFor(50)
        // Binding holder 0 again at position 2 (104, which has no options) checks that
        // propertyName is cleared and does not keep the option text from the earlier bind.
        val first = rows(co).findViewHolderForAdapterPosition(0) as CheckoutAdapter.AdapterVH
        (rows(co).adapter as CheckoutAdapter).bindViewHolder(first, 2)
        assertEquals("", text(first.itemView, R.id.propertyName))
        // With no address yet, address_lay stays hidden and the button reads Add Address.
        assertEquals(View.GONE, co.findViewById<View>(R.id.address_lay).visibility)

        // Without an address the server refuses to pay, and the add form opens for this order.
        labelled(co, "Add Address").performClick()
        waitUntil { shadowOf(co).peekNextStartedActivity() != null }
        val add = next<AddressEdit>(co).get()
        assertEquals(orderId, add.intent.getStringExtra("orderId"))
        fillAddress(add, "Ann Lee", "Canada")
        // home_lay chooses the address type, continu saves, and the form finishes only when the
        // save succeeds.
        click(add.window.decorView, R.id.home_lay)
        click(add.window.decorView, R.id.continu)
        waitUntil { add.isFinishing }
        // Back on checkout, the new address shows as its name and as "country - pin".
        back(c)
        waitUntil { text(co.window.decorView, R.id.name) == "Ann Lee" }
        assertEquals("Canada - 12345", text(co.window.decorView, R.id.pin))

        // Change: another saved address, chosen in the list, is the one checkout then shows.
        post("save_address", "addrId=&user_id=$user&shippingTitle=Home&shippingName=Cy+Dee&shippingPhone=5550002&shippingAddress1=2+Side+St")
        // A second address is saved directly on the server. In the list it is row 1, labelled
        // Deliver Here. Confirming it closes the list, and checkout then shows Cy Dee.
        click(co.window.decorView, R.id.changeaddress_lay)
        val list = next<AddressActivity>(co).get()
        waitUntil { rows(list).adapter?.itemCount == 2 }
        assertEquals("Deliver Here", text(row(list, 1), R.id.default_tv))
        click(row(list, 1), R.id.default_tv)
        answer(AlertDialog.BUTTON_POSITIVE)
        waitUntil { list.isFinishing }
        back(c)
        waitUntil { text(co.window.decorView, R.id.name) == "Cy Dee" }

        // Pay Now opens a VIEW intent at pay/<orderId> on the server, and the server's cart is
        // empty afterwards.
        labelled(co, "Pay Now").performClick()
        waitUntil { shadowOf(co).peekNextStartedActivity() != null }
        val pay = shadowOf(co).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, pay.action)
        assertEquals(TestShop.url + "pay/" + orderId, pay.dataString)
        assertEquals("Your cart is empty", cartInfo(user).message)
        // Returning to checkout with the cart now empty sends the user on to MainActivity.
        back(c)
        waitUntil { shadowOf(co).peekNextStartedActivity() != null }
        assertEquals(MainActivity::class.java.name, started(co))
    }

    @Test
    fun addressesAreAddedEditedMadeDefaultAndDeleted() {
        val user = signIn("5550006003")
        val c = Robolectric.buildActivity(AddressActivity::class.java).setup()
        val list = c.get()
        // A new user has no addresses, so the empty layout shows first.
        waitUntil { list.findViewById<View>(R.id.empty_lay).visibility == View.VISIBLE }
        labelled(list, "Add new address").performClick()
        val add = next<AddressEdit>(list).get()
        // Continue on an empty form is refused with the name prompt, before any request is sent.
        click(add.window.decorView, R.id.continu)
        assertEquals("Please enter name", ShadowToast.getTextOfLatestToast())
        fillAddress(add, "Bo Park", "Japan")
        // office_lay sets the type to Office. Together with Cy Dee, saved directly below, the list
        // must hold two addresses. Bo Park comes first and is Default, with the address joined as
        // street, locality, city, state, country, pin.
        click(add.window.decorView, R.id.office_lay)
        click(add.window.decorView, R.id.continu)
        waitUntil { add.isFinishing }
        post("save_address", "addrId=&user_id=$user&shippingTitle=Home&shippingName=Cy+Dee&shippingPhone=5550002&shippingAddress1=2+Side+St")
        back(c)
        waitUntil { rows(list).adapter?.itemCount == 2 }
        assertEquals(listOf("Office", "Bo Park", "1 Main St, Downtown, Springfield, IL, Japan, 12345", "Default"),
            listOf(R.id.title, R.id.name, R.id.address, R.id.default_tv).map { text(row(list, 0), it) })

        // Edit opens AddressEdit prefilled. Changing only the city must show up in the reloaded
        // row.
        click(row(list, 0), R.id.edit)
        val edit = next<AddressEdit>(list).get()
        assertEquals("Bo Park", text(edit.window.decorView, R.id.name))
        edit.findViewById<EditText>(R.id.city).setText("Shelbyville")
        click(edit.window.decorView, R.id.continu)
        waitUntil { edit.isFinishing }
        back(c)
        waitUntil { text(row(list, 0), R.id.address) == "1 Main St, Downtown, Shelbyville, IL, Japan, 12345" }

        // Making row 1 the default closes the list. A freshly built list must then show exactly
        // one Default, on row 1.
        click(row(list, 1), R.id.default_tv)
        answer(AlertDialog.BUTTON_POSITIVE)
        waitUntil { list.isFinishing }
        val again = Robolectric.buildActivity(AddressActivity::class.java).setup().get()
        waitUntil { rows(again).adapter?.itemCount == 2 }
        assertEquals(listOf("Set as Default", "Default"), (0..1).map { text(row(again, it), R.id.default_tv) })
        // Deleting row 0 after confirming leaves only Cy Dee.
        click(row(again, 0), R.id.delete)
        answer(AlertDialog.BUTTON_POSITIVE)
        waitUntil { rows(again).adapter?.itemCount == 1 }
        assertEquals("Cy Dee", text(row(again, 0), R.id.name))
    }

    @Test
    fun addressFormAsksForCountryAndTypeAndShowsTheServersRefusal() {
        signIn("5550006005")
        // Opens the form as an edit of address id 999 with every text field set to "x", so only
        // the country and type checks remain, in that order. The server then refuses with Address
        // not found, and the form stays open.
        val intent = Intent(ApplicationProvider.getApplicationContext(), AddressEdit::class.java).putExtra("id", "999")
        listOf("shippingName", "shippingPhone", "shippingAddress1", "shippingArea", "shippingCity", "shippingState", "shippingPincode")
            .forEach { intent.putExtra(it, "x") }
        val edit = Robolectric.buildActivity(AddressEdit::class.java, intent).setup().get()
        click(edit.window.decorView, R.id.continu)
        assertEquals("Please select country", ShadowToast.getTextOfLatestToast())
        pickCountry(edit, "Canada")
        click(edit.window.decorView, R.id.continu)
        assertEquals("Please select your address type", ShadowToast.getTextOfLatestToast())
        click(edit.window.decorView, R.id.other_lay)
        click(edit.window.decorView, R.id.continu)
        waitUntil { ShadowToast.getTextOfLatestToast() == "Address not found" }
        assertFalse(edit.isFinishing)
    }
}
