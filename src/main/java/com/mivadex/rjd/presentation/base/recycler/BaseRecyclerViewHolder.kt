/*
 * Holds an item view and a click listener for subclasses; bind fills that view for one item.
 */
package com.mivadex.rjd.presentation.base.recycler

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class BaseRecyclerViewHolder<in T>(
        protected val view: View,
        protected val listener: (T) -> Unit
) : RecyclerView.ViewHolder(view) {

    abstract fun bind(item: T)
}
