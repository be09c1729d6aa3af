/*
 * Shows one signed-up training: its name, coach, time, hall, and an image loaded with Glide. A tap
 * on its remove button is passed on to the listener.
 */
package com.mivadex.rjd.presentation.main.fragment.recording.recycler.trainingInNoteRecycler

import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.mivadex.rjd.domain.remoteModel.TrainingSignedUp
import kotlinx.android.synthetic.main.item_note_training_item.view.*

class TrainingRecordByDateViewHolder(private val view: View,
                                     private val listener: (TrainingSignedUp, Int, Int) -> Unit
): RecyclerView.ViewHolder(view) {
    private val trainingName = view.trainingName
    private val coachName = view.coachName
    private val duration = view.trainingDuration
    private val hall = view.trainingHall
    private val removeRecordBtn = view.removeRecordBtn
    private val imageView: ImageView = view.trainImageView

    fun bind(item: TrainingSignedUp, recordListPosition: Int) {
        trainingName.text = item.trainingName
        coachName.text = item.coachName
        duration.text = item.time
        hall.text = item.hall
        Glide.with(view.context).load(item.image).into(imageView)
        // adapterPosition is read when the tap happens, not at bind time, so it matches the row's
        // current index after earlier removals. recordListPosition stays the fixed outer index.
        removeRecordBtn.setOnClickListener {
            listener.invoke(item, recordListPosition, adapterPosition)
        }
    }
}
