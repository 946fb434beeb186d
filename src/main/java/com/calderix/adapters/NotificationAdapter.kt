/*
 * Lists entries from catList as rows showing an order id, a date and a message, and drives paged
 * loading. When the last row is bound while isMoreDataAvailable is true and isLoading is false,
 * the adapter sets isLoading and calls onLoadMore. The caller then appends the next page with
 * addProList, which clears isLoading after posting the insert notification. The caller can stop
 * paging with moreDataAvailable(false). Notifications in addProList and notifyLastInserted are
 * posted to the main looper, so they run after the current call returns, while catList changes
 * immediately.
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
import com.calderix.utils.data.model.ResData
import java.util.ArrayList

class NotificationAdapter(val context: Context, val catList: ArrayList<ResData>, val loadMoreListener: OnLoadMoreListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        /**
         * isLoading prevents repeated onLoadMore calls while a page is pending. It is reset only
         * in addProList's posted block.
         */
        var isLoading: Boolean = false
        var isMoreDataAvailable: Boolean = true
        var isLast: Boolean = false

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.notification_adapter, parent, false)
            return DataViewHolder(view)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // Example: with 20 items, binding position 19 triggers a load. Binding it again before
            // addProList runs does nothing, because isLoading is still true.
            if (position >= itemCount - 1 && isMoreDataAvailable && !isLoading) {
                loadMoreListener?.let {
                    isLoading = true
                    loadMoreListener.onLoadMore()
                }
            }
            val res = catList[position]
            (holder as DataViewHolder).bind(res)
        }

        override fun getItemCount(): Int {
            return catList.size
        }

        fun addProList(users: List<ResData>) {
            // start is read before addAll, so with 20 items and 10 new ones the posted call
            // notifies positions 20 to 29.
            val start = catList.size
            catList.addAll(users)
            val handler = Handler(Looper.getMainLooper())
            // An empty users list still resets isLoading, so the next bind of the last row asks
            // for more again.
            handler.post {
                notifyItemRangeInserted(start, users.size)
                isLoading = false
            }
        }

        fun notifyLastInserted() {
            val handler = Handler(Looper.getMainLooper())
            handler.post {
                // The index is computed when the posted block runs and notifies only the final
                // position, so exactly one item should have been appended to catList beforehand.
                notifyItemInserted(catList.size - 1)
            }
        }

        fun clearList() {
            catList.clear()
            // clearList does not reset isLoading, isMoreDataAvailable or isLast.
            notifyDataSetChanged()
        }

        fun moreDataAvailable(moreDataAvailable: Boolean) {
            isMoreDataAvailable = moreDataAvailable
        }

        fun getListCount(): Int {
            return catList.size
        }

        /**
         * The last position counts as the footer only while a load is pending and markLast has not
         * been called.
         */
        fun isPositionFooter(position: Int): Boolean {
            return position == itemCount - 1 && isLoading && !isLast
        }

        fun markLast(){
            isLast = true
        }

        inner class DataViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

            var title: TextView
            var date: TextView
            var content: TextView

            init {
                title =itemView.findViewById(R.id.title)
                date = itemView.findViewById(R.id.date)
                content = itemView.findViewById(R.id.content)
            }

            fun bind(datares: ResData) {
                // The id and the date are joined to fixed labels with string concatenation.
                title.text = "Order Id :"+datares.id
                date.text = "Date :"+datares.trackOrderOn
                content.text = datares.trackOrderMessage
            }
        }

        interface ClickCat {
            fun onClick(catList: ResData)
        }

        interface OnLoadMoreListener {
            fun onLoadMore()
        }
    }
