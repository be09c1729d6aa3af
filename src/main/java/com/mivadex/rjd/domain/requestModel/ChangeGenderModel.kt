/*
 * Request body carrying the gender as an integer code under the gender key.
 */
package com.mivadex.rjd.domain.requestModel

import com.google.gson.annotations.SerializedName

data class ChangeGenderModel(
    @SerializedName("gender")
    val gender: Int
)
