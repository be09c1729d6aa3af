/*
 * Wraps ProfileInteractor's profile calls for callers, turning each nullable response into a
 * simple callback value. The write operations (removing a training, or changing name, email,
 * gender, notification state or weight) report a Pair of success flag and message. The read
 * operations report a DataLoadState that carries either data or an error message. In every method
 * a null response is reported as a failure with the same fixed message, and the interactor's
 * Disposable is returned so the caller can dispose of the request. The signed-up training list is
 * also regrouped into one note per date before it is delivered.
 */
package com.mivadex.rjd.data.repository

import com.mivadex.rjd.data.network.interactor.ProfileInteractor
import com.mivadex.rjd.domain.model.DataLoadState
import com.mivadex.rjd.domain.model.NoteModel
import com.mivadex.rjd.domain.remoteModel.TrainingSignedUp
import com.mivadex.rjd.domain.requestModel.ChangeEmailModel
import com.mivadex.rjd.domain.requestModel.ChangeGenderModel
import com.mivadex.rjd.domain.requestModel.ChangeNameModel
import com.mivadex.rjd.domain.requestModel.ChangeWeightModel
import com.mivadex.rjd.domain.requestModel.NotificationStateModel
import com.mivadex.rjd.domain.requestModel.TrainingRemoveModel
import io.reactivex.disposables.Disposable

object ProfileRepository {

    /**
     * The repository holds no state besides this shared interactor reference, so each call stands
     * on its own.
     */
    private val interactor = ProfileInteractor

    /**
     * Each Pair method has this shape: a non-null response passes on its own success and message,
     * such as (false, server text) for a rejected request, while null yields (false, fixed
     * message). Because the listener returns Unit, the elvis branch runs only for null, so the
     * listener fires exactly once per interactor callback.
     */
    fun performTrainingRemove(trainingRemove: TrainingRemoveModel, onResponseListener: (Pair<Boolean, String>) -> Unit): Disposable {
        return interactor.performTrainingRemove(trainingRemove) {
            it?.let {
                onResponseListener(Pair(it.success, it.message))
            } ?: onResponseListener(Pair(false, "Ошибка соединения"))
        }
    }

    fun performChangeName(changeNameModel: ChangeNameModel, onResponseListener: (Pair<Boolean, String>) -> Unit): Disposable {
        return interactor.performChangeName(changeNameModel) {
            it?.let {
                onResponseListener(Pair(it.success, it.message))
            } ?: onResponseListener(Pair(false, "Ошибка соединения"))
        }
    }

    fun performChangeEmail(changeEmailModel: ChangeEmailModel, onResponseListener: (Pair<Boolean, String>) -> Unit): Disposable {
        return interactor.performChangeEmail(changeEmailModel) {
            it?.let {
                onResponseListener(Pair(it.success, it.message))
            } ?: onResponseListener(Pair(false, "Ошибка соединения"))
        }
    }

    fun performChangeGender(changeGenderModel: ChangeGenderModel, onResponseListener: (Pair<Boolean, String>) -> Unit): Disposable {
        return interactor.performChangeGender(changeGenderModel) {
            it?.let {
                onResponseListener(Pair(it.success, it.message))
            } ?: onResponseListener(Pair(false, "Ошибка соединения"))
        }
    }

    fun performChangeNotificationState(notificationState: NotificationStateModel, onResponseListener: (Pair<Boolean, String>) -> Unit): Disposable {
        return interactor.performChangeNotificationState(notificationState) {
            it?.let {
                onResponseListener(Pair(it.success, it.message))
            } ?: onResponseListener(Pair(false, "Ошибка соединения"))
        }
    }

    fun performSetInitialWeight(changeWeightModel: ChangeWeightModel, onResponseListener: (Pair<Boolean, String>) -> Unit): Disposable {
        return interactor.performSetInitialWeight(changeWeightModel) {
            it?.let {
                onResponseListener(Pair(it.success, it.message))
            } ?: onResponseListener(Pair(false, "Ошибка соединения"))
        }
    }

    fun performSetCurrentWeight(changeWeightModel: ChangeWeightModel, onResponseListener: (Pair<Boolean, String>) -> Unit): Disposable {
        return interactor.performSetCurrentWeight(changeWeightModel) {
            it?.let {
                onResponseListener(Pair(it.success, it.message))
            } ?: onResponseListener(Pair(false, "Ошибка соединения"))
        }
    }

    /**
     * Unlike the Pair methods, the server's success flag chooses the DataLoadState branch: true
     * delivers it.data, and false delivers its message as an error.
     */
    fun fetchWeightHistory(onResponseListener: (DataLoadState) -> Unit): Disposable {
        return interactor.performFetchWeightHistory() {
            it?.let {
                if (it.success)
                    onResponseListener(DataLoadState.DataLoadSuccessfully(it.data))
                else
                    onResponseListener(DataLoadState.DataLoadError(it.message))
            } ?: onResponseListener(DataLoadState.DataLoadError("Ошибка соединения"))
        }
    }

    /**
     * Only the nested profile object from the response data is delivered, not the whole data
     * payload.
     */
    fun performFetchProfile(onResponseListener: (DataLoadState) -> Unit): Disposable {
        return interactor.performFetchProfile() {
            it?.let {
                if (it.success)
                    onResponseListener(DataLoadState.DataLoadSuccessfully(it.data.profile))
                else
                    onResponseListener(DataLoadState.DataLoadError(it.message))
            } ?: onResponseListener(DataLoadState.DataLoadError("Ошибка соединения"))
        }
    }

    /**
     * On success the raw list is regrouped by date before delivery, so listeners receive a list of
     * NoteModel rather than TrainingSignedUp items.
     */
    fun fetchTrainingSignedUpList(onResponseListener: (DataLoadState) -> Unit): Disposable {
        return interactor.performFetchTrainingSignedUpList() {
            it?.let {
                if (it.success) {
                    val noteList = trainingSignedUpListToNoteList(it.data.trainingSignedUpList)
                    onResponseListener(DataLoadState.DataLoadSuccessfully(noteList))
                } else
                    onResponseListener(DataLoadState.DataLoadError(it.message))
            } ?: onResponseListener(DataLoadState.DataLoadError("Ошибка соединения"))
        }
    }

    // Groups trainings by date into notes, in the order each date first appears.
    private fun trainingSignedUpListToNoteList(trainingSignedUpList: List<TrainingSignedUp>): List<NoteModel> {
        val noteList = mutableListOf<NoteModel>()
        // Records the dates already turned into notes, so each distinct date produces exactly one
        // NoteModel.
        val tempDateList = mutableListOf<String>()

        for (training in trainingSignedUpList) {
            if (!tempDateList.contains(training.date)) {
                // Collects every training with this date from the whole input, including later
                // ones. For dates A, B, A the result is a note A holding two trainings, followed
                // by a note B holding one.
                val tempTrList = trainingSignedUpList.filter { it.date == training.date }.toMutableList()
                noteList.add(NoteModel(training.date, tempTrList))
                tempDateList.add(training.date)
            }
        }
        // An empty input list returns an empty note list.
        return noteList
    }
}
