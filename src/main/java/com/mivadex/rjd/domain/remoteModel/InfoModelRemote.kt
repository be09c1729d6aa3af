/*
 * Maps the JSON id, info and data keys, and keeps info and data as plain strings.
 */
package com.mivadex.rjd.domain.remoteModel

import com.google.gson.annotations.SerializedName

data class InfoModelRemote(
    @SerializedName("id")
    val id: Int,
    @SerializedName("info")
    val info: String,
    @SerializedName("data")
    val data: String
)
