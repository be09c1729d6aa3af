/*
 * Request body carrying a date string under the date key; nothing here checks its format.
 */
package com.mivadex.rjd.domain.requestModel

import com.google.gson.annotations.SerializedName

data class TrainingByDate(
    @SerializedName("date")
    val date: String
)
