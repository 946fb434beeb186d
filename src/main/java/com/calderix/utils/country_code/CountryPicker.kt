package com.calderix.utils.country_code

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.EditText
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.calderix.R

/** A dialog listing every country (flag, name, dial code) with a search box; a tap calls the listener. */
class CountryPicker : DialogFragment() {
    private var listener: CountryPickerListener? = null
    private var shown: List<Country> = emptyList()

    fun setListener(listener: CountryPickerListener) {
        this.listener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        shown = Country.getAllCountries()
        val view = inflater.inflate(R.layout.country_picker, container, false)
        view.findViewById<TextView>(R.id.country_picker_title).text = arguments?.getString(TITLE)
        val adapter = CountryAdapter()
        val list = view.findViewById<ListView>(R.id.country_picker_list)
        list.adapter = adapter
        list.setOnItemClickListener { _, _, position, _ ->
            val country = shown[position]
            listener?.onSelectCountry(country.name, country.code, country.dialCode, country.getFlag(), position)
        }
        view.findViewById<EditText>(R.id.country_picker_search).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                val word = s.toString().trim()
                shown = Country.getAllCountries().filter { it.name.contains(word, true) || it.dialCode.contains(word) }
                adapter.notifyDataSetChanged()
            }
        })
        return view
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    private inner class CountryAdapter : BaseAdapter() {
        override fun getCount() = shown.size
        override fun getItem(position: Int) = shown[position]
        override fun getItemId(position: Int) = position.toLong()

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val row = convertView ?: LayoutInflater.from(parent.context).inflate(R.layout.country_picker_row, parent, false)
            val country = shown[position]
            row.findViewById<ImageView>(R.id.row_flag).setImageResource(country.getFlag())
            row.findViewById<TextView>(R.id.row_name).text = country.name
            row.findViewById<TextView>(R.id.row_dial_code).text = country.dialCode
            return row
        }
    }

    companion object {
        private const val TITLE = "dialogTitle"

        @JvmStatic
        fun newInstance(title: String) = CountryPicker().apply {
            arguments = Bundle().apply { putString(TITLE, title) }
        }
    }
}
