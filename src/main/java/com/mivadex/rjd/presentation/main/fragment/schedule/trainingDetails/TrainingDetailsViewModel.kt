/*
 * Turns a record action from the details screen into either a training sign-up or a record removal
 * through the repositories. Successes are published through two LiveData streams, and failures go
 * to updateLoadError. The sign-up success stores the record id the repository returns in
 * trainingRecordId. A removal uses that stored id and then resets it to -1, so a remove only
 * targets a record made earlier in this ViewModel. selectedTraining must be assigned before a
 * sign-up is requested.
 */
package com.mivadex.rjd.presentation.main.fragment.schedule.trainingDetails

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.mivadex.rjd.data.repository.ProfileRepository
import com.mivadex.rjd.data.repository.TrainingRepository
import com.mivadex.rjd.domain.model.SharedTrainingModel
import com.mivadex.rjd.domain.requestModel.TrainingRemoveModel
import com.mivadex.rjd.domain.requestModel.TrainingSignUp
import com.mivadex.rjd.presentation.base.viewModel.BaseViewModel
import com.mivadex.rjd.util.constantStorage.neworkConstant.ResponseMessageConstant

class TrainingDetailsViewModel : BaseViewModel<Any>() {
    lateinit var selectedTraining: SharedTrainingModel

    private val trainingRepository = TrainingRepository
    private val profileRepository = ProfileRepository

    private val _registrationResult = MutableLiveData<Boolean>()
    val registrationResult: LiveData<Boolean> get() = _registrationResult

    private val _removeResultLiveData = MutableLiveData<Boolean>()
    val removeResultLiveData: LiveData<Boolean> get() = _removeResultLiveData

    // -1 means there is no active record
    var trainingRecordId = -1

    /**
     * Dispatches on the fragment's action constants, and any other string does nothing. The remove
     * branch passes whatever trainingRecordId holds at call time, which is -1 if no sign-up
     * succeeded here.
     */
    fun manageRecordAction(action: String) {
        when (action) {
            FragmentTrainingDetails.RECORD_ACTION_PERFORM_RECORD -> performTrainingSignUp()
            FragmentTrainingDetails.RECORD_ACTION_REMOVE_RECORD -> removeTrainingRecord(trainingRecordId)
        }
    }

    /**
     * The request is built from the selected training's full date, time id and group id, with the
     * group id converted to a string. The callback gets a pair of a success flag and a message,
     * plus the new record id.
     */
    private fun performTrainingSignUp() {
        if (::selectedTraining.isInitialized) {
            addDisposable(
                trainingRepository.performTrainingSignUp(
                    TrainingSignUp(
                        0,
                        selectedTraining.date.fullDate,
                        selectedTraining.trainingModel.timeId,
                        selectedTraining.trainingModel.groupId.toString()
                    ),
                    { result, id ->
                        if (result.first) {
                            // Only true is ever posted here, so observers react to success alone,
                            // and failures never reach this LiveData.
                            _registrationResult.value = result.first
                            trainingRecordId = id
                        } else {
                            // On failure the server message is translated for display before it is
                            // shown.
                            handleResponseMessage(result.second)
                        }
                    }
                )
            )
        } else {
            updateLoadError("Выберите время тренировки")
        }
    }

    /**
     * Compares the raw message with the first element of each known constant pair and shows that
     * pair's second element. For example, a message equal to PERFORM_RECORD_NO_PLACE.first shows
     * PERFORM_RECORD_NO_PLACE.second. Unknown messages are shown unchanged.
     */
    private fun handleResponseMessage(responseMessage: String) {
        when (responseMessage) {
            ResponseMessageConstant.PERFORM_RECORD_NO_PLACE.first -> {
                updateLoadError(ResponseMessageConstant.PERFORM_RECORD_NO_PLACE.second)
            }
            ResponseMessageConstant.PERFORM_RECORD_MORE_THAN_TWO.first -> {
                updateLoadError(ResponseMessageConstant.PERFORM_RECORD_MORE_THAN_TWO.second)
            }
            ResponseMessageConstant.PERFORM_RECORD_ALREADY_RECORDING.first -> {
                updateLoadError(ResponseMessageConstant.PERFORM_RECORD_ALREADY_RECORDING.second)
            }
            else -> updateLoadError(responseMessage)
        }
    }

    /**
     * On success it posts true and clears the stored id so the record cannot be removed twice. The
     * failure text goes straight to updateLoadError, without the mapping used for sign-up.
     */
    private fun removeTrainingRecord(recordId: Int) {
        addDisposable(
            profileRepository.performTrainingRemove(
                TrainingRemoveModel(recordId),
                { result ->
                    if (result.first) {
                        _removeResultLiveData.value = result.first
                        trainingRecordId = -1
                    } else {
                        updateLoadError(result.second)
                    }
                }
            )
        )
    }
}
