/*
 * Shows the signed-in user's support tickets for one order and lets the user open a new ticket.
 * onCreate builds the view model around an ApiHelper, binds the layout and calls initView, which
 * reads the orderId extra and loads the list. getTickets and onOpenTicket both send user_id and
 * order_id through the view model and observe the result, switching the progress bar, empty layout
 * and submit button by response status. addNew collects a subject and message into fields that
 * onOpenTicket then reads, and a successful open reloads the list.
 */
package com.calderix.ui.activity.tickets

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.collection.ArrayMap
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.calderix.R
import com.calderix.adapters.TicketAdapter
import com.calderix.databinding.ActivityTicketBinding
import com.calderix.ui.activity.tickets.ticketdetail.TicketDetail
import com.calderix.ui.base.ViewModelFactory
import com.calderix.utils.data.api.ApiHelper
import com.calderix.utils.data.api.RetrofitBuilder
import com.calderix.utils.data.model.BaseModel
import com.calderix.utils.data.model.TicketData
import com.calderix.utils.data.utils.Status
import com.calderix.utils.helper.AppHelper
import com.calderix.utils.helper.SimpleDividerItemDecoration

class TicketActivity : AppCompatActivity() {
    private lateinit var binding: ActivityTicketBinding
    private lateinit var model: TicketViewModel
    /**
     * Stays empty unless the launching intent carries an orderId extra, and is sent as order_id
     * either way.
     */
    private var orderId: String = ""
    private lateinit var dialog: Dialog
    private var come_for: String = "0"
    /**
     * Set by the dialog's submit button before onOpenTicket runs; onOpenTicket reads this and
     * message rather than taking parameters.
     */
    private var subject: String = ""
    private var message: String = ""
    private var ticketData: ArrayList<TicketData> = ArrayList()
    private lateinit var adapter: TicketAdapter
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The factory receives an ApiHelper built on the Retrofit service, so every request made
        // by TicketViewModel here goes through that helper.
        model = ViewModelProvider(
            this,
            ViewModelFactory(ApiHelper(RetrofitBuilder.getApiService()))
        )[TicketViewModel::class.java]

        binding = DataBindingUtil.setContentView(
            this, R.layout.activity_ticket
        )
        // A lifecycle owner lets observable values used by the bound layout update the views while
        // this activity is active.
        binding.lifecycleOwner = this
        binding.viewModel = model
        binding.executePendingBindings()
        initView()
    }

    override fun onResume() {
        super.onResume()
        // onResume also runs after the first onCreate, so on first start the list is requested
        // twice: once from initView and once here.
        getTickets()
    }

    private fun initView() {
        val toolbar: Toolbar = findViewById(R.id.toolbar)
        val titleText = toolbar.findViewById<TextView>(R.id.toolbar_title)
        val back = findViewById<AppCompatImageView>(R.id.back_iv)
        setSupportActionBar(toolbar)
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayShowTitleEnabled(false)
            titleText.text = "Tickets"
        }
        back.setOnClickListener { onBackPressed() }

        // The extra is only copied when present, so a missing extra leaves orderId as the empty
        // string.
        if (intent.getStringExtra("orderId") != null) {
            orderId = intent.getStringExtra("orderId").toString()
        }
        getTickets()
    }


    private fun getTickets() {
        // When offline this shows a toast and returns before the progress bar is shown.
        if (!AppHelper.isNetworkConnected(this)) {
            AppHelper.showToast(this, getString(R.string.check_network))
            return
        }

        binding.progressBar.visibility = View.VISIBLE
        val params: MutableMap<String, String> = ArrayMap()
        params["user_id"] = AppHelper.userID(this)
        params["order_id"] = orderId


        model.getTickets(params)
            .observe(this) { it ->
                when (it.status) {
                    Status.SUCCESS -> {
                        binding.progressBar.visibility = View.GONE
                        val model: BaseModel = it.data as BaseModel
                        // Status "1" means tickets came back and "0" means none; any other value
                        // only hides the progress bar.
                        when (model.status) {
                            "1" -> {
                                // A null or empty list shows the empty layout and the submit
                                // button so the user can open a first ticket, and a non-empty list
                                // hides both.
                                if (!model.ticketData.isNullOrEmpty()) {
                                    binding.emptyLay.visibility = View.GONE
                                    ticketData = model.ticketData
                                    binding.submit.visibility = View.GONE
                                } else {
                                    binding.submit.visibility = View.VISIBLE
                                    binding.emptyLay.visibility = View.VISIBLE
                                }

                                // A new adapter is built on every successful load and replaces the
                                // previous one on the RecyclerView.
                                adapter = TicketAdapter(this,
                                    ticketData,
                                    object : TicketAdapter.ItemClick {
                                        // goFor and position are not used; only the tapped
                                        // ticket's fields are passed on.
                                        override fun clicked(
                                            ticket: TicketData,
                                            goFor: String,
                                            position: Int
                                        ) {

                                            // TicketDetail receives the tapped ticket's own
                                            // order_id, which can differ from this screen's
                                            // orderId when that is empty.
                                            val bundle = Bundle()
                                            bundle.putString("ticketId", ticket.ticketId)
                                            bundle.putString("orderId", ticket.order_id)
                                            bundle.putString("ticketStatus", ticket.ticketStatus)
                                            AppHelper.onNextPage(
                                                this@TicketActivity,
                                                bundle,
                                                TicketDetail::class.java
                                            )
                                        }

                                    })

                                binding.recyclerView.adapter = adapter
                                // The count check stops a further divider from being stacked on
                                // each reload, because this branch runs every time the list is
                                // fetched.
                                if (binding.recyclerView.itemDecorationCount == 0) binding.recyclerView.addItemDecoration(
                                    SimpleDividerItemDecoration(
                                        this, R.drawable.line_divider
                                    )
                                )
                            }
                            "0" -> {
                                binding.submit.visibility = View.VISIBLE
                                binding.emptyLay.visibility = View.VISIBLE
                            }
                            else -> {}
                        }

                    }
                    // On error the submit button is shown so a ticket can still be opened, while
                    // the empty layout keeps its previous visibility.
                    Status.ERROR -> {
                        binding.submit.visibility = View.VISIBLE
                        binding.progressBar.visibility = View.GONE
                        AppHelper.showToast(this, it.message.toString())
                    }
                    else -> {}
                }

            }

    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    /**
     * Each call builds a new dialog and assigns it to the dialog field, which the listeners below
     * dismiss.
     */
    fun addNew(view: View) {
        dialog = Dialog(this, R.style.Theme_Dialog)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // With cancel disabled, back presses and outside taps do not close it; only the cancel
        // icon or a submit with a subject does.
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.custom_open_ticket)
        val submit: Button = dialog.findViewById(R.id.submit)
        val cancel: ImageView = dialog.findViewById(R.id.cancel)
        val subject_tv: EditText = dialog.findViewById(R.id.subject_tv)
        val message_tv: EditText = dialog.findViewById(R.id.message_tv)
        cancel.setOnClickListener {
            dialog.dismiss()
        }
        submit.setOnClickListener {
            subject = subject_tv.text.toString()
            this.message = message_tv.text.toString()
            // Only the subject is checked, so an empty message is still sent as an empty string.
            if (subject.isNotEmpty()) {
                dialog.dismiss()
                onOpenTicket()
            } else {
                AppHelper.showAlertDefault(this, "Please Enter your message")
            }
        }
        dialog.show()

    }

    /**
     * Sends user_id, order_id, subject and message; subject and message must already be set by
     * addNew's submit listener.
     */
    private fun onOpenTicket() {
        if (!AppHelper.isNetworkConnected(this)) {
            AppHelper.showToast(this, getString(R.string.check_network))
            return
        }

        binding.progressBar.visibility = View.VISIBLE
        val params: MutableMap<String, String> = ArrayMap()
        params["user_id"] = AppHelper.userID(this)
        params["order_id"] = orderId
        params["subject"] = subject
        params["message"] = message

        model.openTicket(params)
            .observe(this) { it ->
                when (it.status) {
                    Status.SUCCESS -> {
                        binding.progressBar.visibility = View.GONE
                        val model: BaseModel = it.data as BaseModel
                        when (model.status) {
                            "1" -> {
                                // On success the list is reloaded, and getTickets shows the
                                // progress bar again until its own response arrives.
                                getTickets()
                            }
                            "0" -> {
                                // Status "0" shows the server's message and leaves the submit
                                // button visible so the user can try again.
                                AppHelper.showToast(this, model.message.toString())
                                binding.progressBar.visibility = View.GONE
                                binding.submit.visibility = View.VISIBLE
                                binding.emptyLay.visibility = View.VISIBLE

                            }
                            else -> {}
                        }

                    }
                    Status.ERROR -> {
                        binding.submit.visibility = View.VISIBLE
                        binding.progressBar.visibility = View.GONE
                        AppHelper.showToast(this, it.message.toString())
                    }
                    else -> {}
                }
            }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (data != null) {
            // Only request code 2 with a non-null result intent triggers a reload; resultCode is
            // not checked.
            if (requestCode == 2) {
                getTickets()
            }
        }
    }
}
