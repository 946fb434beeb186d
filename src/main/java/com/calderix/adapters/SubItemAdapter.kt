/*
 * Shows a list of MenuItems as rows inflated from adapter_sub_item, one title per row, and hands a
 * tapped row's item to the ItemClick given at construction. RecyclerView calls onCreateViewHolder
 * to make a row and onBindViewHolder to fill it from items by position, so a caller that changes
 * the list must notify the adapter.
 */
package com.calderix.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calderix.R
import com.calderix.models.MenuItems

/**
 * The sub-links under an expandable drawer or profile menu row: a title per item, and a tap hands
 * the item to itemClick.
 */
class SubItemAdapter(private val context: Context?, private val items: ArrayList<MenuItems>, val itemClick: ItemClick) :
    RecyclerView.Adapter<SubItemAdapter.AdapterVH>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AdapterVH {
        // attachToRoot is false because RecyclerView adds the row itself; parent only supplies the
        // layout params.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.adapter_sub_item, parent, false)
        return AdapterVH(view)
    }

    override fun onBindViewHolder(holder: AdapterVH, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount() = items.size

    inner class AdapterVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val subTitle: TextView = itemView.findViewById(R.id.subTitle)

        fun bind(item: MenuItems) {
            subTitle.text = item.itemName
            // The listener is replaced on every bind, so a recycled row reports the item it shows
            // now.
            itemView.setOnClickListener { itemClick.clicked(item) }
        }
    }

    interface ItemClick {
        fun clicked(menuItem: MenuItems)
    }
}
