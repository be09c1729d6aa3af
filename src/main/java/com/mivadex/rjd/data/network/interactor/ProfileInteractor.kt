/*
 * Wraps each call of the Retrofit profile API in an RxJava chain that runs the request on the IO
 * scheduler and hands the result to a callback on the Android main thread. Every method follows
 * the same path: read the token, call the endpoint, switch threads, then pass the parsed response,
 * or null on an error signal, to the listener. All methods share one API instance. Each returns
 * the Disposable, so the caller can dispose it to stop the listener from running after its screen
 * is gone.
 */
package com.mivadex.rjd.data.network.interactor

import android.util.Log

import com.mivadex.rjd.App
import com.mivadex.rjd.data.network.RetrofitServices
import com.mivadex.rjd.data.network.api.ProfileApi
import com.mivadex.rjd.domain.remoteModel.DefaultResponse
import com.mivadex.rjd.domain.remoteModel.TrainingSignedUpList
import com.mivadex.rjd.domain.requestModel.ChangeEmailModel
import com.mivadex.rjd.domain.requestModel.ChangeGenderModel
import com.mivadex.rjd.domain.requestModel.ChangeNameModel
import com.mivadex.rjd.domain.requestModel.ChangeWeightModel
import com.mivadex.rjd.domain.requestModel.NotificationStateModel
import com.mivadex.rjd.domain.requestModel.ProfileRemote
import com.mivadex.rjd.domain.requestModel.TrainingRemoveModel
import com.mivadex.rjd.domain.requestModel.WeightHistory
import com.mivadex.rjd.util.pref.getUserToken

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * Profile requests. Every call is authorised with the stored user token; on failure
 * the listener receives null.
 */
object ProfileInteractor {

    /**
     * Taken once from RetrofitServices when the object is first used, then reused by every method
     * below.
     */
    private val profileApi: ProfileApi = RetrofitServices.profileApi

    fun performFetchTrainingSignedUpList(responseListener: (DefaultResponse<TrainingSignedUpList>?) -> Unit): Disposable {
        // The token is read on the caller's thread while the chain is being built, not on the IO
        // thread. If App.appContext is null, the `!!` throws right away instead of reaching the
        // error callback.
        return profileApi
            .performFetchRegistrationList(App.appContext!!.getUserToken())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ responseListener(it) }, { responseListener(null); it.printStackTrace() })
    }

    /**
     * The model is sent together with the token. The listener gets the generic response, or null
     * if the stream signals an error.
     */
    fun performTrainingRemove(trainingRemoveModel: TrainingRemoveModel, responseListener: (DefaultResponse<Any>?) -> Unit): Disposable {
        return profileApi
            .performTrainingRemove(
                App.appContext!!.getUserToken(),
                trainingRemoveModel
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Only this method logs a successful response; the others pass it straight on.
                Log.d("SignUpDefault response", it.toString())
                responseListener(it)
            }, { responseListener(null); it.printStackTrace() })
    }

    /**
     * A null argument to the listener means the stream failed. A non-null response is passed on as
     * received, without looking at its contents.
     */
    fun performFetchProfile(responseListener: (DefaultResponse<ProfileRemote>?) -> Unit): Disposable {
        return profileApi
            .performFetchProfile(App.appContext!!.getUserToken())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ responseListener(it) }, { responseListener(null); it.printStackTrace() })
    }

    /**
     * The onError branch calls the listener with null before printing the stack trace. Callers
     * therefore have to handle null even though success and failure share one lambda.
     */
    fun performChangeName(
        changeNameModel: ChangeNameModel,
        responseListener: (DefaultResponse<Any>?) -> Unit
    ): Disposable {
        return profileApi
            .performChangeName(App.appContext!!.getUserToken(), changeNameModel)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ responseListener(it) }, { responseListener(null); it.printStackTrace() })
    }

    fun performChangeEmail(
        changeEmailModel: ChangeEmailModel,
        responseListener: (DefaultResponse<Any>?) -> Unit
    ): Disposable {
        return profileApi
            .performChangeEmail(App.appContext!!.getUserToken(), changeEmailModel)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ responseListener(it) }, { responseListener(null); it.printStackTrace() })
    }

    fun performChangeGender(
        changeGenderModel: ChangeGenderModel,
        responseListener: (DefaultResponse<Any>?) -> Unit
    ): Disposable {
        return profileApi
            .performChangeGender(App.appContext!!.getUserToken(), changeGenderModel)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ responseListener(it) }, { responseListener(null); it.printStackTrace() })
    }

    /**
     * The notification setting is sent as a model together with the token, using the same success
     * and null-on-error delivery as the other change calls.
     */
    fun performChangeNotificationState(
        notificationStateModel: NotificationStateModel,
        responseListener: (DefaultResponse<Any>?) -> Unit
    ): Disposable {
        return profileApi
            .performChangeNotificationState(
                App.appContext!!.getUserToken(),
                notificationStateModel
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ responseListener(it) }, { responseListener(null); it.printStackTrace() })
    }

    /**
     * Takes the same ChangeWeightModel as performSetCurrentWeight. The two differ only in which
     * API method they call.
     */
    fun performSetInitialWeight(
        changeWeightModel: ChangeWeightModel,
        responseListener: (DefaultResponse<Any>?) -> Unit
    ): Disposable {
        return profileApi
            .performSetInitialWeight(App.appContext!!.getUserToken(), changeWeightModel)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ responseListener(it) }, { responseListener(null); it.printStackTrace() })
    }

    /**
     * Takes no request body; only the token identifies whose weight history is returned.
     */
    fun performFetchWeightHistory(responseListener: (DefaultResponse<WeightHistory>?) -> Unit): Disposable {
        return profileApi
            .performFetchWeightHistory(App.appContext!!.getUserToken())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ responseListener(it) }, { responseListener(null); it.printStackTrace() })
    }

    /**
     * Like the other setters, the result comes back on the main thread, so the listener may touch
     * UI state directly.
     */
    fun performSetCurrentWeight(
        changeWeightModel: ChangeWeightModel,
        responseListener: (DefaultResponse<Any>?) -> Unit
    ): Disposable {
        return profileApi
            .performSetCurrentWeight(App.appContext!!.getUserToken(), changeWeightModel)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ responseListener(it) }, { responseListener(null); it.printStackTrace() })
    }

}
