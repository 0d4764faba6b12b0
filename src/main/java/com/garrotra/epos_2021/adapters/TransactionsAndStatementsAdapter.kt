/*
 * Shows payment links as rows of amount, creation time and link text, and reports taps on them.
 * Every item must be a PaymentLink, because each row casts its item to one.
 */
package com.garrotra.epos_2021.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garrotra.R
import com.garrotra.epos_2021.MyApp
import com.garrotra.epos_2021.models.PaymentLink

/**
 * Rows of payment links (isPaymentLinks: the only list the app shows with it): amount, time and
 * link; a tap hands the row's position and item to onItemClick.
 */
class TransactionsAndStatementsAdapter(
    isPaymentLinks: Boolean,
    private val context: Context?,
    private val items: ArrayList<Any>,
    private val onItemClick: (Int, Any?) -> Unit
) : RecyclerView.Adapter<TransactionsAndStatementsAdapter.Holder>() {

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val txtAmount: TextView = view.findViewById(R.id.txtLinkAmount)
        val txtDate: TextView = view.findViewById(R.id.txtLinkDate)
        val txtLink: TextView = view.findViewById(R.id.txtLink)
    }

    /**
     * Inflates with the given context when there is one, else with the parent's.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(context ?: parent.context).inflate(R.layout.row_payment_link, parent, false))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val paymentLink = items[position] as PaymentLink
        // The amount follows MyApp.currencySymbol in its plain string form.
        holder.txtAmount.text = "${MyApp.currencySymbol}${paymentLink.amount}"
        holder.txtDate.text = paymentLink.created_at
        holder.txtLink.text = paymentLink.link
        // Position and item are read when the row is tapped, so a row that has moved reports where
        // it is now.
        holder.itemView.setOnClickListener { onItemClick(holder.adapterPosition, items[holder.adapterPosition]) }
    }
}
