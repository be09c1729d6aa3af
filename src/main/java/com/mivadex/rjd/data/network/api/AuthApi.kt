/*
 * Declares the sign-in, sign-up and password-restore calls. Each one posts its model as a JSON
 * body and emits a DefaultResponse whose payload is left untyped as Any.
 */
package com.mivadex.rjd.data.network.api

import com.mivadex.rjd.domain.remoteModel.DefaultResponse
import com.mivadex.rjd.domain.requestModel.RestorePasswordByEmail
import com.mivadex.rjd.domain.requestModel.SignInModel
import com.mivadex.rjd.domain.requestModel.SignUpModel
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.POST

interface AuthApi {

    /**
     * Unlike the other APIs, none of these calls sends an Authorization header.
     */
    @POST("user/login")
    fun performSignIn(@Body signInModel: SignInModel): Single<DefaultResponse<Any>>

    @POST("user/signup")
    fun performSignUp(@Body signUpModel: SignUpModel): Single<DefaultResponse<Any>>

    @POST("sms/send")
    fun performRestorePasswordByEmail(@Body restorePasswordModel: RestorePasswordByEmail): Single<DefaultResponse<Any>>

}
