/*
 * Maps training-related network responses from TrainingInteractor into results for callers. Each
 * public method starts a request with a lambda that maps the interactor's response, and returns
 * the Disposable. A null response becomes an error carrying a fixed message, and a response whose
 * success flag is false passes its server message through. Sign-up and schedule responses carry
 * untyped Gson data. The record id is read straight from the parsed map, while schedule lists are
 * serialized again and parsed into typed models.
 */
package com.mivadex.rjd.data.repository

import android.util.Log
import com.mivadex.rjd.data.network.interactor.TrainingInteractor
import com.mivadex.rjd.domain.model.DataLoadState
import com.mivadex.rjd.domain.model.DataLoadState.DataLoadError
import com.mivadex.rjd.domain.model.DataLoadState.DataLoadSuccessfully
import com.mivadex.rjd.domain.model.OtherTrainingModel
import com.mivadex.rjd.domain.remoteModel.DefaultResponse
import com.mivadex.rjd.domain.requestModel.TrainingByDate
import com.mivadex.rjd.domain.requestModel.TrainingByDayAndDate
import com.mivadex.rjd.domain.requestModel.TrainingSignUp
import com.mivadex.rjd.util.constantStorage.neworkConstant.TrainingScheduleSerializeConstant
import com.google.gson.Gson
import com.google.gson.internal.LinkedTreeMap
import com.google.gson.reflect.TypeToken
import io.reactivex.disposables.Disposable

object TrainingRepository {

    private val interactor = TrainingInteractor

    /**
     * Group training data arrives already typed, so a successful response maps directly to its
     * trainingList. The returned RxJava Disposable lets the caller cancel the request.
     */
    fun fetchGroupTraining(
        trainingByDayAndDate: TrainingByDayAndDate,
        onResponseListener: (DataLoadState) -> Unit
    ): Disposable {
        return interactor.performFetchGroupTraining(trainingByDayAndDate) {
            onResponseListener(
                if (it != null) {
                    if (it.success) {
                        Log.d("Dtaining list data", "${it.data}")
                        DataLoadSuccessfully(it.data.trainingList)
                    } else {
                        DataLoadError(it.message)
                    }
                } else {
                    DataLoadError("Ошибка соединения")
                }
            )
        }
    }

    /**
     * The callback receives the success flag and message as a pair, plus a record id that stays -1
     * when the response is null, unsuccessful or not a map.
     */
    fun performTrainingSignUp(
        trainingSignUp: TrainingSignUp,
        onResponseListener: (Pair<Boolean, String>, recordId: Int) -> Unit
    ): Disposable {
        Log.d("TRAINING SIGN_UP REQUEST MODEL", "$trainingSignUp")
        return interactor.performTrainingSignUp(trainingSignUp) {
            var recordId = -1
            if (it != null) {
                if (it.success) {
                    when (val objectData = it.data) {
                        is LinkedTreeMap<*, *> -> {
                            val data = objectData as LinkedTreeMap<String, *>
                            // Gson parses numbers in untyped JSON as Double, so the id is cast to
                            // Double and truncated; for example, 42.0 becomes 42. A missing or
                            // null record_id yields 0, not -1.
                            recordId = (data["record_id"] as Double? ?: 0.0).toInt()
                            onResponseListener(Pair(it.success, it.message), recordId)
                        }
                        else -> onResponseListener(
                            Pair(
                                it.success,
                                "Произошла ошибка при обработки полученных данных"
                            ),
                            recordId
                        )
                    }
                } else {
                    onResponseListener(Pair(it.success, it.message), recordId)
                }
            } else {
                onResponseListener(Pair(false, "Ошибка соединения"), recordId)
            }
        }
    }

    /**
     * The path is forwarded unchanged to the interactor together with the date request. Successful
     * responses are delegated to handleTrainingScheduleResponse.
     */
    fun performFetchTrainingSchedule(
        trainingByDate: TrainingByDate,
        path: String,
        onResponseListener: (DataLoadState) -> Unit
    ): Disposable {
        Log.d("Fetch schedule", "YEs")
        return interactor.performFetchPersonalTrainingSchedule(trainingByDate, path) {
            if (it != null) {
                if (it.success) {
                    handleTrainingScheduleResponse(it, onResponseListener)
                } else {
                    onResponseListener(DataLoadError(it.message))
                }
            } else {
                onResponseListener(DataLoadError("Ошибка соединения"))
            }
        }
    }

    /**
     * Only a map-shaped data payload is accepted. The keys are tested in a fixed order, so if a
     * map held both the personal and the briefing key, only the personal list would be delivered.
     */
    private fun handleTrainingScheduleResponse(
        defaultResponse: DefaultResponse<Any>,
        onResponseListener: (DataLoadState) -> Unit
    ) {
        when (val objectData = defaultResponse.data) {
            is LinkedTreeMap<*, *> -> {
                // This cast is unchecked: generic types are erased at runtime, so the is check
                // above verifies only that the value is a map.
                val data = objectData as LinkedTreeMap<String, List<*>>
                when {
                    data.containsKey(TrainingScheduleSerializeConstant.PERSONAL_TRAINING_SERIALIZED_KEY) -> {
                        val scheduleList = configScheduleList(data, TrainingScheduleSerializeConstant.PERSONAL_TRAINING_SERIALIZED_KEY)
                        onResponseListener(DataLoadSuccessfully(scheduleList))
                    }
                    data.containsKey(TrainingScheduleSerializeConstant.BRIEFING_TRAINING_SERIALIZED_KEY) -> {
                        val scheduleList = configScheduleList(data, TrainingScheduleSerializeConstant.BRIEFING_TRAINING_SERIALIZED_KEY)
                        onResponseListener(DataLoadSuccessfully(scheduleList))
                    }
                    data.containsKey(TrainingScheduleSerializeConstant.SALT_CAVE_SERIALIZED_KEY) -> {
                        val scheduleList = configScheduleList(data, TrainingScheduleSerializeConstant.SALT_CAVE_SERIALIZED_KEY)
                        onResponseListener(DataLoadSuccessfully(scheduleList))
                    }
                    data.containsKey(TrainingScheduleSerializeConstant.BODY_ANALYZER_SERIALIZED_KEY) -> {
                        val scheduleList = configScheduleList(data, TrainingScheduleSerializeConstant.BODY_ANALYZER_SERIALIZED_KEY)
                        onResponseListener(DataLoadSuccessfully(scheduleList))
                    }
                }
            }
            else -> onResponseListener(DataLoadError("Произошла ошибка при парсинге данных"))
        }
    }

    /**
     * Gson built the payload from plain maps and lists. The chosen entry is written back to JSON
     * and parsed again with a TypeToken, whose anonymous subclass keeps the
     * List<OtherTrainingModel> element type that erasure would otherwise lose.
     */
    private fun configScheduleList(
        data: LinkedTreeMap<String, List<*>>,
        serializedName: String
    ): List<OtherTrainingModel> {
        val gson = Gson()
        val jsonSchedule = gson.toJson(data[serializedName])
        Log.d("List", jsonSchedule)
        return gson.fromJson(jsonSchedule, object : TypeToken<List<OtherTrainingModel>>() {}.type)
    }
}
