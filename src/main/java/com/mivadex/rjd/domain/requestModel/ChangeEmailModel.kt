/*
 * Request body carrying a new email address, which Gson writes under the email key.
 */
package com.mivadex.rjd.domain.requestModel

import com.google.gson.annotations.SerializedName

data class ChangeEmailModel(
    @SerializedName("email")
    val email: String
)
