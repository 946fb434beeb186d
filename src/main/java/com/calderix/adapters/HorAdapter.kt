/*
 * Binds a list of ResData products into rows of R.layout.hor_adapter, each showing a title, an
 * offer price, a struck-through original price, an optional discount label and an image loaded
 * with a progress indicator. onCreateViewHolder inflates a row, and the holder looks up its views
 * once in init. onBindViewHolder picks the item by position and hands it to the holder's bind,
 * which fills the views and sets the click listener. A click passes the item and the title, price,
 * mrp and image views to the ClickCat callback.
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
import java.util.ArrayList

class HorAdapter(val context: Activity, val catList: ArrayList<ResData>, val clickCat: ClickCat) : RecyclerView.Adapter<HorAdapter.DataViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DataViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.hor_adapter, parent, false)
        return DataViewHolder(view)
    }
    override fun onBindViewHolder(holder: DataViewHolder, position: Int) {
        val res = catList[position]
        holder.bind(res)
    }
    override fun getItemCount(): Int {
        return catList.size
    }

    inner class DataViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var product_title: TextView
        var price: TextView
        var mrp: TextView
        var percent: TextView
        var product_image: ImageView
        var progress_bar : ProgressBar

        init {
            product_title = itemView.findViewById(R.id.product_title)
            price = itemView.findViewById(R.id.price)
            mrp = itemView.findViewById(R.id.mrp)
            percent= itemView.findViewById(R.id.percent)
            product_image = itemView.findViewById(R.id.product_image)
            progress_bar = itemView.findViewById(R.id.progress_bar)
        }

        fun bind(proList: ResData) {
            product_title.text = proList.title
            // The label shows only when offerPercentage is non-empty and not exactly "0%". For
            // example, "15%" shows "15% off", while "0%" or "" hides the label. The text is set in
            // either case.
            if(proList.offerPercentage.isNotEmpty() && proList.offerPercentage != "0%"){
                percent.visibility = View.VISIBLE
            } else{
                percent.visibility = View.GONE
            }
            percent.text = proList.offerPercentage + " off"
            price.text = proList.productOfferPrice
            mrp.text = proList.productprice

            try {
                // The or keeps the view's other paint flags set. A recycled row that already has
                // the flag keeps it unchanged.
                mrp.paintFlags = mrp.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            } catch (e: Exception) {
            }
            AppHelper.loadImagewithLoader(context, product_image, proList.img, progress_bar)
            // A new listener is set on each bind, so a recycled row reports the item it currently
            // shows.
            itemView.setOnClickListener {
                clickCat.onClick(proList, product_title, price, mrp, product_image)
            }
        }
    }

    interface ClickCat {
        /**
         * views receives the four views passed from bind, in the order title, price, mrp, image.
         */
        fun onClick(catList: ResData, vararg views: View)
    }
}
