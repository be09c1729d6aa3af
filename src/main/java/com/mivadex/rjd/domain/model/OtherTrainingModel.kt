/*
 * A training time slot mapped from JSON by Gson. Each JSON key differs from its property name, so
 * renaming a property leaves the mapping intact.
 */
package com.mivadex.rjd.domain.model

import com.google.gson.annotations.SerializedName

data class OtherTrainingModel(
    @SerializedName("time_id") val id: Int,
    @SerializedName("time") val time: String,
    @SerializedName("place") val isFreePlace: Boolean,
    @SerializedName("record") var isRecord: Boolean,
    @SerializedName("place_col") val freeBox: Int,
    @SerializedName("description") val description: String = ""
)
