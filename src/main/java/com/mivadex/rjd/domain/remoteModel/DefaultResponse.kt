/*
 * Wraps a JSON reply as a message, a success flag and a payload of caller-chosen type T.
 */
package com.mivadex.rjd.domain.remoteModel

import com.google.gson.annotations.SerializedName

data class DefaultResponse<T>(
    @SerializedName("message")
    val message: String,
    @SerializedName("success")
    val success: Boolean,
    @SerializedName("data")
    val data: T
)
