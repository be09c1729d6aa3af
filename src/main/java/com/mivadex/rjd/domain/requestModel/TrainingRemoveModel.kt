/*
 * Request body that names the training to remove by its id.
 */
package com.mivadex.rjd.domain.requestModel

import com.google.gson.annotations.SerializedName

data class TrainingRemoveModel (
    @SerializedName("id")
    val trainingId: Int
)
