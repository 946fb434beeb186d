/*
 * Shows the signed-in user's saved shipping addresses and fetches them from the server each time
 * the screen resumes. onCreate builds the view model and data binding, and initView reads the
 * order id and origin tag from the launching intent. onResume then calls getAddress, which
 * rebuilds the list adapter from the response. Taps in the list arrive as a string action:
 * "default" and "delete" ask for confirmation and then call defaultAddress or deleteAddress, while
 * "edit" and addNew open AddressEdit. A successful default-address call closes the screen, and a
 * successful delete reloads the list.
 */
package com.calderix.ui.activity.address

import android.content.Intent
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

import com.ayahotel.utils.helper.DataStorage
import com.calderix.R
import com.calderix.adapters.AddressAdapter
import com.calderix.databinding.ActivityAddressBinding
import com.calderix.ui.base.ViewModelFactory
import com.calderix.utils.data.api.ApiHelper
import com.calderix.utils.data.api.RetrofitBuilder
import com.calderix.utils.data.model.BaseModel
import com.calderix.utils.data.model.ResData
import com.calderix.utils.data.utils.Status
import com.calderix.utils.helper.AppHelper
import com.calderix.utils.helper.SimpleDividerItemDecoration

class AddressActivity : AppCompatActivity(){

    private lateinit var model: AddressViewModel
    private lateinit var binding : ActivityAddressBinding
    private lateinit var adapter : AddressAdapter

    /**
     * Order id taken from the launching intent, empty when absent; it is forwarded to AddressEdit
     * and sent with the default-address and submit requests.
     */
    var orderId = ""

    /**
     * Starts as "0" and is set to "edit" just before the editor opens; AddressSubmitApi finishes
     * the screen only when it equals "submit".
     */
    var  come_for = "0"
    /**
     * Origin tag from the intent, handed to AddressAdapter each time the list is rebuilt.
     */
    private var comefrom = ""

    /**
     * Replaced by the server list only on a non-empty success; an empty response leaves the
     * previous contents in place.
     */
    private var addressItems: ArrayList<ResData> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The factory gives the view model an ApiHelper over the Retrofit service; it is created
        // before the binding so that binding.viewModel can be assigned.
        model = ViewModelProvider(this, ViewModelFactory(
            ApiHelper(RetrofitBuilder.apiService))).get(AddressViewModel::class.java)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_address)
        binding.lifecycleOwner = this
        binding.viewModel = model
        binding.executePendingBindings()
        initView()
    }

    private fun initView(){
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        val toolbar_title = toolbar.findViewById<TextView>(R.id.toolbar_title)
        val back_iv = findViewById<AppCompatImageView>(R.id.back_iv)

        setSupportActionBar(toolbar)
        // The action bar's own title is turned off, so the custom TextView inside the toolbar
        // carries the title instead.
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayShowTitleEnabled(false)
            toolbar_title.text = "Manage Address"
        }
        back_iv.setOnClickListener {
            onBackPressed()
        }

        // getStringExtra returns null for a missing key, and toString on that null would store the
        // text "null"; the check keeps the default "" instead.
        if (intent.getStringExtra("orderId") != null) {
            orderId = intent.getStringExtra("orderId").toString()
        }
        if (intent.getStringExtra("comefrom") != null) {
            comefrom = intent.getStringExtra("comefrom").toString()
        }
    }

    /**
     * Posts the user id and the stored country code, then shows either the list or the empty
     * layout. It is called from onResume and again after a successful delete.
     */
    private fun getAddress(comeFrom: String) {
        if(!AppHelper.isNetworkConnected(this)){
            AppHelper.showToast(this, getString(R.string.check_network))
            return
        }
        binding.progressBar.visibility = View.VISIBLE
        val body: MutableMap<String, String> = ArrayMap()
        body["user_id"] = AppHelper.userID(this)
        body["userCountry"] = DataStorage(this).getString("country_code").toString()
        // Each call observes a fresh LiveData bound to this activity's lifecycle, so results stop
        // arriving once the activity is destroyed.
        model.getToAddress(body).observe(this, Observer {
            when(it.status){
                Status.SUCCESS -> {
                    binding.progressBar.visibility = View.GONE
                    // The cast assumes a success always carries a BaseModel; any other payload
                    // type throws ClassCastException here.
                    val res = it.data as BaseModel
                    if (res.status == "1"){

                        // Example: two addresses show the list and hide the empty layout; null or
                        // zero addresses do the reverse, but the adapter below is still built from
                        // the earlier addressItems.
                        if (res.resData!=null && res.resData.size>0) {
                            addressItems = res.resData
                            binding.emptyLay.visibility = View.GONE
                            binding.recyclerView.visibility = View.VISIBLE
                        } else{
                            binding.emptyLay.visibility = View.VISIBLE
                            binding.recyclerView.visibility = View.GONE
                        }

                        // The adapter is rebuilt on every load, so its click handler always sees
                        // the current orderId and comefrom.
                        adapter = AddressAdapter(this, addressItems, comefrom, object: AddressAdapter.ItemClick{
                            override fun clicked(resData: ResData, goFor: String, position: Int) {
                                when  (goFor){
                                    "default" ->{
                                        AppHelper.areYouSure("Are You Sure to You want this as default Address?", this@AddressActivity,object: AppHelper.AlertDialog1 {
                                            override fun yes() {
                                                // Runs only after the user confirms in the dialog;
                                                // "no" does nothing.
                                                defaultAddress(resData.id, position,orderId)
                                            }

                                            override fun no() {}
                                        })
                                    }
                                    "edit" ->{
                                        // Sends the tapped address's fields so the editor opens
                                        // pre-filled, plus orderId so the editor can carry the
                                        // order context.
                                        val intent1 = Intent(this@AddressActivity, AddressEdit::class.java)
                                        intent1.putExtra("shippingAddressMode", resData.shippingAddressMode)
                                        intent1.putExtra("shippingName", resData.shippingName)
                                        intent1.putExtra("shippingAddress1", resData.shippingAddress1)
                                        intent1.putExtra("shippingArea", resData.shippingArea)
                                        intent1.putExtra("shippingCity", resData.shippingCity)
                                        intent1.putExtra("shippingState", resData.shippingState)
                                        intent1.putExtra("shippingCountry", resData.shippingCountry)
                                        intent1.putExtra("shippingPincode", resData.shippingPincode)
                                        intent1.putExtra("id", resData.id)
                                        intent1.putExtra("shippingPhone", resData.shippingPhone)
                                        intent1.putExtra("orderId", orderId)
                                        intent1.putExtra("id", resData.id)
                                        intent1.putExtra("shippingTitle", resData.shippingTitle)
                                        come_for = "edit"
                                        startActivity(intent1)
                                    }

                                    "delete" ->{
                                        AppHelper.areYouSure("Are You Sure to Delete this Item?", this@AddressActivity,object:AppHelper.AlertDialog1 {
                                            override fun yes() {
                                                deleteAddress(resData.id, position)
                                            }
                                            override fun no() {}
                                        })
                                    }
                                }
                            }
                        })
                        binding.recyclerView.adapter = adapter

                        // Stops dividers from stacking on reloads: the first load sees a count of
                        // 0 and adds one, and later loads see 1 and skip.
                        if (binding.recyclerView.itemDecorationCount == 0) binding.recyclerView.addItemDecoration(
                            SimpleDividerItemDecoration(
                                this, R.drawable.line_divider)
                        )
                    }else if (res.status == "0"){
                        binding.emptyLay.visibility = View.VISIBLE
                        binding.recyclerView.visibility = View.GONE
                    }
                }
                // An error hides the spinner and toasts the server message; loading and other
                // states fall to else and leave the spinner visible.
                Status.ERROR -> {
                    binding.progressBar.visibility = View.GONE
                    AppHelper.showToast(this,it.message.toString())
                }
                else -> {}
            }

        })
    }

    /**
     * Sends the address id, user id and order id. Status "1" finishes the activity and returns to
     * the caller; any other status keeps the screen open without a message.
     */
    internal fun defaultAddress(id: String, position: Int, orderId:String){
        if(!AppHelper.isNetworkConnected(this)){
            AppHelper.showToast(this, getString(R.string.check_network))
            return
        }
        binding.progressBar.visibility = View.VISIBLE
        val body: MutableMap<String, String> = ArrayMap()
        body["addrId"] = id
        body["user_id"] = AppHelper.userID(this)
        body["orderId"] = orderId
        model.defaultAddress(body).observe(this, Observer {
            when(it.status){
                Status.SUCCESS -> {
                    binding.progressBar.visibility = View.GONE
                    val res = it.data as BaseModel
                    AppHelper.hideLoader()
                    if (res.status == "1") {
                        finish()
                    }else {
                        AppHelper.hideLoader()
                    }
                }
                Status.ERROR -> {
                    binding.progressBar.visibility =View.GONE
                    AppHelper.hideLoader()
                    AppHelper.showToast(this,it.message.toString())
                }
                else -> {}
            }
        })
    }

    /**
     * Sends the address id under the key "userId", not the "user_id" used by the other requests.
     * Status "1" reloads the whole list through getAddress instead of removing the row at
     * position.
     */
    internal fun deleteAddress(id: String, position: Int){
        if(!AppHelper.isNetworkConnected(this)){
            AppHelper.showToast(this, getString(R.string.check_network))
            return
        }
        binding.progressBar.visibility = View.VISIBLE
        val body: MutableMap<String, String> = ArrayMap()
        body["addrId"] = id
        body["userId"] = AppHelper.userID(this)
        model.deleteAddress(body).observe(this, Observer {
            when(it.status){
                Status.SUCCESS -> {
                    binding.progressBar.visibility = View.GONE
                    val res = it.data as BaseModel
                    if (res.status == "1") {
                        AppHelper.hideLoader()
                        getAddress(comefrom)
                    }else {
                        AppHelper.hideLoader()
                    }
                }
                Status.ERROR -> {
                    binding.progressBar.visibility = View.GONE
                    AppHelper.hideLoader()
                    AppHelper.showToast(this,it.message.toString())
                }
                else -> {}
            }

        })
    }

    /**
     * Makes the toolbar's up arrow act the same as the back button.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    /**
     * Takes a View so the layout can bind it as a click handler; it opens the editor in "addNew"
     * mode with no address fields, only the order id.
     */
    fun addNew(view: View) {
        val intent1 = Intent(this, AddressEdit::class.java)
        intent1.putExtra("come_for", "addNew")
        intent1.putExtra("orderId", orderId)
        startActivity(intent1)
    }

    /**
     * Loading here rather than in onCreate refreshes the list after returning from AddressEdit.
     * The first load also happens here, because onResume follows onCreate.
     */
    override fun onResume() {
        super.onResume()
        getAddress(comefrom)
    }

    /**
     * Posts the full address with empty latitude and longitude, and sends the order id under
     * "order_id". On status "1" it sets result code 2 with the address fields and finishes only
     * when come_for is "submit". Errors only toast, and no progress bar is shown here.
     */
    private fun AddressSubmitApi(resData: ResData) {
        if(!AppHelper.isNetworkConnected(this)){
            AppHelper.showToast(this, getString(R.string.check_network))
            return
        }
        val body: MutableMap<String, String> = ArrayMap()
        body["addrId"] = resData.id
        body["user_id"] = AppHelper.userID(this)
        body["order_id"] = orderId
        body["shippingTitle"] = resData.shippingTitle
        body["shippingName"] = resData.shippingName
        body["shippingPhone"] = resData.shippingPhone
        body["shippingAddress1"] = resData.shippingAddress1
        body["shippingArea"] = resData.shippingArea
        body["shippingCity"] = resData.shippingCity
        body["shippingState"] = resData.shippingState
        body["shippingCountry"] = resData.shippingCountry
        body["shippingPincode"] = resData.shippingPincode
        body["shippingLatitude"] = ""
        body["shippingLongitude"] = ""
        body["userCountry"] = DataStorage(this).getString("country_code").toString()
        model.AddressSubmit(body).observe(this, Observer {
            when(it.status){
                Status.SUCCESS ->{
                    val res = it.data as BaseModel
                    if (res.status == "1"){
                        val intent1 = Intent()
                        intent1.putExtra("shippingAddressMode", resData.shippingAddressMode)
                        intent1.putExtra("shippingName", resData.shippingName)
                        intent1.putExtra("shippingAddress1", resData.shippingAddress1)
                        intent1.putExtra("shippingArea", resData.shippingArea)
                        intent1.putExtra("shippingCity", resData.shippingCity)
                        intent1.putExtra("shippingState", resData.shippingState)
                        intent1.putExtra("shippingCountry", resData.shippingCountry)
                        intent1.putExtra("shippingPincode", resData.shippingPincode)
                        intent1.putExtra("orderId", orderId)
                        // setResult only records the code and data; the caller receives them when
                        // the activity finishes, so if come_for is not "submit" the screen stays
                        // open.
                        setResult(2, intent1)
                        if (come_for == "submit"){
                            finish()
                        }
                    }
                }
                Status.ERROR ->{
                    AppHelper.showToast(this, it.message.toString())
                }
                else -> {}
            }
        })
    }
}
