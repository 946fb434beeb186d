/*
 * Builds a vertical home screen in which each ResData row's slug picks a section layout: an
 * auto-scrolling carousel, a category strip, a product strip or a banner strip, with a fallback
 * static layout. getItemViewType maps the slug to a type, onCreateViewHolder inflates the matching
 * holder, and onBindViewHolder checks for paging and then hands the row to that holder's bind.
 * Each bind places a nested adapter built from the row's arrItems. Paging state is shared with the
 * caller: binding the last row sets isLoading and calls onLoadMore, and addProList clears
 * isLoading once the new rows are announced. Taps open ProductList through AppHelper.onNextPage,
 * open ProductDetail with the product's extras, or go back to the caller through ClickCat.
 */
package com.calderix.adapters

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView

import com.calderix.R
import com.calderix.ui.activity.detail.ProductDetail
import com.calderix.ui.activity.product_list.ProductList
import com.calderix.utils.autoscroll.AutoScrollableRecyclerView
import com.calderix.utils.autoscroll.SpeedyLinearLayoutManager
import com.calderix.utils.data.model.ResData
import com.calderix.utils.helper.AppHelper

import java.util.ArrayList

/**
 * homeData is the caller's list itself, not a copy, so the add, remove and clear methods below
 * change the caller's list in place.
 */
class HomeAdapter(
    val context: Context,
    val homeData: ArrayList<ResData>,
    val loadMoreListener: OnLoadMoreListener,
    val clickCat: ClickCat
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * These constants are only compared with each other, so any distinct values would work.
     */
    private val TOP = 0
    private val CAT = 1
    private val PRO = 2
    private val MIDDLE = 3


    /**
     * Only markLast sets this flag, and only isPositionFooter reads it.
     */
    var isLast = false
    var isLoading = false
    var isMoreDataAvailable: Boolean = true

    private val carouselAdapter1 by lazy {
        CarouselAdapter(::catClicked)
    }


    /**
     * This is passed to the carousel adapters as a function reference, so tapping a carousel item
     * opens ProductList with that item's title and slug under the keys "title" and "cat_slug".
     */
    private fun catClicked(cat: ResData) {
        val bundle = Bundle().apply {
            putString(
                "title",
                cat.title
            )
            putString(
                "cat_slug",
                cat.slug
            )
        }
        AppHelper.onNextPage(context, bundle, ProductList::class.java)
    }

    /**
     * The slug comparisons are exact and case-sensitive, and any other slug falls back to TOP. For
     * example, a slug of "home" or "banner" is shown with the carousel layout.
     */
    override fun getItemViewType(position: Int): Int {
        return if (homeData[position].slug.equals("Home")) {
            TOP
        } else if (homeData[position].slug.equals("categories")) {
            CAT
        } else if (homeData[position].slug.equals("products")) {
            PRO
        } else if (homeData[position].slug.equals("HomeMiddle")) {
            MIDDLE
        } else {
            TOP
        }

    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return if (viewType == TOP) {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.home_adapter, parent, false)
            TopViewHolder(view)
        } else if (viewType == CAT) {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.adapter_categories, parent, false)
            CatViewHolder(view)
        } else if (viewType == PRO) {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.product_adapter1, parent, false)
            DataViewHolder(view)
        } else if (viewType == MIDDLE) {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.home_adapter1, parent, false)
            MiddleViewHolder(view)

        } else {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.static_content1, parent, false)
            StaticViewHolder(view)
        }
    }

    inner class TopViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val top_rv = itemView.findViewById<AutoScrollableRecyclerView>(R.id.top_rv)
        private val rv_cal_back = itemView.findViewById<LinearLayout>(R.id.rv_cal_back)
        // One snap helper per row: attaching it again to the same list on a rebind does nothing.
        private val snapHelper = LinearSnapHelper()

        /**
         * Each TOP row has its own instance, so each bind swaps its items with setItems instead of
         * creating a new adapter.
         */
        private val carouselAdapter = CarouselAdapter(::catClicked)

        /**
         * A new horizontal SpeedyLinearLayoutManager replaces the old one on every bind.
         * Auto-scroll resumes only after the adapter holds the new items.
         */
        fun bind(proList: ResData) {
            this.top_rv.layoutManager = SpeedyLinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            snapHelper.attachToRecyclerView(this.top_rv)
            val adapter = carouselAdapter
            adapter.setItems(proList.arrItems)
            this.top_rv.adapter = adapter
            this.top_rv.resumeAutoScroll()
            this.top_rv.isNestedScrollingEnabled = false
        }
    }

    inner class CatViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val title = itemView.findViewById<TextView>(R.id.title)
        private val more_lay = itemView.findViewById<LinearLayout>(R.id.more_lay)
        private val item_rv = itemView.findViewById<RecyclerView>(R.id.item_rv)
        /**
         * A new CategoriesAdapter is built on each bind. "More" reports the whole row to the
         * caller's ClickCat along with the string "More".
         */
        fun bind(proList: ResData) {
            this.title.text = proList.title
            val adapter = CategoriesAdapter(context, proList.arrItems)
            this.item_rv.adapter = adapter
            this.more_lay.setOnClickListener {
                clickCat.onClick(proList, "More")
            }
            item_rv.isNestedScrollingEnabled = false
        }

    }

    inner class DataViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val title = itemView.findViewById<TextView>(R.id.title)
        private val more_lay = itemView.findViewById<LinearLayout>(R.id.more_lay)
        private val item_rv = itemView.findViewById<RecyclerView>(R.id.item_rv)
        fun bind(proList: ResData) {
            this.title.text = proList.title
            // The cast requires the adapter's context to be an Activity, or binding a PRO row
            // throws ClassCastException. A product tap starts ProductDetail with id, title, price
            // and offer price extras.
            val adapter = ProAdapter(context as Activity, proList.arrItems, object :
                ProAdapter.ClickCat {
                override fun onClick(catList: ResData, vararg holder: View) {
                    context.startActivity(
                        Intent(context, ProductDetail::class.java)
                            .putExtra("id", catList.id)
                            .putExtra("title", catList.title)
                            .putExtra("itemPrice", catList.product_price)
                            .putExtra(
                                "itemTotalOfferPrice",
                                catList.product_offer_price
                            )
                    )
                }
            })
            this.item_rv.adapter = adapter
            // Unlike catClicked, this passes no category slug from the row; only the row's title
            // is passed on.
            this.more_lay.setOnClickListener {
                val bundle = Bundle().apply {
                    putString(
                        "title",
                        proList.title
                    )
                    putString(
                        "cat_slug",
                        ""
                    )
                }
                AppHelper.onNextPage(context, bundle, ProductList::class.java)

            }
            item_rv.isNestedScrollingEnabled = false
        }

    }

    inner class MiddleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val top_rv = itemView.findViewById<RecyclerView>(R.id.top_rv)
        private val snapHelper = LinearSnapHelper()
        /**
         * The snap helper lives with the holder, so a rebind attaches it to the same list. A new
         * BannerAdapter is built each time.
         */
        fun bind(proList: ResData) {
            snapHelper.attachToRecyclerView(top_rv)
            val homeBannerAdapter = BannerAdapter(context, proList.arrItems)
            top_rv.adapter = homeBannerAdapter
            top_rv.isNestedScrollingEnabled = false
        }

    }

    inner class StaticViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val item_rv = itemView.findViewById<RecyclerView>(R.id.item_rv)
        fun bind(proList: ResData) {
            val staticAdapter = StaticAdapter(context, proList.arrItems)
            item_rv.adapter = staticAdapter
            item_rv.isNestedScrollingEnabled = false
        }

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Ask for the next page once the last item is bound
        if (position >= itemCount - 1 && isMoreDataAvailable && !isLoading && loadMoreListener != null) {
            // The flag is set before the listener runs, so rebinding the last row while a page
            // loads asks for nothing more. It stays true until addProList's posted runnable clears
            // it. With 10 rows, binding position 9 meets position >= 9 and starts a load.
            isLoading = true
            loadMoreListener.onLoadMore()
        }

        // Each branch calls getItemViewType again. A type outside the four named ones binds
        // nothing.
        if (getItemViewType(position) == TOP) {
            (holder as TopViewHolder).bind(homeData[position])
        } else if (getItemViewType(position) == CAT) {
            (holder as CatViewHolder).bind(homeData[position])
        } else if (getItemViewType(position) == PRO) {
            (holder as DataViewHolder).bind(homeData[position])
        } else if (getItemViewType(position) == MIDDLE) {
            (holder as MiddleViewHolder).bind(homeData[position])
        }

    }

    override fun getItemCount(): Int {
        return homeData.size
    }

    /**
     * The list changes at once, but the change is announced on the next main-loop pass. start is
     * read before addAll, so with 10 rows plus 5 new ones the range is 10 to 14. Clearing
     * isLoading in the same runnable keeps a new load from starting before the insert is
     * announced.
     */
    fun addProList(users: List<ResData>) {
        val start = homeData.size
        homeData.addAll(users)
        Handler(Looper.getMainLooper()).post {
            this.notifyItemRangeInserted(start, users.size)
            isLoading = false
        }
    }

    /**
     * This appends a placeholder row and posts an insert notice for the new last index.
     */
    fun addLoader() {
        homeData.add(ResData(""))
        Handler(Looper.getMainLooper()).post {
            this.notifyItemInserted(homeData.size - 1)
        }
    }

    /**
     * This removes whatever row is last. On an empty list the index is -1 and removeAt throws.
     * position is read before the removal. Unless s is "notify", the caller must tell the
     * RecyclerView about the change itself.
     */
    fun removeLoader(s: String) {
        val position = homeData.size - 1
        homeData.removeAt(position)
        if (s == "notify") {
            Handler(Looper.getMainLooper()).post {
                notifyItemRemoved(position)
            }
        }
    }

    /**
     * Unlike the add and remove methods, this notifies synchronously. It leaves isLoading,
     * isMoreDataAvailable and isLast unchanged.
     */
    fun clearList() {
        homeData.clear()
        notifyDataSetChanged()
    }

    /**
     * Passing false stops onBindViewHolder from asking for more pages until true is passed again.
     */
    fun moreDataAvailable(moreDataAvailable: Boolean) {
        isMoreDataAvailable = moreDataAvailable
    }

    inner class LoadHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {


    }

    interface OnLoadMoreListener {
        fun onLoadMore()
    }

    fun getListCount(): Int {
        return homeData.size
    }

    /**
     * This is true only for the last index while a load runs and markLast has not been called.
     */
    fun isPositionFooter(position: Int): Boolean {
        return position == itemCount - 1 && isLoading && !isLast
    }

    fun markLast() {
        isLast = true
    }

    interface ClickCat {
        fun onClick(homeData: ResData, str: String)
    }

    /**
     * This is a carousel entry that supplies imgUrl to CarouselEntity and also carries a linkUrl.
     */
    data class arrItems
        (
        override val imgUrl: String,
        val linkUrl: String
    ) : CarouselAdapter.CarouselEntity()

}
