/*
 * Lists CatList entries by cat_name in a RecyclerView, using the category row layout with its next
 * arrow hidden. It hands each tapped entry to the ClickCat callback. No selection state is kept
 * here; the callback decides what a tap does.
 */
package com.calderix.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.calderix.R
import com.calderix.utils.data.model.CatList

class FilterCategoryAdapter(
  val context: Context,
  val catList: ArrayList<CatList>,
  val clickCat: ClickCat
) : RecyclerView.Adapter<FilterCategoryAdapter.DataViewHolder>() {


  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DataViewHolder {
    val view = LayoutInflater
      .from(parent.context)
      .inflate(R.layout.all_category_adapter, parent, false)


    return DataViewHolder(view)
  }

  override fun onBindViewHolder(holder: DataViewHolder, position: Int) {

    val str: CatList = catList[position]
    holder.bind(str)
  }

  override fun getItemCount(): Int {
    return catList.size
  }

  inner class DataViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {


    var menuTitle: TextView = itemView.findViewById(R.id.menuTitle)
    var next: ImageView = itemView.findViewById(R.id.next)


    fun bind(catList: CatList) {


      menuTitle.text = catList.cat_name
      next.visibility = View.GONE
      // Only the title text responds to taps, not the rest of the row.
      menuTitle.setOnClickListener {
        clickCat.onClick(catList)
      }

    }


  }


  /**
   * Called with the CatList bound to the tapped title.
   */
  interface ClickCat {
    fun onClick(catList: CatList)
  }
}
