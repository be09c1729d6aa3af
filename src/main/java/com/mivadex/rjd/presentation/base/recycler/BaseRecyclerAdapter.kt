/*
 * Generic adapter that inflates getItemLayout() for each new holder and passes the click listener
 * to the subclass's createViewHolder. It binds items by position from itemList. The item count
 * follows itemList, which subclasses can replace because it is a protected var.
 */
package com.mivadex.rjd.presentation.base.recycler

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

abstract class BaseRecyclerAdapter<T : List<R>, R>(protected var itemList: T,
                                                   private val listener: (R) -> Unit) : RecyclerView.Adapter<BaseRecyclerViewHolder<R>>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseRecyclerViewHolder<R> {
        val view = LayoutInflater.from(parent.context).inflate(getItemLayout(), parent, false)
        // The same listener instance is handed to every holder.
        return createViewHolder(view, listener)
    }

    override fun onBindViewHolder(holder: BaseRecyclerViewHolder<R>, position: Int) {
        // RecyclerView only requests positions below getItemCount, so the index stays within
        // itemList.
        holder.bind(itemList[position])
    }

    override fun getItemCount(): Int = itemList.size

    abstract fun createViewHolder(view: View, listener: (R) -> Unit): BaseRecyclerViewHolder<R>
    // функция возвращает id layout элемента списка

    abstract fun getItemLayout(): Int

}
