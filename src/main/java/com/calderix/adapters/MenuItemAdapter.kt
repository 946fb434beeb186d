/*
 * Shows MenuItems as rows with an icon and a title. The item named "Terms and Policies" gets an
 * arrow and can expand an inner list of its menuSubItems. The expanded state is stored in each
 * item's open_sub field, where "1" means open, so it survives view recycling. On bind, that state
 * is restored by rebuilding the nested SubItemAdapter. A tap toggles the state for the expandable
 * item, then recolors the row through AppHelper and reports the item to ItemClick. Taps on
 * sub-items are forwarded to the same ItemClick.
 */
package com.calderix.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calderix.R
import com.calderix.models.MenuItems
import com.calderix.utils.helper.AppHelper

class MenuItemAdapter(private val context: Context?, private val menuItems: List<MenuItems>,val itemclick: ItemClick)  : RecyclerView.Adapter<MenuItemAdapter.AdapterVH>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AdapterVH {
        val view = LayoutInflater.from(context).inflate(R.layout.adapter_menu_item, parent, false)
        return AdapterVH(view)
    }

    override fun onBindViewHolder(holder: AdapterVH, position: Int) {
        holder.bindItems(position)
    }

    override fun getItemCount() = menuItems.size

    inner class AdapterVH(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val menuImage: ImageView = itemView.findViewById(R.id.menuImage)
        private val next: ImageView = itemView.findViewById(R.id.next)
        private val menuTitle: TextView = itemView.findViewById(R.id.menuTitle)
        private val parent_lay: LinearLayout = itemView.findViewById(R.id.parent_lay)
        private val sub_rv: RecyclerView = itemView.findViewById(R.id.sub_rv)

        fun bindItems(position: Int) {
            val items = menuItems[position]

            // Only an itemName equal to exactly "Terms and Policies" shows the arrow, and the
            // comparison is case-sensitive.
            if(items.itemName=="Terms and Policies"){
                next.visibility=View.VISIBLE
            }else{
                next.visibility=View.GONE
            }

            // When open_sub is "1", bind calls AppHelper.onRotateClick on the arrow and attaches a
            // fresh SubItemAdapter, because the recycled view may still hold another item's list.
            if(items.open_sub=="1"){
                AppHelper.onRotateClick(next)
                sub_rv.adapter = SubItemAdapter(context, items.menuSubItems, object : SubItemAdapter.ItemClick {
                    override fun clicked(menuItem: MenuItems) {
                        itemclick.clicked(menuItem)
                    }
                })
                sub_rv.visibility=View.VISIBLE
            }else{
                sub_rv.visibility=View.GONE
            }

            menuTitle.text = items.itemName
            menuImage.setImageResource(items.itemImage)
            parent_lay.setOnClickListener {

                // This branch toggles the state. If open_sub is "1", it is cleared to "" and the
                // sub list is hidden. Otherwise the adapter is rebuilt, animated through
                // AppHelper.runLayoutAnimation, shown, and open_sub is set to "1". Writing the
                // state into items keeps it for later binds.
                if(items.itemName=="Terms and Policies"){
                    AppHelper.onRotateClick(next)
                    if(items.open_sub=="1"){
                        items.open_sub=""
                        sub_rv.visibility=View.GONE
                    }else{
                        sub_rv.adapter = SubItemAdapter(context, items.menuSubItems, object : SubItemAdapter.ItemClick {
                            override fun clicked(menuItem: MenuItems) {
                                itemclick.clicked(menuItem)
                            }
                        })
                        AppHelper.runLayoutAnimation(sub_rv)
                        sub_rv.visibility=View.VISIBLE
                        items.open_sub="1"
                    }
                }

                // context is nullable in the constructor, and the !! throws on a tap if it is
                // null, so callers must pass a non-null context.
                AppHelper.onChangeColorClick(context!!,menuImage,menuTitle,next)
                // Runs for every tapped row, including the expandable one, after its toggle.
                itemclick.clicked(items)
            }
        }
    }
    interface ItemClick{
        fun clicked(menuItem: MenuItems)
    }
}
