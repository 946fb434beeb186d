/*
 * Shows the signed-in user's past orders as a paged list that reloads from the first page every
 * time the fragment resumes. initView wires an adapter whose load-more callback bumps the page
 * counter and calls callApi, and whose item clicks open OrderDetail. callApi sends the page, user
 * id and order type to getMyOrders and observes the result, appending rows on success and closing
 * paging when a page comes back empty or with a status other than "1".
 */
package com.calderix.ui.fragments.past

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.collection.ArrayMap
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.calderix.R
import com.calderix.adapters.OrderAdapter
import com.calderix.databinding.FragmentOrdersBinding
import com.calderix.ui.activity.order.detail.OrderDetail
import com.calderix.ui.base.ViewModelFactory
import com.calderix.ui.fragments.ongoing.OngoingViewModel
import com.calderix.utils.data.api.ApiHelper
import com.calderix.utils.data.api.RetrofitBuilder
import com.calderix.utils.data.model.CurrentOrders
import com.calderix.utils.data.utils.Status
import com.calderix.utils.helper.AppHelper

class PastOrders : Fragment() {

    private lateinit var binding: FragmentOrdersBinding
    private lateinit var adapter: OrderAdapter
    /**
     * Zero-based page index, reset to 0 in onResume and raised by one on each load-more, so the
     * first scroll to the end after a resume requests page 1.
     */
    private var page = 0
    private var lastPageReached = "0"
    private lateinit var model: OngoingViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view model is built through a factory that wraps the Retrofit API service and is
        // scoped to this fragment.
        model = ViewModelProvider(
            this,
            ViewModelFactory(ApiHelper(RetrofitBuilder.apiService))
        ).get(OngoingViewModel::class.java)
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_orders, container, false)
        // A lifecycle owner lets LiveData bound in the layout update the views, and
        // executePendingBindings applies the viewModel binding at once.
        binding.lifecycleOwner = this
        binding.viewModel = model
        binding.executePendingBindings()
        initView()
        return binding.root
    }

    private fun initView() {
        // The adapter starts empty, and rows only arrive through retrieveList after a successful
        // response.
        adapter = OrderAdapter(requireActivity(), ArrayList(), object :
            OrderAdapter.OnLoadMoreListener {
            override fun onLoadMore() {
                // Incrementing before the call matters because page 0 was already fetched in
                // onResume, so the next request must be page 1.
                page++
                callApi(page.toString())
            }
        }, object : OrderAdapter.ClickCat {
            override fun onClick(currentOrders: CurrentOrders) {
                // OrderDetail receives the order id and its status word under the keys orderId and
                // status.
                val bundle = Bundle()
                bundle.putString("orderId", currentOrders.id)
                bundle.putString("status", currentOrders.orderStatusWrd)
                AppHelper.onNextPage(
                    requireActivity(),
                    bundle,
                    OrderDetail::class.java
                )
            }
        })
        binding.recyclerView.adapter = adapter
        binding.recyclerView.isNestedScrollingEnabled = false


    }

    override fun onResume() {
        super.onResume()
        // Resuming always restarts from page 0, so returning from OrderDetail reloads the whole
        // list instead of keeping the old rows.
        page = 0
        lastPageReached = "0"
        callApi(page.toString())
    }

    private fun callApi(pageS: String) {
        // Without a connection only an alert is shown, and the adapter and page counter are left
        // as they were.
        if (!AppHelper.isNetworkConnected(requireActivity())) {
            AppHelper.showAlertDefault(
                requireActivity(),
                requireActivity().getString(R.string.check_network)
            )
            return
        } else {
            binding.emptyLay.visibility = View.GONE
            // Only the first page wipes the existing rows and re-enables paging in the adapter;
            // later pages append to what is already shown.
            if (pageS == "0") {

                adapter.clearList()
                adapter.isLast = false
                adapter.moreDataAvailable(true)
                adapter.isLoading = false

            }
            val params = ArrayMap<String, String>()
            params["page_no"] = pageS
            params["orderUser_id"] = AppHelper.userID(requireActivity())
            params["orderType"] = "2"

            // Each call observes a new LiveData tied to viewLifecycleOwner, so the observer is
            // removed when the fragment's view is destroyed.
            model.getMyOrders(params).observe(viewLifecycleOwner, Observer {
                it?.let { resource ->


                    when (resource.status) {

                        Status.SUCCESS -> {
                            binding.recyclerView.visibility = View.VISIBLE
                            binding.progressBar.visibility = View.GONE
                            resource.data?.let { res ->
                                if (res.status == "1") {
                                    // A non-empty page is appended and paging stays open; an empty
                                    // or missing list ends paging.
                                    if (res.pastOrders != null && res.pastOrders.size > 0) {
                                        retrieveList(res.pastOrders)
                                        adapter.moreDataAvailable(true)


                                    } else {
                                        // The empty layout appears only when nothing has been
                                        // loaded, so an empty later page leaves the earlier rows
                                        // visible.
                                        if (adapter.getListCount() == 0) {
                                            binding.emptyLay.visibility = View.VISIBLE
                                        }
                                        adapter.isLast = true
                                        adapter.moreDataAvailable(false)
                                        lastPageReached = "1"
                                    }
                                } else {
                                    // A response status other than "1" is handled exactly like an
                                    // empty page.
                                    if (adapter.getListCount() == 0) {
                                        binding.emptyLay.visibility = View.VISIBLE
                                    }
                                    adapter.isLast = true
                                    adapter.moreDataAvailable(false)
                                    lastPageReached = "1"
                                }
                            }
                        }
                        Status.ERROR -> {


                            // On error the list stays visible if it already holds rows, otherwise
                            // the empty layout replaces it, and the error message is shown as a
                            // toast in both cases.
                            if (adapter.getListCount() == 0) {
                                binding.recyclerView.visibility = View.GONE
                                binding.progressBar.visibility = View.GONE
                                binding.emptyLay.visibility = View.VISIBLE
                            } else {
                                binding.recyclerView.visibility = View.VISIBLE
                                binding.progressBar.visibility = View.GONE
                            }
                            AppHelper.showToast(requireContext(), "${it.message}")
                        }
                        Status.LOADING -> {
                            binding.progressBar.visibility = View.VISIBLE
                        }

                    }
                }
            })

        }

    }

    private fun retrieveList(currentOrders: ArrayList<CurrentOrders>) {
        // Appends the rows to the adapter's existing list and is called only from the success
        // branch of callApi.
        adapter.addProList(currentOrders)

    }

    private fun loadMoreList() {
        adapter.notifyLastInserted()
    }
}
