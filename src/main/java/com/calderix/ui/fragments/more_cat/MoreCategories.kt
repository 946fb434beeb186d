/*
 * Creates its ViewModel through a ViewModelFactory given an ApiHelper over
 * RetrofitBuilder.apiService, then inflates the all-categories layout with an initially empty
 * CategoryAdapter. Once the view exists, a connected device requests the categories with the user
 * id, country and an "isApiFor" value. The observer swaps the progress bar and the list as the
 * Resource moves from loading to success or error. On a usable success it passes the first
 * result's category list to the adapter.
 */
package com.calderix.ui.fragments.more_cat

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.Toast
import androidx.collection.ArrayMap
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.ayahotel.utils.helper.DataStorage
import com.calderix.R
import com.calderix.adapters.CategoryAdapter
import com.calderix.ui.base.ViewModelFactory
import com.calderix.utils.data.api.ApiHelper
import com.calderix.utils.data.api.RetrofitBuilder
import com.calderix.utils.data.model.CatList
import com.calderix.utils.data.utils.Status
import com.calderix.utils.helper.AppHelper

/**
 * The category tree opened from the home page's "More" link, drawn like All Categories.
 */
class MoreCategories : Fragment() {

    /**
     * Set in onCreateView and read later by the observer in callApi, so onCreateView must run
     * before any result arrives.
     */
    private lateinit var viewModel: MoreCategoriesViewModel
    private lateinit var recyclerView: RecyclerView
    private lateinit var progressBar: ProgressBar
    private lateinit var adapter: CategoryAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Scoped to this fragment, so the ViewModel outlives a view rebuild, but each
        // onViewCreated still starts a new request.
        viewModel = ViewModelProvider(this, ViewModelFactory(ApiHelper(RetrofitBuilder.apiService)))
            .get(MoreCategoriesViewModel::class.java)
        val view = inflater.inflate(R.layout.all_categories_fragment, container, false)
        recyclerView = view.findViewById(R.id.recyclerView)
        progressBar = view.findViewById(R.id.progress_bar)
        // With str "1" the adapter opens the product list itself, so the click is not used.
        adapter = CategoryAdapter(requireContext(), arrayListOf(), "1", object : CategoryAdapter.ClickCat {
            override fun onClick(catList: CatList) {
            }
        })
        recyclerView.adapter = adapter
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (AppHelper.isNetworkConnected(requireActivity())) {
            // Without a connection only an alert is shown; the progress bar and list keep their
            // layout defaults and no request is retried here.
            callApi()
        } else {
            AppHelper.showAlertDefault(requireActivity(), getString(R.string.check_network))
        }
    }

    private fun callApi() {
        val params = ArrayMap<String, String>()
        params["user_id"] = AppHelper.userID(requireActivity())
        // An empty stored country code falls back to "US".
        params["userCountry"] = DataStorage(requireActivity()).getString("country_code").toString().ifEmpty { "US" }
        params["isApiFor"] = "playStore"

        // Observing with viewLifecycleOwner stops updates once the view is destroyed, so the views
        // are not touched after that.
        viewModel.moreCategories(params).observe(viewLifecycleOwner, Observer {
            it?.let { resource ->
                when (resource.status) {
                    Status.SUCCESS -> {
                        recyclerView.visibility = View.VISIBLE
                        progressBar.visibility = View.GONE
                        resource.data?.let { result ->
                            if (result.status == "1" && result.resData.size > 0) {
                                adapter.addCatList(result.resData[0].catList)
                                // Redraws the whole list after the adapter takes the new
                                // categories.
                                adapter.notifyDataSetChanged()
                            }
                        }
                    }
                    Status.LOADING -> {
                        progressBar.visibility = View.VISIBLE
                        recyclerView.visibility = View.GONE
                    }
                    Status.ERROR -> {
                        // The list is shown again even on error, so earlier content stays visible
                        // under the toast carrying the ViewModel's message.
                        recyclerView.visibility = View.VISIBLE
                        progressBar.visibility = View.GONE
                        Toast.makeText(requireActivity(), resource.message, Toast.LENGTH_LONG).show()
                    }
                }
            }
        })
    }
}
