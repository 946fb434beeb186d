/*
 * Shows one support ticket thread for an order and lets the user send a reopen message. onCreate
 * builds the view model through a factory around the API helper and binds the layout, then
 * initView reads the ticket, order and status extras, wires the back and send buttons and starts
 * the detail fetch. getTicketDetail posts the user and order ids and, on a status "1" reply, fills
 * the header from the first ticket entry, toggles the continue area and hands the list to the
 * adapter. SendTicketApi posts the typed reason under subject "Reopen" and closes the screen on a
 * status "1" reply. Both requests read orderId, so the extras must be read before either runs.
 */
package com.calderix.ui.activity.tickets.ticketdetail

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.collection.ArrayMap
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.calderix.R
import com.calderix.adapters.TicketDetailAdapter
import com.calderix.databinding.ActivityTicketDetailBinding
import com.calderix.ui.base.ViewModelFactory
import com.calderix.utils.anim.PushDownAnim
import com.calderix.utils.data.api.ApiHelper
import com.calderix.utils.data.api.RetrofitBuilder
import com.calderix.utils.data.model.BaseModel
import com.calderix.utils.data.model.TicketData
import com.calderix.utils.data.utils.Status
import com.calderix.utils.helper.AppHelper
import java.util.Locale

class TicketDetail : AppCompatActivity() {
    private lateinit var binding: ActivityTicketDetailBinding
    private lateinit var model: TicketDetailViewModel
    /**
     * These three start empty and are filled from the intent extras in initView; ticketId is later
     * replaced by the id of the first fetched entry.
     */
    private var ticketId: String = ""
    private var orderId: String = ""
    private var ticketStatus: String = ""
    private lateinit var adapter: TicketDetailAdapter
    /**
     * Holds the last non-empty list from getTicketDetail; while it is still empty the observer
     * returns before touching any header view.
     */
    private var ticketItems: ArrayList<TicketData> = ArrayList()
    private var dialog: Dialog? = null
    private var reason = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model has to exist before the binding is created, because it is assigned to the
        // binding right after the layout is set.
        model = ViewModelProvider(
            this,
            ViewModelFactory(ApiHelper(RetrofitBuilder.apiService))
        )[TicketDetailViewModel::class.java]

        binding = DataBindingUtil.setContentView(this, R.layout.activity_ticket_detail)
        binding.lifecycleOwner = this
        binding.viewModel = model
        // Flushes the initial bindings before initView starts changing views by hand.
        binding.executePendingBindings()
        initView()
    }

    private fun initView() {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        val title: TextView = toolbar.findViewById(R.id.toolbar_title)
        val backBT: AppCompatImageView = findViewById(R.id.back_iv)

        setSupportActionBar(toolbar)
        // The custom title text is set only when an action bar is present; the default title is
        // hidden so it does not duplicate it.
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayShowTitleEnabled(false)
            title.text = "Ticket Details"
        }
        backBT.setOnClickListener {
            onBackPressed()
        }
        // If either id extra exists, all three are read, and an absent one becomes the text "null"
        // because toString on a null String? gives "null"; if neither exists, the fields stay
        // empty and requests go out with an empty order_id.
        if (intent.getStringExtra("ticketId") != null || intent.getStringExtra("orderId") != null) {
            ticketId = intent.getStringExtra("ticketId").toString()
            orderId = intent.getStringExtra("orderId").toString()
            ticketStatus = intent.getStringExtra("ticketStatus").toString()
        }

        // Runs after the extras are read, so the request carries the intent's order id.
        getTicketDetail()

        binding.llSendTicket.setOnClickListener {
            reason = binding.edMessage.text.toString()
            // Only an empty field is rejected; text made only of spaces is still sent.
            if (reason.isNotEmpty()) {
                SendTicketApi(reason)
                // Posted so the scroll runs after the pending layout pass.
                binding.mainLay.post { binding.mainLay.fullScroll(View.FOCUS_DOWN) }
            } else {
                AppHelper.showAlertDefault(this, "Please Enter your reason")
            }
        }
    }

    private fun SendTicketApi(reason: String) {
        // When offline only a toast is shown, and the loader is never opened.
        if (!AppHelper.isNetworkConnected(this)) {
            AppHelper.showToast(this, getString(R.string.check_network))
            return
        }
        // The loader is hidden again in the SUCCESS and ERROR branches; LOADING leaves it showing.
        AppHelper.showLoader(this)
        val map: ArrayMap<String, String> = ArrayMap()
        map["user_id"] = AppHelper.userID(this)
        map["order_id"] = orderId
        map["subject"] = "Reopen"
        map["message"] = reason

        // Each call adds a new observer bound to this activity's lifecycle, so it is removed when
        // the activity is destroyed.
        model.open_order_ticket(map).observe(this, Observer { resource ->
            when (resource.status) {
                Status.SUCCESS -> {
                    run {
                        AppHelper.hideLoader()

                        // The non-null assertion throws if a SUCCESS resource carries no data.
                        val baseModel: BaseModel = resource.data!!
                        // Status "1" clears the field and finishes the activity; "0" or any other
                        // value leaves the screen open with the loader already hidden.
                        when (baseModel.status) {
                            "1" -> {
                                binding.mainLay.post { binding.mainLay.fullScroll(View.FOCUS_DOWN) }
                                binding.edMessage.setText("")
                                finish()
                            }
                            "0" -> {
                            }
                        }
                    }
                }
                Status.ERROR -> {
                    run {
                        AppHelper.hideLoader()
                        AppHelper.showToast(this, resource.toString())
                    }
                }
                Status.LOADING -> {
                    run {}
                }
            }
        })
    }

    private fun getTicketDetail() {
        if (!AppHelper.isNetworkConnected(this)) {
            AppHelper.showToast(this, getString(R.string.check_network))
            return
        }
        // The list stays hidden and the progress bar shows until a reply arrives.
        binding.recyclerView.visibility = View.GONE
        binding.progressBar.visibility = View.VISIBLE
        val map: ArrayMap<String, String> = ArrayMap()
        map["user_id"] = AppHelper.userID(this)
        map["order_id"] = orderId

        model.get_order_ticket(map).observe(this, Observer { resource ->
            when (resource.status) {
                Status.SUCCESS -> {
                    run {
                        binding.progressBar.visibility = View.GONE
                        val baseModel: BaseModel = resource.data!!
                        when (baseModel.status) {
                            "1" -> {
                                AppHelper.crossfade_splash(binding.mainLay)
                                AppHelper.crossfade_splash(binding.recyclerView)
                                // When the response list is empty, ticketItems and ticketId keep
                                // their previous values, and with none yet nothing more is shown;
                                // only the first entry feeds the header fields.
                                if (baseModel.ticketData.size > 0) {
                                    ticketId = baseModel.ticketData[0].id
                                    ticketItems = baseModel.ticketData
                                }
                                if (ticketItems.isEmpty()) return@Observer
                                // The continue area is shown only when the order is neither
                                // cancelled nor delivered and the ticket is closed, with case
                                // ignored: orderStatus "Delivered" with ticketStatus "Closed"
                                // hides it, while "Pending" with "CLOSED" shows it.
                                if (ticketItems[0].orderStatus.lowercase(Locale.ROOT) == "cancelled"
                                    || ticketItems[0].orderStatus.lowercase(Locale.ROOT) == "delivered"
                                ) {
                                    AppHelper.crossfade_gone(binding.continue1)
                                } else if (ticketItems[0].ticketStatus.lowercase(Locale.ROOT) == "closed") {
                                    AppHelper.crossfade_splash(binding.continue1)
                                } else {
                                    AppHelper.crossfade_gone(binding.continue1)
                                }

                                // Both the ticket ID label and the total field show the first
                                // entry's ticketOrderSKU.
                                binding.orderId.text = "Ticket ID: ${ticketItems[0].ticketOrderSKU}"
                                binding.orderDate.text =
                                    "On: ${ticketItems[0].ticketLastRepliedOn}"
                                binding.total.text = ticketItems[0].ticketOrderSKU
                                binding.status.text = ticketItems[0].ticketStatus
                                binding.tvSubject.text =
                                    "Subject : ${ticketItems[0].ticketSubject}"

                                // The icon depends on the lowercased status of the response's
                                // first entry: "completed" gives point1, "cancelled" gives point2,
                                // and any other value gives the default point.
                                val statusLowerCase: String =
                                    baseModel.ticketData[0].ticketStatus.lowercase()

                                if (statusLowerCase == "completed") {
                                    binding.statusImg.setImageResource(R.drawable.ic_status_point1)
                                } else if (statusLowerCase == "cancelled") {
                                    binding.statusImg.setImageResource(R.drawable.ic_status_point2)
                                } else {
                                    binding.statusImg.setImageResource(R.drawable.ic_status_point)
                                }

                                // A new adapter is built on every successful reply; its click
                                // callback does nothing.
                                adapter = TicketDetailAdapter(
                                    this,
                                    ticketItems,
                                    object : TicketDetailAdapter.ItemClick {
                                        override fun clicked(
                                            resData: TicketData, type: String, position: Int
                                        ) {

                                        }
                                    },
                                    "ticketdetail"
                                )
                                binding.recyclerView.visibility = View.VISIBLE
                                binding.recyclerView.adapter = adapter
                            }
                            "0" -> {
                            }
                        }
                    }
                }
                // On error the progress bar is hidden and the message shown, while the list stays
                // hidden.
                Status.ERROR -> {
                    run {
                        binding.progressBar.visibility = View.GONE
                        AppHelper.showToast(this, resource.message.toString())
                    }
                }
                Status.LOADING -> {
                }
            }
        })
    }

    /**
     * The toolbar's up action goes back the same way the back button does.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    /**
     * Gives the view the push-down touch animation from PushDownAnim and passes the result to
     * AppHelper.pushDown_List.
     */
    private fun pushAnim(view: View) {
        AppHelper.pushDown_List(PushDownAnim.setPushDownAnimTo(view))
    }
}
