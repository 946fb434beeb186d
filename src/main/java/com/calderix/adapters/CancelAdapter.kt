/*
 * Keeps the selected index in one field and redraws every row from it, so at most one radio button
 * is checked. Each tap reports the chosen reason's text.
 */
package com.calderix.adapters

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.recyclerview.widget.RecyclerView
import com.calderix.R

/**
 * Single-choice list of cancel reasons. A tap checks that reason only and reports its text.
 */
class CancelAdapter(
    private val context: Activity,
    private val items: ArrayList<String>,
    private val itemclick: ItemClick
) : RecyclerView.Adapter<CancelAdapter.AdapterVH>() {
    /**
     * -1 means no reason is chosen yet, so no row matches and every button starts unchecked.
     */
    private var checked = -1

    inner class AdapterVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val reason: RadioButton = itemView.findViewById(R.id.reason)

        fun bindItems(position: Int) {
            reason.text = items[position]
            reason.isChecked = position == checked
            reason.setOnClickListener {
                // With row 2 checked, a tap on row 0 sets checked to 0. The full refresh then
                // binds row 2 again with isChecked false.
                checked = position
                notifyDataSetChanged()
                itemclick.clicked(items[position])
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AdapterVH {
        return AdapterVH(LayoutInflater.from(context).inflate(R.layout.adapter_cancel, parent, false))
    }

    override fun onBindViewHolder(holder: AdapterVH, position: Int) {
        holder.bindItems(position)
    }

    override fun getItemCount(): Int = items.size

    interface ItemClick {
        /** Receives the chosen reason's text. */
        fun clicked(reasonText: String)
    }
}
