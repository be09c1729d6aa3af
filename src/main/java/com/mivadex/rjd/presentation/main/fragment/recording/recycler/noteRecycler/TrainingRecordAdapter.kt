/*
 * Shows notes as a vertical list, one row per date, where each row holds its own nested vertical
 * list of the trainings signed up for that date. On each bind, TrainingRecordViewHolder sets the
 * date and a new TrainingRecordByDateAdapter is attached to the row's inner RecyclerView. That
 * adapter gets the date's trainings, the row's adapter position and the shared listener. A remove
 * tap deep in a row therefore reports the training, the outer row index and the inner row index.
 */
package com.mivadex.rjd.presentation.main.fragment.recording.recycler.noteRecycler

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.mivadex.rjd.R
import com.mivadex.rjd.domain.model.NoteModel
import com.mivadex.rjd.domain.remoteModel.TrainingSignedUp
import com.mivadex.rjd.presentation.base.recycler.VerticalItemDecorator
import com.mivadex.rjd.presentation.main.fragment.recording.recycler.trainingInNoteRecycler.TrainingRecordByDateAdapter
import com.mivadex.rjd.util.toDp
import kotlinx.android.synthetic.main.item_note.view.*

class TrainingRecordAdapter (private var itemList: List<NoteModel>,
                             private val listener: (TrainingSignedUp, Int, Int) -> Unit
): RecyclerView.Adapter<TrainingRecordViewHolder>() {
    // Created once and shared by every row's inner list, so the same object can be removed and
    // re-added when a recycled row is bound again.
    private val itemDecoration = VerticalItemDecorator(12.toDp())
    private val adapterList = ArrayList<TrainingRecordByDateAdapter>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TrainingRecordViewHolder {
        return TrainingRecordViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_note, parent, false)
        )
    }

    override fun onBindViewHolder(holder: TrainingRecordViewHolder, position: Int) {
        holder.bind(itemList[position])
        holder.itemView.trainingRecordRecyclerView.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            // A fresh inner adapter is built on every bind. holder.adapterPosition becomes the
            // outer index that the inner rows pass back to the listener.
            adapter = TrainingRecordByDateAdapter(
                itemList[position].trainingList,
                holder.adapterPosition,
                listener
            )
            adapterList.add(adapter as TrainingRecordByDateAdapter)
            // A recycled view already carries the decoration; avoid stacking it twice
            if (holder.itemView.trainingRecordRecyclerView.itemDecorationCount > 0) {
                holder.itemView.trainingRecordRecyclerView.removeItemDecoration(itemDecoration)
            }
            addItemDecoration(itemDecoration)
        }
    }

    override fun getItemCount(): Int {
        return itemList.size
    }

    // Replaces the whole list and redraws every row, which also rebuilds every inner adapter
    // through onBindViewHolder.
    fun updateItemList(nItemList: List<NoteModel>) {
        itemList = nItemList
        notifyDataSetChanged()
    }
}
