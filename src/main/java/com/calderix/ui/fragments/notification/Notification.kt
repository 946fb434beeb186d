/*
 * Shows the current user's notifications as a paged list in a RecyclerView. onResume empties the
 * adapter and requests page 0. Each load-more callback from the adapter increments the page and
 * requests the next one. Every request goes through the view model, whose LiveData reports
 * loading, success or error. The observer switches the progress bar, list and empty layout,
 * appends rows to the adapter and tells it whether more pages may exist. The binding, adapter and
 * model are set in onCreateView, which runs before onResume, and both onResume and callApi rely on
 * them.
 */
package com.calderix.ui.fragments.notification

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
import com.calderix.adapters.NotificationAdapter
import com.calderix.databinding.NotificationFragmentBinding
import com.calderix.ui.base.ViewModelFactory
import com.calderix.utils.data.api.ApiHelper
import com.calderix.utils.data.api.RetrofitBuilder
import com.calderix.utils.data.model.ResData
import com.calderix.utils.data.utils.Status
import com.calderix.utils.helper.AppHelper

class Notification : Fragment() {

    private lateinit var binding: NotificationFragmentBinding
    private lateinit var adapter: NotificationAdapter
    private lateinit var model: NotificationViewModel
    /**
     * Zero-based page index sent as page_no. It is reset to 0 on resume and raised by one per
     * load-more callback, so after two callbacks the request sends "2".
     */
    private var page = 0
    private var lastPageReached = "0"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Scoped to this fragment, so the provider returns the same view model instance for as
        // long as the fragment is retained.
        model = ViewModelProvider(this, ViewModelFactory(ApiHelper(RetrofitBuilder.apiService)))[NotificationViewModel::class.java]
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.notification_fragment,
            container,
            false
        )
        // A lifecycle owner lets LiveData expressions bound in the layout update the views while
        // this fragment is active.
        binding.lifecycleOwner = this
        binding.viewModel = model
        binding.executePendingBindings()
        initView()
        return binding.root
    }


    private fun initView() {
        // The adapter starts with this empty list, and rows arrive later through addProList.
        val productLists = ArrayList<ResData>()
        val listMoreClick: NotificationAdapter.OnLoadMoreListener = object : NotificationAdapter.OnLoadMoreListener {
            override fun onLoadMore() {
                // The page is incremented before the request. If callApi then returns early
                // because there is no network, the counter keeps the new value.
                page += 1
                callApi(page.toString())
            }
        }
        adapter = NotificationAdapter(
            requireActivity(), productLists,
            listMoreClick
        )
        binding.recyclerView.adapter = adapter
        binding.recyclerView.isNestedScrollingEnabled = false
    }

    private fun callApi(page: String) {
        if (!AppHelper.isNetworkConnected(requireActivity())) {
            AppHelper.showAlertDefault(requireActivity(), getString(R.string.check_network))
            return
        }
        binding.progressBar.visibility = View.VISIBLE
        binding.emptyLay.visibility = View.GONE
        val params: MutableMap<String, String> = ArrayMap()
        params["page_no"] = page
        params["user_id"] = AppHelper.userID(requireActivity())
        // Each call creates a new LiveData and observer tied to the view lifecycle, so the
        // observer is dropped when the view is destroyed.
        model.get_notifications(params).observe(viewLifecycleOwner, Observer {
            it?.let { resource ->
                when (resource.status) {
                    Status.SUCCESS -> {
                        binding.recyclerView.visibility = View.VISIBLE
                        binding.progressBar.visibility = View.GONE
                        if (resource.data != null) {
                            // With status "1", a non-empty notifyDetails is appended and paging
                            // stays open. An empty or null list ends paging, and the empty layout
                            // appears only if no rows were loaded before.
                            if (resource.data.status == "1") {
                                binding.emptyLay.visibility = View.GONE
                                if (resource.data.notifyDetails != null && resource.data.notifyDetails.size > 0) {
                                    retrieveList(resource.data.notifyDetails)
                                    adapter.moreDataAvailable(true)
                                } else {
                                    if (adapter.getListCount() == 0)
                                        binding.emptyLay.visibility = View.VISIBLE
                                    adapter.markLast()
                                    adapter.moreDataAvailable(false)
                                    lastPageReached = "1"
                                }
                            } else {
                                // Any other status also ends paging, handled the same way as an
                                // empty page.
                                adapter.markLast()
                                adapter.moreDataAvailable(false)
                                lastPageReached = "1"
                                if (adapter.getListCount() == 0)
                                    binding.emptyLay.visibility = View.VISIBLE
                            }
                        }
                    }
                    Status.ERROR -> {
                        // On error, a list that already has rows stays visible. Only an empty list
                        // is replaced by the empty layout, and the message is shown as a toast
                        // either way.
                        if (adapter.getListCount() == 0) {
                            binding.recyclerView.visibility = View.GONE
                            binding.progressBar.visibility = View.GONE
                            binding.emptyLay.visibility = View.VISIBLE
                        } else {
                            binding.recyclerView.visibility = View.VISIBLE
                            binding.progressBar.visibility = View.GONE
                        }
                        AppHelper.showToast(requireContext(), it.message.toString())
                    }
                    Status.LOADING -> binding.progressBar.visibility = View.VISIBLE
                }
            }
        })
    }

    private fun retrieveList(productLists: ArrayList<ResData>) {
        adapter.addProList(productLists)
    }

    private fun loadMoreList() {
        adapter.notifyLastInserted()
    }

    override fun onResume() {
        super.onResume()
        // Every resume restarts paging from page 0 on an empty list and clears the end-of-data marker.
        page = 0
        lastPageReached = "0"
        adapter.clearList()
        // Clearing isLoading lets the adapter's load-more trigger fire again for the fresh list.
        adapter.isLoading = false
        adapter.moreDataAvailable(true)
        callApi(page.toString())
    }
}
