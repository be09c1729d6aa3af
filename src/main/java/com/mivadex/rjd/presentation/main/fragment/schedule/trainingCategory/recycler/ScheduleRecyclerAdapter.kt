/*
 * Connects a list of CategoryModel items to the shared base adapter by naming the row layout and
 * building a holder for each inflated row.
 */
package com.mivadex.rjd.presentation.main.fragment.schedule.trainingCategory.recycler

import android.view.View

import com.mivadex.rjd.R
import com.mivadex.rjd.domain.model.CategoryModel
import com.mivadex.rjd.presentation.base.recycler.BaseRecyclerAdapter
import com.mivadex.rjd.presentation.base.recycler.BaseRecyclerViewHolder

class ScheduleRecyclerAdapter(itemList: List<CategoryModel>, listener: (CategoryModel)->Unit) : BaseRecyclerAdapter<List<CategoryModel>, CategoryModel>(itemList, listener){

    override fun getItemLayout(): Int = R.layout.item_training_categoryr

    /**
     * Passes the adapter's click callback into the new holder, which attaches it to the row.
     */
    override fun createViewHolder(view: View, listener: (CategoryModel) -> Unit): BaseRecyclerViewHolder<CategoryModel> {
        return ScheduleViewHolder(view, listener)
    }
}
