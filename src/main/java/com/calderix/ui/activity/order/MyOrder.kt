package com.calderix.ui.activity.order

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.calderix.R
import com.calderix.adapters.FragmentAdapter
import com.calderix.databinding.ActivityMyOrderBinding
import com.calderix.ui.base.ViewModelFactory
import com.calderix.ui.fragments.ongoing.OngoingOrders
import com.calderix.ui.fragments.past.PastOrders
import com.calderix.utils.data.api.ApiHelper
import com.calderix.utils.data.api.RetrofitBuilder
import com.google.android.material.tabs.TabLayout

class MyOrder : Fragment() {
    private lateinit var binding: ActivityMyOrderBinding
    private var fragments = ArrayList<Fragment>()
    private lateinit var model: MyOrderViewModel
    private var indicatorWidth = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        val factory =
            ViewModelFactory(ApiHelper(RetrofitBuilder.apiService))
        model = ViewModelProvider(this, factory).get(MyOrderViewModel::class.java)
        binding = DataBindingUtil.inflate(inflater, R.layout.activity_my_order, container, false)
        // Needed so LiveData used in the layout's bindings updates the views.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = model
        binding.executePendingBindings()
        initView(binding.root)
        return binding.root
    }

    private fun initView(view: View?) {
        // Adding order sets page order: index 0 is ongoing, 1 is past, which the tab titles below
        // rely on. A view made again for this same fragment starts from an empty list.
        fragments.clear()
        fragments.add(OngoingOrders())
        fragments.add(PastOrders())

        val adapter = FragmentAdapter(
            childFragmentManager,
            requireActivity(),
            fragments
        )
        binding.viewpager.adapter = adapter
        // This builds the tabs from the adapter's pages, so getTabAt(0) and getTabAt(1) are
        // non-null only when the adapter has at least two pages.
        binding.tabs.setupWithViewPager(binding.viewpager)
        binding.tabs.getTabAt(0)!!.text = "Current Orders"
        binding.tabs.getTabAt(1)!!.text = "Past Orders"
        // Keeps the selected tab and its indicator in step when the user swipes pages.
        binding.viewpager.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(binding.tabs));

        binding.tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // When a tab is selected, set the current item of the ViewPager
                binding.viewpager.setCurrentItem(tab.position)

            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                // Called when a tab is unselected.
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
                // Called when a tab that is already selected is tapped again.
            }
        })


    }
}
