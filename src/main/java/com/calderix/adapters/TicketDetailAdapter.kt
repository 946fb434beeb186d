/*
 * Renders a ticket's message thread as adapter_ticket_detail rows, one TicketData per message,
 * aligned and labelled by sender. Only a ticketMessageFrom of exactly "user" counts as the user's
 * own message. Any other value, including null, is shown as Support on the left. A tap reports the
 * message with "open" and its position through ItemClick.
 */
package com.calderix.adapters

import android.app.Activity
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calderix.R
import com.calderix.utils.data.model.TicketData

/**
 * The message thread of a ticket: the user's messages sit on the right, support's on the left.
 */
class TicketDetailAdapter(
    private val context: Activity,
    private val items: ArrayList<TicketData>,
    private val itemclick: ItemClick,
    comeFrom: String
) : RecyclerView.Adapter<TicketDetailAdapter.AdapterVH>() {

    inner class AdapterVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val parent_lay: LinearLayout = itemView.findViewById(R.id.parent_lay)
        private val from: TextView = itemView.findViewById(R.id.from)
        private val message: TextView = itemView.findViewById(R.id.message)
        private val date: TextView = itemView.findViewById(R.id.date)

        fun bindItems(position: Int) {
            val item = items[position]
            // The comparison is case-sensitive, so "User" or "USER" lands on the support side, as
            // null does.
            val mine = item.ticketMessageFrom == "user"
            // Gravity and label are set in both branches because rows are recycled. Setting them
            // only for the user's messages would leave a support message right-aligned under "You"
            // in a reused row.
            parent_lay.gravity = if (mine) Gravity.END else Gravity.START
            from.text = if (mine) "You" else "Support"
            message.text = item.ticketMessage
            date.text = item.ticketMessageOn
            itemView.setOnClickListener { itemclick.clicked(item, "open", position) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AdapterVH {
        return AdapterVH(LayoutInflater.from(context).inflate(R.layout.adapter_ticket_detail, parent, false))
    }

    override fun onBindViewHolder(holder: AdapterVH, position: Int) {
        holder.bindItems(position)
    }

    override fun getItemCount(): Int = items.size

    interface ItemClick {
        fun clicked(resData: TicketData, type: String, position: Int)
    }
}
