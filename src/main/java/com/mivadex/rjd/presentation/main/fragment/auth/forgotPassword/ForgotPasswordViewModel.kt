/*
 * Sends a password-restore request for an email through AuthRepository and turns the callback's
 * flag and message into view state. Success goes to sendPasswordResult and failure text goes to
 * updateLoadError, with the request handed to addDisposable.
 */
package com.mivadex.rjd.presentation.main.fragment.auth.forgotPassword

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.mivadex.rjd.data.repository.AuthRepository
import com.mivadex.rjd.domain.requestModel.RestorePasswordByEmail
import com.mivadex.rjd.presentation.base.viewModel.BaseViewModel

class ForgotPasswordViewModel : BaseViewModel<Any>() {

    private val repository = AuthRepository()

    private val _sendPasswordResult = MutableLiveData<Boolean>()
    val sendPasswordResult : LiveData<Boolean> get() = _sendPasswordResult

    fun restorePassword(email : String) {
        addDisposable (
            repository.restorePassword(RestorePasswordByEmail(email)) {
                // sendPasswordResult is only set on success, so its observers only ever receive
                // true from this view model.
                if (it.first) {
                    _sendPasswordResult.value = it.first
                    updateLoadError("")
                } else {
                    updateLoadError(it.second)
                }
            }
        )
    }
}
