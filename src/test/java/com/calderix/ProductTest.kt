/*
 * Drives the shop's product list, product detail, zoom and add-to-cart screens under Robolectric
 * and asserts on what they show and on the intents they start. Each test builds its screen from an
 * intent through list or detail, then polls with waitUntil and settles with idleFor before reading
 * views, because rows and prices appear only after their requests return. loaded wraps any action
 * that reloads the list and hands back the new titles. centre reads rendered pixels and pinch
 * sends a two-finger gesture. The cart tests sign in with signIn and confirm the outcome both in
 * DataStorage and in the reply of post.
 */
package com.calderix

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager.widget.ViewPager
import com.ayahotel.utils.helper.DataStorage
import com.calderix.adapters.ProductListAdapter
import com.calderix.ui.activity.cart.CartActivity
import com.calderix.ui.activity.detail.ProductDetail
import com.calderix.ui.activity.login.LoginActivity
import com.calderix.ui.activity.product_list.ProductList
import com.calderix.ui.activity.product_list.SimpleDialog
import com.calderix.ui.zoom.ZoomClass
import com.calderix.ui.zoom.ZoomageView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * Native graphics mode makes View.draw produce real pixels, which centre depends on; the fixed
 * screen qualifiers keep which rows are laid out, and the vertical positions compared in the
 * detail test, the same on every run.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class ProductTest {

    @Before
    fun server() {
        // The value is discarded, so this line matters only for what the getter does; being in a
        // @Before, that runs ahead of every test.
        TestShop.url
    }

    /**
     * setup takes the activity through create, start, resume and visible, so the returned screen
     * is on display but its rows may still be loading.
     */
    private fun list(title: String, slug: String): ProductList {
        val intent = Intent(ApplicationProvider.getApplicationContext(), ProductList::class.java)
            .putExtra("title", title).putExtra("cat_slug", slug)
        return Robolectric.buildActivity(ProductList::class.java, intent).setup().get()
    }

    /**
     * Reads the adapter again on every call, so a replaced adapter is seen; fails at once if the
     * list has no adapter or one of another type.
     */
    private fun rows(a: ProductList) = a.findViewById<RecyclerView>(R.id.recyclerView).adapter as ProductListAdapter

    /** Waits for a fresh first page (the list is cleared when it is asked for) and returns its titles. */
    private fun loaded(a: ProductList, ask: () -> Unit): List<String?> {
        ask()
        // Both conditions are needed: because the list empties when the request is made, a
        // positive count can only come from the new reply, and !isLoading rules out a page that is
        // still being added to.
        waitUntil { rows(a).getListCount() > 0 && !rows(a).isLoading }
        idleFor(500)
        return rows(a).catList.map { it.title }
    }

    /**
     * Prices are passed as display strings, the same form the list puts in the intent it starts,
     * and the image extra is empty.
     */
    private fun detail(id: String, price: String, offer: String): ProductDetail {
        val intent = Intent(ApplicationProvider.getApplicationContext(), ProductDetail::class.java)
            .putExtra("title", "Product $id").putExtra("id", id).putExtra("itemPrice", price)
            .putExtra("itemTotalOfferPrice", offer).putExtra("itemImage", "")
        val a = Robolectric.buildActivity(ProductDetail::class.java, intent).setup().get()
        // The add bar showing and the progress bar gone together mark the product's data as bound.
        waitUntil { a.binding.bottomAddLay.visibility == View.VISIBLE && a.binding.progersBar.visibility == View.GONE }
        idleFor(500)
        return a
    }

    /**
     * getChildAt counts only attached children, so i is the i-th row on screen, not adapter
     * position i.
     */
    private fun row(rv: RecyclerView, i: Int): View = rv.getChildAt(i).findViewById(R.id.parent_lay)

    private fun centre(v: View): Int {
        // Throws if the view has not been laid out, since a bitmap of zero width or height cannot
        // be created.
        val b = Bitmap.createBitmap(v.width, v.height, Bitmap.Config.ARGB_8888)
        v.draw(Canvas(b))
        // Masking with 0xffffff drops the alpha byte so the pixel compares with plain RGB
        // literals.
        return b.getPixel(v.width / 2, v.height / 2) and 0xffffff
    }

    @Test
    fun categoryListSortsFiltersByCategoryStepsBackAndOpensADetail() {
        val a = list("Perfumes", "perfumes")
        // Waiting for the first page before sorting keeps the sort's reload from racing the
        // initial load.
        waitUntil { rows(a).getListCount() == 6 }
        val menu = a.findViewById<Toolbar>(R.id.toolbar).menu
        // onOptionsItemSelected takes the same path as a toolbar tap; the resulting reload is
        // waited out by loaded.
        val low = loaded(a) { a.onOptionsItemSelected(menu.findItem(R.id.action_low)) }
        assertEquals(listOf("Sweet Whisper Mist", "Rose Eau de Parfum", "Jasmine Night", "Velvet Kiss", "Cedar and Vetiver", "Oud Royale"), low)

        a.onOptionsItemSelected(menu.findItem(R.id.action_categories))
        idleFor(500)
        // single() fails the test if the categories item attached no SimpleDialog or more than
        // one.
        val dialog = a.supportFragmentManager.fragments.filterIsInstance<SimpleDialog>().single()
        val cats = dialog.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // The row is checked before it is clicked, so a change in the dialog's order fails here
        // rather than at the list assertion below.
        assertEquals("Woody", cats.getChildAt(1).findViewById<TextView>(R.id.menuTitle).text.toString())
        val woody = loaded(a) { cats.getChildAt(1).findViewById<View>(R.id.menuTitle).performClick() }
        assertEquals(listOf("Oud Royale", "Cedar and Vetiver"), woody)
        assertEquals("Woody", a.mTitle.text.toString())

        // Back steps up to the parent category and shows all of its products again.
        val back = loaded(a) { a.onBackPressed() }
        assertEquals("Perfumes", a.mTitle.text.toString())
        assertEquals(6, back.size)

        // Row 0 is the cheapest-first order restored by the back step; its intent carries the id
        // and both prices as text.
        a.findViewById<RecyclerView>(R.id.recyclerView).getChildAt(0).performClick()
        val next = shadowOf(a).nextStartedActivity
        assertEquals(ProductDetail::class.java.name, next.component!!.className)
        assertEquals("101", next.getStringExtra("id"))
        assertEquals("$40.00", next.getStringExtra("itemPrice"))
        assertEquals("$32.00", next.getStringExtra("itemTotalOfferPrice"))
    }

    @Test
    fun searchPagesToTheEndAndAMissShowsTheEmptyScreen() {
        val a = list("Product Search", "")
        val rv = a.findViewById<RecyclerView>(R.id.recyclerView)
        // Ten rows is the first page; the rest come only when the end of the list is reached.
        waitUntil { rows(a).getListCount() == 10 }
        // Each poll scrolls to the last row to call for the next page and stops once no more data
        // is reported.
        waitUntil {
            rv.scrollToPosition(rows(a).itemCount - 1)
            !rows(a).isMoreDataAvailable
        }
        idleFor(500)
        // Sixteen distinct ids across sixteen items shows that no page was appended twice.
        assertEquals(16, rows(a).catList.map { it.id }.toSet().size)
        assertEquals(16, rows(a).itemCount)

        val search = a.findViewById<ViewGroup>(R.id.searchView)
        assertEquals(View.VISIBLE, search.visibility)
        // The field is reached by position inside searchView's first child, so a change to that
        // layout breaks this lookup.
        val field = (search.getChildAt(0) as ViewGroup).getChildAt(1) as EditText
        field.setText("cream")
        // Typing alone, with no submit, starts the search; the wait compares exact titles so an
        // older result cannot pass it.
        waitUntil { rows(a).catList.map { it.title } == listOf("Hydra Day Cream", "Night Repair Cream") }
        idleFor(500)
        // A sold-out product does not open.
        rv.getChildAt(1).performClick()
        assertNull(shadowOf(a).nextStartedActivity)
        // A sort keeps the searched word.
        val menu = a.findViewById<Toolbar>(R.id.toolbar).menu
        assertEquals(listOf("Night Repair Cream", "Hydra Day Cream"), loaded(a) { a.onOptionsItemSelected(menu.findItem(R.id.action_high)) })

        // A word submitted before the typing pause ends, answered after it, is searched and shown once.
        field.setText("serum")
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // These sleeps are wall-clock time, not looper time: 700 ms lets the typing pause run out
        // after the submit, and the extra 300 ms gives a second reply time to land before the list
        // is read, so a duplicated search would show four titles instead of two.
        Thread.sleep(700)
        waitUntil { rows(a).getListCount() >= 2 }
        Thread.sleep(300)
        idleFor(500)
        assertEquals(listOf("Hyaluronic Serum", "Vitamin C Serum"), rows(a).catList.mapNotNull { it.title }.sorted())

        field.setText("zzz")
        // A word with no match shows empty_lay and leaves the adapter with no items.
        waitUntil { a.findViewById<View>(R.id.empty_lay).visibility == View.VISIBLE }
        assertEquals(0, rows(a).itemCount)
    }

    @Test
    fun detailShowsOptionPricesSpecificationDescriptionAndRelatedProducts() {
        val a = detail("101", "$40.00", "$32.00")
        // The offer, 32.00, is shown as the price rather than the 40.00 list price.
        assertEquals("$32.00", a.binding.price.text.toString())
        assertEquals(3, a.binding.specRv.adapter!!.itemCount)
        assertTrue(a.binding.descriptionTxt1.text.contains("soft rose bouquet"))
        // Each tab shows its text in place, above the related products.
        fun y(v: View) = IntArray(2).also { v.getLocationInWindow(it) }[1]
        for ((tab, shown) in listOf(a.binding.specification to a.binding.specRv, a.binding.description to a.binding.descriptionTxt1)) {
            tab.performClick()
            idleFor(1500)
            assertTrue(y(shown) < y(a.binding.relatedPro))
        }

        // The first attribute row holds the size values; picking value 1 sets price 52.00 and list
        // price 60.00 from that option.
        val sizes = a.binding.attrRv.getChildAt(0).findViewById<RecyclerView>(R.id.valueRv)
        row(sizes, 1).performClick()
        waitUntil { a.binding.price.text.toString() == "$52.00" }
        assertEquals("$60.00", a.binding.mrp.text.toString())

        // Related products open with the offer as their price and the list price struck out.
        val related = a.binding.relatedRv
        assertEquals(3, related.adapter!!.itemCount)
        // Child 2 is the third laid-out related card; the second screen is built from that exact
        // intent, so it shows what the card passed.
        related.getChildAt(2).performClick()
        val next = shadowOf(a).nextStartedActivity
        assertEquals("105", next.getStringExtra("id"))
        val b = Robolectric.buildActivity(ProductDetail::class.java, next).setup().get()
        waitUntil { b.binding.relatedRv.visibility == View.VISIBLE }
        assertEquals("$19.00", b.binding.price.text.toString())
        assertEquals("$25.00", b.binding.mrp.text.toString())
    }

    @Test
    fun aPictureOpensTheZoomScreenWhereThumbnailsTurnPagesAndAPinchZooms() {
        val a = detail("101", "$40.00", "$32.00")
        a.binding.productImage.performClick()
        val intent = shadowOf(a).nextStartedActivity
        assertEquals(ZoomClass::class.java.name, intent.component!!.className)
        val zoom = Robolectric.buildActivity(ZoomClass::class.java, intent).setup().get()
        val pager = zoom.findViewById<ViewPager>(R.id.viewPager)
        val thumbs = zoom.findViewById<RecyclerView>(R.id.image_rv)
        idleFor(1000)
        // Two thumbnails means product 101 has two pictures, one per pager page.
        assertEquals(2, thumbs.adapter!!.itemCount)

        // Each page keeps its own picture after a thumbnail tap (p101 is 0xc32222, p101b 0xe46767).
        row(thumbs, 0).performClick()
        idleFor(1000)
        pager.currentItem = 1
        // The wait demands that both pages be drawn, each with its own colour, so a tap that put
        // one picture into both pages never satisfies it.
        waitUntil { pager.currentItem == 1 && centre(pager.getChildAt(1)) == 0xe46767 && centre(pager.getChildAt(0)) == 0xc32222 }

        val page = pager.getChildAt(1).findViewById<ZoomageView>(R.id.demoView)
        // Reading MSCALE_X from a copy leaves the view's own matrix untouched.
        val before = FloatArray(9).also { Matrix(page.imageMatrix).getValues(it) }[Matrix.MSCALE_X]
        pinch(page)
        val after = FloatArray(9).also { Matrix(page.imageMatrix).getValues(it) }[Matrix.MSCALE_X]
        // The pinch widens the finger gap from 360 to 760 px, about 2.1 times, so a scale gain
        // above 1.5 shows the gesture was applied as a zoom.
        assertTrue("$before -> $after", after > before * 1.5f)
    }

    private fun pinch(v: View) {
        val t = SystemClock.uptimeMillis()
        val ids = arrayOf(MotionEvent.PointerProperties().apply { id = 0 }, MotionEvent.PointerProperties().apply { id = 1 })
        // Each event puts pointers 0 and 1 on a horizontal line through the view's centre, spread
        // px either side, all sharing down time t; n = 1 sends only pointer 0, for the first DOWN
        // and the last UP.
        fun ev(action: Int, dt: Long, spread: Float, n: Int = 2): MotionEvent {
            val c = arrayOf(MotionEvent.PointerCoords().apply { x = v.width / 2f - spread; y = v.height / 2f },
                MotionEvent.PointerCoords().apply { x = v.width / 2f + spread; y = v.height / 2f })
            return MotionEvent.obtain(t, t + dt, action, n, ids, c, 0, 0, 1f, 1f, 0, 0, 0, 0)
        }
        v.dispatchTouchEvent(ev(MotionEvent.ACTION_DOWN, 0, 180f, 1))
        // Index 1 shifted into the pointer-index bits marks the second finger as the one going
        // down, and likewise going up below.
        v.dispatchTouchEvent(ev(MotionEvent.ACTION_POINTER_DOWN or (1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT), 10, 180f))
        // Ten moves 16 ms apart widen spread by 20 px each, from 200 to 380.
        for (i in 1..10) v.dispatchTouchEvent(ev(MotionEvent.ACTION_MOVE, 10 + i * 16L, 180f + i * 20f))
        v.dispatchTouchEvent(ev(MotionEvent.ACTION_POINTER_UP or (1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT), 200, 380f))
        v.dispatchTouchEvent(ev(MotionEvent.ACTION_UP, 210, 380f, 1))
    }

    @Test
    fun addToCartSignsInFirstNeedsAnOptionThenAddsAndGoesToTheCart() {
        val a = detail("103", "$90.00", "$72.00")
        // Signed out, the add button starts LoginActivity instead of adding.
        a.binding.addToCart.performClick()
        val login = shadowOf(a).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, login.component!!.className)

        // The user is signed in before the login result arrives, so the reload that result
        // triggers runs as that user.
        val user = signIn("5550105001")
        val old = a.binding.attrRv.adapter
        shadowOf(a).receiveResult(login, Activity.RESULT_OK, Intent())
        // The reload is detected by the attribute list getting a new adapter object, compared by
        // identity.
        waitUntil { a.binding.attrRv.adapter !== old } // the signed-in reload
        idleFor(500)

        a.binding.addToCart.performClick()
        // With no size picked, the add is refused by a toast and the button label stays unchanged.
        assertEquals("Please select Size", ShadowToast.getTextOfLatestToast())
        assertEquals("Add to Cart", a.binding.tvAddCart.text.toString())

        row(a.binding.attrRv.getChildAt(0).findViewById(R.id.valueRv), 0).performClick()
        // Picking size 0 sets the price to 72.00, the offer passed in.
        waitUntil { a.binding.price.text.toString() == "$72.00" }
        a.binding.addToCart.performClick()
        waitUntil { a.binding.tvAddCart.text.toString() == "Go to Cart" }
        assertTrue(shadowOf(ShadowDialog.getLatestDialog()).hasBeenDismissed()) // the loader, gone with its window
        // The local cart count and the server's cart for this user both reflect the single add.
        assertEquals("1", DataStorage(ApplicationProvider.getApplicationContext()).getString("cart_count"))
        assertTrue(post("get_current_cart_info", "user_id=$user&userCountry=US").contains("Oud Royale"))

        // Once the label reads Go to Cart, the same button opens CartActivity and finishes the
        // detail screen.
        a.binding.addToCart.performClick()
        assertEquals(CartActivity::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)
        assertTrue(a.isFinishing)
    }

    @Test
    fun aRefusedAddShowsTheReasonAndLeavesTheButtonToTryAgain() {
        // Signing in before the screen opens lets the first tap go straight to the add request.
        signIn("5550105002")
        val a = detail("108", "$42.00", "$42.00")
        a.binding.addToCart.performClick()
        // The button is disabled as soon as the request starts and enabled again only after the
        // refusal toast, so the user can tap again.
        assertFalse(a.binding.addToCart.isEnabled)
        waitUntil { ShadowToast.getTextOfLatestToast() == "Night Repair Cream is sold out" }
        assertTrue(a.binding.addToCart.isEnabled)
    }
}
