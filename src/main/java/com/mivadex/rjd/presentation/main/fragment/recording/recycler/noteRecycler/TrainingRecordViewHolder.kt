/*
 * Holds one note row and fills only its date text; the nested training list is wired up by
 * TrainingRecordAdapter.
 */
package com.mivadex.rjd.presentation.main.fragment.recording.recycler.noteRecycler

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.mivadex.rjd.domain.model.NoteModel
import kotlinx.android.synthetic.main.item_note.view.*

class TrainingRecordViewHolder(view: View): RecyclerView.ViewHolder(view) {
    private val date = view.date

    fun bind(item: NoteModel) {
        date.text = item.date
    }
}
