/*
 * Shows checkout items in a list that starts collapsed to two rows and can be expanded to all of
 * them and collapsed again. The adapter-level hide sets how many rows getItemCount reports, while
 * each item's own hide chooses whether a row carries the "view more" or "view less" label. Tapping
 * that label flips every item's flag and the adapter flag together, then redraws every row. Each
 * row shows name, quantity, price, struck-through MRP, a discount badge, the first SKU property
 * and an image, and reports delete and row taps through ItemClick with the action "delete" or
 * "open".
 */
package com.calderix.adapters

import android.app.Activity
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calderix.R
import com.calderix.utils.data.model.ResData
import com.calderix.utils.helper.AppHelper

class CheckoutAdapter(
    private val context: Activity,
    private val items: ArrayList<ResData>,
    private val itemclick: ItemClick
) : RecyclerView.Adapter<CheckoutAdapter.AdapterVH>() {
    /**
     * "1" means collapsed, showing at most two rows; any other value shows every item.
     */
    var hide = "1"
    val DELAY_MS: Long = 700

    inner class AdapterVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private var product_title: TextView = itemView.findViewById(R.id.product_title)
        private var price_symbol: TextView = itemView.findViewById(R.id.price_symbol)
        private var price: TextView = itemView.findViewById(R.id.price)
        private var price_symbol1: TextView = itemView.findViewById(R.id.price_symbol1)
        private var mrp: TextView = itemView.findViewById(R.id.mrp)
        private var propertyName: TextView = itemView.findViewById(R.id.propertyName)
        private var name: TextView = itemView.findViewById(R.id.name)
        private var item: TextView = itemView.findViewById(R.id.item)
        private var qty: TextView = itemView.findViewById(R.id.qty)
        private var offerpercent: TextView = itemView.findViewById(R.id.offerpercent)
        private var qty_lay: LinearLayout = itemView.findViewById(R.id.qty_lay)
        private var plus_lay: LinearLayout = itemView.findViewById(R.id.plus_lay)
        private var product_image: ImageView = itemView.findViewById(R.id.product_image)
        private var delete_iv: ImageView = itemView.findViewById(R.id.delete_iv)
        private var next: TextView = itemView.findViewById(R.id.next)

        /**
         * With 5 items, collapsed shows 2 rows and puts "view more" on position 1; expanded shows
         * 5 rows and puts "view less" on position 4. With 2 or fewer items no label shows in
         * either state.
         */
        fun bindItems(position: Int) {
            if (items[position].hide.equals("1")) {
                if (items.size > 2 && position == 1) {
                    next.visibility = View.VISIBLE
                    next.text = context.getString(R.string.viewmore)
                } else {
                    next.visibility = View.GONE
                }
            } else {
                if (items.size > 2 && position == items.size - 1) {
                    next.visibility = View.VISIBLE
                    next.text = context.getString(R.string.viewless)
                } else {
                    next.visibility = View.GONE
                }
            }

            next.setOnClickListener {
                // Each item's flag is flipped on its own, and the adapter flag ends equal to the
                // last item's new value, which then drives getItemCount.
                for (data in items) {
                    if (data.hide.equals("1")) {
                        data.hide = "0"
                        hide = "0"
                    } else {
                        data.hide = "1"
                        hide = "1"
                    }
                }
                // A full refresh is needed because the row count and the label's position both
                // change.
                notifyDataSetChanged()
            }

            product_title.text = items[position].itemName
            // Only the exact text "0%" hides the badge; a value such as "15%" shows "15% off".
            if (items[position].offerPercentage.equals("0%")) {
                offerpercent.visibility = View.GONE
            } else {
                offerpercent.visibility = View.VISIBLE
                offerpercent.text = "${items[position].offerPercentage} off"

            }
            qty.text = items[position].itemQty
            price.text = items[position].itemAmount
            mrp.text = items[position].itemMRP

            try {
                // Adds the strike-through bit to the existing paint flags, so other flags on the
                // MRP text are kept.
                mrp.paintFlags = mrp.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            } catch (e: Exception) {
            }
            // Only the first SKU property is shown, as a label with a trailing colon such as
            // "Size:" followed by its name; an item without SKUs shows neither.
            if (items[position].propertySkus != null && items[position].propertySkus.size > 0) {
                propertyName.text = "${items[position].propertySkus[0].propertyName}:"
                name.text = items[position].propertySkus[0].name
            } else {
                propertyName.text = ""
                name.text = ""
            }
            AppHelper.loadImagewithLoader(context, product_image, items[position].itemImage)

            itemView.setOnClickListener { }
            delete_iv.setOnClickListener {
                // The position passed back is the one this row was bound with, which is also the
                // index used to read the item.
                itemclick.clicked(items[position], "delete", position)
            }
            itemView.setOnClickListener {
                itemclick.clicked(items[position], "open", position)
            }

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AdapterVH {
        return AdapterVH(LayoutInflater.from(context).inflate(R.layout.adapter_checkout, parent, false))
    }

    override fun onBindViewHolder(holder: AdapterVH, position: Int) {
        holder.bindItems(position)
    }

    /**
     * With 5 items this returns 2 while collapsed and 5 while expanded; with 1 item it returns 1
     * either way.
     */
    override fun getItemCount(): Int {
        var index = if (hide == "1") {
            if (items.size > 2) {
                2
            } else {
                items.size
            }
        } else {
            items.size
        }
        return index
    }

    /**
     * Called with the row's item, the action "delete" or "open", and its bound position.
     */
    interface ItemClick {
        fun clicked(resData: ResData, action: String, position: Int)
    }

}
