/*
 * Shows a home screen that picks one of two loading paths from the stored "app_for" value. When it
 * equals "open", callApi fetches page data and onSetHomePage hands it to a HomeAdapter in
 * relatedRv. Otherwise setupUI builds a two-column ProductListAdapter and newApi fills it one page
 * at a time. Both network paths read the stored country code, store US defaults when it is empty,
 * and observe HomeViewModel LiveData to switch progressBar, nsvTop and emptyLay. The activity and
 * listener fields come from onAttach, and on the product path setupUI must run before newApi
 * because newApi uses the adapter and the page counter that setupUI resets.
 */
package com.calderix.ui.fragments.home

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.collection.ArrayMap
import androidx.core.app.ActivityOptionsCompat
import androidx.core.util.Pair
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.ayahotel.utils.helper.DataStorage
import com.calderix.R
import com.calderix.adapters.HomeAdapter
import com.calderix.adapters.ProductListAdapter
import com.calderix.databinding.FragmentHomeBinding
import com.calderix.ui.activity.detail.ProductDetail
import com.calderix.ui.base.ViewModelFactory
import com.calderix.utils.data.api.ApiHelper
import com.calderix.utils.data.api.RetrofitBuilder
import com.calderix.utils.data.model.BaseModel
import com.calderix.utils.data.model.ResData
import com.calderix.utils.data.utils.Status
import com.calderix.utils.helper.AppHelper

class HomeFragment : Fragment() {
    /**
     * String flag: reloadAfterResult sets it to "1" and onResume puts it back to "0".
     */
    var onresumeCall = "0"
    private lateinit var adapter: HomeAdapter
    private lateinit var productAdapter: ProductListAdapter
    private lateinit var listener: Listener
    private lateinit var binding: FragmentHomeBinding
    private lateinit var model: HomeViewModel
    private lateinit var activity: Activity
    /**
     * Zero-based page number sent as page_no. setupUI resets it and the adapter's load-more
     * callback increments it.
     */
    private var page = 0

    /**
     * Takes the same branch as reload, after first raising the onresumeCall flag.
     */
    fun reloadAfterResult(){

        onresumeCall = "1"
      if( DataStorage(activity).getString("app_for")=="open"){
          callApi()
      }else{
          setupUI()
          newApi()
      }
    }

    // Retries every 300 ms while the activity has not been attached yet.
    fun ontry(){
         // Reading an unassigned lateinit property throws, and that lands in the catch, which
         // retries on the main looper. Once the read succeeds, the method does nothing more.
         try {

            activity

        } catch (e: Exception) {
            Handler(Looper.getMainLooper()).postDelayed({
                ontry()
            }, 300)
        }
    }

    override fun onResume() {
        super.onResume()

        if (onresumeCall=="1"){
            onresumeCall="0"
        }
    }

    /**
     * Re-runs the chosen path. On the product path, setupUI replaces the adapter and sets page to
     * 0, so the list starts again from the first page.
     */
    fun reload() {


        if( DataStorage(activity).getString("app_for")=="open"){
            callApi()
        }else{
            setupUI()
            newApi()
        }
    }

    private fun setupUI() {
        page = 0
        // Each call makes a fresh adapter over an empty list, so items loaded earlier are dropped.
        productAdapter =
            ProductListAdapter(activity, ArrayList(), object : ProductListAdapter.OnLoadMoreListener {
                override fun onLoadMore() {
                    // Increments before the request, so after page 0 has loaded the next call
                    // sends page_no "1".
                    page++
                    newApi()
                }
            }, object : ProductListAdapter.ClickCat {
                // Expects at least four views in the order title, price, mrp and image. Each is
                // paired with the transition name from its string resource for the shared-element
                // animation.
                override fun onClick(catList: ResData, vararg views: View) {
                    val intent = Intent(activity, ProductDetail::class.java)
                    val p1: Pair<View, String> =
                        Pair.create(views[0], getString(R.string.product_title))
                    val p2: Pair<View, String> = Pair.create(
                        views[1],
                        getString(R.string.price)
                    )
                    val p3: Pair<View, String> = Pair.create(
                        views[2],
                        getString(R.string.mrp)
                    )
                    val p4: Pair<View, String> = Pair.create(
                        views[3],
                        getString(R.string.product_image)
                    )
                    val options = ActivityOptionsCompat.makeSceneTransitionAnimation(
                        activity,
                        p1, p2, p3, p4
                    )

                    // Passes the tapped item's title, id, image and both prices to ProductDetail
                    // under these keys.
                    intent.putExtra("title", catList.title)

                    intent.putExtra("id", catList.id)
                    intent.putExtra("itemImage", catList.img)
                    intent.putExtra("itemPrice", catList.productprice)
                    intent.putExtra("itemTotalOfferPrice", catList.productOfferPrice)
                    startActivity(intent, options.toBundle())

                }
            })

        val manager = GridLayoutManager(activity, 2)
        binding.recyclerView.layoutManager = manager
        binding.recyclerView.adapter = productAdapter

    }

    private fun newApi() {
        // Only the first page hides the content and shows the spinner. Later pages append below
        // the visible list.
        if (page == 0) {
            binding.progressBar.visibility = VISIBLE
            binding.nsvTop.visibility = GONE
            binding.emptyLay.visibility = GONE
        }

        if (AppHelper.isNetworkConnected(activity)) {
            var userCountry = DataStorage(activity).getString("country_code")
                .toString()

            // Falls back to an empty user id when none is stored.
            val userId = if (AppHelper.userID(activity)
                    .isNotEmpty()
            ) {
                AppHelper.userID(activity)
            } else ""

            // An empty stored country is treated as unset. It becomes "US", and "$", "+1" and "US"
            // are saved so later calls find a country code.
            if (userCountry.isNotEmpty()) {
                userCountry =
                    DataStorage(activity).getString("country_code")
                        .toString()

            } else {
                userCountry = "US"
                DataStorage(activity).saveString("currency_symbol", "$")
                DataStorage(activity).saveString("dial_code", "+1")
                DataStorage(activity).saveString("country_code", "US")
            }

            val params = ArrayMap<String, String>()
            params["user_id"] = userId
            params["userCountry"] = userCountry
            // Fixed category with no search, price or sort filters, one page at a time.
            params["cat_slug"] = "flirting-perfume"
            params["search_key"] = ""
            params["minPrice"] = ""
            params["maxPrice"] = ""
            params["sort"] = ""
            params["page_no"] = page.toString()

            // Each call attaches a new observer tied to the fragment's lifecycle. The !! relies on
            // onCreateView having set binding.lifecycleOwner.
            model.getProductList(params).observe(binding.lifecycleOwner!!, Observer {
                it?.let { resource ->

                    when (resource.status) {
                        Status.SUCCESS -> {

                            // A SUCCESS with null data leaves the spinner as it is.
                            if (resource.data != null) {

                                // A non-empty page reveals the list and adds to it.
                                if (resource.data!!.resData.size > 0) {

                                    binding.recyclerView.visibility = VISIBLE
                                    binding.progressBar.visibility = GONE
                                    binding.nsvTop.visibility = VISIBLE
                                    retrieveList(resource.data!!.resData)
                                } else {
                                    // The end of the list: no further page, and an empty first page shows the empty layout.
                                    productAdapter.moreDataAvailable(false)
                                    binding.progressBar.visibility = GONE
                                    // The empty layout shows only when the very first page has no
                                    // items. An empty later page just ends paging.
                                    if (page == 0) binding.emptyLay.visibility = VISIBLE
                                }
                            }

                        }
                        // On error the content area is shown again and emptyLay is not changed.
                        Status.ERROR -> {

                            binding.progressBar.visibility = GONE
                            binding.nsvTop.visibility = VISIBLE
                        }
                        Status.LOADING -> {
                        }
                    }
                }
            })

        } else {
            // Offline, the request is not sent. The page counter is not rolled back, so a
            // load-more that already incremented it skips that page.
            AppHelper.showToast(activity, getString(R.string.check_network))
            binding.progressBar.visibility = GONE
            binding.emptyLay.visibility = VISIBLE
        }
    }

    /**
     * Appends the page to the adapter's current items rather than replacing them.
     */
    private fun retrieveList(data: ArrayList<ResData>) {
        productAdapter.addProList(data)
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // The ViewModel is scoped to this fragment, and its factory is given an ApiHelper over the
        // Retrofit service.
        model = ViewModelProvider(this, ViewModelFactory(ApiHelper(RetrofitBuilder.apiService)))
            .get(HomeViewModel::class.java)
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_home, container, false)
        // Must come before either loading path, because their observers read
        // binding.lifecycleOwner.
        binding.lifecycleOwner = this
        binding.viewModel = model
        binding.executePendingBindings()

        // Chooses the path once, when the view is created. DataStorage uses the activity assigned
        // in onAttach.
        if( DataStorage(activity).getString("app_for")=="open"){
            callApi()
        }else{
            setupUI()
            newApi()
        }
        return binding.root
    }

    private fun callApi() {
        // The home page has no paging, so every call hides the content and shows the spinner.
        binding.progressBar.visibility = VISIBLE
        binding.nsvTop.visibility = GONE
        binding.emptyLay.visibility = GONE
        if (AppHelper.isNetworkConnected(activity)) {
            var userCountry = DataStorage(activity).getString("country_code")
                .toString()

            val userId = if (AppHelper.userID(activity)
                    .isNotEmpty()
            ) {
                AppHelper.userID(activity)
            } else ""

            if (userCountry.isNotEmpty()) {
                userCountry =
                    DataStorage(activity).getString("country_code")
                        .toString()
            } else {
                userCountry = "US"
                DataStorage(activity).saveString("currency_symbol", "$")
                DataStorage(activity).saveString("dial_code", "+1")
                DataStorage(activity).saveString("country_code", "US")
            }

            val params = ArrayMap<String, String>()
            params["user_id"] = userId
            params["userCountry"] = userCountry
            // Sends isApiFor "playStore" along with the user id and country.
            params["isApiFor"] = "playStore"

            model.getPageData(params).observe(binding.lifecycleOwner!!, Observer {
                it?.let { resource ->
                    when (resource.status) {
                        Status.SUCCESS -> {
                            if (resource.data != null) {
                                // Stores the response's otp_used value in string form before
                                // building the page.
                                DataStorage(activity)
                                    .saveString(
                                        "otp_used",
                                        resource.data!!.otp_used.toString()
                                    )
                                // Builds the list before hiding the spinner and revealing nsvTop.
                                onSetHomePage(resource.data)
                                binding.progressBar.visibility = GONE
                                binding.nsvTop.visibility = VISIBLE
                            }
                        }
                        Status.ERROR -> {
                            binding.progressBar.visibility = GONE
                            binding.nsvTop.visibility = VISIBLE
                        }
                        Status.LOADING -> {
                        }
                    }
                }
            })

        } else {
            AppHelper.showToast(activity, getString(R.string.check_network))
            binding.progressBar.visibility = GONE
            binding.emptyLay.visibility = VISIBLE
        }
    }

    /**
     * The host context must implement Listener. If the cast fails, the exception is swallowed and
     * neither listener nor activity is assigned, because the cast comes first.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            listener = context as Listener
            activity = requireActivity()

        } catch (e: ClassCastException) {
        }
    }

    /**
     * Implemented by the host to react when the home list's categories "More" action is tapped.
     */
    interface Listener {
        fun onCall()
    }

    /**
     * A null response shows the empty layout. Otherwise a new HomeAdapter is built over resData
     * and relatedRv is made visible.
     */
    private fun onSetHomePage(response: BaseModel?) {
        if (response != null) {
            binding.emptyLay.visibility = GONE
            binding.emptyLay.visibility = GONE
            val resData = response.resData

            adapter =
                HomeAdapter(activity, resData, object : HomeAdapter.OnLoadMoreListener {
                    // The home list never pages, so load-more does nothing.
                    override fun onLoadMore() {}
                }, object : HomeAdapter.ClickCat {
                    override fun onClick(homeData: ResData, text:String) {
                       // Only the "More" action of the section whose slug is "categories" reaches
                       // the host. Other taps are ignored.
                       if(text=="More"&&homeData.slug=="categories") {
                            listener.onCall()
                        }

                    }

                })
            binding.relatedRv.adapter = adapter
            binding.relatedRv.visibility = VISIBLE
        } else {
            binding.emptyLay.visibility = VISIBLE
        }
    }

    inner class HomeFrag
}
