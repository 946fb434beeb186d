/*
 * MainActivity is the app's main screen. It has a toolbar with a drawer icon, cart, search and
 * country flag, a navigation drawer whose header shows the user and a menu list, and a container
 * that swaps between home, category, profile, order and notification fragments. onCreate binds the
 * views first, because setCountry, pushAnim and home_view all read those lateinit fields. It also
 * starts a flexible in-app update check and wires a country picker that saves its choice to
 * DataStorage and reloads the home fragment. Login status, cart count and the
 * "search_show"/"cat_show" flags come from DataStorage. setHeader, setCountry and setCart read
 * them again on resume and on back presses to bring the toolbar and drawer back in sync.
 */
package com.calderix

import android.content.Intent
import android.content.IntentSender
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.Menu
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.ayahotel.utils.helper.DataStorage
import com.calderix.adapters.MenuItemAdapter
import com.calderix.models.MenuItems
import com.calderix.ui.activity.address.AddressActivity
import com.calderix.ui.activity.cart.CartActivity
import com.calderix.ui.activity.login.LoginActivity
import com.calderix.ui.activity.order.MyOrder
import com.calderix.ui.activity.product_list.ProductList
import com.calderix.ui.activity.profile.ProfileActivity
import com.calderix.ui.activity.web.WebNew
import com.calderix.ui.fragments.all_categories.AllCategoriesFragment
import com.calderix.ui.fragments.home.HomeFragment
import com.calderix.ui.fragments.more_cat.MoreCategories
import com.calderix.ui.fragments.notification.Notification
import com.calderix.ui.fragments.profile.ProfileFragment
import com.calderix.utils.anim.PushDownAnim
import com.calderix.utils.country_code.CountryPicker
import com.calderix.utils.country_code.CountryPickerListener
import com.calderix.utils.helper.AppHelper
import com.calderix.utils.helper.ArrayHelper
import com.google.android.material.navigation.NavigationView
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase

/**
 * Implements HomeFragment.Listener so the home fragment can call onCall, which swaps the container
 * to MoreCategories.
 */
class MainActivity : AppCompatActivity(), HomeFragment.Listener {
    /**
     * Time in milliseconds of the first back press on the home screen; 0 means no exit press is
     * pending.
     */
    private var back_pressed: Long = 0
    private lateinit var navController: NavController
    private lateinit var navHostFragment: NavHostFragment
    private lateinit var drawerLayout: DrawerLayout
    private lateinit var navView: NavigationView
    private lateinit var item_rv: RecyclerView
    private lateinit var navIcon: AppCompatImageView
    private lateinit var email: TextView
    private lateinit var phone: TextView
    private lateinit var nav_title: TextView
    private lateinit var editorlogin: TextView
    private lateinit var profile_lay: LinearLayout

    /**
     * These views are internal rather than private, so other classes in the module can read and
     * toggle them.
     */
    internal lateinit var title: TextView
    internal lateinit var cart_icon: ImageView
    internal lateinit var cart_count: TextView
    internal lateinit var search: ImageView
    internal lateinit var countryFlagIv: ImageView

    private lateinit var picker: CountryPicker
    private lateinit var resultLauncher: ActivityResultLauncher<Intent>
    /**
     * "0" until the user confirms the age dialog once from the search icon, then "1", so later
     * searches skip the dialog; it resets only when the activity is created again.
     */
    internal var search_select = "0"
    /**
     * Works the same way as search_select, but for the "All Categories" drawer entry.
     */
    internal var category_select = "0"
    /**
     * Kept as one instance, so home_view, the country picker's reload and onResume's id check all
     * refer to the same fragment object.
     */
    private var homeFragment = HomeFragment()
    /**
     * Defaults used until the picker reports a selection; only flagResId is read elsewhere, as
     * setCountry's fallback image.
     */
    private var userPhoneCountryCode = "US"
    private var userCountryCode = "+1"
    private var userCountry = "United States"
    private var flagResId = R.drawable.country_us
    /**
     * Reused each time the drawer's Profile entry is chosen, instead of creating a new fragment.
     */
    internal var profileFragment = ProfileFragment()

    //inapp update
    private var appUpdateManager: AppUpdateManager? = null
    /**
     * Request code passed to startUpdateFlowForResult; onActivityResult matches it to tell update
     * results apart from other results.
     */
    private val FLEXIBLE_APP_UPDATE_REQ_CODE = 123
    private lateinit var firebaseAnalytics: FirebaseAnalytics
    /**
     * Held in a field so that the same listener instance that was registered can later be passed
     * to unregisterListener.
     */
    private var installStateUpdatedListener: InstallStateUpdatedListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        firebaseAnalytics = Firebase.analytics

        // The update check starts before any views are bound; the snackbar it may show is only
        // built from later install-state or task callbacks.
        updateApp()

        navIcon = findViewById(R.id.navIcon)
        title = findViewById(R.id.title)
        // Publishes the drawer icon through the companion object, so code can reach it without an
        // activity instance.
        navIconRef = navIcon
        cart_icon = findViewById(R.id.cart_icon)
        cart_count = findViewById(R.id.cart_count)
        search = findViewById(R.id.search)
        countryFlagIv = findViewById(R.id.countryFlagIv)

        drawerLayout = findViewById(R.id.drawer_layout)
        navView = findViewById(R.id.nav_view)

        //find header views
        item_rv = navView.getHeaderView(0).findViewById(R.id.item_rv)
        email = navView.getHeaderView(0).findViewById(R.id.email)
        phone = navView.getHeaderView(0).findViewById(R.id.phone)
        nav_title = navView.getHeaderView(0).findViewById(R.id.nav_title)
        editorlogin = navView.getHeaderView(0).findViewById(R.id.editorlogin)
        profile_lay = navView.getHeaderView(0).findViewById(R.id.profile_lay)

        //get nav host controller
        try {
            // If the container does not hold a NavHostFragment, the cast throws, the exception is
            // only logged, and navHostFragment and navController stay uninitialized.
            navHostFragment = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
            navController = navHostFragment.navController
        } catch (e: Exception) {
            Log.e("exception", e.toString())
        }

        //initialize country picker
        try {
            picker = CountryPicker.newInstance("Select Country")
        } catch (e: Exception) {
        }

        // Must run after countryFlagIv is bound, since it sets that view's image from the stored
        // flag.
        setCountry()
        // On selection, the picker saves the flag, dial code and country code, and sets
        // "is_flag_shown" to true so decideAndOpen will not prompt on later launches.
        picker.setListener(object : CountryPickerListener {
            override fun onSelectCountry(name: String, code: String, dialCode: String, flagDrawableResID: Int, position: Int) {
                userCountry = name
                flagResId = flagDrawableResID
                userCountryCode = dialCode
                userPhoneCountryCode = code
                DataStorage(this@MainActivity).saveInt("country_flag", flagDrawableResID)
                DataStorage(this@MainActivity).saveString("dial_code", dialCode)
                DataStorage(this@MainActivity).saveString("country_code", code)
                DataStorage(this@MainActivity).saveBoolean("is_flag_shown", true)

                countryFlagIv.setImageResource(flagDrawableResID)
                // The home fragment is reloaded so its content follows the newly chosen country.
                homeFragment.reload()
                picker.dismiss()
            }
        })

        countryFlagIv.setOnClickListener {
            picker.show(supportFragmentManager, "COUNTRY_PICKER")
        }

        // Opening the drawer goes through openDrawer so the menu list replays its layout animation
        // each time.
        navIcon.setOnClickListener { openDrawer() }

        //add push down animation on views
        pushAnim()

        // A logged-in user goes to the cart, anyone else to login; both paths reset cart_need to
        // "0" first.
        cart_icon.setOnClickListener {
            if (AppHelper.loginStatus(this)) {
                cart_need = "0"
                val bundle = Bundle()
                AppHelper.onNextPage(this, bundle, CartActivity::class.java)
            } else {
                cart_need = "0"
                val bundle = Bundle()
                AppHelper.onNextPage(this, bundle, LoginActivity::class.java)
            }
        }

        // The search icon is shown only when the stored "search_show" value is exactly "open"; any
        // other value, or none, hides it.
        if (DataStorage(this).getString("search_show") == "open") {
            search.visibility = View.VISIBLE
        }else{
            search.visibility = View.GONE
        }

        // Does nothing unless "search_show" is "open". The first search in this activity goes
        // through the age dialog; choosing no leaves search_select at "0", so the next tap asks
        // again.
        search.setOnClickListener {
            if (DataStorage(this).getString("search_show") == "open") {
                if (search_select == "0") {
                    AppHelper.showageDialog(this, object : AppHelper.AgeDialog {
                        override fun yes() {
                            search_select = "1"
                            cart_need = "0"
                            val bundle = Bundle()
                            bundle.putString("title", "Product Search")
                            bundle.putString("cat_slug", "")
                            AppHelper.onNextPage(this@MainActivity, bundle, ProductList::class.java)
                        }

                        override fun no() {

                        }
                    })
                } else {
                    cart_need = "0"
                    val bundle = Bundle()
                    bundle.putString("title", "Product Search")
                    bundle.putString("cat_slug", "")
                    AppHelper.onNextPage(this, bundle, ProductList::class.java)
                }
            }
        }
        // The drawer is closed first, and the profile or login screen opens 300 ms later on the
        // current thread's looper.
        profile_lay.setOnClickListener {
            closeDrawer()
            Handler(Looper.myLooper()!!).postDelayed({
                if (AppHelper.loginStatus(this)) {
                    val bundle = Bundle()
                    AppHelper.onNextPage(this, bundle, ProfileActivity::class.java)
                } else {
                    goToLogin()
                }
            }, 300)
        }

        //initialize navigation view as landing page
        home_view()
        // Shows the first-run country dialog unless a country has already been picked.
        decideAndOpen()
        // registerForActivityResult has to be called before the activity reaches STARTED, which
        // calling it from onCreate satisfies.
        openActivityResult()
    }

    /**
     * Creates the update manager, registers the install-state listener, and then queries for an
     * update.
     */
    private fun updateApp() {
        appUpdateManager = AppUpdateManagerFactory.create(applicationContext)

        // DOWNLOADED prompts the user to install, INSTALLING shows a toast, and INSTALLED
        // unregisters the listener. Other statuses, such as downloading or failed, show nothing.
        installStateUpdatedListener = InstallStateUpdatedListener { state ->
            when {
                state.installStatus() == InstallStatus.DOWNLOADED -> {
                    popupSnackBarForCompleteUpdate()
                }
                state.installStatus() == InstallStatus.INSTALLED -> removeInstallStateUpdateListener()
                state.installStatus() == InstallStatus.INSTALLING -> {
                    Toast.makeText(applicationContext, "Installing", Toast.LENGTH_LONG).show()
                }
            }
        }

        // Registered once per onCreate and unregistered in onDestroy or when the install reaches
        // INSTALLED.
        appUpdateManager!!.registerListener(installStateUpdatedListener!!)

        checkUpdate();
    }

    /**
     * Asks for update info asynchronously. It starts a flexible flow only when an update is
     * available and flexible updates are allowed. Otherwise, if an update was already downloaded
     * earlier, it offers the install snackbar right away.
     */
    private fun checkUpdate() {
        val appUpdateInfoTask = appUpdateManager!!.appUpdateInfo
        appUpdateInfoTask.addOnSuccessListener { appUpdateInfo ->
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
                startUpdateFlow(appUpdateInfo)
            } else if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
                popupSnackBarForCompleteUpdate()
            }
        }
    }

    /**
     * Launches the flexible update dialog; its outcome comes back to onActivityResult under
     * FLEXIBLE_APP_UPDATE_REQ_CODE. A SendIntentException is only printed.
     */
    private fun startUpdateFlow(appUpdateInfo: AppUpdateInfo) {
        try {
            appUpdateManager!!.startUpdateFlowForResult(
                appUpdateInfo,
                AppUpdateType.FLEXIBLE,
                this,
                FLEXIBLE_APP_UPDATE_REQ_CODE
            )
        } catch (e: IntentSender.SendIntentException) {
            e.printStackTrace()
        }
    }

    /**
     * For the update request code, OK and CANCELED only show a toast. Any other result code shows
     * a failure toast and queries for an update again, which can reopen the flow.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == FLEXIBLE_APP_UPDATE_REQ_CODE) {
            when (resultCode) {
                RESULT_OK -> {
                    Toast.makeText(applicationContext, "Update success!", Toast.LENGTH_LONG).show()
                }
                RESULT_CANCELED -> {
                    Toast.makeText(applicationContext, "Update canceled by user!", Toast.LENGTH_LONG).show()
                }
                else -> {
                    Toast.makeText(applicationContext, "Update Failed!", Toast.LENGTH_LONG).show()
                    checkUpdate()
                }
            }
        }
    }

    /**
     * Indefinite length keeps the prompt visible until the user acts. It anchors to the view with
     * id placeSnackBar, so that view must exist in activity_main.
     */
    private fun popupSnackBarForCompleteUpdate() {
        Snackbar.make(
            findViewById(R.id.placeSnackBar),
            "New app is ready!",
            Snackbar.LENGTH_INDEFINITE
        ).apply {
            // completeUpdate asks the update manager to install the downloaded update; the safe
            // call does nothing if no manager was created.
            setAction("Install") { appUpdateManager?.completeUpdate() }
            setTextColor(ContextCompat.getColor(this@MainActivity, R.color.white))
            setActionTextColor(ContextCompat.getColor(this@MainActivity, R.color.red_500))
            show()
        }
    }

    private fun removeInstallStateUpdateListener() {
        // The !! assumes updateApp has already set the listener, which onCreate does before
        // anything can call this.
        appUpdateManager?.unregisterListener(installStateUpdatedListener!!)
    }

    /**
     * The install listener is registered in onCreate and released here, so install-state callbacks
     * keep arriving while another screen is in front.
     */
    override fun onDestroy() {
        super.onDestroy()
        removeInstallStateUpdateListener()
    }

    //select current fragment
    internal fun setCurrentFragment(fragment: Fragment): FragmentTransaction {
        val transaction = supportFragmentManager.beginTransaction()
        transaction.setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out)
        transaction.replace(R.id.nav_host_fragment, fragment)
        transaction.commit()
        return transaction
    }

    //open url in web page
    fun gotoWeb(url: String, title: String) {
        val intent = Intent(this, WebNew::class.java)
        intent.putExtra("url", url)
        intent.putExtra("title", title)
        startActivity(intent)
    }

    //user logout, mark user as logged out
    internal fun user_logout() {
        setHeader()
        DataStorage(this).saveBoolean("login", false)
        goToLogin()
    }

    /**
     * Resets cart_need to "0" and opens LoginActivity with an empty bundle.
     */
    fun goToLogin() {
        cart_need = "0"
        val bundle = Bundle()
        AppHelper.onNextPage(this, bundle, LoginActivity::class.java)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.main, menu)
        return true
    }

    //home page view
    fun home_view() {
        if (DataStorage(this).getString("search_show") == "open") {
            AppHelper.viewAll(cart_icon, search, countryFlagIv)
        } else {
            AppHelper.viewAll(cart_icon, countryFlagIv)
        }
        setCurrentFragment(homeFragment)
        title.text = getString(R.string.nav_home)

        setHeader()
    }


    //this will set push down animation
    private fun pushAnim() {
        // Adds the press animation to the drawer, cart and search icons; the country flag is left
        // out.
        AppHelper.pushDown(PushDownAnim.setPushDownAnimTo(navIcon, cart_icon, search))
    }

    //close drawer
    fun closeDrawer(): Boolean {
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START)
            return false
        }
        return true
    }

    //open drawer
    private fun openDrawer() {
        // The menu list animation runs before the drawer opens, so the items animate as it slides
        // in.
        AppHelper.runLayoutAnimation(item_rv)
        drawerLayout.openDrawer(GravityCompat.START)
    }

    /**
     * commitNow swaps to MoreCategories synchronously, so the fragment is in place before the
     * title is changed.
     */
    override fun onCall() {
        supportFragmentManager.beginTransaction().replace(R.id.nav_host_fragment, MoreCategories())
            .commitNow()
        title.text = getString(R.string.more_categories)
    }

    //this will set header details
    fun setHeader() {
        if (AppHelper.loginStatus(this)) {
            nav_title.visibility = View.GONE
            editorlogin.text = "Edit profile"

            // The !! means a null result for the first-name key throws here; an empty string
            // simply counts as no first name.
            val hasFirstName = DataStorage(this).getString(getString(R.string.userFirstName))!!.length > 0
            val firstName =
                if (hasFirstName) DataStorage(this).getString(getString(R.string.userFirstName)).toString() else ""

            // Example: first "Ann" and last "Lee" give "Ann Lee"; first "Ann" with an empty last
            // name gives "Ann". An empty first name gives "" even if a last name is stored, which
            // sends the code on to the phone branch.
            val hasBothNames = DataStorage(this).getString(getString(R.string.userLastName))!!.length > 0 && firstName.length > 0
            val fullName = if (hasBothNames) "$firstName ${DataStorage(this).getString(getString(R.string.userLastName))}" else firstName

            if (fullName.length > 0) {
                phone.visibility = View.VISIBLE
                phone.text = fullName
            } else {
                // Example: code "+1" and number "5550100" are joined with a space as "+1 5550100".
                // If the phone is empty too, both the phone and email lines are hidden, though the
                // email check below can show the email again.
                if (DataStorage(this).getString(getString(R.string.userPhone))!!.length > 0) {
                    val userPhone =
                        "${DataStorage(this).getString(getString(R.string.userPhoneCode))} ${DataStorage(this).getString(
                            getString(R.string.userPhone)
                        )}"
                    phone.visibility = View.VISIBLE
                    phone.text = userPhone
                } else {
                    phone.visibility = View.GONE
                    email.visibility = View.GONE
                }
            }
            if (DataStorage(this).getString(getString(R.string.userEmail))!!.length > 0) {
                val userEmail =
                    DataStorage(this).getString(getString(R.string.userEmail)).toString()
                email.visibility = View.VISIBLE
                email.text = userEmail
            } else {
                email.visibility = View.GONE
            }
        } else {
            phone.visibility = View.GONE
            email.visibility = View.GONE
            nav_title.visibility = View.VISIBLE
            nav_title.text = "ShopApp!"
            editorlogin.text = "Login or Signup"
        }
        setAdapter()
    }

    /**
     * Builds the drawer list from ArrayHelper.menuArray. When "cat_show" is "close", the entry at
     * index 1 is removed before the adapter is made.
     */
    private fun setAdapter() {
        val menuItems = ArrayHelper.menuArray
        if (DataStorage(this).getString("cat_show") == "close") {
            menuItems.removeAt(1)
        }
        item_rv.adapter =
            MenuItemAdapter(this, menuItems, object : MenuItemAdapter.ItemClick {
                override fun clicked(menuItem: MenuItems) {
                    // Clicks on "Terms and Policies" neither close the drawer nor navigate; every
                    // other entry closes the drawer and acts 300 ms later.
                    if (menuItem.itemName != "Terms and Policies") {
                        closeDrawer()

                        Handler(Looper.myLooper()!!).postDelayed({
                            // Entries are matched by their exact display text, so a renamed item
                            // in ArrayHelper stops doing anything here.
                            when (menuItem.itemName) {
                                "Logout" -> {
                                    // Logout runs only after the user confirms the dialog.
                                    AppHelper.areYouSure(
                                        "Are you sure you want to logout?",
                                        this@MainActivity,
                                        object : AppHelper.AlertDialog1 {
                                            override fun yes() {
                                                user_logout()
                                            }

                                            override fun no() {
                                            }
                                        })
                                }
                                "All Categories" -> {
                                    // The categories screen opens only when "cat_show" is "open",
                                    // and the first time it goes through the same age dialog
                                    // pattern as search, using category_select.
                                    if (DataStorage(this@MainActivity).getString("cat_show") == "open") {
                                        if (category_select == "0") {
                                            AppHelper.showageDialog(
                                                this@MainActivity,
                                                object : AppHelper.AgeDialog {
                                                    override fun yes() {
                                                        category_select = "1"
                                                        title.text = menuItem.itemName
                                                        // Hides the cart count, cart, flag and search icons,
                                                        // since these only apply on the home screen.
                                                        AppHelper.goneAll(
                                                            cart_count,
                                                            cart_icon,
                                                            countryFlagIv,
                                                            search
                                                        )
                                                        supportFragmentManager.beginTransaction()
                                                            .replace(
                                                                R.id.nav_host_fragment,
                                                                AllCategoriesFragment()
                                                            ).commitNow()
                                                    }

                                                    override fun no() {
                                                    }
                                                })
                                        } else {
                                            title.text = menuItem.itemName
                                            AppHelper.goneAll(
                                                cart_count,
                                                cart_icon,
                                                countryFlagIv,
                                                search
                                            )
                                            supportFragmentManager.beginTransaction()
                                                .replace(
                                                    R.id.nav_host_fragment,
                                                    AllCategoriesFragment()
                                                ).commitNow()
                                        }
                                    }
                                }
                                else -> {
                                    // These entries open WebNew with a fixed page address and use
                                    // the entry text as the page title.
                                    if (menuItem.itemName == "Terms & Conditions") {
                                        gotoWeb(
                                            "https://shop.example/app-terms",
                                            "Terms & Conditions"
                                        )
                                    } else if (menuItem.itemName == "Refund & Return Policy   ") {
                                        gotoWeb(
                                            "https://shop.example/app-return",
                                            "Refund & Return Policy   "
                                        )
                                    } else if (menuItem.itemName == "Disclaimer Policy") {
                                        gotoWeb(
                                            "https://shop.example/app-disclaimer-policy",
                                            "Disclaimer Policy"
                                        )
                                    } else if (menuItem.itemName == "Faq") {
                                        gotoWeb("https://shop.example/app-faq", "Faq")
                                    } else if (menuItem.itemName == "Contact") {
                                        gotoWeb(
                                            "https://shop.example/app-contact-us",
                                            "Contact"
                                        )
                                    } else if (menuItem.itemName == "Customs & Duty") {
                                        gotoWeb(
                                            "https://shop.example/app-customs-duty",
                                            "Customs & Duty"
                                        )
                                    }else if (menuItem.itemName == "Home") {
                                        // setCart and home_view bring back the toolbar icons and
                                        // commit homeFragment, and then the container is replaced
                                        // again with a new HomeFragment instance using commitNow.
                                        title.text = menuItem.itemName
                                        setCart()
                                        home_view()
                                        supportFragmentManager.beginTransaction().replace(
                                            R.id.nav_host_fragment,
                                            HomeFragment()
                                        ).commitNow()
                                    } else if (menuItem.itemName == "Profile") {
                                        // Profile, My Orders and Notifications all need a login;
                                        // without one they send the user to the login screen.
                                        if (AppHelper.loginStatus(this@MainActivity)) {
                                            title.text = menuItem.itemName
                                            AppHelper.goneAll(
                                                cart_count,
                                                cart_icon,
                                                countryFlagIv,
                                                search
                                            )
                                            // Uses the shared profileFragment and an asynchronous
                                            // commit, unlike the commitNow swaps used for the
                                            // other entries.
                                            setCurrentFragment(profileFragment)
                                        } else {
                                            goToLogin()
                                        }
                                    } else if (menuItem.itemName == "My Orders") {
                                        if (AppHelper.loginStatus(this@MainActivity)) {
                                            AppHelper.goneAll(
                                                cart_count,
                                                cart_icon,
                                                countryFlagIv,
                                                search
                                            )
                                            title.text = menuItem.itemName
                                            supportFragmentManager.beginTransaction().replace(
                                                R.id.nav_host_fragment,
                                                MyOrder()
                                            ).commitNow()
                                        } else {
                                            goToLogin()
                                        }
                                    } else if (menuItem.itemName == "Notifications") {
                                        if (AppHelper.loginStatus(this@MainActivity)) {
                                            title.text = menuItem.itemName
                                            AppHelper.goneAll(
                                                cart_count,
                                                cart_icon,
                                                countryFlagIv,
                                                search
                                            )
                                            supportFragmentManager.beginTransaction().replace(
                                                R.id.nav_host_fragment,
                                                Notification()
                                            ).commitNow()
                                        } else {
                                            goToLogin()
                                        }
                                    } else if (menuItem.itemName == "Manage Address") {
                                        // Opens AddressActivity with an empty "orderId", and only
                                        // for a logged-in user.
                                        if (AppHelper.loginStatus(this@MainActivity)) {
                                            val intent = Intent(
                                                this@MainActivity,
                                                AddressActivity::class.java
                                            )
                                            intent.putExtra("orderId", "")
                                            startActivity(intent)
                                        } else {
                                            goToLogin()
                                        }
                                    }
                                }
                            }
                        }, 300)

                    }
                }
            })
    }

    /**
     * A stored flag of 0 means no country has been chosen, and the default flag in flagResId is used.
     * Any exception is swallowed, leaving the current image.
     */
    fun setCountry() {
        try {
            if (DataStorage(this).getInt("country_flag") == 0) {
                countryFlagIv.setImageResource(flagResId)
            } else {
                countryFlagIv.setImageResource(DataStorage(this).getInt("country_flag"))
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Does nothing when the stored "cart_count" is empty. Example: "3" sets the badge text and
     * shows the badge with the cart, flag and, if "search_show" is "open", the search icon. "0"
     * shows the same icons but hides the badge.
     */
    fun setCart() {
        if (DataStorage(this).getString("cart_count")!!.length > 0) {
            cart_count.text = DataStorage(this).getString("cart_count")
            cart_count.visibility = View.VISIBLE
            if (DataStorage(this).getString("cart_count")!!.toInt() >= 1) {
                if (DataStorage(this).getString("search_show") == "open") {
                    AppHelper.viewAll(cart_count, cart_icon, countryFlagIv, search)
                } else {
                    AppHelper.viewAll(cart_count, cart_icon, countryFlagIv)
                }
            } else {
                if (DataStorage(this).getString("search_show") == "open") {
                    AppHelper.viewAll(cart_icon, countryFlagIv, search)
                } else {
                    AppHelper.viewAll(cart_icon, countryFlagIv)
                }
                cart_count.visibility = View.GONE
            }
        }
    }

    //this will go back page
    override fun onBackPressed() {
        setHeader()
        if (closeDrawer()) {
            if (back_pressed == 0L) {
                back_pressed = System.currentTimeMillis()
                if (title.text.toString().trim() != getString(R.string.nav_home)) {
                    home_view()
                    setCountry()
                    setCart()
                    back_pressed = 0
                } else {
                    AppHelper.showSnack(getString(R.string.press_again_exit), this)
                }
            } else {
                if (System.currentTimeMillis() - back_pressed <= 3000) {
                    super.onBackPressed()
                } else {
                    back_pressed = 0
                    onBackPressed()
                }
            }
        }
    }

    /**
     * Refreshes the header and flag every time the activity comes back, for example after
     * returning from login or the cart. It shows the stored cart count only when the user is
     * logged in.
     */
    override fun onResume() {
        super.onResume()
        setHeader()
        setCountry()
        if (AppHelper.loginStatus(this)) {
            if (DataStorage(this).getString("cart_count")!!.length > 0) {
                val navHosts =
                    supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
                cart_count.text = DataStorage(this).getString("cart_count")
                cart_count.visibility = View.VISIBLE
                // setCart, which also sets the toolbar icons, runs only when the fragment in the
                // container has the same id as homeFragment.
                if (navHosts.id == homeFragment.id) {
                    setCart()
                }
            } else {
                cart_count.visibility = View.GONE
            }
        } else {
            cart_count.visibility = View.GONE
        }
    }

    /**
     * Shown only while "is_flag_shown" is false. Submitting the dialog opens the country picker,
     * and picking a country sets the flag so the dialog is not shown again.
     */
    private fun decideAndOpen() {
        if (!DataStorage(application).getBoolean("is_flag_shown"))
            AppHelper.showDialog(
                this,
                object : AppHelper.Dialog {
                    override fun submit() {
                        picker.show(supportFragmentManager, "COUNTRY_PICKER")
                    }
                }
            )
    }

    /**
     * When the launched activity returns RESULT_OK, the home fragment reloads; other results are
     * ignored.
     */
    private fun openActivityResult() {
        resultLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                if (result.resultCode == RESULT_OK) {
                    homeFragment.reloadAfterResult()
                }
            }
    }

    companion object {
        /**
         * cart_need is reset to "0" before the cart, search and login screens open.
         */
        lateinit var navIconRef: AppCompatImageView
        var cart_need = "0"
    }
}
