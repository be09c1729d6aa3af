/*
 * Fills one main menu row from a CategoryModel: the title goes into the text view, the image is
 * loaded through Glide, and taps pass the item to the listener.
 */
package com.mivadex.rjd.presentation.main.fragment.mainMenuPage.recycler

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.mivadex.rjd.R
import com.mivadex.rjd.domain.model.CategoryModel
import com.mivadex.rjd.presentation.base.recycler.BaseRecyclerViewHolder

class MainInfoViewHolder(
    view: View, listener: (CategoryModel) -> Unit
) : BaseRecyclerViewHolder<CategoryModel>(view, listener) {

    private val cardInfoText : TextView = view.findViewById(R.id.cardInfoText)
    private val infoImage : ImageView = view.findViewById(R.id.infoImage)

    override fun bind(item: CategoryModel) {
        cardInfoText.text = item.title
        Glide.with(view.context).load(item.image).into(infoImage)
        // Set on every bind so that a recycled row reports the item it now shows, not an earlier
        // one.
        view.setOnClickListener {
            listener(item)
        }
    }
}
