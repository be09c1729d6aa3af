/*
 * Request body carrying a weight as a Float under the weight key.
 */
package com.mivadex.rjd.domain.requestModel

import com.google.gson.annotations.SerializedName

data class ChangeWeightModel(
    @SerializedName("weight")
    val weight: Float
)
