/*
 * Runs the training network calls on an IO thread and hands each result to a caller's callback on
 * the Android main thread. Each public method reads the stored user token through the application
 * context, calls the matching TrainingApi method and subscribes with two branches. A response goes
 * to the listener unchanged, while any error gives the listener null and then prints the stack
 * trace. The returned Disposable belongs to the caller, and disposing it cancels the request so
 * the listener is not invoked. App.appContext must already be set, because its !! runs when the
 * method is called, before subscription.
 */
package com.mivadex.rjd.data.network.interactor

import android.util.Log

import com.mivadex.rjd.App
import com.mivadex.rjd.data.network.RetrofitServices
import com.mivadex.rjd.data.network.api.TrainingApi
import com.mivadex.rjd.domain.remoteModel.DefaultResponse
import com.mivadex.rjd.domain.remoteModel.GroupTrainingList
import com.mivadex.rjd.domain.requestModel.TrainingByDate
import com.mivadex.rjd.domain.requestModel.TrainingByDayAndDate
import com.mivadex.rjd.domain.requestModel.TrainingSignUp
import com.mivadex.rjd.util.pref.getUserToken

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

object TrainingInteractor {

    /**
     * Resolved once, when the object is first used, and shared by every call.
     */
    private val trainingApi: TrainingApi = RetrofitServices.trainingApi

    fun performFetchGroupTraining(
            trainingByDayAndDate: TrainingByDayAndDate,
            responseListener : (DefaultResponse<GroupTrainingList>?) -> Unit
    ): Disposable {
        // A null passed to the listener means the request failed, not that the server sent no
        // trainings. Because of observeOn, both branches run on the main thread.
        return trainingApi.performFetchGroupTraining(
                token = getUserToken(App.appContext!!),
                trainingByDayAndDate = trainingByDayAndDate
        )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { response ->
                            Log.d("default response", response.toString())
                            responseListener(response)
                        },
                        {exception ->
                            responseListener(null)
                            exception.printStackTrace()
                        }
                )
    }

    fun performFetchPersonalTrainingSchedule(
            trainingBydDate: TrainingByDate,
            path : String,
            responseListener : (DefaultResponse<Any>?) -> Unit
    ): Disposable {
        // The path argument goes to the API as trainingType, so this one method serves every
        // schedule kind the API accepts alongside the date body.
        return trainingApi.performFetchOtherTrainingSchedule(
                token = getUserToken(App.appContext!!),
                trainingType = path,
                trainingByDate = trainingBydDate
        )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { response ->
                            responseListener(response)
                        },
                        {exception ->
                            responseListener(null)
                            exception.printStackTrace()
                        }
                )
    }

    fun performTrainingSignUp(
            trainingSignUp: TrainingSignUp,
            responseListener : (DefaultResponse<Any>?) -> Unit
    ): Disposable {
        // Like the group fetch, and unlike the personal schedule fetch, the sign-up response is
        // logged before the listener receives it.
        return trainingApi.performTrainingSignUp(
                token = getUserToken(App.appContext!!),
                trainingSignUp = trainingSignUp
        )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { response ->
                            Log.d("SignUpDefault response", response.toString())
                            responseListener(response)
                        },
                        {exception ->
                            responseListener(null)
                            exception.printStackTrace()
                        }
                )
    }
}
