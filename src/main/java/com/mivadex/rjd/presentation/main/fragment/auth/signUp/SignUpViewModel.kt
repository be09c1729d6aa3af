/*
 * Sends sign-up data, together with the stored Firebase token, through AuthRepository and turns
 * the outcome into LiveData for the screen. A success whose payload is a String counts as the user
 * token. It sets loadData to true, then saves the token and marks the account as cached. Any other
 * success payload becomes a loadError. Server errors either map to a displayable
 * signUpResponseMessage or fall through to loadError.
 */
package com.mivadex.rjd.presentation.main.fragment.auth.signUp

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.mivadex.rjd.App
import com.mivadex.rjd.data.repository.AuthRepository
import com.mivadex.rjd.domain.model.DataLoadState
import com.mivadex.rjd.domain.requestModel.SignUpModel
import com.mivadex.rjd.presentation.base.viewModel.BaseViewModel
import com.mivadex.rjd.util.constantStorage.neworkConstant.ResponseMessageConstant
import com.mivadex.rjd.util.pref.getFirebaseToken
import com.mivadex.rjd.util.pref.saveUserToken
import com.mivadex.rjd.util.pref.setIsAccountInCache

class SignUpViewModel : BaseViewModel<Boolean>() {

    private val repository = AuthRepository()

    /**
     * The first value tells the fragment whether to display the message; the second is the text to
     * show.
     */
    private val _signUpResponseMessage = MutableLiveData<Pair<Boolean, String>>()
    val signUpResponseMessage: LiveData<Pair<Boolean, String>> get() = _signUpResponseMessage

    fun performSignUp(name: String, surname: String, email: String, password: String) {
        // The !! throws NullPointerException if App.appContext has not been set before sign-up.
        val firebaseToken = getFirebaseToken(App.appContext!!)

        addDisposable(
            repository.performSignUp(
                SignUpModel(name, surname, email, password, firebaseToken)
            ) { dataLoadState ->
                when (dataLoadState) {
                    is DataLoadState.DataLoadSuccessfully<*> -> {
                        val data = dataLoadState.data
                        // Only a String payload is accepted as the token; any other type takes the
                        // error branch.
                        if (data is String) {
                            updateLoadData(true)
                            saveUserToken(data, App.appContext!!)
                            setIsAccountInCache(true, App.appContext!!)
                        }
                        else {
                            Log.d("ViewModel cast error", "YES")
                            updateLoadError("Произошла ошибка при обработки полученных данных")
                        }
                    }

                    is DataLoadState.DataLoadError -> {
                        handleResponseMessage(dataLoadState.errorText)
                    }
                }
            }
        )
    }

    private fun handleResponseMessage(message: String) {
        // The server's error text is matched against the first element of each constant pair, and
        // the pair's second element is published for display. For example, text equal to
        // SIGN_UP_EMAIL_ALREADY_EXIST.first yields Pair(true, SIGN_UP_EMAIL_ALREADY_EXIST.second).
        when (message) {
            ResponseMessageConstant.SIGN_UP_EMAIL_ALREADY_EXIST.first -> {
                _signUpResponseMessage.value = Pair(true, ResponseMessageConstant.SIGN_UP_EMAIL_ALREADY_EXIST.second)
            }

            ResponseMessageConstant.AUTH_WRONG_PASSWORD.first -> {
                _signUpResponseMessage.value = Pair(true, ResponseMessageConstant.AUTH_WRONG_PASSWORD.second)
            }

            else -> {
                updateLoadError(message)
            }
        }
    }

    fun clearErrorResponse() {
        // The false flag makes the fragment's observer skip this value, so the empty text is never
        // shown.
        _signUpResponseMessage.value = Pair(false, "")
    }

}
