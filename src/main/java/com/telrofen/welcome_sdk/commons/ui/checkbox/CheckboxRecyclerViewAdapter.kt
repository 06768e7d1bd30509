package com.telrofen.welcome_sdk.commons.ui.checkbox

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import com.telrofen.welcome_sdk.R

/**
 * A list of check boxes, one per item text. A tap on a box is handed to [onItemToggled] with the
 * box's view and its position; the caller keeps which boxes are checked.
 */
class CheckboxRecyclerViewAdapter(
    private val items: Array<String>,
    private val onItemToggled: (View, Int) -> Unit
) : RecyclerView.Adapter<CheckboxRecyclerViewAdapter.ViewHolder>() {

    private val checkedPositions = mutableSetOf<Int>()

    class ViewHolder(
        private val checkbox: CheckBox,
        private val onItemToggled: (View, Int) -> Unit
    ) : RecyclerView.ViewHolder(checkbox) {

        fun bind(text: String) {
            checkbox.text = text
            checkbox.setOnClickListener { view ->
                val position = bindingAdapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    onItemToggled(view, position)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.onboard_sdk_checkbox_rv_item, parent, false) as CheckBox
        ) { view, position ->
            if ((view as CheckBox).isChecked) checkedPositions.add(position) else checkedPositions.remove(position)
            onItemToggled(view, position)
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items[position])
        (holder.itemView as CheckBox).isChecked = position in checkedPositions
    }

    override fun getItemCount() = items.size
}
