/*
 * Shows orders from a list it shares with the caller and asks for more pages as the end is
 * reached. Three flags control paging: isLoading blocks repeat requests, isMoreDataAvailable stops
 * requests once set false, and addProList appends a page and clears isLoading. A tap on a row
 * hands its order to click.
 */
package com.calderix.adapters

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calderix.R
import com.calderix.utils.data.model.CurrentOrders

/**
 * Paged list of the user's orders (the Ongoing and Past tabs). Binding the last row requests the
 * next page; a tap hands the order to click.
 */
class OrderAdapter(
    val context: Context,
    val list: ArrayList<CurrentOrders>,
    val loadMore: OnLoadMoreListener,
    val click: ClickCat
) : RecyclerView.Adapter<OrderAdapter.DataViewHolder>() {

    var isLoading = false
    var isMoreDataAvailable = true
    var isLast = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DataViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.order_adapter, parent, false)
        return DataViewHolder(view)
    }

    override fun onBindViewHolder(holder: DataViewHolder, position: Int) {
        // isLoading is set before the call, so rebinding the last row asks for no second page
        // until addProList clears it.
        if (position >= itemCount - 1 && isMoreDataAvailable && !isLoading) {
            isLoading = true
            loadMore.onLoadMore()
        }
        holder.bind(list[position])
    }

    override fun getItemCount() = list.size

    fun addProList(orders: ArrayList<CurrentOrders>) {
        list.addAll(orders)
        // The refresh and the reset of the flag run together on the main thread. The rows bound by
        // that refresh therefore already see isLoading as false.
        Handler(Looper.getMainLooper()).post {
            notifyDataSetChanged()
            isLoading = false
        }
    }

    fun notifyLastInserted() {
        Handler(Looper.getMainLooper()).post {
            notifyItemInserted(list.size - 1)
        }
    }

    /**
     * Resets only the rows; isLoading and isMoreDataAvailable keep their values.
     */
    fun clearList() {
        list.clear()
        notifyDataSetChanged()
    }

    fun moreDataAvailable(moreDataAvailable: Boolean) {
        isMoreDataAvailable = moreDataAvailable
    }

    fun getListCount(): Int {
        return list.size
    }

    inner class DataViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val order_id: TextView = itemView.findViewById(R.id.order_id)
        private val date: TextView = itemView.findViewById(R.id.date)
        private val total: TextView = itemView.findViewById(R.id.total)
        private val status: TextView = itemView.findViewById(R.id.status)

        fun bind(order: CurrentOrders) {
            // Falls back to the id when the SKU is empty: orderSKU "" and id "42" show "Order Id :
            // 42".
            order_id.text = "Order Id : " + order.orderSKU.ifEmpty { order.id }
            date.text = "Date : " + order.orderDate
            total.text = "Total : " + order.orderTotalAmount
            status.text = order.orderStatusWrd
            itemView.setOnClickListener { click.onClick(order) }
        }
    }

    interface OnLoadMoreListener {
        fun onLoadMore()
    }

    interface ClickCat {
        fun onClick(currentOrders: CurrentOrders)
    }
}
