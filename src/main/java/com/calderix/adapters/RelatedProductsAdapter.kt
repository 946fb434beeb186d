/*
 * Lists related products in a RecyclerView using the related_product_adapter layout, showing the
 * title, offer price, price and image of each ResData. A tap passes the item to ClickCat. Unlike
 * the other product adapters here, it sets no discount badge, strike-through or sold-out state.
 * Its list is taken as a List and never changed by the adapter.
 */
package com.calderix.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.calderix.R
import com.calderix.utils.data.model.ResData
import com.calderix.utils.helper.AppHelper

class RelatedProductsAdapter(
    private val context: Context?,
    private val item: List<ResData>,
    private val clickCat: ClickCat
) :
    RecyclerView.Adapter<RelatedProductsAdapter.AdapterVH>() {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AdapterVH {
        // Inflates from the adapter's own context, not the parent's.
        val v = LayoutInflater.from(context)
            .inflate(R.layout.related_product_adapter, parent, false)
        return AdapterVH(v)
    }


    override fun onBindViewHolder(holder: AdapterVH, position: Int) {
        holder.bindItems(item[position])
    }

    override fun getItemCount(): Int {
        return item.size
    }


    inner class AdapterVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var product_title: TextView = itemView.findViewById<TextView>(R.id.product_title)
        var price: TextView = itemView.findViewById<TextView>(R.id.price)
        var mrp: TextView = itemView.findViewById<TextView>(R.id.mrp)
        var product_image: ImageView = itemView.findViewById<ImageView>(R.id.product_image)
        var progress_bar: ProgressBar = itemView.findViewById<ProgressBar>(R.id.progress_bar)

        fun bindItems(proList: ResData) {
            product_title.text = proList.title
            price.text = proList.productOfferPrice
            mrp.text = proList.productprice

            // The context may be null and is passed to AppHelper unchanged.
            AppHelper.loadImagewithLoader(context, product_image, proList.img, progress_bar)


            // Only the item is reported, without any views, so this ClickCat's onClick takes a
            // single argument.
            itemView.setOnClickListener {
                clickCat.onClick(
                    proList
                )
            }

        }
    }



    interface ClickCat {

        fun onClick(proList: ResData)

    }

}
