/*
 * Builds its list each time the view is created. The JSON string stored under "cat_value" is read
 * through DataStorage, parsed by Gson into CatList entries and given to a FilterCategoryAdapter on
 * the dialog's RecyclerView. A tap forwards the entry's cat_name and cat_slug, then closes the
 * dialog.
 */
package com.calderix.ui.activity.product_list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.ayahotel.utils.helper.DataStorage
import com.calderix.R
import com.calderix.adapters.FilterCategoryAdapter
import com.calderix.utils.data.model.CatList
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * Lists the related categories that ProductList saved under "cat_value". A tap hands the
 * category's name and slug to the activity, which must implement Listener.
 */
class SimpleDialog : DialogFragment() {

    interface Listener {
        fun onCall(title: String, cat_slug: String)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.dialog_simple, container, false)
        val json = DataStorage(requireContext()).getArrayListAsString("cat_value")
        // The TypeToken keeps the element type, so Gson builds CatList objects; a null result, as
        // for a missing or empty string, becomes an empty list.
        val catList: ArrayList<CatList> =
            Gson().fromJson(json, object : TypeToken<ArrayList<CatList>>() {}.type) ?: ArrayList()
        view.findViewById<RecyclerView>(R.id.recyclerView).adapter =
            FilterCategoryAdapter(requireContext(), catList, object : FilterCategoryAdapter.ClickCat {
                override fun onClick(catList: CatList) {
                    (activity as Listener).onCall(catList.cat_name, catList.cat_slug)
                    dismiss()
                }
            })
        return view
    }
}
