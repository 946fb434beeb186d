/*
 * Drives MainActivity under Robolectric against the local shop server and checks how the home
 * screen behaves. It covers the first-run country prompt and picker, the drawer and its header,
 * the cart and search icons, the switches kept in DataStorage, back navigation, the home sections
 * and grid, and the All Categories tree. Each test begins from the switches written in the @Before
 * method and builds a fresh activity with start(), which polls until the progress bar is gone. The
 * helpers idle the looper after every click, so the posted work has run before the assertions read
 * the screen. Tests that need other stored state save it before start(), or call setHeader() to
 * refresh the drawer header.
 */
package com.calderix

import android.app.Dialog
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.ayahotel.utils.helper.DataStorage
import com.calderix.adapters.CategoryAdapter
import com.calderix.adapters.HomeAdapter
import com.calderix.adapters.ProductListAdapter
import com.calderix.ui.activity.address.AddressActivity
import com.calderix.ui.activity.cart.CartActivity
import com.calderix.ui.activity.detail.ProductDetail
import com.calderix.ui.activity.login.LoginActivity
import com.calderix.ui.activity.order.MyOrder
import com.calderix.ui.activity.product_list.ProductList
import com.calderix.ui.fragments.all_categories.AllCategoriesFragment
import com.calderix.ui.fragments.home.HomeFragment
import com.calderix.ui.fragments.more_cat.MoreCategories
import com.calderix.ui.fragments.notification.Notification
import com.calderix.ui.fragments.profile.ProfileFragment
import com.calderix.utils.country_code.Country
import com.calderix.utils.data.model.BaseModel
import com.calderix.utils.helper.AppHelper
import com.google.android.material.navigation.NavigationView
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.InstallException
import com.google.gson.Gson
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class HomeTest {
    /**
     * A getter, so every use builds a new DataStorage over the application context. The assertions
     * depend on values written through one instance being read back through a later one.
     */
    private val storage get() = DataStorage(ApplicationProvider.getApplicationContext())

    @Before
    fun switches() {
        // The value is discarded. Reading it makes sure the TestShop object is initialised before
        // any activity is built.
        TestShop.url
        storage.apply {
            // All three switches start as "open". switchesHideSearchAndAllCategories sets cat_show
            // and search_show to "close". homeGridListsProductsAndOpensOne sets app_for to "close"
            // to get the product grid instead of the sections.
            saveString("app_for", "open"); saveString("cat_show", "open"); saveString("search_show", "open")
            // With this flag true, start() brings up no country prompt. The two country tests set
            // it back to false so that the dialog appears.
            saveBoolean("is_flag_shown", true)
        }
    }

    /**
     * setup() takes the activity through create, start and resume. If there is no progress bar at
     * all, findViewById gives null, which never equals GONE, so the wait never ends.
     */
    private fun start(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get().also {
        waitUntil { it.findViewById<View>(R.id.progress_bar)?.visibility == View.GONE }
    }

    /**
     * The fragment that nav_host_fragment currently shows, or null when it shows none.
     */
    private fun shown(main: MainActivity): Fragment? = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)

    /**
     * nextStartedActivity takes the oldest recorded launch off the shadow's queue. Each call
     * therefore uses up one launch, and a second call for the same tap sees a later launch or
     * null.
     */
    private fun next(main: MainActivity): Intent = shadowOf(main).nextStartedActivity

    private fun tap(dialog: Dialog, id: Int) {
        dialog.findViewById<View>(id).performClick()
        // The 100 ms idle lets the click handler's posted work, such as dismissing the dialog or
        // starting a transaction, run before the caller checks anything.
        idleFor(100)
    }

    private fun entry(main: MainActivity, name: String) {
        // The drawer's entries are held in a RecyclerView inside the NavigationView header rather
        // than in a menu.
        val rv = main.findViewById<NavigationView>(R.id.nav_view).getHeaderView(0).findViewById<RecyclerView>(R.id.item_rv)
        idleFor(50)
        // Only rows that are laid out as children are searched. first() throws if no row has that
        // title, for example when the cat_show switch hides All Categories.
        val row = (0 until rv.childCount).map { rv.getChildAt(it) }.first { it.findViewById<TextView>(R.id.menuTitle).text == name }
        row.findViewById<View>(R.id.parent_lay).performClick()
        // The longer 400 ms idle gives fragment transactions and the title change time to finish.
        idleFor(400)
    }

    private fun row(rv: RecyclerView, i: Int): View {
        idleFor(50)
        // findViewHolderForAdapterPosition returns null for a position that is not laid out, and
        // !! turns that into a test failure.
        return rv.findViewHolderForAdapterPosition(i)!!.itemView
    }

    /**
     * Reads row i of a RecyclerView that sits inside the section view, looked up by id.
     */
    private fun inner(section: View, id: Int, i: Int) = row(section.findViewById(id), i)

    @Test
    fun firstRunAsksForTheCountryAndThePickerSavesItAndReloadsHome() {
        // Turning the flag off makes this launch show the country prompt.
        storage.saveBoolean("is_flag_shown", false)
        val main = start()
        val sections = main.findViewById<RecyclerView>(R.id.related_rv)
        // The old adapter is kept so that the wait at the end can tell, by identity, that choosing
        // a country replaced the home sections with new data.
        val before = sections.adapter
        // countryCodeTv in the prompt opens the picker fragment tagged COUNTRY_PICKER.
        tap(ShadowDialog.getLatestDialog(), R.id.countryCodeTv)
        val picker = main.supportFragmentManager.findFragmentByTag("COUNTRY_PICKER")!!.requireView()
        picker.findViewById<EditText>(R.id.country_picker_search).setText("India")
        val list = picker.findViewById<ListView>(R.id.country_picker_list)
        // The search text filters the list first, so India's position is looked up in the filtered
        // adapter, not the full one.
        val india = (0 until list.adapter.count).first { (list.adapter.getItem(it) as Country).name == "India" }
        list.performItemClick(list, india, 0)
        idleFor(100)
        // One pick saves the dial code, the ISO code, the flag resource and is_flag_shown, and
        // sets the toolbar flag.
        assertEquals("+91", storage.getString("dial_code"))
        assertEquals("IN", storage.getString("country_code"))
        assertEquals(R.drawable.country_in, storage.getInt("country_flag"))
        assertTrue(storage.getBoolean("is_flag_shown"))
        assertEquals(R.drawable.country_in, shadowOf(main.countryFlagIv.drawable).createdFromResId)
        assertNull(main.supportFragmentManager.findFragmentByTag("COUNTRY_PICKER"))
        waitUntil { sections.adapter !== before && sections.adapter!!.itemCount > 0 }

        // reset() clears the recorded dialog, so the null check after the relaunch only reflects
        // what the new activity showed.
        ShadowDialog.reset()
        val again = start()
        assertNull(ShadowDialog.getLatestDialog())
        assertEquals(R.drawable.country_in, shadowOf(again.countryFlagIv.drawable).createdFromResId)
    }

    @Test
    fun closingTheCountryPromptKeepsTheUsFlagAndAsksNoMore() {
        storage.saveBoolean("is_flag_shown", false)
        start()
        tap(ShadowDialog.getLatestDialog(), R.id.close_tv)
        // Closing the prompt without picking saves the US flag and also stops the prompt from
        // returning on the next launch.
        assertEquals(R.drawable.country_us, storage.getInt("country_flag"))
        ShadowDialog.reset()
        start()
        assertNull(ShadowDialog.getLatestDialog())
    }

    @Test
    fun drawerEntriesOpenTheirScreens() {
        val main = start()
        val header = main.findViewById<NavigationView>(R.id.nav_view).getHeaderView(0)
        // Signed out, the header offers sign-in and hides the phone line. Both My Orders and the
        // profile area lead to LoginActivity.
        assertEquals("Login or Signup", header.findViewById<TextView>(R.id.editorlogin).text)
        assertEquals(View.GONE, header.findViewById<View>(R.id.phone).visibility)
        entry(main, "My Orders")
        assertEquals(LoginActivity::class.java.name, next(main).component!!.className)
        header.findViewById<View>(R.id.profile_lay).performClick()
        idleFor(400)
        assertEquals(LoginActivity::class.java.name, next(main).component!!.className)

        entry(main, "All Categories")
        // All Categories asks a yes/no dialog first. Only "yes" swaps the fragment in.
        tap(ShadowDialog.getLatestDialog(), R.id.yes)
        assertTrue(shown(main) is AllCategoriesFragment)
        assertEquals("All Categories", main.title.text)
        entry(main, "Home")
        assertTrue(shown(main) is HomeFragment)

        signIn("2025550141")
        // signIn() stores a session, and setHeader() makes the drawer read it again. After that,
        // the entries below open their own fragments instead of LoginActivity.
        main.setHeader()
        for ((name, screen) in listOf("My Orders" to MyOrder::class.java, "Profile" to ProfileFragment::class.java,
                "Notifications" to Notification::class.java)) {
            entry(main, name)
            // The exact class is compared, and the toolbar title must equal the drawer entry's
            // name.
            assertEquals(screen, shown(main)!!.javaClass)
            assertEquals(name, main.title.text)
        }
        entry(main, "Manage Address")
        val address = next(main)
        assertEquals(AddressActivity::class.java.name, address.component!!.className)
        // Opened from the drawer, AddressActivity gets an empty orderId, not a missing one.
        assertEquals("", address.getStringExtra("orderId"))
    }

    @Test
    fun headerShowsTheSignedInUser() {
        val id = signIn("2025550142")
        // The profile is set on the server, then read back as a BaseModel. That user is what
        // saveUserData stores before setHeader shows it.
        post("update_profile", "id=$id&userFirstName=Ada&userLastName=Byron&userEmail=ada@example.com")
        val user = Gson().fromJson(post("get_profile_info", "id=$id"), BaseModel::class.java).userData[0]
        val main = start()
        AppHelper.saveUserData(main, user)
        main.setHeader()
        val header = main.findViewById<NavigationView>(R.id.nav_view).getHeaderView(0)
        // The phone line shows first and last name joined by a space once a user is saved, and the
        // login label becomes "Edit profile".
        assertEquals("Ada Byron", header.findViewById<TextView>(R.id.phone).text)
        assertEquals("ada@example.com", header.findViewById<TextView>(R.id.email).text)
        assertEquals("Edit profile", header.findViewById<TextView>(R.id.editorlogin).text)
    }

    @Test
    fun cartIconShowsTheCountAndNeedsSignIn() {
        var main = start()
        // When signed out, the count badge is hidden and the cart icon sends the user to
        // LoginActivity.
        assertEquals(View.GONE, main.cart_count.visibility)
        main.cart_icon.performClick()
        assertEquals(LoginActivity::class.java.name, next(main).component!!.className)

        signIn("2025550143")
        storage.saveString("cart_count", "2")
        // A new activity is built because the saved cart_count is only checked after a fresh
        // start().
        main = start()
        assertEquals("2", main.cart_count.text)
        assertEquals(View.VISIBLE, main.cart_count.visibility)
        main.cart_icon.performClick()
        assertEquals(CartActivity::class.java.name, next(main).component!!.className)
    }

    @Test
    fun searchAsksTheAgeQuestionOnceThenOpensProductSearch() {
        val main = start()
        main.search.performClick()
        // Answering "no" launches nothing, and the next tap asks again.
        tap(ShadowDialog.getLatestDialog(), R.id.no)
        assertNull(shadowOf(main).nextStartedActivity)
        main.search.performClick()
        tap(ShadowDialog.getLatestDialog(), R.id.yes)
        val search = next(main)
        assertEquals(ProductList::class.java.name, search.component!!.className)
        // Search opens ProductList titled "Product Search" with an empty cat_slug.
        assertEquals("Product Search", search.getStringExtra("title"))
        assertEquals("", search.getStringExtra("cat_slug"))
        // After one "yes", later taps go straight to ProductList with no dialog. The reset makes
        // the null check apply only to this last tap.
        ShadowDialog.reset()
        main.search.performClick()
        assertNull(ShadowDialog.getLatestDialog())
        assertEquals(ProductList::class.java.name, next(main).component!!.className)
    }

    @Test
    fun switchesHideSearchAndAllCategories() {
        storage.saveString("cat_show", "close")
        storage.saveString("search_show", "close")
        val main = start()
        // With search_show "close" the search icon is hidden, and a click on it shows no dialog.
        assertEquals(View.GONE, main.search.visibility)
        val rv = main.findViewById<NavigationView>(R.id.nav_view).getHeaderView(0).findViewById<RecyclerView>(R.id.item_rv)
        // With cat_show "close" the drawer keeps five entries, All Categories being the one left
        // out.
        assertEquals(5, rv.adapter!!.itemCount)
        main.search.performClick()
        assertNull(ShadowDialog.getLatestDialog())
    }

    @Test
    fun updateCheckFailsQuietlyAndBackGoesHomeThenLeaves() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = controller.get()
        // The 3000 ms idle gives the activity's own update check time to fail before its effects
        // are checked.
        idleFor(3000)
        // Without the Play Store the check fails, and the screen shows nothing of it.
        val check = AppUpdateManagerFactory.create(main).appUpdateInfo
        // A second manager's appUpdateInfo task is awaited to observe the same InstallException.
        // The asserts then check that the failure caused neither a toast nor an update flow
        // request.
        waitUntil { check.isComplete }
        assertTrue(check.exception is InstallException)
        assertNull(ShadowToast.getLatestToast())
        assertNull(shadowOf(main).lastIntentSenderRequest)
        // onCall() swaps in MoreCategories, and back returns to HomeFragment with the "Home"
        // title.
        main.onCall()
        assertTrue(shown(main) is MoreCategories)
        main.onBackPressed()
        idleFor(100)
        assertTrue(shown(main) is HomeFragment)
        assertEquals("Home", main.title.text)
        main.onBackPressed()
        // From home, the first back press leaves the activity running, and only the second one
        // finishes it.
        assertFalse(main.isFinishing)
        main.onBackPressed()
        assertTrue(main.isFinishing)
        // The controller is paused and stopped to wind the finishing activity down.
        controller.pause().stop()
    }

    @Test
    fun homeSectionsOpenTheirScreens() {
        val main = start()
        val sections = main.findViewById<RecyclerView>(R.id.related_rv)
        // At least five sections are needed, because rows 0 to 3 are used below.
        waitUntil { (sections.adapter?.itemCount ?: 0) >= 5 }
        val carousel = row(sections, 0).findViewById<RecyclerView>(R.id.top_rv)
        val slide = carousel.getChildAt(0)
        slide.performClick()
        // The child at index 0 need not be adapter position 0, so the expected slug is chosen by
        // the slide's adapter position in the three-slide list.
        assertEquals(listOf("perfumes", "skin-care", "bags")[carousel.getChildAdapterPosition(slide)], next(main).getStringExtra("cat_slug"))
        inner(row(sections, 1), R.id.item_rv, 1).performClick()
        next(main).let { assertEquals("Skin Care", it.getStringExtra("title")); assertEquals("skin-care", it.getStringExtra("cat_slug")) }
        inner(row(sections, 2), R.id.item_rv, 0).performClick()
        // The product id taken from a section row must load a real product, so a ProductDetail
        // built from the intent is awaited until it shows a title.
        next(main).let { assertEquals(ProductDetail::class.java.name, it.component!!.className); assertTrue(it.getStringExtra("id")!!.isNotEmpty())
            val detail = Robolectric.buildActivity(ProductDetail::class.java, it).setup().get()
            waitUntil { detail.findViewById<TextView>(R.id.product_title).text.isNotEmpty() } }
        // The "more" link of section 2 opens ProductList titled "Fast Moving Products" with no
        // slug. The same link in section 1 swaps in the MoreCategories fragment instead of
        // starting an activity.
        row(sections, 2).findViewById<View>(R.id.more_lay).performClick()
        next(main).let { assertEquals("Fast Moving Products", it.getStringExtra("title")); assertEquals("", it.getStringExtra("cat_slug")) }
        inner(row(sections, 3), R.id.top_rv, 0).performClick()
        assertEquals("home-fragrance", next(main).getStringExtra("cat_slug"))
        row(sections, 1).findViewById<View>(R.id.more_lay).performClick()
        idleFor(100)
        assertTrue(shown(main) is MoreCategories)
        assertEquals("More Categories", main.title.text)
    }

    @Test
    fun homeSectionsBoundAgainKeepTheirSnapAndEachCarouselItsOwnSlidesAndRowChangesAreReportedWhereTheyAre() {
        val main = start()
        val sections = main.findViewById<RecyclerView>(R.id.related_rv)
        waitUntil { (sections.adapter?.itemCount ?: 0) >= 5 }
        val home = sections.adapter as HomeAdapter
        // notifyDataSetChanged() rebinds every section. The carousel in row 0 must still hold its
        // three slides after that and after addLoader() adds an empty carousel.
        home.notifyDataSetChanged()
        idleFor(100)
        home.addLoader() // an empty carousel row below the others
        idleFor(100)
        assertEquals(3, row(sections, 0).findViewById<RecyclerView>(R.id.top_rv).adapter!!.itemCount)

        // Rows added to or removed from the end are reported where they are.
        val n = home.itemCount
        // Each notice is recorded as "+start,count" or "-start,count" so that the exact positions
        // reported can be compared.
        val told = ArrayList<String>()
        home.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(start: Int, count: Int) { told += "+$start,$count" }
            override fun onItemRangeRemoved(start: Int, count: Int) { told += "-$start,$count" }
        })
        // Two sections copied from homeData are appended and reported at n with count 2.
        // removeLoader("notify") then reports one row removed at n + 1. With n = 7, told must be
        // "+7,2" then "-8,1".
        home.addProList(listOf(home.homeData[2], home.homeData[3]))
        idleFor(100)
        home.removeLoader("notify")
        idleFor(100)
        assertEquals(listOf("+$n,2", "-${n + 1},1"), told)
    }

    @Test
    fun homeGridListsProductsAndOpensOne() {
        // With app_for "close", home shows a ProductListAdapter grid instead of sections.
        storage.saveString("app_for", "close")
        val main = start()
        val grid = main.findViewById<RecyclerView>(R.id.recyclerView)
        // isMoreDataAvailable turning false means paging has stopped. The server returns two
        // products.
        waitUntil { (grid.adapter as? ProductListAdapter)?.isMoreDataAvailable == false }
        assertEquals(2, grid.adapter!!.itemCount)
        assertEquals(View.GONE, main.findViewById<View>(R.id.progress_bar).visibility)
        row(grid, 1).performClick()
        val detail = next(main)
        assertEquals(ProductDetail::class.java.name, detail.component!!.className)
        // The tapped product's intent carries its image URL, which must end in ".png".
        assertTrue(detail.getStringExtra("itemImage")!!.endsWith(".png"))
    }

    @Test
    fun allCategoriesTreeOpensAndClosesAndLeavesOpenProducts() {
        val main = start()
        entry(main, "All Categories")
        tap(ShadowDialog.getLatestDialog(), R.id.yes)
        val tree = main.findViewById<RecyclerView>(R.id.recyclerView)
        // The tree has four top-level categories once loaded.
        waitUntil { (tree.adapter?.itemCount ?: 0) == 4 }
        val perfumes = row(tree, 0)
        val title = perfumes.findViewById<TextView>(R.id.menuTitle)
        assertEquals("Perfumes", title.text)
        // The next arrow is visible on a category with children. Tapping the title expands its
        // three children in place.
        assertEquals(View.VISIBLE, perfumes.findViewById<View>(R.id.next).visibility)
        title.performClick()
        val children = perfumes.findViewById<RecyclerView>(R.id.children)
        assertEquals(3, children.adapter!!.itemCount)
        assertEquals(View.VISIBLE, children.visibility)
        val floral = row(children, 0).findViewById<TextView>(R.id.menuTitle)
        // Tapping the same child twice must launch ProductList each time with its own title and
        // slug.
        for (time in 1..2) {
            floral.performClick()
            next(main).let { assertEquals("Floral", it.getStringExtra("title")); assertEquals("floral", it.getStringExtra("cat_slug")) }
        }
        // A second tap on the title collapses the children, while the arrow opens products for the
        // parent's slug.
        title.performClick()
        assertEquals(View.GONE, children.visibility)
        perfumes.findViewById<View>(R.id.next).performClick()
        assertEquals("perfumes", next(main).getStringExtra("cat_slug"))
        // Its row, open, recycled for another category starts closed.
        title.performClick()
        (tree.adapter as CategoryAdapter).bindViewHolder(tree.getChildViewHolder(perfumes) as CategoryAdapter.DataViewHolder, 1)
        assertEquals(View.GONE, children.visibility)
    }
}
