/*
 * Sign-up request body with name, surname, email, password and a Firebase token.
 */
package com.mivadex.rjd.domain.requestModel

import com.google.gson.annotations.SerializedName

/**
 * Only firebaseToken has a JSON key that differs from its property name; Gson writes it as token.
 */
data class SignUpModel(
    @SerializedName("name")
    val name: String,
    @SerializedName("surname")
    val surname: String,
    @SerializedName("email")
    val email: String,
    @SerializedName("password")
    val password: String,
    @SerializedName("token")
    val firebaseToken: String
)
