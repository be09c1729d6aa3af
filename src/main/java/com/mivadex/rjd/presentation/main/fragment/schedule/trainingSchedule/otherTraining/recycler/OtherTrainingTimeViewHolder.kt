/*
 * Binds one time-slot row and keeps a single highlighted row across all holders through static
 * companion state. bind fills the time, the free box count and the record marker. It then paints
 * the row selected or unselected by comparing its position with SELECTED_TRAINING_ITEM_POSITION. A
 * click always calls listener. For non-record items, a click also highlights this row, restores
 * the previously highlighted view and stores the new view and position. setNoSelectedItemState
 * clears that shared state.
 */
package com.mivadex.rjd.presentation.main.fragment.schedule.trainingSchedule.otherTraining.recycler

import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.mivadex.rjd.R
import com.mivadex.rjd.domain.model.OtherTrainingModel

class OtherTrainingTimeViewHolder(
    private val view: View,
    private val listener: (OtherTrainingModel, position: Int) -> Unit
) :
    RecyclerView.ViewHolder(view) {

    /**
     * Both row layouts are expected to have these three ids, because bind uses them without null
     * checks.
     */
    private val trainingTime = view.findViewById<TextView>(R.id.trainingTime)
    private val recordMarker = view.findViewById<View>(R.id.recordMarker)
    private val freeBox = view.findViewById<TextView>(R.id.freeBoxAmountText)

    fun bind(item: OtherTrainingModel, itemPosition: Int) {
        trainingTime.text = item.time
        freeBox.text = item.freeBox.toString()
        recordMarker.visibility = if (item.isRecord) View.VISIBLE else View.GONE

        // caveTitle is looked up with a safe call because not every layout has it. A null or empty
        // description skips the assignment, so the view keeps whatever text it already shows.
        if (!item.description.isNullOrEmpty()) {
            view.findViewById<TextView>(R.id.caveTitle)?.text = item.description
        }

        // Rows are reused while scrolling, so each bind paints one way or the other. Storing the
        // view here lets a later click find the highlighted row again.
        if (itemPosition == SELECTED_TRAINING_ITEM_POSITION) {
            setViewAsSelected(view)
            PREV_SELECTED_TRAINING_VIEW = view
        } else setViewAsUnselected(view)

        // itemPosition is captured at bind time, so a click reports the position the row had when
        // it was last bound.
        view.setOnClickListener {
            listener.invoke(item, itemPosition)
            // Record items still notify listener but never change the highlight.
            if (!item.isRecord) {
                // Example: with row 2 highlighted, clicking row 5 paints row 5 white, restores row
                // 2 to the card background, and stores row 5's view and position 5.
                if (PREV_SELECTED_TRAINING_VIEW != it) {
                    setViewAsSelected(it)
                    if (PREV_SELECTED_TRAINING_VIEW != null)
                        setViewAsUnselected(PREV_SELECTED_TRAINING_VIEW!!)
                } else {
                    setViewAsSelected(it)
                }
                PREV_SELECTED_TRAINING_VIEW = it
                SELECTED_TRAINING_ITEM_POSITION = itemPosition
            }
        }
    }

    // Selection state is shared by all holders so only one time slot is highlighted
    companion object {
        /**
         * -1 means no row is selected and never equals a real adapter position.
         */
        var SELECTED_TRAINING_ITEM_POSITION = -1

        /**
         * Kept so the old row can be repainted directly without asking the adapter to rebind it.
         */
        var PREV_SELECTED_TRAINING_VIEW: View? = null

        /**
         * trainingTimeTitle and caveTitle use safe calls because a layout may lack them. The other
         * three ids must be present.
         */
        fun setViewAsSelected(view: View) {
            view.findViewById<TextView>(R.id.trainingTime).setTextColor(
                ContextCompat.getColor(view.context, R.color.colorWhite)
            )
            view.findViewById<TextView>(R.id.freeBoxAmountText).setTextColor(
                ContextCompat.getColor(view.context, R.color.colorWhite)
            )
            view.findViewById<TextView>(R.id.freeBoxAmountTitle).setTextColor(
                ContextCompat.getColor(view.context, R.color.colorWhite)
            )

            view.findViewById<TextView>(R.id.trainingTimeTitle)
                ?.setTextColor(ContextCompat.getColor(view.context, R.color.colorWhite))
            view.findViewById<TextView>(R.id.caveTitle)
                ?.setTextColor(ContextCompat.getColor(view.context, R.color.colorWhite))

            view.background =
                ContextCompat.getDrawable(view.context, R.drawable.bg_other_training_selected_time)
        }

        /**
         * Mirrors setViewAsSelected with dark text and the plain card background.
         */
        fun setViewAsUnselected(view: View) {
            view.findViewById<TextView>(R.id.trainingTime).setTextColor(
                ContextCompat.getColor(view.context, R.color.colorTextBlack)
            )
            view.findViewById<TextView>(R.id.freeBoxAmountText).setTextColor(
                ContextCompat.getColor(view.context, R.color.colorTextBlack)
            )
            view.findViewById<TextView>(R.id.freeBoxAmountTitle).setTextColor(
                ContextCompat.getColor(view.context, R.color.colorTextBlack)
            )

            view.findViewById<TextView>(R.id.trainingTimeTitle)
                ?.setTextColor(ContextCompat.getColor(view.context, R.color.colorTextBlack))
            view.findViewById<TextView>(R.id.caveTitle)
                ?.setTextColor(ContextCompat.getColor(view.context, R.color.colorTextBlack))

            view.background = ContextCompat.getDrawable(
                view.context,
                R.drawable.bg_other_training_time_card
            )
        }

        /**
         * Does nothing when no view is stored, so the position is only reset together with the
         * view.
         */
        fun setNoSelectedItemState() {
            if (PREV_SELECTED_TRAINING_VIEW != null) {
                setViewAsUnselected(PREV_SELECTED_TRAINING_VIEW!!)
                PREV_SELECTED_TRAINING_VIEW = null
                SELECTED_TRAINING_ITEM_POSITION = -1
            }
        }
    }


}
