/*
 * Binds each ResData address into a row and passes every row tap to the caller as the item, an
 * action word and the row's position. The only state is the constructor input. comefrom changes
 * only the label of the default button, not what that button reports.
 */
package com.calderix.adapters

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calderix.R
import com.calderix.utils.data.model.ResData

/**
 * Lists saved addresses. Each row reports "default", "edit" or "delete" through ItemClick.
 */
class AddressAdapter(
    private val context: Activity,
    private val items: ArrayList<ResData>,
    private val comefrom: String,
    private val itemclick: ItemClick
) : RecyclerView.Adapter<AddressAdapter.AdapterVH>() {

    /**
     * The views are looked up once per holder and reused each time the row is bound again.
     */
    inner class AdapterVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val title: TextView = itemView.findViewById(R.id.title)
        private val name: TextView = itemView.findViewById(R.id.name)
        private val address: TextView = itemView.findViewById(R.id.address)
        private val phone: TextView = itemView.findViewById(R.id.phone)
        private val default_tv: TextView = itemView.findViewById(R.id.default_tv)
        private val edit: TextView = itemView.findViewById(R.id.edit)
        private val delete: TextView = itemView.findViewById(R.id.delete)

        fun bindItems(position: Int) {
            val item = items[position]
            title.text = item.shippingTitle
            name.text = item.shippingName
            // Empty parts are dropped before joining, so parts "A", "", "C" give "A, C" rather
            // than "A, , C".
            address.text = listOf(
                item.shippingAddress1, item.shippingArea, item.shippingCity,
                item.shippingState, item.shippingCountry, item.shippingPincode
            ).filter { it.isNotEmpty() }.joinToString(", ")
            phone.text = item.shippingPhone
            // From checkout the address is chosen for the order; elsewhere it becomes the default.
            default_tv.text = if (comefrom == "checkout") "Deliver Here" else if (item.shippingDefaultAddress == "1") "Default" else "Set as Default"
            // The tap reports "default" whatever the label shows, including "Deliver Here" from
            // checkout.
            default_tv.setOnClickListener { itemclick.clicked(item, "default", position) }
            edit.setOnClickListener { itemclick.clicked(item, "edit", position) }
            delete.setOnClickListener { itemclick.clicked(item, "delete", position) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AdapterVH {
        return AdapterVH(LayoutInflater.from(context).inflate(R.layout.adapter_address, parent, false))
    }

    override fun onBindViewHolder(holder: AdapterVH, position: Int) {
        holder.bindItems(position)
    }

    override fun getItemCount(): Int = items.size

    /**
     * goFor is "default", "edit" or "delete"; position is the row index at the time it was bound.
     */
    interface ItemClick {
        fun clicked(resData: ResData, goFor: String, position: Int)
    }
}
