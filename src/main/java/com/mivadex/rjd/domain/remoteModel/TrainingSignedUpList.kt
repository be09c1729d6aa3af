/*
 * Reads the JSON array under all_training into TrainingSignedUp entries.
 */
package com.mivadex.rjd.domain.remoteModel

import com.google.gson.annotations.SerializedName

data class TrainingSignedUpList(
    @SerializedName("all_training")
    val trainingSignedUpList: List<TrainingSignedUp>
)
