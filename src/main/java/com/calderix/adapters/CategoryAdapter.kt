/*
 * Shows categories as rows whose title tap opens an inline nested list of child categories, built
 * with this same adapter in mode "1", so the tree nests one adapter per open level. At top level
 * every title is black, no arrow shows, and tapping a leaf goes to the ClickCat callback. In
 * nested mode, rows with children show an arrow that puts the children in the shared
 * Keys.onChildList and opens ProductList with "title" and "cat_slug" in a Bundle, while leaves
 * open ProductList directly. Rows are read from catList, which addCatList refills in place.
 */
package com.calderix.adapters

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.calderix.R
import com.calderix.ui.activity.product_list.ProductList
import com.calderix.utils.data.model.CatList
import com.calderix.utils.helper.AppHelper
import com.calderix.utils.helper.Keys

// str is "1" for nested child category lists
class CategoryAdapter(
    val context: Context, val catList: ArrayList<CatList>, val str: String,
    val clickCat: ClickCat
) :
    RecyclerView.Adapter<CategoryAdapter.DataViewHolder>() {

    /**
     * Empties and refills the same list object the adapter holds, so getItemCount and binding see
     * the new rows; no change notification is sent from here.
     */
    fun addCatList(users: List<CatList>) {
        catList.clear()
        catList.addAll(users)
    }

    /**
     * Holds the title, the arrow and the inline RecyclerView that receives a child adapter when
     * the title is tapped.
     */
    inner class DataViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var menuTitle: TextView = itemView.findViewById(R.id.menuTitle)
        var next: ImageView = itemView.findViewById(R.id.next)
        var children: RecyclerView = itemView.findViewById(R.id.children)

        fun bind(catList: CatList) {
            menuTitle.setText(catList.cat_name)
            // A recycled row starts closed, without the nested list of the category it showed before.
            children.visibility = View.GONE
            // In nested mode a category with children is black with an arrow and a leaf is black3
            // without one; at top level every row is black without an arrow.
            if (str == "1") {
                if (catList.children.size > 0) {
                    menuTitle.setTextColor(ContextCompat.getColor(context, R.color.black))
                    next.visibility = View.VISIBLE
                } else {
                    menuTitle.setTextColor(ContextCompat.getColor(context, R.color.black3))
                    next.visibility = View.GONE
                }
            } else {
                menuTitle.setTextColor(ContextCompat.getColor(context, R.color.black))
                next.visibility = View.GONE
            }

            // In nested mode the children go into the shared Keys.onChildList before ProductList
            // starts, since only title and slug travel in the Bundle.
            next.setOnClickListener {
                if (str == "1") {
                    Keys.onChildList = catList.children
                    val bundle = Bundle()
                    bundle.putString("title", catList.cat_name)
                    bundle.putString("cat_slug", catList.cat_slug)
                    AppHelper.onNextPage(context, bundle, ProductList::class.java)
                } else {
                    clickCat.onClick(catList)
                }

            }

            // Tapping the title toggles the nested list; a leaf opens its products on every tap.
            // Each expand builds a fresh adapter, so the nested rows are rebuilt every time.
            menuTitle.setOnClickListener {
                // A leaf passes this test on every tap, so it never reaches the collapse branch
                // and only repeats the open action.
                if (children.visibility == View.GONE || catList.children.size == 0) {
                    children.visibility = View.VISIBLE
                    // Nested adapters get an empty callback because in mode "1" both the arrow and
                    // the leaf paths open ProductList themselves and never call it.
                    children.adapter = CategoryAdapter(context, catList.children, "1",
                        object : ClickCat {
                            override fun onClick(catList: CatList) {
                            }
                        }
                    )
                    children.scheduleLayoutAnimation()
                    if (catList.children.size == 0) {
                        if (str == "1") {
                            // Replaces the shared child list with an empty one so it does not
                            // still hold children of a category opened earlier.
                            Keys.onChildList = ArrayList()
                            val bundle = Bundle()
                            bundle.putString("title", catList.cat_name)
                            bundle.putString("cat_slug", catList.cat_slug)
                            AppHelper.onNextPage(context, bundle, ProductList::class.java)
                        } else {
                            clickCat.onClick(catList)
                        }

                    }
                } else {
                    children.visibility = View.GONE
                }

            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DataViewHolder {
        val v: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.all_category_adapter, parent, false)
        return DataViewHolder(v)
    }


    override fun onBindViewHolder(holder: DataViewHolder, position: Int) {
        holder.bind(catList[position])

    }


    override fun getItemCount(): Int {
        return catList.size
    }

    /**
     * Receives taps on top-level leaf categories, and arrow taps outside mode "1".
     */
    interface ClickCat {
        fun onClick(catList: CatList)
    }

}
