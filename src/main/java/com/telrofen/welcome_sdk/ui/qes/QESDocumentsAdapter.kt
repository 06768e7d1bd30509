/*
 * Shows a given count of documents as numbered rows, each with an underlined view link that passes
 * the row's zero-based index to a callback. The adapter stores only the count. updateNumberOfDocs
 * changes that count and redraws every row. Each ViewHolder receives the callback when it is
 * created and sets its title and listener on every bind.
 */
package com.telrofen.welcome_sdk.ui.qes

import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.telrofen.welcome_sdk.R
import com.telrofen.welcome_sdk.databinding.OnboardSdkQesDocsRvItemBinding

internal class QESDocumentsAdapter(
    private var numberOfDocs: Int = 0,
    private val onViewDocumentClicked: (documentIndex: Int) -> Unit
) : RecyclerView.Adapter<QESDocumentsAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = OnboardSdkQesDocsRvItemBinding.inflate(
            LayoutInflater.from(parent.context), parent
        )
        return ViewHolder(binding, onViewDocumentClicked)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun getItemCount(): Int {
        return numberOfDocs
    }

    fun updateNumberOfDocs(number: Int) {
        // An unchanged or negative count is ignored with no redraw: going from 3 to 3 does
        // nothing, and -1 keeps the old count.
        if (numberOfDocs == number || number < 0) {
            return
        }

        numberOfDocs = number
        // The whole list is refreshed because only a count is stored, so there are no item
        // identities to compare.
        notifyDataSetChanged()
    }

    class ViewHolder(
        private val binding: OnboardSdkQesDocsRvItemBinding,
        private val onViewDocumentClicked: (documentIndex: Int) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(position: Int) {
            val context = binding.root.context
            // The title uses position + 1, so row 0 reads as document 1 while the callback still
            // receives 0.
            binding.tvContractName.text = context.getString(
                R.string.onboard_sdk_qes_documents_list_item_title,
                position + 1
            )

            val viewDocStr = context.getString(R.string.onboard_sdk_qes_documents_list_item_view_doc)
            val ss = SpannableString(viewDocStr)
            ss.setSpan(UnderlineSpan(), 0, ss.length, 0)
            binding.tvViewDoc.text = ss

            // Each bind replaces the listener, so a recycled holder reports the position of its
            // latest bind.
            binding.tvViewDoc.setOnClickListener {
                onViewDocumentClicked(position)
            }
        }

    }

}
