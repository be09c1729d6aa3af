/*
 * Signs the user in with email, password and the stored Firebase token, then sorts the repository
 * result into view state. A successful String result sets loadData to true and stores the token
 * and the cached-account flag in preferences. An error is matched against known response messages.
 * It is then either shown inline through signInResponseMessage or passed to updateLoadError.
 */
package com.mivadex.rjd.presentation.main.fragment.auth.signIn

import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.mivadex.rjd.App
import com.mivadex.rjd.data.repository.AuthRepository
import com.mivadex.rjd.domain.model.DataLoadState
import com.mivadex.rjd.domain.requestModel.SignInModel
import com.mivadex.rjd.presentation.base.viewModel.BaseViewModel
import com.mivadex.rjd.util.constantStorage.neworkConstant.ResponseMessageConstant
import com.mivadex.rjd.util.pref.getFirebaseToken
import com.mivadex.rjd.util.pref.saveUserToken
import com.mivadex.rjd.util.pref.setIsAccountInCache

class SignInViewModel : BaseViewModel<Boolean>() {

    private val repository = AuthRepository()

    private val _signInResponseMessage = MutableLiveData<Pair<Boolean,String>>()
    val signInResponseMessage : LiveData<Pair<Boolean, String>> get() = _signInResponseMessage

    fun performSignIn(email : String, password : String) {
        // Throws if App.appContext is null, before any request is made.
        val token : String = getFirebaseToken(App.appContext!!)

        addDisposable (
            repository.performSignIn(SignInModel(email, password, token)) {
                //MULTIPLE HANDLING RESPONSE WITH CALLBACK
                when (it) {
                    is DataLoadState.DataLoadSuccessfully<*> -> {
                        // Only a String payload is treated as the user token. Any other type is
                        // reported as a processing error.
                        if (it.data is String) {
                            updateLoadData(true)
                            saveUserToken(it.data, App.appContext!!)
                            setIsAccountInCache(true, App.appContext!!)
                        } else {
                            updateLoadError("Произошла ошибка при обработки полученных данных")
                        }
                    }
                    is DataLoadState.DataLoadError -> handleResponseMessage(it.errorText)
                }
            }
        )
    }

    private fun handleResponseMessage(message : String) {
        Log.d("Response message", message)
        // Each ResponseMessageConstant pair holds the server message to match in first and the
        // text to show in second. For example, a message equal to AUTH_WRONG_PASSWORD.first
        // becomes Pair(true, AUTH_WRONG_PASSWORD.second).
        when {
            message == ResponseMessageConstant.SIGN_IN_NO_USER_WITH_SUCH_EMAIL.first -> {
                _signInResponseMessage.value = Pair(true, ResponseMessageConstant.SIGN_IN_NO_USER_WITH_SUCH_EMAIL.second)
            }
            message == ResponseMessageConstant.AUTH_WRONG_PASSWORD.first -> {
                _signInResponseMessage.value = Pair(true, ResponseMessageConstant.AUTH_WRONG_PASSWORD.second)
            }
            else -> {
                updateLoadError(message)
            }
        }
    }

    fun clearErrorResponse() {
        // A false flag tells the fragment's observer to ignore this value.
        _signInResponseMessage.value = Pair(false, "")
    }
}
