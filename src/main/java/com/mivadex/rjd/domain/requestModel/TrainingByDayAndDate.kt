/*
 * Request body pairing an integer day of the week, sent under the day key, with a date string.
 */
package com.mivadex.rjd.domain.requestModel

import com.google.gson.annotations.SerializedName

data class TrainingByDayAndDate(
    @SerializedName("day")
    val dayOfWeek: Int,
    @SerializedName("date")
    val date: String
)
