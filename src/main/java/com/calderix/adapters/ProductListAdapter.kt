/*
 * Shows a growing product list with endless scrolling, where rows with a non-empty title are
 * products and any other row is a loading row. When the last position is bound while
 * isMoreDataAvailable is true and isLoading is false, the adapter sets isLoading and calls
 * onLoadMore. addLoader, addProList and removeLoader change catList at once but refresh later on
 * the main looper, and isLoading changes inside those posted refreshes. Calling
 * moreDataAvailable(false) stops further load requests.
 */
package com.calderix.adapters

import android.app.Activity
import android.graphics.Paint
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.calderix.R
import com.calderix.utils.data.model.ResData
import com.calderix.utils.helper.AppHelper

class ProductListAdapter(
    val context: Activity,
    val catList: ArrayList<ResData>,
    val loadMoreListener: OnLoadMoreListener,
    val clickCat: ClickCat
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var TYPE_LIST = 0
    private val TYPE_LOAD = 1

    /**
     * Set by onBindViewHolder before onLoadMore and by addLoader's posted refresh, and cleared
     * only in addProList's posted refresh.
     */
    var isLoading: Boolean = false
    var isMoreDataAvailable = true
    /**
     * Holds the type of whichever position getItemViewType saw last, which getView returns.
     */
    private var viewType = 0
    var isLast=false




    override fun getItemViewType(position: Int): Int {
        val catList = catList[position]
        // title!! throws on a null title, so every item needs a title; an empty title marks a
        // loading row.
        return if (catList.title!!.isNotEmpty()) {
            viewType = TYPE_LIST
            TYPE_LIST
        } else {
            viewType = TYPE_LOAD
            TYPE_LOAD
        }

    }

    fun getView(): Int {
        return viewType
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {


        return if (viewType == TYPE_LIST) {
            DataViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.product_adapter, parent, false)
            )
        } else
            LoadHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.row_load, parent, false)
            )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // With 10 items, binding position 9 triggers a load when more data is available and none
        // is running, while position 8 does not. isLoading is set before the call, so later binds
        // of the last row don't repeat the request.
        if (position >= itemCount - 1 && isMoreDataAvailable && !isLoading)
            if (loadMoreListener != null) {
                isLoading = true
                loadMoreListener.onLoadMore()
            }
        // Loading rows get no binding and show the row_load layout as inflated.
        if (getItemViewType(position) == TYPE_LIST)
            (holder as DataViewHolder).bind(catList[position])


    }


    override fun getItemCount(): Int {
        return catList.size
    }


    inner class DataViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var product_title: TextView = itemView.findViewById<TextView>(R.id.product_title)
        var price: TextView = itemView.findViewById<TextView>(R.id.price)
        var mrp: TextView = itemView.findViewById<TextView>(R.id.mrp)
        var product_image: ImageView = itemView.findViewById<ImageView>(R.id.product_image)
        var progress_bar: ProgressBar = itemView.findViewById<ProgressBar>(R.id.progress_bar)
        var percent: TextView = itemView.findViewById<TextView>(R.id.percent)



        fun bind(proList: ResData) {
            product_title.text = proList.title
            if(proList.offerPercentage.isNotEmpty() && proList.product_discount_perc!="0%"){
                percent.visibility=View.VISIBLE
            }else{
                percent.visibility=View.GONE
            }
            percent.text=proList.product_discount_perc +" off"


            // A price amount of exactly "0" marks the item sold out. Both branches set the text
            // color because recycled holders keep their last color.
            if(proList.product_price_amnt=="0")
            {
                price.text = "Sold out"
                mrp.text = ""
                price.setTextColor(ContextCompat.getColor(context,R.color.red_500))

            }
            else
            {
                price.text =  proList.productOfferPrice
                mrp.text =  proList.productprice
                price.setTextColor(ContextCompat.getColor(context,R.color.black))

            }

            try {
                mrp.paintFlags = mrp.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            }catch (e:Exception){

            }

            AppHelper.loadImagewithLoader(context, product_image, proList.img, progress_bar)

            itemView.setOnClickListener {

                // Sold-out rows are recognised by the text written above, so tapping them calls
                // nothing.
                if(!price.text.equals("Sold out")) {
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

    }

    inner class LoadHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {


    }


    fun addProList(users: List<ResData>) {
        // The list changes right away, but the refresh and the clearing of isLoading wait for the
        // main looper, so no new load starts in between.
        catList.addAll(users)

        Handler(Looper.getMainLooper()).post {

            notifyDataSetChanged()
            isLoading = false
        }
    }


    fun addLoader() {

        // An item with an empty title is shown as the loading row
        catList.add(ResData(""))

        Handler(Looper.getMainLooper()).post {

            notifyDataSetChanged()
            isLoading = true
        }
    }


    fun removeLoader(s: String) {
        if (catList.size > 0) {
            // Drops the last entry without checking its type, so it expects addLoader's loader row
            // to be last. Any value of s other than "notify" leaves the refresh to the caller.
            catList.removeAt(catList.size - 1)
            if (s == "notify")
                Handler(Looper.getMainLooper()).post {

                    notifyDataSetChanged()
                }
        }

    }

    fun clearList() {
        catList.clear()
        // Unlike the other mutators, this notifies synchronously, so it must run on the main
        // thread.
        notifyDataSetChanged()
    }

    fun moreDataAvailable(moreDataAvailable: Boolean) {
        isMoreDataAvailable = moreDataAvailable
    }

    interface OnLoadMoreListener {
        fun onLoadMore()
    }


    interface ClickCat {
        fun onClick(catList: ResData, vararg views: View)


    }

    fun getListCount(): Int {
        return catList.size
    }


    /**
     * True only for the last position while a page is loading and markLast() has not been called.
     */
    fun isPositionFooter(position: Int): Boolean {
        return position == itemCount - 1 && isLoading && !isLast
    }

    /**
     * Nothing here resets isLast, so afterwards isPositionFooter stays false.
     */
    fun markLast(){
        isLast=true
    }
}
