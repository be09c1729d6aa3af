/*
 * Holds the TrainingModel items read from the JSON key training_group.
 */
package com.mivadex.rjd.domain.remoteModel

import com.mivadex.rjd.domain.model.TrainingModel
import com.google.gson.annotations.SerializedName

data class GroupTrainingList(
    @SerializedName("training_group")
    val trainingList: List<TrainingModel>
    )
