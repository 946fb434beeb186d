/*
 * Shows all categories in a list. onCreateView gets the view model, inflates the data-bound layout
 * and installs an empty CategoryAdapter. onActivityCreated then checks the network and starts the
 * fetch, whose Resource status drives the progress bar, the list visibility and the adapter's
 * data. The adapter therefore exists before the observer can fire.
 */
package com.calderix.ui.fragments.all_categories

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.calderix.R
import com.calderix.adapters.CategoryAdapter
import com.calderix.databinding.AllCategoriesFragmentBinding
import com.calderix.ui.base.ViewModelFactory
import com.calderix.utils.data.api.ApiHelper
import com.calderix.utils.data.api.RetrofitBuilder
import com.calderix.utils.data.model.CatList
import com.calderix.utils.data.utils.Status
import com.calderix.utils.helper.AppHelper

class AllCategoriesFragment : Fragment(){

    private lateinit var viewModel: AllCategoriesViewModel
    lateinit var binding: AllCategoriesFragmentBinding
    lateinit var adapter: CategoryAdapter


    companion object {
        fun newInstance() = AllCategoriesFragment()
    }

    override fun onCreateView(

        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // ViewModelProvider keeps the instance in this fragment's store, so the factory runs only
        // on the first call.
        viewModel = ViewModelProvider(this, ViewModelFactory(ApiHelper(RetrofitBuilder.apiService))).get(
            AllCategoriesViewModel::class.java)

        binding = DataBindingUtil.inflate(inflater, R.layout.all_categories_fragment, container, false)

        binding.lifecycleOwner = this
        binding.viewModel = viewModel
        binding.executePendingBindings()

        setupUI()

        return binding.root
    }


    private fun setupUI() {
        // The adapter starts with an empty list so the RecyclerView has one before data arrives,
        // and rows come later through retrieveList.
        adapter = CategoryAdapter(requireContext(), arrayListOf(), "1", object : CategoryAdapter.ClickCat{
            // Category clicks are ignored on this screen
            override fun onClick(catList: CatList) {
            }
        })
        binding.recyclerView.adapter = adapter
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // When offline, only an alert is shown and no request is made. Nothing in this class
        // retries later.
        if (AppHelper.isNetworkConnected(requireActivity())) {
            API_Call()
        } else {
            AppHelper.showAlertDefault(requireActivity(), getString(R.string.check_network))
            return
        }
    }

    private fun API_Call() {
        // Each getCategory call builds a new LiveData and so a new request. Observing with
        // viewLifecycleOwner stops updates once the view is destroyed.
        viewModel.getCategory().observe(viewLifecycleOwner, Observer {

            it?.let { resource ->
                when (resource.status) {
                    Status.SUCCESS -> {
                        binding.recyclerView.visibility= View.VISIBLE
                        binding.progressBar.visibility= View.GONE

                        // A success whose body status is not "1" leaves the list unchanged with
                        // the progress bar hidden. Only the first resData entry's catList is
                        // shown.
                        resource.data?.let { result ->
                            if (result.status == "1") {

                                retrieveList(result.resData[0].catList)
                            }
                        }
                    }
                    Status.LOADING -> {
                        binding.progressBar.visibility= View.VISIBLE
                        binding.recyclerView.visibility= View.GONE
                    }
                    Status.ERROR -> {
                        binding.recyclerView.visibility= View.VISIBLE
                        binding.progressBar.visibility= View.GONE
                        Toast.makeText(requireActivity(), it.message, Toast.LENGTH_LONG).show()
                    }
                }
            }
        })
    }

    /**
     * Hands the list to the adapter's addCatList. notifyDataSetChanged then redraws every row,
     * because no per-item change is reported.
     */
    private fun retrieveList(listCategory: List<CatList>) {
        adapter.apply {
            addCatList(listCategory)
            notifyDataSetChanged()
        }
    }

}
