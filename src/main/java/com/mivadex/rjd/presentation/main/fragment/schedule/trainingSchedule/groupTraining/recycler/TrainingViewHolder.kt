/*
 * Fills one group-training row from a TrainingModel: text fields, a Glide-loaded image, two
 * visibility flags, and a click that hands the item back to the listener. Views are looked up once
 * when the holder is created and reused on every bind.
 */
package com.mivadex.rjd.presentation.main.fragment.schedule.trainingSchedule.groupTraining.recycler

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.mivadex.rjd.R
import com.mivadex.rjd.domain.model.TrainingModel
import com.mivadex.rjd.presentation.base.recycler.BaseRecyclerViewHolder

class TrainingViewHolder(view: View, listener: (TrainingModel) -> Unit) :
    BaseRecyclerViewHolder<TrainingModel>(view, listener) {

    private val trainingName = view.findViewById<TextView>(R.id.trainingName)
    private val coachName = view.findViewById<TextView>(R.id.coachName)
    private val duration = view.findViewById<TextView>(R.id.trainingDuration)
    private val hall = view.findViewById<TextView>(R.id.trainingHall)
    private val noPlacesForTrainingView = view.findViewById<View>(R.id.noPlacesForTrainingView)
    private val trainImageView = view.findViewById<ImageView>(R.id.trainImageView)
    private val freeBoxAmount = view.findViewById<TextView>(R.id.freeBoxText)
    private val regPerformedMarker = view.findViewById<View>(R.id.regPerformedMarker)

    override fun bind(item: TrainingModel) {
        trainingName.text = item.name
        coachName.text = item.coachName
        duration.text = item.time
        hall.text = item.hall
        freeBoxAmount.text = item.freeBox.toString()
        Glide.with(view.context).load(item.image).into(trainImageView)

        // The no-places view shows only when place is false and freeBox is nonzero: place=false
        // with freeBox=3 shows it, freeBox=0 hides it. Both branches set visibility because
        // recycled holders would otherwise keep the last row's state.
        if (item.place || item.freeBox == 0) {
            noPlacesForTrainingView.visibility = View.GONE
        } else {
            noPlacesForTrainingView.visibility = View.VISIBLE
        }

        if (item.record) {
            regPerformedMarker.visibility = View.VISIBLE
        } else {
            regPerformedMarker.visibility = View.GONE
        }

        // The click listener is set again on each bind so a recycled row reports its current item.
        view.setOnClickListener {
            listener(item)
        }
    }
}
