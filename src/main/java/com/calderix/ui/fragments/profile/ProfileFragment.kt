/*
 * Shows the account screen: a header with the stored user's name or phone and email, a menu list
 * whose entries open web pages, the address screen, notifications or a logout prompt, and a
 * login/logout button. onAttach stores the host activity first, because every later step passes it
 * to helpers, and onCreateView then builds the view model and binding and calls initView to fill
 * the list and wire clicks. onResume repeats setHeader and initView so the header, button label
 * and adapter follow login changes made on other screens. user_logout clears the stored user
 * fields that setHeader reads.
 */
package com.calderix.ui.fragments.profile

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.ayahotel.utils.helper.DataStorage
import com.calderix.R
import com.calderix.adapters.MenuItemAdapter
import com.calderix.databinding.FragmentProfileBinding
import com.calderix.models.MenuItems
import com.calderix.ui.activity.address.AddressActivity
import com.calderix.ui.activity.login.LoginActivity
import com.calderix.ui.activity.profile.ProfileActivity
import com.calderix.ui.activity.web.WebNew
import com.calderix.ui.base.ViewModelFactory
import com.calderix.ui.fragments.notification.Notification
import com.calderix.utils.country_code.CountryPicker
import com.calderix.utils.data.api.ApiHelper
import com.calderix.utils.data.api.RetrofitBuilder
import com.calderix.utils.helper.AppHelper
import com.calderix.utils.helper.ArrayHelper
import com.calderix.utils.helper.SimpleDividerItemDecoration

class ProfileFragment : Fragment() {
    private lateinit var model: ProfileFragmentViewModel
    lateinit var binding: FragmentProfileBinding
    /**
     * Set in onAttach, which runs before onCreateView, so initView can read it.
     */
    lateinit var activity: Activity
    private var picker: CountryPicker? = null
    private var title: TextView? = null
    private var userPhoneCode = ""
    private var userPhoneCountryCode = ""
    private var flagResId = R.drawable.country_us
    private var genderTitle = ""
    /**
     * Assigned in setHeader, which initView calls before building the adapter, so it is set before
     * first use.
     */
    private lateinit var menuarray: ArrayList<MenuItems>

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Scoped to this fragment; the factory hands the view model an ApiHelper built on the
        // Retrofit service.
        model = ViewModelProvider(this, ViewModelFactory(ApiHelper(RetrofitBuilder.apiService))).get(ProfileFragmentViewModel::class.java)
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_profile, container, false)
        // The lifecycle owner lets LiveData-backed bindings update, and executePendingBindings
        // applies the view model binding at once rather than on the next frame.
        binding.lifecycleOwner = this
        binding.viewModel = model
        binding.executePendingBindings()

        initView()
        return binding.root
    }

    private fun initView() {
        // The logout handlers compare this label to "LOGOUT", so the text set here and those
        // checks must stay identical.
        if(AppHelper.loginStatus(activity)){
            binding.logTxt.text = "LOGOUT"
        }else{
            binding.logTxt.text = "LOGIN"
        }
        // initView runs again on each resume, so the dividers are added only the first time.
        if(binding.itemRv.itemDecorationCount == 0){
            binding.itemRv.addItemDecoration(SimpleDividerItemDecoration(activity, R.drawable.line_divider))
            binding.itemdetailRv.addItemDecoration(SimpleDividerItemDecoration(activity, R.drawable.line_divider))
        }
        setHeader()

        // A new adapter is set on each call, holding the list that setHeader just loaded.
        binding.itemRv.adapter = MenuItemAdapter(activity, menuarray, object : MenuItemAdapter.ItemClick {
            override fun clicked(menuItem: MenuItems) {
                // Items are matched by exact itemName, so menu labels must equal these literals
                // character for character, whitespace included; unmatched names do nothing.
                if (menuItem.itemName == "Terms and Policies"){

                }else{
                    // The chosen action runs 300 ms after the tap, posted to the current thread's
                    // looper.
                    Handler(Looper.myLooper()!!).postDelayed({
                        when (menuItem.itemName) {
                            "Terms & Conditions" -> {
                                gotoWeb("https://store.example/app-terms","Terms & Conditions")
                            }
                            "Notifications" -> {
                                // Swaps the notification screen into the nav_host_fragment
                                // container through this fragment's child manager; commitNow
                                // applies it synchronously.
                                childFragmentManager.beginTransaction().replace(R.id.nav_host_fragment, Notification()).commitNow()
                            }
                            "Faq" -> {
                                gotoWeb("https://store.example/app-faq","Faq")
                            }
                            "Disclaimer Policy" -> {
                                gotoWeb("https://store.example/app-disclaimer-policy","Disclaimer Policy")
                            }
                            "Refund & Return Policy   " -> {
                                gotoWeb("https://store.example/app-return","Refund & Return Policy   ")
                            }
                            "Customs & Duty" -> {
                                gotoWeb("https://store.example/app-customs-duty","Customs & Duty")
                            }
                            "Manage Address" -> {
                                // Address management needs a login; otherwise the login screen
                                // opens. The empty orderId and request code 2 go to
                                // AddressActivity.
                                if(AppHelper.loginStatus(activity)){
                                    val i = Intent(activity, AddressActivity::class.java)
                                    i.putExtra("orderId", "")
                                    startActivityForResult(i, 2)
                                }else{
                                    goToLogin()
                                }
                            }
                            "Contact" -> {
                                // The contact page query carries the stored country_code and
                                // dial_code values.
                                gotoWeb("https://store.example/app-contact-us?country=${DataStorage(activity).getString("country_code")}&phone_code=${DataStorage(activity).getString("dial_code")}" ,"Contact")
                            }
                            "Logout" -> {
                                // The prompt appears only when logged in and the label reads
                                // "LOGOUT"; choosing no leaves everything as is.
                                if(AppHelper.loginStatus(activity)){
                                    if(binding.logTxt.text == "LOGOUT"){
                                        AppHelper.areYouSure("Are you sure you want to logout?", activity, object : AppHelper.AlertDialog1 {
                                            override fun yes() {
                                                user_logout()
                                            }
    
                                            override fun no() {
    
                                            }
                                        })
                                    }
                                }else{
                                    goToLogin()
                                }                                
                            }
                        }
                    }, 300)
                }
                
            }
        })
        // Tapping the header opens the profile screen with an empty bundle when logged in, else
        // the login screen, in both cases after 300 ms.
        binding.profileLay.setOnClickListener {
            Handler(Looper.myLooper()!!).postDelayed({
                if(AppHelper.loginStatus(activity)){
                    val bundle = Bundle()
                    AppHelper.onNextPage(activity, bundle, ProfileActivity::class.java)
                }else{
                    goToLogin()
                }
            }, 300)            
        }

         // Same login check and confirmation flow as the menu's Logout entry.
         binding.cvLogout.setOnClickListener {
            if(AppHelper.loginStatus(activity)){
                if(binding.logTxt.text == "LOGOUT"){
                    AppHelper.areYouSure("Are you sure you want to logout?", activity, object : AppHelper.AlertDialog1 {
                        override fun yes() {
                            user_logout()
                        }

                        override fun no() {

                        }
                    })
                }
            }else{
                goToLogin()
            }                                
         }
    }

    /**
     * WebNew receives the page address and its title as the "url" and "title" extras.
     */
    fun gotoWeb(url: String, title: String) {
        val i = Intent(activity, WebNew::class.java)
        i.putExtra("url", url)
        i.putExtra("title", title)
        startActivity(i)
    }

    /**
     * Opens the login screen with an empty bundle through the shared page helper.
     */
    fun goToLogin() {

        val bundle = Bundle()
        AppHelper.onNextPage(activity, bundle, LoginActivity::class.java)
    }

    /**
     * Blanks first name, last name, phone, email and id, sets "login" to false, then refreshes the
     * header and opens the login screen.
     */
    fun user_logout(){
        DataStorage(requireContext()).saveString(getString(R.string.userFirstName), "")
        DataStorage(requireContext()).saveString(getString(R.string.userLastName), "")
        DataStorage(requireContext()).saveString(getString(R.string.userPhone), "")
        DataStorage(requireContext()).saveString(getString(R.string.userEmail), "")
        DataStorage(requireContext()).saveString("id", "")
        DataStorage(requireContext()).saveBoolean("login", false)
        setHeader()
        goToLogin()
    }

    private fun setHeader() {
        // The menu list is taken as ArrayHelper.pMenuArray holds it, on each header refresh.
        menuarray = ArrayHelper.pMenuArray
        if(AppHelper.loginStatus(activity)){
        
        binding.editorlogin.text = "Edit profile"
        //user name
        var username = ""
        // The !! makes a null stored value throw. First "Ann" and last "Lee" give "Ann Lee"; only
        // a last name gives "Lee"; neither leaves the name empty.
        if (DataStorage(requireContext()).getString(getString(R.string.userFirstName))!!.isNotEmpty())
            username = DataStorage(requireContext()).getString(getString(R.string.userFirstName)).toString()
        if (DataStorage(requireContext()).getString(getString(R.string.userLastName))!!.isNotEmpty()) {
            if (username.isNotEmpty())
                username += " ${DataStorage(requireContext()).getString(getString(R.string.userLastName))}"
            else
                username = DataStorage(requireContext()).getString(getString(R.string.userLastName)).toString()
        }
        if (username.isNotEmpty()) {
            binding.phone.visibility = View.VISIBLE
            binding.phone.text = username
        } else {
            // With no name, the line falls back to the stored phone code, a space, then the phone
            // number, and stays as it was if the phone is empty too.
            if (DataStorage(requireContext()).getString(getString(R.string.userPhone))!!.isNotEmpty()) {
                val phone =
                        "${DataStorage(requireContext()).getString(getString(R.string.userPhoneCode))} ${DataStorage(requireContext()).getString(getString(R.string.userPhone))}"
                binding.phone.visibility = View.VISIBLE
                binding.phone.text = phone
            }
        }
        //email
        if (DataStorage(requireContext()).getString(getString(R.string.userEmail))!!.isNotEmpty()) {
            // The email line is set and shown only when a non-empty email is stored.
            val email = DataStorage(requireContext()).getString(getString(R.string.userEmail)).toString()
            binding.email.visibility = View.VISIBLE
            binding.email.text = email
        }
    }else{
        // Logged-out state hides both detail lines and turns the header prompt into a login
        // invitation.
        binding.email.visibility = View.GONE
        binding.phone.visibility = View.GONE
        binding.phone.text = "Storefront!"
        binding.editorlogin.text = "Login or Signup"
    }
    }

    override fun onResume() {
        super.onResume()
        // initView calls setHeader again, so the header is refreshed twice per resume.
        setHeader()
        initView()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // requireActivity returns the host here because the fragment is now attached.
            activity = requireActivity()
        } catch (e: ClassCastException) {
        }
    }

}
