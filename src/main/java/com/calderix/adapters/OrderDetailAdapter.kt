/*
 * Read-only rows for the items of one order, showing name, options, price, quantity and image.
 * Only a tap on the whole row is passed on, as "open" with the item and its position. comeFrom is
 * accepted but not read.
 */
package com.calderix.adapters

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calderix.R
import com.calderix.utils.data.model.ResData
import com.calderix.utils.helper.AppHelper

/**
 * The items of an order, read-only. A tap on a row reports "open".
 */
class OrderDetailAdapter(
    private val context: Activity,
    private val items: ArrayList<ResData>,
    private val itemclick: ItemClick,
    comeFrom: String
) : RecyclerView.Adapter<OrderDetailAdapter.AdapterVH>() {

    inner class AdapterVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val product_title: TextView = itemView.findViewById(R.id.product_title)
        private val propertyName: TextView = itemView.findViewById(R.id.propertyName)
        private val price: TextView = itemView.findViewById(R.id.price)
        private val qty: TextView = itemView.findViewById(R.id.qty)
        private val product_image: ImageView = itemView.findViewById(R.id.product_image)

        fun bindItems(position: Int) {
            val item = items[position]
            product_title.text = item.itemName
            // Joins the options as "Color: Red, Size: M". The line is hidden when the item has
            // none, so no empty gap is left.
            propertyName.text = item.propertySkus.joinToString(", ") { "${it.propertyName}: ${it.name}" }
            propertyName.visibility = if (item.propertySkus.isEmpty()) View.GONE else View.VISIBLE
            price.text = item.itemAmount
            // Unlike CartAdapter, the quantity is shown as plain text, for example "Qty: 2", with
            // no stepper.
            qty.text = "Qty: ${item.itemQty}"
            AppHelper.loadImagewithLoader(context, product_image, item.itemImage)
            itemView.setOnClickListener { itemclick.clicked(item, "open", position) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AdapterVH {
        return AdapterVH(LayoutInflater.from(context).inflate(R.layout.adapter_order_detail, parent, false))
    }

    override fun onBindViewHolder(holder: AdapterVH, position: Int) {
        holder.bindItems(position)
    }

    override fun getItemCount(): Int = items.size

    interface ItemClick {
        /**
         * action is always "open" from this adapter.
         */
        fun clicked(cartItem: ResData, action: String, position: Int)
    }
}
