/*
 * Shows a paged list of the user's orders, requested with orderType "1", in a RecyclerView, and
 * opens a detail screen when a row is tapped. onCreateView builds the view model and binding, then
 * initView wires an adapter whose load-more callback advances the page counter and requests the
 * next page. onResume resets paging and asks for page "0", which clears the adapter. Each response
 * either appends rows or marks the list as finished, and the empty layout appears once nothing at
 * all has loaded. Every request goes through callApi, which only shows an alert when there is no
 * network.
 */
package com.calderix.ui.fragments.ongoing

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.collection.ArrayMap
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.calderix.R
import com.calderix.adapters.OrderAdapter
import com.calderix.databinding.FragmentOrdersBinding
import com.calderix.ui.activity.order.detail.OrderDetail
import com.calderix.ui.base.ViewModelFactory
import com.calderix.utils.data.api.ApiHelper
import com.calderix.utils.data.api.RetrofitBuilder
import com.calderix.utils.data.model.CurrentOrders
import com.calderix.utils.data.utils.Status
import com.calderix.utils.helper.AppHelper

class OngoingOrders : Fragment() {

    private lateinit var binding: FragmentOrdersBinding
    private lateinit var model: OngoingViewModel
    private var page = 0
    private var lastPageReached = "0"
    private lateinit var adapter: OrderAdapter


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The factory receives an ApiHelper over the shared Retrofit service, and the provider
        // scopes the view model to this fragment.
        model = ViewModelProvider(
            this, ViewModelFactory(ApiHelper(RetrofitBuilder.apiService))
        )[OngoingViewModel::class.java]

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_orders, container, false)
        // Lets LiveData bound in the layout refresh with this fragment's lifecycle.
        binding.lifecycleOwner = this
        binding.viewModel = model
        binding.executePendingBindings()

        initView()
        return binding.root
    }

    private fun initView() {
        val list = ArrayList<CurrentOrders>()
        adapter =
            OrderAdapter(requireActivity(), list, object : OrderAdapter.OnLoadMoreListener {
                override fun onLoadMore() {
                    // The counter is bumped before the call, so the first load-more after a resume
                    // asks for page "1".
                    page += 1
                    callApi(page.toString())
                }
            }, object : OrderAdapter.ClickCat {
                override fun onClick(currentOrders: CurrentOrders) {
                    val bundle = Bundle()
                    // OrderDetail reads the order id and status word under these keys.
                    bundle.putString("orderId", currentOrders.id)
                    bundle.putString("status", currentOrders.orderStatusWrd)
                    AppHelper.onNextPage(requireActivity(), bundle, OrderDetail::class.java)
                }
            })


        binding.recyclerView.adapter = adapter
        binding.recyclerView.isNestedScrollingEnabled = false
    }


    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning from a detail screen reloads the list from the first
        // page instead of appending to it.
        page = 0
        lastPageReached = "0"
        callApi(0.toString())
    }


    private fun callApi(page: String) {
        // When offline only an alert appears, and a page number already advanced by onLoadMore
        // stays advanced.
        if (!AppHelper.isNetworkConnected(requireActivity())) {
            AppHelper.showAlertDefault(requireActivity(), getString(R.string.check_network))
            return
        }
        binding.emptyLay.visibility = View.GONE
        // Page "0" is a fresh load, so existing rows and end-of-list flags are reset before data
        // arrives; later pages keep the rows already shown.
        if (page == "0") {
            adapter.clearList()
            adapter.isLast = false
            adapter.moreDataAvailable(true)
            adapter.isLoading = false
        }

        val hashMap = ArrayMap<String, String>()
        hashMap["page_no"] = page
        hashMap["orderUser_id"] = AppHelper.userID(requireActivity())
        hashMap["orderType"] = "1"


        // Each call observes a new LiveData from the view model, bound to the view's lifecycle so
        // the observer stops when the view is destroyed.
        model.getMyOrders(hashMap).observe(viewLifecycleOwner){ it ->
            it?.let { resource ->
                when (resource.status) {
                    Status.SUCCESS -> {
                        binding.recyclerView.visibility = View.VISIBLE
                        binding.progressBar.visibility = View.GONE

                        resource.data?.let { it ->
                            if (it.status == "1") {
                                binding.emptyLay.visibility = View.GONE

                                // A page with no orders ends paging. For example, if page 2 comes
                                // back empty, pages 0 and 1 stay shown and load-more is switched
                                // off.
                                if (it.currentOrders != null && it.currentOrders!!.size > 0) {
                                    retrieveList(it.currentOrders!!)
                                    adapter.moreDataAvailable(true)
                                } else {
                                    // The empty layout shows only when no page has added any rows.
                                    if (adapter.getListCount() == 0) {
                                        binding.emptyLay.visibility = View.VISIBLE
                                    }
                                    adapter.isLast = true
                                    adapter.moreDataAvailable(false)
                                    lastPageReached = "1"
                                }
                            } else {
                                // Any status other than "1" also ends paging.
                                adapter.isLast = true
                                adapter.moreDataAvailable(false)
                                lastPageReached = "1"

                                if (adapter.getListCount() == 0) {
                                    binding.emptyLay.visibility = View.VISIBLE
                                }
                            }
                        }
                    }
                    Status.ERROR -> {
                        // On failure, rows that are already loaded stay visible. Only a list with
                        // no rows gives way to the empty layout, and the toast shows in both
                        // cases.
                        if (adapter.getListCount() == 0) {
                            binding.recyclerView.visibility = View.GONE
                            binding.progressBar.visibility = View.GONE

                            binding.emptyLay.visibility = View.VISIBLE
                        } else {
                            binding.recyclerView.visibility = View.VISIBLE
                            binding.progressBar.visibility = View.GONE
                        }
                        AppHelper.showToast(requireContext(), resource.message.toString())
                    }
                    Status.LOADING -> binding.progressBar.visibility = View.VISIBLE
                }
            }
        }

    }


    // Retrieve the List //
    private fun retrieveList(currentOrders: ArrayList<CurrentOrders>) {
        // Appends to the adapter's current rows. Page "0" has already cleared them.
        adapter.addProList(currentOrders)
    }

    private fun loadMoreList() {
        adapter.notifyLastInserted()
    }


}
