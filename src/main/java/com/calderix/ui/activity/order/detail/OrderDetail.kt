/*
 * Shows one order's details and lets the user cancel it, open its invoice or raise a ticket. The
 * order id and status come from the launching intent. onCreate builds the view model and binds the
 * layout, then initView reads the extras, shows or hides the action controls and calls
 * getOrderDetail. Each network call observes LiveData from the view model, branches on Status
 * SUCCESS or ERROR, and treats BaseModel.status "1" as success. Cancelling is a fixed sequence:
 * onCancelOrder fetches the reasons, showDialog stores the user's pick in the shared reason field,
 * and onCancelSubmit posts it and closes the screen on success.
 */
package com.calderix.ui.activity.order.detail

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.collection.ArrayMap
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.calderix.R
import com.calderix.adapters.CancelAdapter
import com.calderix.adapters.OrderDetailAdapter
import com.calderix.databinding.ActivityOrderDetailBinding
import com.calderix.ui.activity.tickets.TicketActivity
import com.calderix.ui.base.ViewModelFactory
import com.calderix.utils.anim.PushDownAnim
import com.calderix.utils.data.api.ApiHelper
import com.calderix.utils.data.api.RetrofitBuilder
import com.calderix.utils.data.model.BaseModel
import com.calderix.utils.data.model.ResData
import com.calderix.utils.data.utils.Status
import com.calderix.utils.helper.AppHelper
import java.util.Locale

class OrderDetail : AppCompatActivity() {
    private lateinit var model: OrderDetailViewModel
    private lateinit var binding: ActivityOrderDetailBinding
    private lateinit var dialog: Dialog
    private lateinit var adapter: OrderDetailAdapter
    /**
     * Stays empty when the intent has no "orderId" extra, and is then sent as an empty "id". Once
     * the order loads, it is replaced by the loaded order's id, which the invoice, ticket and
     * cancel actions then use.
     */
    private var orderId = ""
    private var status = ""
    /**
     * Holds the reason most recently tapped in the cancel dialog; an empty value means nothing was
     * picked. It is not cleared when the dialog closes, so a later opening starts with the earlier
     * pick.
     */
    private var reason = ""
    /**
     * Replaced by the first loaded order's cart items, which are then handed to the list adapter.
     */
    private var cartItems: ArrayList<ResData> = arrayListOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model must exist before binding, because binding.viewModel is set from it two
        // steps later.
        model =
            ViewModelProvider(this, ViewModelFactory(ApiHelper(RetrofitBuilder.apiService))).get(
                OrderDetailViewModel::class.java
            )
        binding = DataBindingUtil.setContentView(this, R.layout.activity_order_detail)
        binding.lifecycleOwner = this
        binding.viewModel = model
        // Forces the binding expressions to apply now, before initView changes view visibility by
        // hand.
        binding.executePendingBindings()
        initView()
    }

    private fun initView() {
        val toolbar: Toolbar = findViewById(R.id.toolbar)
        val tittle: TextView = toolbar.findViewById(R.id.toolbar_title)
        val imageView: AppCompatImageView = findViewById(R.id.back_iv)
        setSupportActionBar(toolbar)
        // The title text is set only when setSupportActionBar actually produced an action bar.
        if (supportActionBar != null) {
            supportActionBar?.setDisplayShowTitleEnabled(false)
            tittle.text = "Order Details"
        }
        imageView.setOnClickListener { onBackPressed() }

        // The null checks matter because toString on a null extra would store the text "null"
        // instead of leaving the field empty.
        if (intent.getStringExtra("orderId") != null) {
            orderId = intent.getStringExtra("orderId").toString()
        }
        if (intent.getStringExtra("status") != null) {
            status = intent.getStringExtra("status").toString()
        }
        // The comparison ignores case. For example, a status of "Delivered" lowercases to
        // "delivered", which hides both the cancel button and the ticket row.
        if(status.lowercase(Locale.getDefault()) == "cancelled" || status.lowercase(Locale.getDefault()) == "delivered"){
            binding.cancelOrder.visibility = View.GONE
            binding.llRaiseTicket.visibility=View.GONE
        }else{
            binding.cancelOrder.visibility = View.VISIBLE
            binding.llRaiseTicket.visibility=View.VISIBLE
        }

        // The order is requested before the click listeners are attached. The listeners read
        // orderId only when clicked, so they pick up the loaded id once the response has arrived.
        getOrderDetail()
        binding.cancelOrder.setOnClickListener {
            onCancelOrder()
        }
        binding.invoice.setOnClickListener {
            // The address is built at click time from the current orderId and the user id from
            // AppHelper.
            val url = "https://store.example/pages/invoice/$orderId/"+AppHelper.userID(this)
            downloadinvoice("Invoice", url)
        }

        binding.llRaiseTicket.setOnClickListener {
            // Passes the current orderId to TicketActivity and uses request code 2.
            startActivityForResult(
                Intent(this, TicketActivity::class.java).putExtra("orderId", orderId), 2)
        }
    }

    private fun downloadinvoice(title: String, url: String) {
        // Hands the address to whatever app handles ACTION_VIEW for it, typically a browser.
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(url)
        startActivity(intent)
    }

    private fun onCancelOrder() {
        // When there is no network, only a toast is shown and no request is made.
        if (AppHelper.isNetworkConnected(this)) {
            binding.progressBar.visibility = View.VISIBLE
            AppHelper.showLoader(this)
            // Only the user id is sent. The cancel reasons are read from the first resData entry's
            // ARR_CANCEL_REASON.
            val params: MutableMap<String, String> = ArrayMap()
            params["orderUser_id"] = AppHelper.userID(this)
            model.appConfig(params).observe(this, {
                when (it.status) {
                    Status.SUCCESS -> {
                        AppHelper.hideLoader()
                        binding.progressBar.visibility = View.GONE
                        val items = (it.data as BaseModel)
                        // The dialog opens only when status is "1" and at least one resData entry
                        // exists. In any other case the loader hides and nothing else happens.
                        if (items.status == "1" && items.resData.size > 0) {
                            showDialog(items.resData[0].ARR_CANCEL_REASON) // For cancel reason
                        }
                    }

                    Status.ERROR -> {
                        AppHelper.hideLoader()
                        binding.progressBar.visibility = View.GONE
                        AppHelper.showToast(this, it.message.toString())
                    }
                    else -> {

                    }
                }
            })
        } else {
            AppHelper.showToast(this,getString(R.string.check_network))
        }
    }

    /**
     * Loads the order and fills the screen. A response with status "0", or with no order, leaves
     * the content untouched apart from hiding the progress bar.
     */
    private fun getOrderDetail() {
        if (AppHelper.isNetworkConnected(this)) {
            binding.progressBar.visibility = View.VISIBLE
            val params: MutableMap<String, String> = ArrayMap()
            // "isApiFor" is always sent as the fixed value "playStore".
            params["id"] = orderId
            params["orderUser_id"] = AppHelper.userID(this)
            params["isApiFor"] = "playStore"
            // Every call to this method asks the view model for a new LiveData and observes it
            // with this activity as the lifecycle owner.
            model.getOrderDetail(params).observe(this, {
                when (it.status) {
                    Status.SUCCESS -> {
                        binding.progressBar.visibility = View.GONE
                        val items = (it.data as BaseModel)
                        // Only the first order in the response is used to fill the screen.
                        if (items.status == "1" && !items.orders.isNullOrEmpty()) {
                            AppHelper.crossfade_splash(binding.mainLay)
                            orderId = items.orders[0].id
                            cartItems = items.orders[0].cartItems
                            AppHelper.crossfade_splash(binding.continue1)
                            binding.totalAmont1.text =
                                items.orders[0].orderTotalAmount
                            // The delivery cost is compared as text. A cost of "0" shows the
                            // free-shipping string in green, while "0.00" takes the else branch
                            // and shows "Shipping 0.00" in black.
                            if (items.orders[0].orderDeliveryCost == "0") {
                                binding.shippingAmont.text =
                                    getString(R.string.shipping_free)
                                binding.shippingAmont.setTextColor(
                                    ContextCompat.getColor(
                                        this,
                                        R.color.green
                                    )
                                )
                            } else {
                                binding.shippingAmont.text =
                                    "Shipping " + items.orders[0].orderDeliveryCost
                                binding.shippingAmont.setTextColor(
                                    ContextCompat.getColor(
                                        this,
                                        R.color.black
                                    )
                                )
                            }
                            //show address
                            if (items.orders[0].shippingAddress != null &&
                                !items.orders[0].shippingAddress.shippingAddress1.isNullOrEmpty()
                            ) {
                                binding.addressLay.visibility = View.VISIBLE
                                binding.name.text =
                                    items.orders[0].shippingAddress.shippingName
                                binding.streetAddress.text =
                                    items.orders[0].shippingAddress.shippingAddress1
                                binding.locality.text =
                                    items.orders[0].shippingAddress.shippingArea
                                binding.city.text =
                                    items.orders[0].shippingAddress.shippingCity +
                                            ", " + items.orders[0].shippingAddress.shippingState
                                binding.pin.text =
                                    items.orders[0].shippingAddress.shippingCountry +
                                            " - " + items.orders[0].shippingAddress.shippingPincode
                            } else {
                                binding.addressLay.visibility = View.GONE
                            }


                            // An empty payment method is displayed as "Online".
                            if (items.orders[0].orderPaymentMethod.isEmpty()) {
                                binding.payName.text = "Online"
                            } else {
                                binding.payName.text = items.orders[0].orderPaymentMethod
                            }
                            binding.orderId.text = "Order Id: " + items.orders[0].id
                            binding.orderDate.text =
                                "Placed On: " + items.orders[0].orderDate

                            // A non-empty, positive orderAdded is parsed as a Long, and
                            // AppHelper.getDate's result replaces the "Placed On" text set just
                            // above.
                            if (items.orders[0].orderAdded != null &&
                                items.orders[0].orderAdded.isNotEmpty() &&
                                items.orders[0].orderAdded.toLong() > 0
                            ) {
                                binding.orderDate.text =
                                    AppHelper.getDate(items.orders[0].orderAdded.toLong())
                            }
                            binding.total.text =
                                items.orders[0].orderTotalAmount
                            binding.status.text =
                                items.orders[0].orderPaymentStaus
                            // The payment status, ignoring case, picks the status image. For
                            // example, "Completed" gets ic_status_point1, and "cancelled" or
                            // "delivered" gets ic_status_point2. Any other value shows
                            // ic_status_point and makes the cancel button visible, whatever
                            // initView decided from the intent status.
                            when (items.orders[0].orderPaymentStaus
                                .lowercase(Locale.getDefault())) {
                                "completed" -> {
                                    binding.statusImg.setImageResource(R.drawable.ic_status_point1)
                                }

                                "delivered","cancelled" -> {
                                    binding.statusImg.setImageResource(R.drawable.ic_status_point2)
                                }

                                else -> {
                                    binding.cancelOrder.visibility = View.VISIBLE
                                    binding.statusImg.setImageResource(R.drawable.ic_status_point)
                                }
                            }

                            // The item callback has an empty body, so tapping a cart row does
                            // nothing on this screen. The adapter also receives the mode string
                            // "orderdetail".
                            adapter = OrderDetailAdapter(this, cartItems,
                                object : OrderDetailAdapter.ItemClick {
                                    override fun clicked(
                                        cartItem: ResData,
                                        action: String,
                                        position: Int,
                                    ) {
                                    }
                            }, "orderdetail")
                            binding.recyclerView.visibility = View.VISIBLE
                            binding.recyclerView.adapter = adapter
                            // The payment section and the item list become visible only on this
                            // success path.
                            binding.payLay.visibility = View.VISIBLE
                        }else if(items.status == "0"){

                        }
                    }
                    Status.ERROR -> {
                        binding.progressBar.visibility = View.GONE
                        AppHelper.showToast(this, it.message.toString())
                    }
                    else -> {

                    }
                }
            })
        } else {
            AppHelper.showToast(this,getString(R.string.check_network))
        }
    }

    fun RaiseTicket(view: View) {
    }

    /**
     * The toolbar's up action behaves the same as pressing back.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    /**
     * Each call builds a new dialog and assigns it to the dialog field, which onCancelSubmit later
     * dismisses. Because the dialog cannot be cancelled, only the close icon or a successful
     * submit closes it.
     */
    private fun showDialog(cancel: ArrayList<String>) {
        dialog = Dialog(this, R.style.Theme_Dialog)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.custom_cancel_dialog)
        val recyclerView: RecyclerView = dialog.findViewById(R.id.recyclerView)
        val submit: Button = dialog.findViewById(R.id.submit)
        val cancelImg: ImageView = dialog.findViewById(R.id.cancel)
        val msg_adapter = CancelAdapter(this,
            cancel,
            object : CancelAdapter.ItemClick {
                override fun clicked(reasonText: String) {
                    // The adapter reports the tapped reason, and the submit handler below reads it
                    // from the field.
                    reason = reasonText
                }
            })
        cancelImg.setOnClickListener { dialog.dismiss() }
        recyclerView.adapter = msg_adapter
        submit.setOnClickListener {
            // Submitting with no reason chosen shows an alert and sends nothing.
            if (reason.isNotEmpty()) {
                onCancelSubmit(reason)
            }else{
                AppHelper.showAlertDefault(this,"Please select your reason")
            }
        }
        dialog.show()
    }

    private fun onCancelSubmit(reason: String) {
        if (AppHelper.isNetworkConnected(this)) {
            AppHelper.showLoader(this)
            val params: MutableMap<String, String> = ArrayMap()
            params["user_id"] = AppHelper.userID(this)
            params["order_id"] = orderId
            // The cancel request carries the user id, the current orderId and the chosen reason
            // text.
            params["order_cancelled_reason"] = reason
            model.orderCancel(params).observe(this, {
                when (it.status) {
                    Status.SUCCESS -> {
                        AppHelper.hideLoader()
                        val res = (it.data as BaseModel)
                        // Status "1" closes the dialog, shows the server message if there is one,
                        // and finishes the activity. Status "0" shows the message but leaves the
                        // dialog open, so the user can pick again and resubmit.
                        if (res.status == "1") {
                            // dialog is lateinit, so dismissing it before showDialog has ever run
                            // would throw. The catch absorbs that case, and finish still runs.
                            try {
                                dialog.dismiss()
                            } catch (e: Exception) {
                            }
                            res.message?.let { it1 ->
                                Toast.makeText(this, it1, Toast.LENGTH_SHORT).show()
                            }
                            finish()
                        } else if (res.status == "0") {
                            AppHelper.showToast(this,res.message.toString())
                        }
                    }
                    Status.ERROR -> {
                        AppHelper.hideLoader()
                        binding.progressBar.visibility = View.GONE
                        AppHelper.showToast(this, it.message.toString())
                    }
                    else -> {
                    }
                }
            })
        } else {
            AppHelper.showToast(this,getString(R.string.check_network))
        }
    }

    private fun pushAnim(view: View) {
        AppHelper.pushDown_List(PushDownAnim.setPushDownAnimTo(view))
    }
}
