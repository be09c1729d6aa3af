/*
 * Turns the auth interactor's raw callbacks into results the UI layer can consume. Sign-in and
 * sign-up share handleAuthResponse, which reduces a nullable DefaultResponse to a single
 * DataLoadState. Password restore instead reports a success flag with the server message. Each
 * method returns the interactor's Disposable so the caller can cancel the request.
 */
package com.mivadex.rjd.data.repository

import android.util.Log

import com.mivadex.rjd.data.network.interactor.AuthInteractor
import com.mivadex.rjd.domain.model.DataLoadState
import com.mivadex.rjd.domain.remoteModel.DefaultResponse
import com.mivadex.rjd.domain.requestModel.RestorePasswordByEmail
import com.mivadex.rjd.domain.requestModel.SignInModel
import com.mivadex.rjd.domain.requestModel.SignUpModel
import com.google.gson.internal.LinkedTreeMap

import io.reactivex.disposables.Disposable

class AuthRepository {

    /**
     * Refers to the AuthInteractor object itself, so every repository instance shares it.
     */
    private val interactor = AuthInteractor

    fun performSignIn(
            signInModel: SignInModel,
            onResponseListener: (DataLoadState) -> Unit
    ): Disposable {
        return interactor.performSignIn(signInModel){ defaultResponse ->
            handleAuthResponse(defaultResponse, onResponseListener)
        }
    }

    fun performSignUp(
            signUpModel: SignUpModel,
            onResponseListener: (DataLoadState) -> Unit
    ): Disposable {
        return interactor.performSignUp(signUpModel){defaultResponse ->
            handleAuthResponse(defaultResponse, onResponseListener)
        }
    }

    fun restorePassword(
            restorePasswordByEmail: RestorePasswordByEmail,
            onResponseListener: (Pair<Boolean, String>) -> Unit
    ): Disposable {
        // Null means the request failed and becomes (false, "Ошибка соединения"). A server reply
        // passes its success flag and message through unchanged, even when success is false.
        return interactor.performRestorePassword(restorePasswordByEmail) { defaultResponse ->
            if (defaultResponse != null) {
                onResponseListener(Pair(defaultResponse.success, defaultResponse.message))
            } else {
                onResponseListener(Pair(false, "Ошибка соединения"))
            }
        }
    }

    /**
     * Maps an auth response to one state: null gives a connection error, success false gives the
     * server's message, and success whose data is not a JSON object with a token gives a
     * processing error.
     */
    private fun handleAuthResponse(
            defaultResponse: DefaultResponse<Any>?,
            onResponseListener: (DataLoadState) -> Unit
    ) {
        // The response may carry the auth token, so only its outcome is logged
        Log.d("Auth response", "success=${defaultResponse?.success}")
        if (defaultResponse != null) {
            if (defaultResponse.success) {
                // Gson decodes an untyped JSON object into a LinkedTreeMap, and this check relies
                // on that. For example, data of {"token":"abc"} gives DataLoadSuccessfully("abc"),
                // while an array or a string in data falls through to the processing error below.
                if(defaultResponse.data is LinkedTreeMap<*, *>) {
                    val map = defaultResponse.data
                    if(map.containsKey("token")) {
                        val data = map["token"]!!
                        // The token value is passed on with its decoded type and is not converted
                        // to String.
                        onResponseListener(DataLoadState.DataLoadSuccessfully(data))
                    } else {
                        onResponseListener(DataLoadState.DataLoadError("Произошла ошибка при обработки полученных данных"))
                    }
                } else {
                    onResponseListener(DataLoadState.DataLoadError("Произошла ошибка при обработки полученных данных"))
                }
            } else {
                onResponseListener(DataLoadState.DataLoadError(defaultResponse.message))
            }
        } else {
            onResponseListener(DataLoadState.DataLoadError("Ошибка соединения"))
        }
    }
}
