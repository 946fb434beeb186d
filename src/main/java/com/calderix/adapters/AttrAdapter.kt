package com.calderix.adapters

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calderix.R
import com.calderix.utils.data.model.AllImgs
import com.calderix.utils.data.model.Specfication

/**
 * One row per SKU property: its name and its values, drawn by DetailImageAdapter in its color
 * mode, which marks the tapped value selected = "1" and clears the other values of that property.
 */
class AttrAdapter(
    private val context: Activity,
    private val skuPrice: Specfication,
    private val clickCat: ClickCat
) : RecyclerView.Adapter<AttrAdapter.AdapterVH>() {

    inner class AdapterVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val propertyName: TextView = itemView.findViewById(R.id.propertyName)
        private val valueRv: RecyclerView = itemView.findViewById(R.id.valueRv)

        fun bindItems(position: Int) {
            val property = skuPrice.skuPropertyList[position]
            propertyName.text = property.propertyName
            valueRv.adapter = DetailImageAdapter(context, property.propertyValues, ArrayList(), "color",
                object : DetailImageAdapter.ClickCat {
                    override fun onClick(all: AllImgs, valuePosition: Int) {
                        clickCat.onClick(all, valuePosition, position)
                    }
                })
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AdapterVH {
        return AdapterVH(LayoutInflater.from(context).inflate(R.layout.adapter_attr, parent, false))
    }

    override fun onBindViewHolder(holder: AdapterVH, position: Int) {
        holder.bindItems(position)
    }

    override fun getItemCount(): Int = skuPrice.skuPropertyList.size

    interface ClickCat {
        /** position is the value's index within its property, pos the property's index. */
        fun onClick(all: AllImgs, position: Int, pos: Int)
    }
}
