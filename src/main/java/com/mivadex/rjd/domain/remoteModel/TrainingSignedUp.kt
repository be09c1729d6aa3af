/*
 * Maps one signed-up training entry from JSON, and leaves date and time as raw strings.
 */
package com.mivadex.rjd.domain.remoteModel

import com.google.gson.annotations.SerializedName

data class TrainingSignedUp(
    @SerializedName("id")
    val id: Int,
    @SerializedName("photo")
    val image: String,
    @SerializedName("name_training")
    val trainingName: String,
    @SerializedName("name_coach")
    val coachName: String,
    @SerializedName("time")
    val time: String,
    @SerializedName("date")
    val date: String,
    @SerializedName("levl")
    val hall: String
)
