/*
 * Plugs the group-training item layout and TrainingViewHolder into BaseRecyclerAdapter, handing
 * each new holder the click callback received at construction, while onListUpdated swaps in a new
 * list.
 */
package com.mivadex.rjd.presentation.main.fragment.schedule.trainingSchedule.groupTraining.recycler

import android.view.View
import com.mivadex.rjd.R
import com.mivadex.rjd.domain.model.TrainingModel
import com.mivadex.rjd.presentation.base.recycler.BaseRecyclerAdapter
import com.mivadex.rjd.presentation.base.recycler.BaseRecyclerViewHolder

class TrainingListAdapter(
    itemList: List<TrainingModel>,
    listener: (TrainingModel) -> Unit
) : BaseRecyclerAdapter<List<TrainingModel>, TrainingModel>(
    itemList,
    listener
) {

    override fun getItemLayout(): Int = R.layout.item_group_training

    override fun createViewHolder(
        view: View,
        listener: (TrainingModel) -> Unit
    ): BaseRecyclerViewHolder<TrainingModel> = TrainingViewHolder(view, listener)

    /**
     * Replaces the whole list and calls notifyDataSetChanged, so every visible row is rebound,
     * with no per-item diffing or animations.
     */
    fun onListUpdated(nItemList: List<TrainingModel>) {
        itemList = nItemList
        notifyDataSetChanged()
    }
}
