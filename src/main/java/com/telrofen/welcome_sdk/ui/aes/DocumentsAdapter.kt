/*
 * Shows a numbered list of document rows built only from a count, with no document data passed to
 * the adapter. Each row gets a title with its 1-based number and an underlined link whose click
 * reports the row's 0-based position to the callback given at construction. The count changes only
 * through updatedNumberOfDocs, which redraws the whole list when the value differs.
 */
package com.telrofen.welcome_sdk.ui.aes

import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.telrofen.welcome_sdk.R
import com.telrofen.welcome_sdk.databinding.OnboardSdkAesDocsRvItemBinding

class DocumentsAdapter(
    private var numberOfDocs: Int = 0,
    private val onViewDocumentClicked: (Int) -> Unit
) : RecyclerView.Adapter<DocumentsAdapter.ViewHolder>() {

    class ViewHolder(
        private val binding: OnboardSdkAesDocsRvItemBinding,
        private val onViewDocumentClicked: (Int) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(position: Int) {
            val context = binding.root.context
            with(binding) {
                // Titles are 1-based, so position 0 shows as document 1.
                tvContractName.text = context.getString(
                    R.string.onboard_sdk_aes_documents_list_item_title,
                    position + 1
                )
                tvViewDoc.text = SpannableString(
                    context.getString(R.string.onboard_sdk_aes_documents_list_item_view_doc)
                ).also {
                    // The underline covers the whole string, from index 0 to its length.
                    it.setSpan(UnderlineSpan(), 0, it.length, 0)
                }
                tvViewDoc.setOnClickListener {
                    // This passes the 0-based position, not the displayed number.
                    onViewDocumentClicked(position)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            OnboardSdkAesDocsRvItemBinding.inflate(LayoutInflater.from(parent.context), parent),
            onViewDocumentClicked
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun getItemCount() = numberOfDocs

    fun updatedNumberOfDocs(number: Int) {
        // Equal counts skip a full rebind, so going from 3 to 3 does nothing and going from 3 to 4
        // rebinds every row.
        if (this.numberOfDocs != number) {
            this.numberOfDocs = number
            notifyDataSetChanged()
        }
    }
}
