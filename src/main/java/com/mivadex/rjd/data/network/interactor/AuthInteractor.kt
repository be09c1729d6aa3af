/*
 * Wraps the AuthApi calls so callers pass a request model and a callback instead of handling
 * RxJava themselves. Each method runs its request on the io scheduler and delivers the outcome on
 * the Android main thread. It returns the Disposable, which the caller must dispose to drop a
 * pending callback, for instance when a screen closes.
 */
package com.mivadex.rjd.data.network.interactor

import com.mivadex.rjd.data.network.RetrofitServices
import com.mivadex.rjd.data.network.api.AuthApi
import com.mivadex.rjd.domain.remoteModel.DefaultResponse
import com.mivadex.rjd.domain.requestModel.RestorePasswordByEmail
import com.mivadex.rjd.domain.requestModel.SignInModel
import com.mivadex.rjd.domain.requestModel.SignUpModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

object AuthInteractor {

    /**
     * Created once, when this object is first used, so it keeps a single proxy instead of reading
     * RetrofitServices.authApi on every call.
     */
    private val authApi: AuthApi = RetrofitServices.authApi

    /**
     * The listener receives the parsed DefaultResponse on success. On any failure it receives
     * null.
     */
    fun performSignIn(signInModel: SignInModel, responseListener: (DefaultResponse<Any>?) -> Unit): Disposable {
        return authApi.performSignIn(signInModel)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { response ->
                    responseListener(response)
                },
                { error ->
                    responseListener(null)
                    // Network and parsing errors alike reach the listener only as null, so null is
                    // its only error signal. The stack trace is printed after the listener
                    // returns.
                    error.printStackTrace()
                }
            )
    }

    /**
     * Follows the same flow as sign-in: the response on success, null to the listener on failure.
     */
    fun performSignUp(signUpModel: SignUpModel, responseListener: (DefaultResponse<Any>?) -> Unit): Disposable {
        return authApi.performSignUp(signUpModel)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { response ->
                    responseListener(response)
                },
                { error ->
                    responseListener(null)
                    error.printStackTrace()
                }
            )
    }

    /**
     * Uses the same flow as sign-in and sign-up, but posts to the sms/send endpoint through
     * performRestorePasswordByEmail.
     */
    fun performRestorePassword(restorePasswordByEmail: RestorePasswordByEmail, responseListener: (DefaultResponse<Any>?) -> Unit): Disposable {
        return authApi.performRestorePasswordByEmail(restorePasswordByEmail)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { response ->
                    responseListener(response)
                },
                {  error ->
                    responseListener(null)
                    error.printStackTrace()
                }
            )
    }

}
