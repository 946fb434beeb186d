/*
 * Lists TicketData rows, each showing an ID line built from ticketOrderSKU, the subject, the
 * status and the last-reply date. A tap reports the bound ticket through ItemClick with the action
 * "open" and its position. Rows are inflated from adapter_ticket with the Activity's inflater and
 * filled from items by position on each bind.
 */
package com.calderix.adapters

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calderix.R
import com.calderix.utils.data.model.TicketData

/**
 * The support tickets of an order. A tap on a row reports "open".
 */
class TicketAdapter(
    private val context: Activity,
    private val items: ArrayList<TicketData>,
    private val itemclick: ItemClick
) : RecyclerView.Adapter<TicketAdapter.AdapterVH>() {

    inner class AdapterVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val ticket_id: TextView = itemView.findViewById(R.id.ticket_id)
        private val subject: TextView = itemView.findViewById(R.id.subject)
        private val status: TextView = itemView.findViewById(R.id.status)
        private val date: TextView = itemView.findViewById(R.id.date)

        fun bindItems(position: Int) {
            val item = items[position]
            // If ticketOrderSKU is null, the string template prints the text "null" after the
            // label.
            ticket_id.text = "Ticket ID: ${item.ticketOrderSKU}"
            subject.text = item.ticketSubject
            status.text = item.ticketStatus
            date.text = item.ticketLastRepliedOn
            // position is captured when the row is bound. If items changes without a rebind, the
            // reported position can differ from the ticket's current index, while ticket is still
            // the item that was bound.
            itemView.setOnClickListener { itemclick.clicked(item, "open", position) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AdapterVH {
        return AdapterVH(LayoutInflater.from(context).inflate(R.layout.adapter_ticket, parent, false))
    }

    override fun onBindViewHolder(holder: AdapterVH, position: Int) {
        holder.bindItems(position)
    }

    override fun getItemCount(): Int = items.size

    interface ItemClick {
        fun clicked(ticket: TicketData, goFor: String, position: Int)
    }
}
