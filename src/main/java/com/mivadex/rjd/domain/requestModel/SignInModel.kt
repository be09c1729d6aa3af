/*
 * Sign-in request body with credentials and a Firebase token, which is sent under the token key.
 */
package com.mivadex.rjd.domain.requestModel

import com.google.gson.annotations.SerializedName

data class SignInModel(
    @SerializedName("email")
    val email: String,
    @SerializedName("password")
    val password: String,
    @SerializedName("token")
    val firebaseToken: String
)
