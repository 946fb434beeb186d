/*
 * Binds each cart line's name, options, prices, quantity and image. It turns stepper taps into
 * quantity changes on the shared ResData objects, which are then passed to the caller with an
 * action word. The caller gets the item that has already changed, plus the row position.
 */
package com.calderix.adapters

import android.app.Activity
import android.graphics.Paint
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
 * Cart lines with a quantity stepper. Plus and minus change resData.itemQty before reporting
 * "add", because the caller sends every line's itemQty. Minus at a quantity of 1 reports
 * "delete", which the caller confirms. A tap on the row reports "open".
 */
class CartAdapter(
    private val context: Activity,
    private val items: ArrayList<ResData>,
    private val itemclick: ItemClick,
    comeFrom: String
) : RecyclerView.Adapter<CartAdapter.AdapterVH>() {

    inner class AdapterVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val product_title: TextView = itemView.findViewById(R.id.product_title)
        private val propertyName: TextView = itemView.findViewById(R.id.propertyName)
        private val price: TextView = itemView.findViewById(R.id.price)
        private val mrp: TextView = itemView.findViewById(R.id.mrp)
        private val qty: TextView = itemView.findViewById(R.id.qty)
        private val minus: TextView = itemView.findViewById(R.id.minus)
        private val plus: TextView = itemView.findViewById(R.id.plus)
        private val product_image: ImageView = itemView.findViewById(R.id.product_image)

        fun bindItems(position: Int) {
            val item = items[position]
            product_title.text = item.itemName
            // Shows the options as, for example, "Color: Red, Size: M". The line is hidden when
            // there are none.
            propertyName.text = item.propertySkus.joinToString(", ") { "${it.propertyName}: ${it.name}" }
            propertyName.visibility = if (item.propertySkus.isEmpty()) View.GONE else View.VISIBLE
            price.text = item.itemAmount
            mrp.text = item.itemMRP
            // The flag is OR-ed in and never removed, so each rebind of a recycled row keeps the
            // strike-through.
            mrp.paintFlags = mrp.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            // The quantity text is set only here. A stepper tap updates itemQty, but this view
            // shows the new number only after the row is bound again.
            qty.text = item.itemQty
            AppHelper.loadImagewithLoader(context, product_image, item.itemImage)

            plus.setOnClickListener {
                // A non-numeric itemQty counts as 1. A non-numeric itemMaxQty becomes q + 1, so
                // there is no limit. With qty "3" and max "5", qty becomes "4" and "add" is
                // reported; at "5" nothing changes and nothing is reported.
                val q = item.itemQty.toIntOrNull() ?: 1
                if (q < (item.itemMaxQty.toIntOrNull() ?: q + 1)) {
                    item.itemQty = (q + 1).toString()
                    itemclick.clicked(item, "add", position)
                }
            }
            minus.setOnClickListener {
                // Qty "3" becomes "2" with "add". Qty "1", or a non-numeric value, reports
                // "delete" and leaves itemQty as it was.
                val q = item.itemQty.toIntOrNull() ?: 1
                if (q > 1) {
                    item.itemQty = (q - 1).toString()
                    itemclick.clicked(item, "add", position)
                } else {
                    itemclick.clicked(item, "delete", position)
                }
            }
            itemView.setOnClickListener { itemclick.clicked(item, "open", position) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AdapterVH {
        return AdapterVH(LayoutInflater.from(context).inflate(R.layout.adapter_cart, parent, false))
    }

    override fun onBindViewHolder(holder: AdapterVH, position: Int) {
        holder.bindItems(position)
    }

    override fun getItemCount(): Int = items.size

    interface ItemClick {
        fun clicked(resData: ResData, string: String, position: Int)
    }
}
