/*
 * Shows one training category as a card with its title and a Glide-loaded image, and sends that
 * category to the listener when the row is tapped.
 */
package com.mivadex.rjd.presentation.main.fragment.schedule.trainingCategory.recycler

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.mivadex.rjd.R
import com.mivadex.rjd.domain.model.CategoryModel
import com.mivadex.rjd.presentation.base.recycler.BaseRecyclerViewHolder

class ScheduleViewHolder(view: View, listener: (CategoryModel) -> Unit) : BaseRecyclerViewHolder<CategoryModel>(view, listener) {

    /**
     * Both views are looked up once, when the holder is built, so bind only updates them.
     */
    private val cardInfoText = view.findViewById<TextView>(R.id.cardInfoText)
    private val infoImage = view.findViewById<ImageView>(R.id.infoImage)

    override fun bind(item: CategoryModel) {
        cardInfoText.text = item.title
        Glide.with(view.context).load(item.image).into(infoImage)
        // The click listener is set again on every bind, so a reused row reports the item it now
        // shows.
        view.setOnClickListener {listener(item)}
    }

}
