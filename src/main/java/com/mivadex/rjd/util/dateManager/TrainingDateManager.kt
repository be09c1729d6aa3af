/*
 * Builds a list of 31 dates: today and the next 30 days. getDateForMonth moves one shared Calendar
 * forward a day at a time and passes each state to createDateModel. createDateModel reads the day,
 * the 1-based month and the year, and maps the weekday and month to short Russian labels.
 */
package com.mivadex.rjd.util.dateManager

import com.mivadex.rjd.domain.model.DateModel
import java.util.Calendar

object TrainingDateManager {

    fun getDateForMonth(): List<DateModel> {
        val calendar = Calendar.getInstance()
        val dateModels = mutableListOf<DateModel>()
        // Today is added before the loop, so the 30 iterations give 31 dates. Calendar.add rolls
        // over month and year ends, so Jan 31 plus one day is Feb 1.
        dateModels.add(createDateModel(calendar))
        for (i in 0..29) {
            calendar.add(Calendar.DAY_OF_MONTH, 1)
            dateModels.add(createDateModel(calendar))
        }
        return dateModels
    }

    private fun createDateModel(calendar: Calendar): DateModel {
        val dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH)
        // Calendar.MONTH is 0-based, so January is 0 and becomes 1 here, which matches the month
        // when below.
        val month = calendar.get(Calendar.MONTH) + 1
        val year = calendar.get(Calendar.YEAR)
        var dayOfWeek = 0
        var dayOfWeekText = ""
        // Calendar numbers the days from Sunday = 1 to Saturday = 7. This remaps them to Monday =
        // 1 through Sunday = 7. For example, Calendar value 2 gives 1 and "пн".
        when (calendar.get(Calendar.DAY_OF_WEEK)) {
            1 -> {
                dayOfWeekText = "вс"
                dayOfWeek = 7
            }
            2 -> {
                dayOfWeekText = "пн"
                dayOfWeek = 1
            }
            3 -> {
                dayOfWeekText = "вт"
                dayOfWeek = 2
            }
            4 -> {
                dayOfWeekText = "ср"
                dayOfWeek = 3
            }
            5 -> {
                dayOfWeekText = "чт"
                dayOfWeek = 4
            }
            6 -> {
                dayOfWeekText = "пт"
                dayOfWeek = 5
            }
            7 -> {
                dayOfWeekText = "сб"
                dayOfWeek = 6
            }
        }

        var monthText = ""
        when (month) {
            1 -> {
                monthText = "Янв"
            }
            2 -> {
                monthText = "Фев"
            }
            3 -> {
                monthText = "Мар"
            }
            4 -> {
                monthText = "Апр"
            }
            5 -> {
                monthText = "Май"
            }
            6 -> {
                monthText = "Июн"
            }
            7 -> {
                monthText = "Июл"
            }
            8 -> {
                monthText = "Авг"
            }
            9 -> {
                monthText = "Сен"
            }
            10 -> {
                monthText = "Окт"
            }
            11 -> {
                monthText = "Ноя"
            }
            12 -> {
                monthText = "Дек"
            }
        }
        return DateModel(monthText, dayOfWeekText, dayOfMonth, month, year, dayOfWeek)
    }


}
