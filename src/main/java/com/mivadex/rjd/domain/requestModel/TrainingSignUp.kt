/*
 * Request body for signing up to a training: type, date, time id and group id.
 */
package com.mivadex.rjd.domain.requestModel

import com.google.gson.annotations.SerializedName

/**
 * groupId defaults to an empty string, so callers may leave it out and Gson still writes the
 * training_group_id key.
 */
data class TrainingSignUp (
    @SerializedName("type")
    val trainingType: Int,
    @SerializedName("date")
    val date: String,
    @SerializedName("training_time_id")
    val timeId: Int,
    @SerializedName("training_group_id")
    val groupId: String = ""
)
