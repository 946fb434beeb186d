/*
 * Binds each Specfication into a two-column row, name then value. It has no taps and no state
 * apart from the list it was given.
 */
package com.calderix.adapters

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calderix.R
import com.calderix.utils.data.model.Specfication

/**
 * The product's specifications as name / value rows.
 */
class SpecificationAdapter(
    private val context: Activity,
    private val items: ArrayList<Specfication>
) : RecyclerView.Adapter<SpecificationAdapter.AdapterVH>() {

    inner class AdapterVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val name: TextView = itemView.findViewById(R.id.name)
        private val value: TextView = itemView.findViewById(R.id.value)

        fun bindItems(position: Int) {
            // Both texts come from the same entry, so a row always pairs a name with its own
            // value.
            name.text = items[position].name
            value.text = items[position].value
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AdapterVH {
        return AdapterVH(LayoutInflater.from(context).inflate(R.layout.adapter_specification, parent, false))
    }

    override fun onBindViewHolder(holder: AdapterVH, position: Int) {
        holder.bindItems(position)
    }

    override fun getItemCount(): Int = items.size
}
