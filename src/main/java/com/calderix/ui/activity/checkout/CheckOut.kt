/*
 * Shows the user's open order for checkout and hands off to the address and payment screens. Each
 * resume fetches the cart through CheckOutViewModel, fills in the totals, items and shipping
 * address, and keeps the first order's id and address for the click handlers. Paying sends that
 * order id to proceedCheckout. When the status is "1", the returned payment link opens in a
 * non-browser app that handles it if one exists, otherwise in a Custom Tab or through a plain VIEW
 * intent. onCreate must run before anything else, because binding and model are lateinit.
 */
package com.calderix.ui.activity.checkout

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.browser.customtabs.CustomTabsIntent
import androidx.collection.ArrayMap
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.ayahotel.utils.helper.DataStorage
import com.calderix.MainActivity
import com.calderix.R
import com.calderix.adapters.CheckoutAdapter
import com.calderix.databinding.ActivityCheckOutBinding
import com.calderix.ui.activity.address.AddressActivity
import com.calderix.ui.activity.address.AddressEdit
import com.calderix.ui.base.ViewModelFactory
import com.calderix.utils.data.api.ApiHelper
import com.calderix.utils.data.api.RetrofitBuilder
import com.calderix.utils.data.model.BaseModel
import com.calderix.utils.data.model.ResData
import com.calderix.utils.data.model.ShippingAddress
import com.calderix.utils.data.utils.Status
import com.calderix.utils.helper.AppHelper

class CheckOut : AppCompatActivity() {

    private lateinit var binding: ActivityCheckOutBinding
    private lateinit var model: CheckOutViewModel
    private lateinit var adapter: CheckoutAdapter
    /**
     * Replaced on each successful cart load with the items of orderInfo[0] only.
     */
    private var cartItems: ArrayList<ResData> = ArrayList()
    /**
     * Starts as an empty ShippingAddress so the address click handlers can read its fields before
     * the first load; a successful load replaces it with the first order's address.
     */
    private var shippingItems = ShippingAddress()
    /**
     * Stays empty until a successful cart load; payNow and the address screens get whatever value
     * it holds when clicked.
     */
    private var orderId = ""
    private var mCustomTabsOpened = false


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The factory wraps ApiHelper around RetrofitBuilder.apiService; ViewModelProvider keeps
        // the same instance across configuration changes of this activity.
        model = ViewModelProvider(
                this,
                ViewModelFactory(
                        ApiHelper(RetrofitBuilder.apiService)
                )
        ).get(CheckOutViewModel::class.java)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_check_out)
        // A lifecycle owner lets LiveData bound in the layout update the views;
        // executePendingBindings applies the view model at once, before initView reads views.
        binding.lifecycleOwner = this
        binding.viewModel = model
        binding.executePendingBindings()
        initView()
    }

    override fun onResume() {
        super.onResume()
        // Fetching here rather than in onCreate reloads the order and address whenever the user
        // returns from AddressEdit or AddressActivity.
        getToCart()
        if (mCustomTabsOpened) {
            mCustomTabsOpened = false
        }
    }

    private fun initView() {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        val toolbarTitle = toolbar.findViewById<TextView>(R.id.toolbar_title)
        val addAddressLayout = toolbar.findViewById<LinearLayout>(R.id.ll_add_address)
        val backButton = findViewById<AppCompatImageView>(R.id.back_iv)
        setSupportActionBar(toolbar)
        // The add-address control in the toolbar is shown unconditionally.
        addAddressLayout.visibility = View.VISIBLE
        if (supportActionBar != null) {
            // The default title is hidden so only the custom toolbar_title text shows.
            supportActionBar!!.setDisplayShowTitleEnabled(false)
            toolbarTitle.text = "Checkout"
        }

        backButton.setOnClickListener { onBackPressed() }
        addAddressLayout.setOnClickListener {
            // Add mode passes the order id and the current address title, with come_for set to
            // "Add address".
            val intent = Intent(this, AddressEdit::class.java)
            intent.putExtra("orderId", orderId)
            intent.putExtra("shippingTitle", shippingItems.shippingTitle)
            intent.putExtra("come_for", "Add address")
            startActivity(intent)
        }
        binding.editaddressLay.setOnClickListener {
            // Passes every field of the last loaded address plus its ID so AddressEdit can prefill
            // them; before the first load these are the empty defaults.
            val intent = Intent(this, AddressEdit::class.java)
            intent.putExtra("shippingTitle", shippingItems.shippingTitle)
            intent.putExtra("shippingName", shippingItems.shippingName)
            intent.putExtra("shippingAddress1", shippingItems.shippingAddress1)
            intent.putExtra("shippingArea", shippingItems.shippingArea)
            intent.putExtra("shippingCity", shippingItems.shippingCity)
            intent.putExtra("shippingState", shippingItems.shippingState)
            intent.putExtra("shippingCountry", shippingItems.shippingCountry)
            intent.putExtra("shippingPincode", shippingItems.shippingPincode)
            intent.putExtra("shippingPhone", shippingItems.shippingPhone)
            intent.putExtra("id", shippingItems.shippingID)
            intent.putExtra("orderId", orderId)
            startActivity(intent)
        }
        binding.changeaddressLay.setOnClickListener {
            // This handler and the selectAddress handler both open the address list with comefrom
            // "checkout" and the current order id.
            val intent = Intent(this, AddressActivity::class.java)
            intent.putExtra("orderId", orderId)
            intent.putExtra("comefrom", "checkout")
            startActivity(intent)
        }
        binding.selectAddress.setOnClickListener {
            val intent = Intent(this, AddressActivity::class.java)
            intent.putExtra("orderId", orderId)
            intent.putExtra("comefrom", "checkout")
            startActivity(intent)
        }

    }

    /**
     * Public with a single View parameter, the form android:onClick handlers take; the View is
     * passed on so payNow can re-enable it after a failed attempt.
     */
    fun PayNow(view: View){
        payNow(view)
    }

    override fun onSupportNavigateUp(): Boolean {
        // Up navigation behaves the same as back.
        onBackPressed()
        return true
    }

    private fun getToCart() {
        // When offline no request is sent; the toast shows and the progress bar stays as it was.
        if (!AppHelper.isNetworkConnected(this)) {
            AppHelper.showToast(this, getString(R.string.check_network))
            return
        }
        binding.progressBar.visibility = View.VISIBLE
        val params = ArrayMap<String, String>()
        params["user_id"] = AppHelper.userID(this)
        params["isApiFor"] = "playStore"
        params["userCountry"] = DataStorage(this).getString("country_code").toString()
        // LOADING is ignored because the progress bar is already visible.
        model.getToCart(params).observe(this, { response ->
            when (response.status) {
                Status.SUCCESS -> {
                    binding.progressBar.visibility = View.GONE
                    val cartStatus = (response.data as BaseModel).status
                    // Only status "1" with at least one order fills the screen, and only
                    // orderInfo[0] is read.
                    if (cartStatus == "1" && !response.data.orderInfo.isNullOrEmpty()) {
                        cartItems = response.data.orderInfo[0].cartItems
                        AppHelper.crossfade_splash(binding.payLay)
                        AppHelper.crossfade_splash(binding.mainLay, false)

                        // A plain string comparison: exactly "0" shows the free-shipping text in
                        // green, while "0.00" takes the else branch and shows "0.00" in black.
                        if (response.data.orderInfo[0].orderDeliveryCost=="0"){
                            binding.shippingAmontTv.text = getString(R.string.shipping_free)
                            binding.shippingAmontTv.setTextColor(ContextCompat.getColor(this,R.color.green))
                        }
                        else{
                            binding.shippingAmontTv.text = response.data.orderInfo[0].orderDeliveryCost
                            binding.shippingAmontTv.setTextColor(ContextCompat.getColor(this,R.color.black))
                        }
                        binding.totalAmontTv.text = response.data.orderInfo[0].orderTotalAmount
                        binding.bagTotalTv.text = response.data.orderInfo[0].orderAmount
                        binding.yousavedIv.text = response.data.orderInfo[0].savedAmount
                        // The item click callback is empty, so taps on checkout items do nothing
                        // here.
                        adapter = CheckoutAdapter(this, cartItems, object : CheckoutAdapter.ItemClick {
                            override fun clicked(resData: ResData, whichBtn: String, position: Int) {
                            }
                        })
                        binding.recyclerView.visibility = View.VISIBLE
                        binding.recyclerView.adapter = adapter
                        if (response.data.orderInfo.size > 0) {
                            // The order id and address stored here are what the click handlers and
                            // payNow later send.
                            orderId = response.data.orderInfo[0].order_id

                            cartItems = response.data.orderInfo[0].cartItems
                            shippingItems = response.data.orderInfo[0].shippingAddress

                            // An address counts as present only if it is non-null and shippingName
                            // is non-empty. For example, city "Leeds" and state "West Yorkshire"
                            // display as "Leeds, West Yorkshire". Without an address, the block is
                            // hidden and the pay button shows the add-address text.
                            if (response.data.orderInfo[0].shippingAddress != null && response.data.orderInfo[0].shippingAddress.shippingName.isNotEmpty()) {
                                binding.addressLay.visibility = View.VISIBLE
                                binding.payNow.setText(getString(R.string.paynow))
                                binding.selectAddress.visibility = View.GONE
                                binding.name.text = response.data.orderInfo[0].shippingAddress.shippingName
                                binding.streetAddress.text = response.data.orderInfo[0].shippingAddress.shippingAddress1
                                binding.locality.text = response.data.orderInfo[0].shippingAddress.shippingArea
                                binding.city.text = response.data.orderInfo[0].shippingAddress.shippingCity + ", " + response.data.orderInfo[0].shippingAddress.shippingState
                                binding.pin.text = response.data.orderInfo[0].shippingAddress.shippingCountry + " - " + response.data.orderInfo[0].shippingAddress.shippingPincode
                            } else {
                                binding.addressLay.visibility = View.GONE
                                binding.payNow.setText(getString(R.string.add_adress))
                            }

                        }
                    } else if (cartStatus == "0" && response.data.message != null) {

                        // Status "0" with a message is treated as no order to check out: the task
                        // stack is cleared, the stored cart count is reset to "0", and
                        // MainActivity starts fresh.
                        finishAffinity()
                        DataStorage(this).saveString("cart_count", "0")
                        val intent = Intent(this, MainActivity::class.java)
                        startActivity(intent)
                        finish()
                    }

                }
                Status.LOADING -> {}
                Status.ERROR -> {
                    // Errors hide the progress bar and show the response message as a toast.
                    binding.progressBar.visibility = View.GONE
                    AppHelper.showToast(this, response.message.toString())
                }
            }
        })

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only requestCode 2 with non-null data is handled. The views are filled from extras, but
        // shippingItems and orderId are left unchanged, so the edit handler sends the old values
        // until the next getToCart. A missing extra becomes the text "null", e.g. "Leeds, null"
        // when shippingState is absent.
        if (data != null) {
            if (requestCode == 2) {
                binding.selectAddress.visibility = View.GONE
                binding.addressLay.visibility = View.VISIBLE
                binding.name.text = data.getStringExtra("shippingName").toString()
                binding.streetAddress.text = data.getStringExtra("shippingAddress1").toString()
                binding.locality.text = data.getStringExtra("shippingArea").toString()
                binding.city.text = data.getStringExtra("shippingCity") + ", " + data.getStringExtra("shippingState")
                binding.pin.text = data.getStringExtra("shippingCountry") + " - " + data.getStringExtra("shippingPincode")
            }
        }
    }

    // Opens the link only in a native (non-browser) app; false if none can handle it
    fun launchNativeApi30(context: Context, uri: Uri?): Boolean {
        // FLAG_ACTIVITY_REQUIRE_NON_BROWSER exists from API 30, which is why payNow calls this
        // only when SDK_INT is at least R. With that flag, startActivity throws
        // ActivityNotFoundException when only browsers could handle the link. NEW_TASK lets a
        // non-activity context start it.
        val intent = Intent(Intent.ACTION_VIEW, uri)
            .addCategory(Intent.CATEGORY_BROWSABLE)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_REQUIRE_NON_BROWSER)
        return try {
            context.startActivity(intent)
            true
        } catch (e: ActivityNotFoundException) {
            false
        }
    }

    /**
     * Each resolved activity adds its package name to a HashSet, so duplicates collapse and an
     * empty list gives an empty set.
     */
    fun extractPackagenames(resolveInfos: List<ResolveInfo>): Set<String> {
        val installedBrowser: MutableSet<String> = HashSet()
        for (resolveInfo in resolveInfos) {
            val packageName = resolveInfo.activityInfo.packageName
            installedBrowser.add(packageName)
        }
        return installedBrowser
    }

    /**
     * Works without the API 30 flag by subtracting browsers from the link's handlers.
     */
    private fun launchNativeBeforeApi30(context: Context, uri: Uri?): Boolean {
        val pm = context.packageManager
        val browserIntent = Intent()
            .setAction(Intent.ACTION_VIEW)
            .addCategory(Intent.CATEGORY_BROWSABLE)
            .setData(Uri.fromParts("http", "", null))
        // Any activity answering a generic http VIEW intent counts as a browser.
        val resolveInfosBrowsers = pm.queryIntentActivities(browserIntent, 0)
        val installedBrowser: Set<String> = extractPackagenames(resolveInfosBrowsers)

        // Check if package is an installed native app
        val linkIntent = Intent(Intent.ACTION_VIEW, uri).addCategory(Intent.CATEGORY_BROWSABLE)
        val resolveInfos = pm.queryIntentActivities(linkIntent, 0)
        // The cast holds because extractPackagenames builds a HashSet.
        val appPackages: MutableSet<String> = extractPackagenames(resolveInfos) as MutableSet<String>
        appPackages.removeAll(installedBrowser)
        // Example: the link resolves to {browserA, shopApp} and the browsers are {browserA},
        // leaving {shopApp}, so the link launches. If every handler is a browser, this returns
        // false and the caller uses a Custom Tab.
        if (appPackages.isEmpty()) {
            return false
        }
        linkIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // The intent is not limited to the remaining packages, so the system still chooses which
        // handler opens it.
        context.startActivity(linkIntent)
        return true
    }

    private fun payNow(view: View) {
        // When offline nothing is sent; otherwise the order id goes out as currently held, which
        // is empty if no cart load has succeeded.
        if (!AppHelper.isNetworkConnected(this)) {
            AppHelper.showToast(this, getString(R.string.check_network))
            return
        }
        binding.progressBar.visibility = View.VISIBLE
        val params = ArrayMap<String, String>()
        params["user_id"] = AppHelper.userID(this)
        params["order_id"] = orderId
        model.proceedCheckout(params).observe(this, { response ->
            when (response.status) {
                Status.SUCCESS -> {
                    binding.progressBar.visibility = View.GONE
                    val orderStatus = (response.data as BaseModel).status
                    if (orderStatus == "1") {
                        // With that browser package present, a native handler is tried first and a
                        // Custom Tab is the fallback; otherwise the link goes to any VIEW handler.
                        if (AppHelper.isAppInstalled(this, "com.android.chrome")) {
                            val customTabsIntent = CustomTabsIntent.Builder().build()
                            // The SDK check picks the API 30 flag-based lookup or the older
                            // package-subtraction lookup.
                            val isOpened: Boolean = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) launchNativeApi30(this, Uri.parse(response.data.payment_link)) else launchNativeBeforeApi30(this, Uri.parse(response.data.payment_link))
                            if (!isOpened) customTabsIntent.launchUrl(this, Uri.parse(response.data.payment_link))
                        } else {
                            val i = Intent(Intent.ACTION_VIEW, Uri.parse(response.data.payment_link))
                            startActivity(i)
                        }
                    } else {
                        if (response.data.message != null) {
                            // A non-"1" status with a message sends the user to add an address;
                            // here the title goes under "shippingAddressMode", where initView uses
                            // "shippingTitle".
                            val intent = Intent(this, AddressEdit::class.java)
                            intent.putExtra("orderId", orderId)
                            intent.putExtra("shippingAddressMode", shippingItems.shippingTitle)
                            intent.putExtra("come_for", "Add address")
                            startActivity(intent)
                        }
                        // The clicked view is enabled again so the user can retry.
                        view.isEnabled = true
                    }
                }
                Status.LOADING -> {}
                Status.ERROR -> {
                    // On error the view is re-enabled, the progress bar hidden and the message
                    // shown as a toast.
                    view.isEnabled = true
                    binding.progressBar.visibility = View.GONE
                    AppHelper.showToast(this, response.message.toString())
                }
            }
        })

    }
}
