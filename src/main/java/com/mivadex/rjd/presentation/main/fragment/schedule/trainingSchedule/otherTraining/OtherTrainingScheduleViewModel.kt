/*
 * Holds the schedule state for one kind of individual training: it builds the month's dates,
 * fetches time slots for the chosen date and title, and signs the user up for a chosen slot. The
 * screen must set selectedTrainingTitle and call getDateForMonthList before fetchTrainingSchedule,
 * because both read lateinit properties. Each successful fetch publishes a new list through
 * updateLoadData and clears the chosen position. setSelectedTrainingInfo then stores a slot and
 * its index, which performTrainingSignUp uses to mark that item as recorded and to post the index
 * on registrationResult. Local checks, failed loads and server refusals are all reported through
 * updateLoadError.
 */
package com.mivadex.rjd.presentation.main.fragment.schedule.trainingSchedule.otherTraining

import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.mivadex.rjd.data.repository.TrainingRepository
import com.mivadex.rjd.domain.model.DataLoadState
import com.mivadex.rjd.domain.model.DateModel
import com.mivadex.rjd.domain.model.OtherTrainingModel
import com.mivadex.rjd.domain.requestModel.TrainingByDate
import com.mivadex.rjd.domain.requestModel.TrainingSignUp
import com.mivadex.rjd.presentation.base.viewModel.BaseViewModel
import com.mivadex.rjd.util.constantStorage.TrainingTitleConstant
import com.mivadex.rjd.util.constantStorage.neworkConstant.ResponseMessageConstant
import com.mivadex.rjd.util.constantStorage.neworkConstant.TrainingScheduleRemotePath
import com.mivadex.rjd.util.dateManager.TrainingDateManager

class OtherTrainingScheduleViewModel : BaseViewModel<List<OtherTrainingModel>>() {

    private val repository = TrainingRepository

    private val _dateForMonthList = MutableLiveData<List<DateModel>>()
    val dateForMonth: LiveData<List<DateModel>> = _dateForMonthList

    private val _registrationResult = MutableLiveData<Int>()
    val registrationResult: LiveData<Int> = _registrationResult

    private val _isAlreadyRecorded = MutableLiveData<Boolean>()
    val isAlreadyRecorded: LiveData<Boolean> = _isAlreadyRecorded

    /**
     * -1 until a training is chosen in the loaded list; set together with selectedTraining, and
     * back to -1 when a new list arrives.
     */
    private var selectedTrainingPosition: Int = -1
    /**
     * Set by getDateForMonthList to the first date, and replaceable by the screen. Its fullDate is
     * sent with both the fetch and the sign-up request.
     */
    lateinit var selectedDate: DateModel
    lateinit var selectedTraining: OtherTrainingModel
    lateinit var selectedTrainingTitle: String

    /**
     * Throws if selectedTrainingTitle is unset. A title that matches none of the four constants
     * sends no request and leaves the current list as it was.
     */
    fun fetchTrainingSchedule() {
        when (selectedTrainingTitle) {
            TrainingTitleConstant.SALT_CAVE -> performFetchTrainingSchedule(TrainingScheduleRemotePath.PATH_SALT_CAVE)
            TrainingTitleConstant.BODY_ANALYZER -> performFetchTrainingSchedule(TrainingScheduleRemotePath.PATH_BODY_ANALYZER)
            TrainingTitleConstant.PERSONAL_TRAINING -> performFetchTrainingSchedule(TrainingScheduleRemotePath.PATH_TRAINING_PERSONAL)
            TrainingTitleConstant.BRIEFING_TRAINING -> performFetchTrainingSchedule(TrainingScheduleRemotePath.PATH_TRAINING_BRIEFING)
        }
    }

    fun performTrainingSignUp() {
        // Checked because reading a lateinit property before any training is chosen would throw,
        // and because a choice made in an earlier list is not one of the current list.
        if (::selectedTraining.isInitialized && selectedTrainingPosition != -1) {
            // A slot with no free place is refused here, without contacting the server.
            if (selectedTraining.isFreePlace) {
                addDisposable(
                    repository.performTrainingSignUp(
                        TrainingSignUp(
                            trainingType = getTrainingType(),
                            date = selectedDate.fullDate,
                            timeId = selectedTraining.id,
                            groupId = ""
                        )
                    ) { response, _ ->
                        if (response.first) {
                            // Marks the item in place in the published list, using the index saved
                            // when the slot was chosen. The same index is then posted so the
                            // screen can refresh that row.
                            loadData.value!![selectedTrainingPosition].isRecord = true
                            _registrationResult.value = selectedTrainingPosition
                        } else
                            handleResponseMessage(response.second)
                    }
                )
            } else
                updateLoadError("К сожалению на это время все места заняты")
        } else
            updateLoadError("Выберите время тренировки")
    }

    /**
     * Gives the numeric type that the sign-up request carries, for example 4 for BODY_ANALYZER. An
     * unmatched title yields -1, and the request is still built with it.
     */
    private fun getTrainingType(): Int {
        with(selectedTrainingTitle) {
            return when (this) {
                TrainingTitleConstant.SALT_CAVE -> {
                    3
                }
                TrainingTitleConstant.BODY_ANALYZER -> {
                    4
                }
                TrainingTitleConstant.PERSONAL_TRAINING -> {
                    1
                }
                TrainingTitleConstant.BRIEFING_TRAINING -> {
                    2
                }
                else -> -1
            }
        }
    }

    private fun performFetchTrainingSchedule(path: String) {
        Log.d("Training path", path)
        addDisposable(
            repository.performFetchTrainingSchedule(
                TrainingByDate(
                    date = selectedDate.fullDate
                ),
                path
            ) {
                when (it) {
                    is DataLoadState.DataLoadSuccessfully<*> -> {
                        // A payload that is not a List is reported as a processing error and is
                        // not shown.
                        if (it.data is List<*>) {
                            // Cleared before the new list is published, so an index chosen in the
                            // previous list cannot sign up against the new one.
                            selectedTrainingPosition = -1
                            updateLoadData(it.data as List<OtherTrainingModel>)
                        }
                        else
                            updateLoadError("Произошла ошибка при обработки полученных данных")
                    }
                    is DataLoadState.DataLoadError -> updateLoadError(it.errorText)
                }
            }
        )
    }

    private fun handleResponseMessage(responseMessage: String) {
        // Known server messages are replaced by their paired display text. Any other message is
        // shown exactly as received.
        if (responseMessage == ResponseMessageConstant.PERFORM_RECORD_NO_PLACE.first)
            updateLoadError(ResponseMessageConstant.PERFORM_RECORD_NO_PLACE.second)
        else if (responseMessage == ResponseMessageConstant.PERFORM_RECORD_MORE_THAN_TWO.first)
            updateLoadError(ResponseMessageConstant.PERFORM_RECORD_MORE_THAN_TWO.second)
        else if (responseMessage == ResponseMessageConstant.PERFORM_RECORD_ALREADY_RECORDING.first)
            updateLoadError(ResponseMessageConstant.PERFORM_RECORD_ALREADY_RECORDING.second)
        else
            updateLoadError(responseMessage)
    }

    fun getDateForMonthList() {
        _dateForMonthList.value = TrainingDateManager.getDateForMonth()
        // Defaults the selected date to the first generated date. An empty list would make this
        // index throw.
        selectedDate = dateForMonth.value!![0]
    }

    /**
     * A slot that is already recorded is not selected. Instead, isAlreadyRecorded receives true
     * and the earlier selection is kept. Any other slot replaces both the stored training and its
     * index.
     */
    fun setSelectedTrainingInfo(training: OtherTrainingModel, position: Int) {
        if (training.isRecord)
            _isAlreadyRecorded.value = training.isRecord
        else {
            selectedTraining = training
            selectedTrainingPosition = position
        }
    }
}
