/*
 * Keeps its own copy of the items, which setItems replaces. It loads each image with AppHelper and
 * passes a tapped item to the lambda given at construction.
 */
package com.calderix.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import com.calderix.R
import com.calderix.utils.data.model.ResData
import com.calderix.utils.helper.AppHelper

/**
 * The auto-scrolling image strip at the top of the home page. A tap hands the item to onClick.
 */
class CarouselAdapter(private val onClick: (ResData) -> Unit) :
    RecyclerView.Adapter<CarouselAdapter.DataViewHolder>() {

    /**
     * A private copy: after setItems, changes to the caller's list do not show until setItems is
     * called again.
     */
    private val items = ArrayList<ResData>()

    /**
     * Replaces the shown items; each carousel row has its own adapter instance.
     */
    fun setItems(items: ArrayList<ResData>) {
        // Clearing first makes this a replacement, not an append; a call with an empty list leaves
        // the strip empty.
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DataViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.carousel_adapter, parent, false)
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
            // Uses the row's own context, since this adapter is not given one.
            AppHelper.loadImagewithLoader(itemView.context, image, item.img, progress_bar)
            itemView.setOnClickListener { onClick(item) }
        }
    }

    abstract class CarouselEntity {
        abstract val imgUrl: String
    }
}
