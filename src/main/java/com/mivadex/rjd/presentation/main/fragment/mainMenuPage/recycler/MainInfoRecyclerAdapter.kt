/*
 * Adapts a list of CategoryModel items for the main menu page, giving the base adapter its row
 * layout and a MainInfoViewHolder factory.
 */
package com.mivadex.rjd.presentation.main.fragment.mainMenuPage.recycler

import android.view.View

import com.mivadex.rjd.R
import com.mivadex.rjd.domain.model.CategoryModel
import com.mivadex.rjd.presentation.base.recycler.BaseRecyclerAdapter
import com.mivadex.rjd.presentation.base.recycler.BaseRecyclerViewHolder

class MainInfoRecyclerAdapter(
    itemList: List<CategoryModel>,
    listener: (item: CategoryModel) -> Unit
) : BaseRecyclerAdapter<List<CategoryModel>, CategoryModel>(itemList, listener) {


    override fun getItemLayout(): Int {
        return R.layout.item_main_menu_page_recycler
    }

    override fun createViewHolder(
        view: View, listener: (item: CategoryModel) -> Unit
    ): BaseRecyclerViewHolder<CategoryModel> {
        // Each holder gets the adapter's own listener, so a tap on any row reports to one
        // callback.
        return MainInfoViewHolder(view, listener)
    }

}
