/*
 * Shows a list of ResData products in a RecyclerView, one product_adapter2 row each, and reports
 * taps through ClickCat. onCreateViewHolder inflates a row, and DataViewHolder looks up that row's
 * views once. onBindViewHolder then passes the item at that position to bind, which fills in the
 * text, the discount badge and the image. Rows are read straight from catList, so changes to it
 * appear only after the adapter is notified.
 */
package com.calderix.adapters

import android.app.Activity
import android.graphics.Paint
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

class ProAdapter(
    val context: Activity,
    val catList: ArrayList<ResData>,
    val clickCat: ClickCat
) :
    RecyclerView.Adapter<ProAdapter.DataViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DataViewHolder {
        return DataViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.product_adapter2, parent, false)
        )
    }

    override fun onBindViewHolder(holder: DataViewHolder, position: Int) {
        holder.bind(  catList[position])
    }

    override fun getItemCount(): Int {
        return catList.size
    }

    inner class DataViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var product_title: TextView = itemView.findViewById<TextView>(R.id.product_title)
        var price: TextView = itemView.findViewById<TextView>(R.id.price)
        var mrp: TextView = itemView.findViewById<TextView>(R.id.mrp)
        var percent: TextView = itemView.findViewById<TextView>(R.id.percent)
        var product_image: ImageView = itemView.findViewById<ImageView>(R.id.product_image)
        var progress_bar: ProgressBar = itemView.findViewById<ProgressBar>(R.id.progress_bar)

        fun bind(proList: ResData) {
            product_title.text = proList.title
            // The badge shows only when offerPercentage is non-empty and the discount is not
            // exactly "0%". Visibility is set in both branches because a recycled holder keeps the
            // state of its previous item.
            if(proList.offerPercentage.length>0 && proList.product_discount_perc!="0%"){
                percent.visibility=View.VISIBLE
            }else{
                percent.visibility=View.GONE
            }
            // The text is set even when the badge is hidden; for example "15%" becomes "15% off".
            percent.text=proList.product_discount_perc +" off"
            price.text = proList.product_offer_price
            mrp.text = proList.product_price
            try {
                // OR-ing the flag keeps the row's other paint flags, and repeating it on rebind
                // changes nothing.
                mrp.paintFlags = mrp.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            }catch (e:Exception){

            }

            AppHelper.loadImagewithLoader(context, product_image, proList.img, progress_bar)


            // The listener captures this bind's item, so a recycled row reports its current
            // product along with its title, price, mrp and image views.
            itemView.setOnClickListener {
                clickCat.onClick(
                    proList,
                  product_title,
                    price,
                    mrp,
                    product_image
                )
            }
        }

    }



    interface ClickCat {
        fun onClick(catList: ResData, vararg views: View)
    }


}
