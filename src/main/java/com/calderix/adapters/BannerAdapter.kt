/*
 * Fills each home page banner row with its image and makes it a link into ProductList. bind loads
 * the image through AppHelper, which also drives the row's progress bar. A tap passes the banner's
 * title and slug to AppHelper.onNextPage.
 */
package com.calderix.adapters

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import com.calderix.R
import com.calderix.ui.activity.product_list.ProductList
import com.calderix.utils.data.model.ResData
import com.calderix.utils.helper.AppHelper

/**
 * The middle banners of the home page. A tap opens the product list for the banner's category.
 */
class BannerAdapter(val context: Context, val items: ArrayList<ResData>) :
    RecyclerView.Adapter<BannerAdapter.DataViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DataViewHolder {
        // Inflates with the parent's context; the context field is used only for image loading and
        // navigation.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.banner_adapter, parent, false)
        return DataViewHolder(view)
    }

    override fun onBindViewHolder(holder: DataViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount() = items.size

    inner class DataViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val image: ImageView = itemView.findViewById(R.id.image)
        private val progress_bar: ProgressBar = itemView.findViewById(R.id.progress_bar)

        fun bind(item: ResData) {
            AppHelper.loadImagewithLoader(context, image, item.img, progress_bar)
            // The keys "title" and "cat_slug" are the same ones CategoriesAdapter sends to
            // ProductList, so both entry points open the list the same way.
            itemView.setOnClickListener {
                val bundle = Bundle()
                bundle.putString("title", item.title)
                bundle.putString("cat_slug", item.slug)
                AppHelper.onNextPage(context, bundle, ProductList::class.java)
            }
        }
    }
}
