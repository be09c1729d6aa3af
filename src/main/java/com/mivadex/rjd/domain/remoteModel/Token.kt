/*
 * Carries the single string read from the JSON key token.
 */
package com.mivadex.rjd.domain.remoteModel

import com.google.gson.annotations.SerializedName

data class Token(
    @SerializedName("token")
    val token: String
)
