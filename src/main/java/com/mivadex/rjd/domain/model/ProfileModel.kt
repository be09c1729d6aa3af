/*
 * Holds a user's profile as Gson maps it from JSON, with gender and notification kept as plain
 * integers.
 */
package com.mivadex.rjd.domain.model

import com.google.gson.annotations.SerializedName

data class ProfileModel (
    @SerializedName("full_name")
    val fullName: String,
    @SerializedName("email")
    val email: String,
    @SerializedName("gender")
    val gender: Int,
    @SerializedName("notification")
    val notification: Int
)
