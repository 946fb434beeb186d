/*
 * Shows a form for adding or editing a shipping address and posts it to the server through
 * AddressEditViewModel. onCreate builds the view model and data binding, restores the stored phone
 * flag and dial code, and then initView picks add or edit mode from the launching intent,
 * pre-filling fields in edit mode and wiring the toolbar, country picker and address-type rows.
 * The address type lives in shippingTitle, which only homeSelect, officeSelect and otherSelect
 * write. onContinue checks the fields in a fixed order, and once all pass AddressSubmitApi sends
 * the form values; a "1" status returns the name to the caller and closes the screen.
 */
package com.calderix.ui.activity.address

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.collection.ArrayMap
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.ayahotel.utils.helper.DataStorage
import com.calderix.R
import com.calderix.databinding.ActivityAddressEditBinding
import com.calderix.ui.base.ViewModelFactory
import com.calderix.utils.country_code.CountryPicker
import com.calderix.utils.country_code.CountryPickerListener
import com.calderix.utils.data.api.ApiHelper
import com.calderix.utils.data.api.RetrofitBuilder
import com.calderix.utils.data.model.BaseModel
import com.calderix.utils.data.utils.Status
import com.calderix.utils.helper.AppHelper

class AddressEdit : AppCompatActivity() {
    /**
     * Picker country code, updated together with the dial code when the phone flag row is used;
     * starts as "US".
     */
    private var userPhoneCountryCode = "US"
    /**
     * Dial code shown beside the phone number; onCreate overwrites it from storage and the phone
     * picker overwrites it again.
     */
    private var userCountryCode: String = "+1"
    /**
     * Filled from the "orderId" extra when present; otherwise it stays empty and is still sent as
     * order_id.
     */
    private var orderId: String=""
    private var shippingTitle: String=""
    /**
     * Flag drawable used when storage holds no flag id; replaced when the phone picker returns a
     * country.
     */
    private var flagResId=R.drawable.country_us
    /**
     * Filled from the "id" extra when present; otherwise it stays empty and is still sent as
     * addrId.
     */
    private var addressId: String=""
    /**
     * One picker dialog shared by the phone flag row and the country row; it must be assigned in
     * onCreate before initView attaches its listener.
     */
    private lateinit var picker: CountryPicker
    /**
     * Records which row opened the shared picker, so onSelectCountry can tell whether to change
     * the dial code.
     */
    private var select_for: String=""
    private lateinit var model: AddressEditViewModel
    private lateinit var binding: ActivityAddressEditBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The view model is built first because the binding below receives it as its viewModel
        // variable.
        model = ViewModelProvider(
            this,
            ViewModelFactory(ApiHelper(RetrofitBuilder.apiService))
        ).get(AddressEditViewModel::class.java)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_address_edit)
        // With a lifecycle owner set, LiveData used in layout expressions refreshes while this
        // activity is active.
        binding.setLifecycleOwner(this)
        binding.viewModel = model
        binding.executePendingBindings()
        try
        {
            picker = CountryPicker.newInstance("Select Country")
        }
        catch (e:Exception)
        {

        }
        // A stored flag id of 0 takes the US flag and "+1" branch. Any other id shows that flag
        // and the stored dial code, which must then be non-null or the !! below throws.
        val resID:Int = DataStorage(this).getInt("country_flag")
        val code:String?= DataStorage(this).getString("dial_code")

        if (resID == 0)
        {
            binding.countryFlagIv.setImageResource(flagResId)
            binding.countryCodeTv.text = "+1"
            userCountryCode="+1"
        }
        else
        {
            binding.countryFlagIv.setImageResource(resID)
            binding.countryCodeTv.setText(code)
            userCountryCode= code!!
        }
        // Runs last because it needs both the binding and the picker set up above.
        initView()
    }
    private fun initView()
    {

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        val titleTV: TextView = toolbar.findViewById(R.id.toolbar_title)
        val backButton = toolbar.findViewById<ImageView>(R.id.close_iv)
        setSupportActionBar(toolbar)
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayShowHomeEnabled(true)
            supportActionBar!!.setDisplayShowTitleEnabled(false)
            // Default title for add mode; edit mode below replaces it with "Update Address".
            titleTV.text = "Add Address"
        }
        backButton.setOnClickListener {
            onBackPressed()
        }

        if (intent.getStringExtra("id") != null){
            addressId = intent.getStringExtra("id").toString()
        }
        if (intent.getStringExtra("orderId") != null){
            orderId = intent.getStringExtra("orderId").toString()
        }
        // Only the presence of come_for matters. With it the form starts blank; without it the
        // screen is treated as an edit and filled from the shipping extras.
        if (intent.getStringExtra("come_for") != null){
            binding.addAddress.text = "Add address"
        } else {
            binding.addAddress.text = "Edit address"
            binding.continu.text = "Update address"
            titleTV.text = "Update Address"

            binding.name.setText(intent.getStringExtra("shippingName"))
            binding.streetAddress.setText(intent.getStringExtra("shippingAddress1"))
            binding.locality.setText(intent.getStringExtra("shippingArea"))
            binding.city.setText(intent.getStringExtra("shippingCity"))
            binding.state.setText(intent.getStringExtra("shippingState"))
            binding.country.setText(intent.getStringExtra("shippingCountry"))
            binding.pin.setText(intent.getStringExtra("shippingPincode"))
            binding.number.setText(intent.getStringExtra("shippingPhone"))
            // The checks run in sequence. For example, "Office" fails the Home check, calls
            // officeSelect, then fails both the Other and the blank checks, so Office stays
            // ticked.
            if (intent.getStringExtra("shippingTitle") == "Home") {
                homeSelect()
            }
            if (intent.getStringExtra("shippingTitle") == "Office") {
                officeSelect()
            }
            if (intent.getStringExtra("shippingTitle") == "Other") {
                otherSelect()
            }
            else if (intent.getStringExtra("shippingTitle") == ""){
                otherSelect()
            }

        }
        binding.flagLay.setOnClickListener {
            // The phone flag row marks "number" so the listener also updates the dial code, flag
            // and phone country code.
            select_for = "number"
            picker.show(supportFragmentManager, "COUNTRY_PICKER")
        }
        binding.countryLay.setOnClickListener {
            select_for = "countryLay"
            picker.show(supportFragmentManager, "COUNTRY_PICKER")
        }
        picker.setListener(object : CountryPickerListener {
            override fun onSelectCountry(name: String, code: String, dialCode: String, flagDrawableResID: Int, position: Int) {
                // The phone flag picker also updates the dial code; the country picker only sets the country name
                if (select_for == "number") {
                    flagResId = flagDrawableResID
                    userCountryCode = dialCode
                    binding.countryCodeTv.text = dialCode
                    userPhoneCountryCode = code
                    binding.countryFlagIv.setImageResource(flagDrawableResID)
                    // A phone pick also fills the country field, so one choice can satisfy the
                    // country check in onContinue.
                    binding.country.text = name
                } else{

                    binding.country.text = name
                }

                // The dialog is closed only after the fields are updated, whichever row opened it.
                picker.dismiss()
            }
        })

        binding.homeLay.setOnClickListener {
            homeSelect()
        }

        binding.officeLay.setOnClickListener {
            officeSelect()
        }

        binding.otherLay.setOnClickListener {
            otherSelect()
        }

    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }
    /**
     * Checks name, number, street, locality, city, pin, country, state and address type in that
     * order. Only the first empty one raises an alert and takes focus, so each tap reports at most
     * one problem.
     */
    fun onContinue(view: View) {

        if (binding.name.text.length == 0)
        {
            AppHelper.showAlertDefault(this,"Please enter name")
            binding.name.clearFocus()
            binding.name.isFocusableInTouchMode=true
            binding.name.requestFocus()
        }else if (  binding.number.text.length==0)
        {
            AppHelper.showAlertDefault(this,"Please enter mobile number")
            binding.number.isFocusableInTouchMode=true
            binding.number.clearFocus()
            binding.number.requestFocus()
        }else if (  binding.streetAddress.text.length==0)
        {
            binding.streetAddress.isFocusableInTouchMode=true
            AppHelper.showAlertDefault(this,"Please enter street address")
            binding.streetAddress.clearFocus()
            binding.streetAddress.requestFocus()
        }else if (  binding.locality.text.length==0)
        {
            binding.locality.isFocusableInTouchMode=true
            AppHelper.showAlertDefault(this,"Please enter locality name")
            binding.locality.clearFocus()
            binding.locality.requestFocus()
        }else if (  binding.city.text.length==0)
        {
            binding.city.isFocusableInTouchMode=true
            AppHelper.showAlertDefault(this,"Please enter city name")
            binding.city.clearFocus()
            binding.city.requestFocus()
        }else if (  binding.pin.text.length==0)
        {
            binding.pin.isFocusableInTouchMode=true
            AppHelper.showAlertDefault(this,"Please enter area zip code")
            binding.pin.clearFocus()
            binding.pin.requestFocus()
        }else if (  binding.country.text.length==0)
        {
            AppHelper.showAlertDefault(this,"Please select country")
            binding.name.clearFocus()
            binding.country.requestFocus()
            // Country has no typed input in this flow, so an empty value reopens the picker in
            // country mode instead of focusing a text field.
            binding.countryLay.performClick()
        }else if (  binding.state.text.length==0)
        {
            binding.state.isFocusableInTouchMode=true
            binding.state.clearFocus()
            AppHelper.showAlertDefault(this,"Please enter state")
            binding.state.requestFocus()
        }
        else if (  shippingTitle.length==0)
        {
            AppHelper.showAlertDefault(this,"Please select your address type")
        } else{
            binding.progersBar.visibility = View.GONE
            AddressSubmitApi()

        }
    }

    private fun AddressSubmitApi()
    {
        // When offline, only a toast is shown and nothing is sent; the user must tap again once
        // connected.
        if (!AppHelper.isNetworkConnected(this)) {
            AppHelper.showToast(this, getString(R.string.check_network))
        }
        else
        {
            AppHelper.showLoader(this)
            // Keys match the intent extras read in initView, so an edited address goes back under
            // the same names it arrived with.
            val fdata = ArrayMap<String, String>()
            fdata.put("addrId", addressId)
            fdata.put("user_id", AppHelper.userID(this))
            fdata.put("order_id", orderId)
            fdata.put("shippingTitle", shippingTitle)
            fdata.put("shippingName", binding.name.text.toString())
            fdata.put("shippingPhone", binding.number.text.toString())
            fdata.put("shippingAddress1", binding.streetAddress.text.toString())
            fdata.put("shippingArea", binding.locality.text.toString())
            fdata.put("shippingCity", binding.city.text.toString())
            fdata.put("shippingState", binding.state.text.toString())
            fdata.put("shippingCountry", binding.country.text.toString())
            fdata.put("shippingPincode", binding.pin.text.toString())
            // No location is collected on this screen, so both coordinates are always sent as
            // empty strings.
            fdata.put("shippingLatitude", "")
            fdata.put("shippingLongitude", "")
            // The country code from storage is sent as text; toString turns a null result into the
            // string "null" rather than failing.
            fdata.put("userCountry", DataStorage(this).getString("country_code").toString())
                    // Each submit starts a new request and observes its result for as long as this
                    // activity is alive.
                    model.AddressSubmit(fdata).observe(this,
                Observer {
                        when (it.status) {
                            Status.SUCCESS -> {
                                binding.progersBar.visibility = View.GONE
                                AppHelper.hideLoader()
                                val res = it.data as BaseModel

                                // The loader is already hidden above, so a status other than "1"
                                // or "0" leaves the form open with no message.
                                if (res.status == "1")
                                {

                                    val returnIntent = Intent()
                                    returnIntent.putExtra("shippingName",binding.name.text.toString())
                                    // Result code 2 carries only the entered name back to the
                                    // caller; the caller gets no other address field.
                                    setResult(2, returnIntent)
                                    finish()

                                }
                                else if (res.status == "0")
                                {
                                    binding.progersBar.visibility = View.GONE
                                    // Requires the server to send a message with status "0", or
                                    // the !! throws.
                                    AppHelper.showToast(this@AddressEdit, res.message!!)
                                }
                            }
                            // Nothing to do here, since the loader was already shown before the
                            // request started.
                            Status.LOADING -> {

                            }
                            Status.ERROR -> {
                                binding.progersBar.visibility = View.GONE
                                AppHelper.hideLoader()
                                AppHelper.showToast(
                                    this@AddressEdit,
                                    it.message.toString()
                                )
                            }
                        }
                })
        }
    }


    /**
     * Each select helper sets shippingTitle and ticks one row while clearing the other two, so
     * exactly one type is shown as chosen.
     */
    fun homeSelect(){
        shippingTitle = "Home"
        binding.homeImg.setImageResource(R.drawable.ic_tick_transprant_bg)
        binding.officeImg.setImageResource(R.drawable.ic_tick_transprant_uncheck_bg)
        binding.otherImg.setImageResource(R.drawable.ic_tick_transprant_uncheck_bg)

    }
    fun officeSelect(){
        shippingTitle = "Office"
        binding.homeImg.setImageResource(R.drawable.ic_tick_transprant_uncheck_bg)
        binding.officeImg.setImageResource(R.drawable.ic_tick_transprant_bg)
        binding.otherImg.setImageResource(R.drawable.ic_tick_transprant_uncheck_bg)

    }
    fun otherSelect(){
        shippingTitle = "Other"
        binding.homeImg.setImageResource(R.drawable.ic_tick_transprant_uncheck_bg)
        binding.officeImg.setImageResource(R.drawable.ic_tick_transprant_uncheck_bg)
        binding.otherImg.setImageResource(R.drawable.ic_tick_transprant_bg)
    }

    /**
     * Clears all three ticks but leaves shippingTitle unchanged, so validation still uses whatever
     * type was last selected.
     */
    fun emptySelect(){
        binding.homeImg.setImageResource(R.drawable.ic_tick_transprant_uncheck_bg)
        binding.officeImg.setImageResource(R.drawable.ic_tick_transprant_uncheck_bg)
        binding.otherImg.setImageResource(R.drawable.ic_tick_transprant_uncheck_bg)
    }

}
