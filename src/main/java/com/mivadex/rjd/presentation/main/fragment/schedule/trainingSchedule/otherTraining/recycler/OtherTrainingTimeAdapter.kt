/*
 * Displays OtherTrainingModel time slots in a RecyclerView. Every row gets the same layout, picked
 * from trainingTitle, and every holder gets the click listener. Each holder is bound with its item
 * and its adapter position.
 */
package com.mivadex.rjd.presentation.main.fragment.schedule.trainingSchedule.otherTraining.recycler

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.mivadex.rjd.R
import com.mivadex.rjd.domain.model.OtherTrainingModel

class OtherTrainingTimeAdapter(
    private var itemList: List<OtherTrainingModel>,
    private val trainingTitle: String,
    private val listener: (OtherTrainingModel, position: Int) -> Unit
) : RecyclerView.Adapter<OtherTrainingTimeViewHolder>() {

    /**
     * The salt cave layout is used when trainingTitle equals the fifth entry of
     * category_short_titles. The choice is made once for the whole adapter, not per item.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OtherTrainingTimeViewHolder =
        if (trainingTitle == parent.context.resources.getStringArray(R.array.category_short_titles)[4]) //salt cave
            OtherTrainingTimeViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_salt_cave_time, parent, false),
                listener
            )
        else
            OtherTrainingTimeViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_training_time, parent, false),
                listener
            )

    override fun onBindViewHolder(holder: OtherTrainingTimeViewHolder, position: Int) {
        // The position is passed along so the holder can compare it with the shared selected
        // position in its companion object.
        holder.bind(itemList[position], position)
    }

    override fun getItemCount(): Int = itemList.size

    /**
     * Replaces the whole list and rebinds every row, so the new list may have a different size.
     */
    public fun onItemListChanged(nItemList: List<OtherTrainingModel>) {
        this.itemList = nItemList
        notifyDataSetChanged()
    }

    /**
     * Only the row at position is rebound; other visible rows keep what they bound from the old
     * list until they are recycled.
     */
    public fun onItemChanged(nItemList: List<OtherTrainingModel>, position: Int) {
        this.itemList = nItemList
        notifyItemChanged(position)
    }
}
