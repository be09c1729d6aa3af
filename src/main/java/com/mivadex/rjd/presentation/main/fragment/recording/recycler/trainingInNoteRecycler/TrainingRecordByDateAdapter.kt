/*
 * Lists the trainings of one date inside a note row. Each row is bound with the outer row index
 * this adapter was given, so a tap can be traced to both lists.
 */
package com.mivadex.rjd.presentation.main.fragment.recording.recycler.trainingInNoteRecycler

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.mivadex.rjd.R
import com.mivadex.rjd.domain.remoteModel.TrainingSignedUp

class TrainingRecordByDateAdapter (private var itemList: List<TrainingSignedUp>,
                                   private val recordListPosition: Int,
                                   private val listener: (TrainingSignedUp, Int, Int) -> Unit
): RecyclerView.Adapter<TrainingRecordByDateViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TrainingRecordByDateViewHolder {
        return TrainingRecordByDateViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_note_training_item, parent, false), listener
        )
    }

    override fun onBindViewHolder(holder: TrainingRecordByDateViewHolder, position: Int) {
        holder.bind(itemList[position], recordListPosition)
    }

    override fun getItemCount(): Int {
        return itemList.size
    }

    /**
     * Expects trainingList to already lack the removed entry, with itemPosition as that entry's
     * former index. For example, removing index 1 from three items leaves two and animates only
     * that row away.
     */
    fun onTrainingListChanged(trainingList: List<TrainingSignedUp>, itemPosition: Int) {
        itemList = trainingList
        notifyItemRemoved(itemPosition)
    }
}
