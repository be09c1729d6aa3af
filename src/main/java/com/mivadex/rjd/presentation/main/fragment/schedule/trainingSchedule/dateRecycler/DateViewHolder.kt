/*
 * Shows one date chip and keeps a single highlighted chip across all holders. It does this through
 * companion-object fields that every instance shares and that outlive any one adapter.
 * SELECTED_ITEM_POSITION decides the styling when a view is bound, and PREV_SELECTED_VIEW lets a
 * click unhighlight the chip chosen before it. On the first bind of position 0, a simulated click
 * selects that date and notifies the listener.
 */
package com.mivadex.rjd.presentation.main.fragment.schedule.trainingSchedule.dateRecycler

import android.os.Build
import android.util.Log
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.mivadex.rjd.R
import com.mivadex.rjd.domain.model.DateModel

class DateViewHolder(
    private val view: View,
    private val listener: (DateModel) -> Unit
) :
    RecyclerView.ViewHolder(view) {
    private val dayOfWeek = view.findViewById<TextView>(R.id.dayOfWeekShortText)
    private val date = view.findViewById<TextView>(R.id.dateShortText)

    fun bind(
        item: DateModel,
        itemPosition: Int
    ) {
        dayOfWeek.text = item.dayOfWeekName
        // The date text is the month name, then a comma and a space, then the day number.
        date.text = "${item.monthName}, ${item.dayOfMonthNumber}"

        // Recycled views are fully restyled on every bind. When a view is bound at the selected
        // position, it also becomes PREV_SELECTED_VIEW, so the next click unhighlights the view
        // that is really showing that date.
        if (itemPosition == SELECTED_ITEM_POSITION) {
            setViewAsSelected(view)
            PREV_SELECTED_VIEW = view
        } else {
            setViewAsUnselected(view)
        }

        // The listener runs before any restyling. For example, if chip 0 is selected and chip 3 is
        // tapped, chip 3 turns selected, chip 0 turns unselected, and SELECTED_ITEM_POSITION
        // becomes 3.
        view.setOnClickListener {
            listener.invoke(item)
            if (PREV_SELECTED_VIEW != it) {
                setViewAsSelected(it)
                PREV_SELECTED_VIEW?.let { view -> setViewAsUnselected(view) }
            } else {
                setViewAsSelected(it)
            }
            PREV_SELECTED_VIEW = it
            SELECTED_ITEM_POSITION = itemPosition
        }


        // The first date is selected automatically on the initial display
        if (IS_FIRST_DRAW && itemPosition == 0) {
            // performClick runs the click listener above, so the caller receives the first date.
            // Clearing the flag keeps later rebinds of position 0 from clicking again.
            view.performClick()
            Log.d("Is first draw", "YES")
            IS_FIRST_DRAW = false
        }
    }

    companion object {
        /**
         * -1 means no chip is highlighted until the first click.
         */
        var SELECTED_ITEM_POSITION = -1
        var PREV_SELECTED_VIEW: View? = null

        var IS_FIRST_DRAW = true

        fun setViewAsSelected(view: View) {
            // Resources.getFont exists only from API 26, so older devices keep their font, while
            // the colors and background still apply on every version.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                view.findViewById<TextView>(R.id.dayOfWeekShortText).setTypeface(
                    view.resources.getFont(R.font.fsrail_bold)
                )
            }
            view.findViewById<TextView>(R.id.dayOfWeekShortText).setTextColor(
                ContextCompat.getColor(view.context, R.color.colorWhite)
            )
            view.findViewById<TextView>(R.id.dateShortText).setTextColor(
                ContextCompat.getColor(view.context, R.color.colorWhite)
            )
            view.background =
                ContextCompat.getDrawable(view.context, R.drawable.bg_date_selected)
        }

        /**
         * Mirrors setViewAsSelected with the book font, black text and the unselected background.
         */
        fun setViewAsUnselected(view: View) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                view.findViewById<TextView>(R.id.dayOfWeekShortText).setTypeface(
                    view.resources.getFont(R.font.fsrail_book)
                )
            }
            view.findViewById<TextView>(R.id.dayOfWeekShortText).setTextColor(
                ContextCompat.getColor(view.context, R.color.colorTextBlack)
            )
            view.findViewById<TextView>(R.id.dateShortText).setTextColor(
                ContextCompat.getColor(view.context, R.color.colorTextBlack)
            )
            view.background =
                ContextCompat.getDrawable(view.context, R.drawable.bg_date_unselected)
        }
    }
}
