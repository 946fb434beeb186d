/*
 * Shows the user's cart: it loads the cart from the server through CartViewModel, lists it with
 * CartAdapter, and sends quantity changes, deletions and the checkout step back as one array
 * holding the whole cart. onCreate sets up the data binding and view model once. Every onResume
 * runs initView, which rebuilds the toolbar, the listeners and a new Timer, then reloads the cart.
 * getToCart replaces cartItems and the adapter on each load, and API_Call sends the current
 * cartItems, then reloads and reacts to the action that started it. A "cart_count" value in
 * DataStorage is kept equal to the number of items loaded.
 */
package com.calderix.ui.activity.cart

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.appcompat.app.AppCompatActivity
import androidx.collection.ArrayMap
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider

import com.ayahotel.utils.helper.DataStorage
import com.calderix.MainActivity
import com.calderix.R
import com.calderix.adapters.CartAdapter
import com.calderix.databinding.ActivityCartBinding
import com.calderix.ui.activity.checkout.CheckOut
import com.calderix.ui.activity.detail.ProductDetail
import com.calderix.ui.base.ViewModelFactory
import com.calderix.utils.data.api.ApiHelper
import com.calderix.utils.data.api.RetrofitBuilder
import com.calderix.utils.data.model.BaseModel
import com.calderix.utils.data.model.ResData
import com.calderix.utils.data.utils.Status
import com.calderix.utils.helper.AppHelper

import java.util.Timer

import org.json.JSONArray
import org.json.JSONObject

class CartActivity : AppCompatActivity() {

    private lateinit var model: CartViewModel
    private lateinit var binding: ActivityCartBinding
    lateinit var adapter: CartAdapter
    /**
     * Filled by getToCart and sent in full by API_Call. The adapter is built over this same list,
     * so changing it here changes what the adapter shows.
     */
    private var cartItems: ArrayList<ResData> = ArrayList()
    /**
     * A new Timer is created on each resume and cancelled on pause.
     */
    var timer: Timer? = null
    val DELAY_MS: Long = 500
    val PERIOD_MS: Long = 3000
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        model = ViewModelProvider(
            this,
            ViewModelFactory(ApiHelper(RetrofitBuilder.apiService))
        ).get(
            CartViewModel::class.java
        )
        binding = DataBindingUtil.setContentView(this, R.layout.activity_cart)
        binding.lifecycleOwner = this
        binding.viewModel = model
        binding.executePendingBindings()
    }

    /**
     * The cart reloads each time the screen comes back to the front, for example after returning
     * from ProductDetail.
     */
    override fun onResume() {
        super.onResume()
        initView()
    }

    override fun onPause() {
        super.onPause()
        // Stops the Timer created in initView so it does not run while the screen is hidden.
        timer?.cancel()
    }

    private fun initView() {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        val toolbar_title = toolbar.findViewById<TextView>(R.id.toolbar_title)
        val back_iv = findViewById<AppCompatImageView>(R.id.back_iv)
        setSupportActionBar(toolbar)
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayShowTitleEnabled(false)
            toolbar_title.text = "Cart"
        }
        back_iv.setOnClickListener { onBackPressed() }
        binding.tvGotohome.setOnClickListener {
            val b = Bundle()
            AppHelper.onNextPage(this, b, MainActivity::class.java)
            // Finishes this activity and the ones below it in the task, so the back stack starts
            // again from MainActivity.
            finishAffinity()
        }
        timer = Timer()
        getToCart()
    }

    private fun getToCart() {
        // With no network it returns before showing the progress bar, so the current list and
        // views stay as they are.
        if (!AppHelper.isNetworkConnected(this)) {
            AppHelper.showToast(this, getString(R.string.check_network))
            return
        }
        binding.progressBar.visibility = View.VISIBLE
        val reqParam: MutableMap<String, String> = ArrayMap()
        reqParam["user_id"] = AppHelper.userID(this)
        reqParam["isApiFor"] = "playStore"
        reqParam["userCountry"] = DataStorage(this).getString("country_code").toString()
        // LOADING needs no handling because the progress bar is already visible.
        model.getToCart(reqParam).observe(this) { it ->
            when (it.status) {
                Status.SUCCESS -> {
                    binding.progressBar.visibility = View.GONE
                    val data = it.data as BaseModel
                    // The cart counts as non-empty only when the first orderInfo entry has at
                    // least one cart item. A status other than "1" or "0" only hides the progress
                    // bar.
                    if (data.status == "1") {
                        if (!data.orderInfo.isNullOrEmpty() && data.orderInfo.get(0).cartItems != null && data.orderInfo.get(
                                0
                            ).cartItems.size > 0
                        ) {
                            AppHelper.crossfade_splash(binding.continue1)
                            binding.continue1.visibility = View.VISIBLE
                            binding.emptyLay.visibility = View.GONE
                            cartItems = data.orderInfo.get(0).cartItems
                            // Saves the item count as a string, so three items are stored as "3".
                            DataStorage(this).saveString("cart_count",cartItems.size.toString())
                        } else {
                            cartItems = ArrayList()
                            binding.continue1.visibility = View.GONE
                            binding.emptyLay.visibility = View.VISIBLE
                            DataStorage(application).saveString("cart_count", "0")
                        }
                        // Receives action strings from the adapter. Only "open", "add" and
                        // "delete" do anything, and any other string is ignored.
                        val itemClick = object : CartAdapter.ItemClick {
                            override fun clicked(resData: ResData, string: String, position: Int) {
                                when (string) {
                                    "open" -> {
                                        val i = Intent(this@CartActivity, ProductDetail::class.java)
                                        i.putExtra("id", resData.item_id)
                                        i.putExtra("title", resData.itemName)
                                        i.putExtra("itemImage", resData.itemImage)
                                        i.putExtra("itemPrice", resData.itemMRP)
                                        // itemPrice receives itemMRP and itemTotalOfferPrice
                                        // receives itemAmount.
                                        i.putExtra("itemTotalOfferPrice", resData.itemAmount)
                                        startActivity(i)
                                    }
                                    "add" -> {
                                        API_Call(position, string)
                                    }
                                    "delete" -> {
                                        AppHelper.areYouSure("Are You Sure to Delete this Item?",
                                            this@CartActivity, object : AppHelper.AlertDialog1 {
                                                override fun yes() {
                                                    // cartItems points to this same list (it was
                                                    // assigned from orderInfo[0]), so setting the
                                                    // quantity to "0" here makes API_Call send a zero
                                                    // quantity for that row.
                                                    data.orderInfo[0].cartItems[position].itemQty =
                                                        "0"
                                                    API_Call(position, string)
                                                }

                                                override fun no() {
                                                    // Declining sets the row's quantity to "1" and
                                                    // redraws only that row.
                                                    data.orderInfo[0].cartItems[position].itemQty =
                                                        "1"
                                                    adapter.notifyItemChanged(position)
                                                }
                                            })
                                    }
                                }
                            }
                        }
                        // A new adapter is built on every successful load, wrapped around the list
                        // that was just loaded.
                        adapter = CartAdapter(this, cartItems, itemClick, "Cart")
                        binding.recyclerView.visibility = View.VISIBLE
                        binding.recyclerView.adapter = adapter
                    } else if (data.status == "0") {
                        binding.recyclerView.visibility = View.GONE
                        binding.emptyLay.visibility = View.VISIBLE
                        binding.continue1.visibility = View.GONE
                        DataStorage(this).saveString("cart_count","0")
                    }
                }

                Status.LOADING -> {}
                Status.ERROR -> {
                    binding.continue1.visibility = View.GONE
                    binding.emptyLay.visibility = View.VISIBLE
                    binding.progressBar.visibility = View.GONE
                    AppHelper.showToast(this, it.message.toString())
                }
            }
        }
    }

    /**
     * Sends the whole cart, not just the item that changed. Each cartItems entry becomes one JSON
     * object with id, options, quantity and empty logistics fields. For example, two items with
     * quantities "2" and "0" give a two-element array whose second object has product_qty "0".
     * position is used only after a successful reply, to update the adapter. string chooses what
     * happens next.
     */
    fun API_Call(position: Int, string: String) {
        if (!AppHelper.isNetworkConnected(this)) {
            AppHelper.showToast(this, getString(R.string.check_network))
            return
        }
        val array_cart = JSONArray()
        var items: JSONObject? = null
        for (c in cartItems) {
            items = JSONObject()
            items.put("itm_id", c.item_id)
            items.put("product_options", c.itemOption)
            items.put("product_qty", c.itemQty)
            items.put("logistics_id","")
            items.put("logisticsName","")
            array_cart.put(items)
        }
        AppHelper.showLoader(this)
        val reqParam: MutableMap<String, String> = ArrayMap()
        reqParam["user_id"] = AppHelper.userID(this)
        reqParam["arr_cart"] = array_cart.toString()
        reqParam["userCountry"] = DataStorage(this).getString("country_code").toString()
        // getToCart runs asynchronously, so the row changes below happen before the reload's
        // result replaces cartItems and the adapter.
        model.addToCart(reqParam).observe(this) { it ->
            when (it.status) {
                Status.SUCCESS -> {
                    val data = it.data as BaseModel
                    if (data.status == "1") {
                        AppHelper.hideLoader()
                        getToCart()
                        if (string == "delete") {
                            // Removes the row at position from the current list and tells the
                            // adapter which position was removed.
                            cartItems.removeAt(position)
                            adapter.notifyItemRemoved(position)
                        } else if(string == "next"){
                            val b = Bundle()
                            // Opens CheckOut only after the server has accepted the current
                            // quantities.
                            AppHelper.onNextPage(this,b,CheckOut::class.java)
                        } else {
                            adapter.notifyItemChanged(position)
                        }
                    } else {
                        AppHelper.hideLoader()
                    }
                    // The server's message is shown for every action except "next", even when the
                    // status is not "1".
                    if (data.message != null && string != "next")
                        AppHelper.showAlertDefault(this, data.message.toString(), R.color.green)
                }
                Status.LOADING -> {}
                Status.ERROR -> {
                    AppHelper.hideLoader()
                    AppHelper.showToast(this, it.message.toString())
                }
            }
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    /**
     * The View parameter lets this be used as a click handler from the layout. It sends the cart
     * unchanged with action "next"; position 0 has no effect for that action.
     */
    fun ContinueCart(view: View){
        API_Call(0,"next")
    }
}
