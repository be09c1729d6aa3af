/*
 * Request body with the email for restoring a password; Gson reads fields by reflection, so the
 * private email is still written.
 */
package com.mivadex.rjd.domain.requestModel

import com.google.gson.annotations.SerializedName

data class RestorePasswordByEmail(
    @SerializedName("email")
    private val email: String
)
