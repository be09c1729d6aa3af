/*
 * Feeds a fixed list of DateModel items to a RecyclerView, and each holder gets the item and its
 * position plus the shared click listener. The highlighting of the selected date is handled by
 * DateViewHolder, not by this adapter.
 */
package com.mivadex.rjd.presentation.main.fragment.schedule.trainingSchedule.dateRecycler

import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.mivadex.rjd.R
import com.mivadex.rjd.domain.model.DateModel

class DateListAdapter(
    private val itemList: List<DateModel>,
    private val listener: (DateModel) -> Unit
) : RecyclerView.Adapter<DateViewHolder>() {

    /**
     * Inflates item_date without attaching it, because RecyclerView adds the view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DateViewHolder {
        Log.d("onCreateViewHolde", "YESSSS")
        return DateViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_date, parent, false),
            listener
        )
    }

    override fun onBindViewHolder(holder: DateViewHolder, position: Int) {
        holder.bind(itemList[position], position)
    }

    /**
     * Item count follows itemList directly, and the adapter offers no way to replace the list.
     */
    override fun getItemCount(): Int = itemList.size
}
