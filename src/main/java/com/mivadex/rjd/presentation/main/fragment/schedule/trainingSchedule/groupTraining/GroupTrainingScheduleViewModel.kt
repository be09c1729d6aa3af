/*
 * Holds the month's dates and the selected date for the schedule, and loads group trainings for a
 * date through TrainingRepository. getDateForMonthList must run before selectedDate is read,
 * because it sets selectedDate to the first date. fetchGroupTraining sends the date's weekday
 * number and full date, then passes the repository's load state to BaseViewModel as data or an
 * error.
 */
package com.mivadex.rjd.presentation.main.fragment.schedule.trainingSchedule.groupTraining

import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.mivadex.rjd.data.repository.TrainingRepository
import com.mivadex.rjd.domain.model.DataLoadState
import com.mivadex.rjd.domain.model.DateModel
import com.mivadex.rjd.domain.model.TrainingModel
import com.mivadex.rjd.domain.requestModel.TrainingByDayAndDate
import com.mivadex.rjd.presentation.base.viewModel.BaseViewModel
import com.mivadex.rjd.util.dateManager.TrainingDateManager

class GroupTrainingScheduleViewModel : BaseViewModel<List<TrainingModel>>() {

    private val repository = TrainingRepository
    private val _dateForMonthList = MutableLiveData<List<DateModel>>()
    val dateForMonth: LiveData<List<DateModel>> get() = _dateForMonthList

    /**
     * Unset until getDateForMonthList or setSelectedDateModel runs; reading it earlier throws.
     */
    lateinit var selectedDate: DateModel

    fun fetchGroupTraining(date: DateModel) {
        Log.d("Selected date", date.fullDate)
        addDisposable(
            repository.fetchGroupTraining(
                TrainingByDayAndDate(
                    dayOfWeek = date.dayOfWeekNumber,
                    date = date.fullDate
                )
            ) {
                if (it is DataLoadState.DataLoadSuccessfully<*>) {
                    val data = it.data
                    // The success payload is untyped, so only its being a List is checked and its
                    // elements are cast to TrainingModel unchecked; any other payload is reported
                    // as a processing error.
                    if (data is List<*>) {
                        Log.d("training list", data.toString())
                        updateLoadData(data as List<TrainingModel>)
                    } else {
                        updateLoadError(errorText = "Произошла ошибка при обработки полученных данных")
                    }

                } else if (it is DataLoadState.DataLoadError) {
                    updateLoadError(errorText = it.errorText)
                }
            })
    }

    fun getDateForMonthList() {
        _dateForMonthList.value = TrainingDateManager.getDateForMonth()
        // Throws if the date manager returns an empty list.
        selectedDate = dateForMonth.value!![0]
    }

    /**
     * Only records the date; the fragment calls fetchGroupTraining itself right after.
     */
    fun setSelectedDateModel(dateModel: DateModel) {
        selectedDate = dateModel
    }

}
